package ru.pelraro.widget.toolbar;

public class ToolbarAnimator {
    public static class Controller {
    }
}
