/*
 * Lays out three children top to bottom, title, text and action button, all created once in the
 * constructor. bind fills them from PlateData and can be called again to rebind the same view.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.pelraro.logic.content.PlateData;

/**
 * A plate's view: its title and text, and its action's button when it has one.
 */
public class PlateFooterView extends LinearLayout {

    private final TextView title;
    private final TextView text;
    private final Button action;

    public PlateFooterView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        title = new TextView(context);
        text = new TextView(context);
        action = new Button(context);
        // The order of these addView calls sets the vertical order: title, then text, then button.
        addView(title);
        addView(text);
        addView(action);
    }

    public void bind(PlateData plateData, View.OnClickListener onClickListener) {
        title.setText(plateData.getTitle());
        text.setText(plateData.getText());
        action.setText(plateData.getAction());
        // A null action hides the button with GONE, so it leaves no gap under the text.
        action.setVisibility(plateData.getAction() != null ? VISIBLE : GONE);
        // The listener is set even when the button is hidden; a GONE button receives no clicks.
        action.setOnClickListener(onClickListener);
    }
}
