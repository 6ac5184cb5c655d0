package ru.pelraro.ui;

public class SlideStackActivity {
    public static Object isTabletLayout(Resources resources) {
        throw new UnsupportedOperationException();
    }

    public static class Resources {
    }
}
