/*
 * Global-layout callback on the window's decor view that turns each layout into a keyboard-shown
 * or keyboard-hidden decision and passes only changes to the listener. create registers the
 * observer on the view tree, and release unregisters it and drops the listener. setListener clears
 * the remembered state, so the next layout reports its state to the new listener even when nothing
 * changed.
 */
package ru.pelraro.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches whether the soft keyboard covers the activity's window (the visible frame shrinks by
 * more than a quarter) and tells the listener to hide the add-account control while it does.
 */
public class VisibilityObserver implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View root;
    private Listener listener;
    /**
     * Null means nothing has been reported to the current listener yet. Otherwise it holds the
     * last state sent, so repeated layouts with the same state stay silent.
     */
    private Boolean keyboardShown;

    private VisibilityObserver(View root) {
        this.root = root;
    }

    public static VisibilityObserver create(Activity activity) {
        VisibilityObserver observer = new VisibilityObserver(activity.getWindow().getDecorView());
        observer.root.getViewTreeObserver().addOnGlobalLayoutListener(observer);
        return observer;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
        keyboardShown = null;
    }

    public void release() {
        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        listener = null;
    }

    @Override
    public void onGlobalLayout() {
        Rect frame = new Rect();
        root.getWindowVisibleDisplayFrame(frame);
        // Example: a 2000 px root gives a threshold of 1500, so a 1100 px visible frame counts as
        // shown and a 1600 px one as hidden. A zero root height always counts as hidden.
        boolean shown = root.getHeight() > 0 && frame.height() < root.getHeight() * 3 / 4;
        if (listener != null && (keyboardShown == null || shown != keyboardShown)) {
            keyboardShown = shown;
            if (shown) {
                listener.hideAddAccount();
            } else {
                listener.showAddAccount();
            }
        }
    }

    public interface Listener {
        void hideAddAccount();

        void showAddAccount();
    }
}
