package ru.pelraro.toolbar.scrolling;

public class ActionModeHelper {
    public static class ActionModeCallback {
    }

    public static class ActionModeCallbackBase {
        public void onVisibilityChanged(boolean visible) {
            throw new UnsupportedOperationException();
        }
    }

    public interface ContentBounds {
        public boolean shouldReportScroll();
    }

    public static class Options {
    }

    public static class PositionTracker {
        public void onScrollChanged(int a) {
        }
    }

    public void show(boolean a0, boolean b1) {
    }

    public void refresh() {
    }

    public void setVisible(boolean a0, boolean b1) {
    }

    public void addListener(ToolbarViewListener toolbarViewListener) {
    }
}
