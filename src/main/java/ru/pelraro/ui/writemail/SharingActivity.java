package ru.pelraro.ui.writemail;

public class SharingActivity {
}
