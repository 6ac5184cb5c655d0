/*
 * A frame that stacks a list view, a centred progress bar and a centred message text, and keeps
 * exactly one of the three visible at a time. Every public show method goes through show(), which
 * hides the other two, clears the message tag and sets the message text. showError sets the tag
 * after show() runs, so a tap on the message runs the retry action only while an error is shown; a
 * tap on an empty-state message does nothing. The subclass supplies the list view and adds it as a
 * child itself.
 */
package com.vk.lists;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * A list with three other states over it: loading (a progress bar), empty and error (a message; a
 * tap on the error message retries).
 */
public abstract class AbstractPaginatedView extends FrameLayout {
    public enum LayoutType { LINEAR }

    private final ProgressBar progress;
    private final TextView message;
    @Nullable private EmptyViewConfiguration apiErrorsConfiguration;
    /**
     * Action a tap on the error message runs. It is null until a listener is set, and while it is
     * null taps do nothing.
     */
    @Nullable private Runnable retry;

    public AbstractPaginatedView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        progress = new ProgressBar(context);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        // The tag serves as an "error shown" flag: show() clears it and only showError sets it, so
        // the retry runs only for the error state.
        message.setOnClickListener(v -> {
            if (retry != null && message.getTag() != null) retry.run();
        });
        // The overlays are added after the frame's existing children, so they draw above the list.
        // The message spans the full width so its centred text wraps inside the view.
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(message, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Both overlays stay hidden until a show call picks what to display; the list view is left
        // visible.
        progress.setVisibility(GONE);
        message.setVisibility(GONE);
    }

    protected abstract View getListView();

    void setApiErrorsConfiguration(@Nullable EmptyViewConfiguration configuration) {
        apiErrorsConfiguration = configuration;
    }

    public void setOnReloadRetryClickListener(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> listener) {
        // Adapts the Kotlin lambda to a Runnable. Passing null clears the retry action.
        retry = listener == null ? null : listener::invoke;
    }

    public void showLoading() {
        show(progress, null);
    }

    public void showList() {
        show(getListView(), null);
    }

    public void showEmpty(EmptyViewConfiguration configuration) {
        show(message, configuration.getErrorMessage());
    }

    public void showError() {
        // Uses the configuration set through setApiErrorsConfiguration. With no configuration and
        // no throwable, the message shows empty text.
        showError(null, apiErrorsConfiguration);
    }

    public void showError(@Nullable Throwable error, @Nullable EmptyViewConfiguration configuration) {
        // The text is chosen in this order: the configuration's message, then the throwable's
        // message, then "". For example, a null configuration and an error whose message is
        // "timeout" shows "timeout".
        CharSequence text = configuration != null ? configuration.getErrorMessage() : null;
        show(message, text != null ? text : error != null ? error.getMessage() : "");
        // Must come after show(), because show() clears the tag.
        message.setTag(Boolean.TRUE);
    }

    /** Message shown now: the empty or error text, or null while the list or loading shows. */
    @Nullable
    public CharSequence getMessage() {
        return message.getVisibility() == VISIBLE ? message.getText() : null;
    }

    /**
     * Showing the list or the progress bar passes null text, so the hidden message never keeps
     * stale text. Each of the three views becomes VISIBLE if it is the one shown, and GONE
     * otherwise.
     */
    private void show(View shown, @Nullable CharSequence text) {
        message.setTag(null);
        message.setText(text);
        for (View v : new View[]{getListView(), progress, message}) {
            v.setVisibility(v == shown ? VISIBLE : GONE);
        }
    }
}
