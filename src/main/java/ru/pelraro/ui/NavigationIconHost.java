package ru.pelraro.ui;

public class NavigationIconHost {
}
