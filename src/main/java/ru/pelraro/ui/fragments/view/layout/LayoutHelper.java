package ru.pelraro.ui.fragments.view.layout;

public class LayoutHelper {
}
