package ru.pelraro.toolbar.scrolling;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows and hides a screen's toolbar: on request, and (when enabled) as the content scrolls.
 */
public class ActionModeHelper {

    /**
     * Told when the toolbar is to show or hide.
     */
    public interface ActionModeCallback {
        void onVisibilityChanged(boolean visible);

        /**
         * A page's view controller follows the toolbar while attached.
         */
        void attach(Object controller);

        void unregister(String account);
    }

    public abstract static class ActionModeCallbackBase implements ActionModeCallback {
        private final java.util.List<Object> controllers = new ArrayList<>();

        @Override
        public void attach(Object controller) {
            controllers.add(controller);
        }

        @Override
        public void unregister(String account) {
            controllers.clear();
        }
    }

    /**
     * Whether a scroll of the content should move the toolbar now.
     */
    public interface ContentBounds {
        boolean shouldReportScroll();
    }

    /**
     * How the toolbar follows the content.
     */
    public static class Options {
        public Options(boolean hideOnScroll) {
        }
    }

    /**
     * Hides the toolbar while scrolling down past its height and shows it on scrolling up.
     */
    public static class PositionTracker {
        private final int threshold;
        private final ActionModeCallback callback;
        private int lastY;

        public PositionTracker(Context context, ActionModeCallback callback) {
            this.threshold = (int) (56 * context.getResources().getDisplayMetrics().density);
            this.callback = callback;
        }

        public void onScrollChanged(int scrollY) {
            if (scrollY > lastY && scrollY > threshold) {
                callback.onVisibilityChanged(false);
            } else if (scrollY < lastY) {
                callback.onVisibilityChanged(true);
            }
            lastY = scrollY;
        }
    }

    private final List<ToolbarViewListener> listeners = new ArrayList<>();
    private boolean visible = true;

    public ActionModeHelper(Options options) {
    }

    public void addListener(ToolbarViewListener listener) {
        listeners.add(listener);
    }

    public void setVisible(boolean visible, boolean animate) {
        this.visible = visible;
        refresh();
    }

    public void show(boolean show, boolean animate) {
        setVisible(show, animate);
    }

    public boolean isVisible() {
        return visible;
    }

    public void refresh() {
        for (ToolbarViewListener listener : listeners) {
            listener.onVisibilityChanged(visible);
        }
    }
}
