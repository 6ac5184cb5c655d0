package ru.pelraro.ui;

public class SearchActivity {
}
