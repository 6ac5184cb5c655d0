package ru.pelraro.ui;

public interface ReadToolbarController {
}
