/*
 * Stand-in for com.nobu_games.android.view.web.MailWebView, part of a vendored web-view library
 * that can't be had: a WebView that reports its text-selection action mode to listeners and
 * paints its background for the light or dark theme.
 */
package com.nobu_games.android.view.web;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class MailWebView extends WebView {

    public interface ActionModeListener {
        void onActionModeStarted();

        void onActionModeFinished();
    }

    private final List<ActionModeListener> actionModeListeners = new ArrayList<>();
    private ActionMode actionMode;

    public MailWebView(Context context) {
        super(context);
    }

    public MailWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initBackground(Context context, boolean darkTheme) {
        setBackgroundColor(darkTheme ? Color.BLACK : Color.WHITE);
    }

    public void toggleDarkTheme(Context context, boolean darkTheme) {
        initBackground(context, darkTheme);
    }

    public void addActionModeListener(ActionModeListener listener) {
        actionModeListeners.add(listener);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        actionMode = super.startActionMode(callback, type);
        if (actionMode != null) {
            for (ActionModeListener listener : actionModeListeners) {
                listener.onActionModeStarted();
            }
        }
        return actionMode;
    }

    public void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
            for (ActionModeListener listener : actionModeListeners) {
                listener.onActionModeFinished();
            }
        }
    }
}
