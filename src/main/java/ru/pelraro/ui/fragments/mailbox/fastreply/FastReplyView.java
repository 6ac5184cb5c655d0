/*
 * A LinearLayout holding an editable field prefilled with the reply and a send button; a tap on
 * send hands the field's current text to the controller. The Listener is what the controller's
 * host implements so short replies and the reply box can be shown or removed.
 */
package ru.pelraro.ui.fragments.mailbox.fastreply;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.my.mail.R;

import ru.pelraro.data.entities.SmartReplyInfo;

/**
 * The fast reply box: the reply's text and its send button.
 */
public class FastReplyView extends LinearLayout {

    public interface Listener {
        /**
         * Checked when short replies arrive from the server; false keeps them from being shown.
         */
        public boolean isSmartReplyAllowed();

        public void showSmartReplies(String mailId, SmartReplyInfo smartReplyInfo, String requestId);

        /**
         * Shows the fast reply box under the message, or takes it away (null).
         */
        public void showReplyCard(View card);
    }

    public FastReplyView(Context context, String text, final FastReplyController controller) {
        super(context);
        final EditText input = new EditText(context);
        input.setText(text);
        // Width 0 with weight 1 lets the field take all the room left beside the send button.
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText(R.string.fast_reply_send);
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read when the button is tapped, so edits the user made after the box
                // was built are what is sent.
                controller.send(input.getText().toString());
            }
        });
        addView(send);
    }
}
