package ru.pelraro.auth;

import android.view.View;
import android.widget.TextView;

/** An error shown as the text of a view that is hidden without one. */
public class TextErrorView implements ErrorView {
    private final TextView view;

    public TextErrorView(TextView view) {
        this.view = view;
    }

    @Override
    public void showError(String text) {
        view.setText(text);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideError() {
        view.setText(null);
        view.setVisibility(View.GONE);
    }
}
