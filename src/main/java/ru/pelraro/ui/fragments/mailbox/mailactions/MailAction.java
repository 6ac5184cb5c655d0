package ru.pelraro.ui.fragments.mailbox.mailactions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.my.mail.R;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

/**
 * One button of the action row in the read screen's header: its title, and what a tap does to the
 * shown message. MailActionsHelper lays the buttons out; remove() takes one away again.
 */
public abstract class MailAction {

    private final int priority;
    protected final MailViewFragment fragment;
    private final int title;

    protected MailAction(int priority, MailViewFragment fragment, int title) {
        this.priority = priority;
        this.fragment = fragment;
        this.title = title;
    }

    public int getPriority() {
        return priority;
    }

    protected int getTitle() {
        return title;
    }

    protected abstract void perform();

    /**
     * Puts the button at the end of the row (taking its old one away).
     */
    public void add() {
        remove();
        Button button = new Button(fragment.requireContext(), null, android.R.attr.borderlessButtonStyle);
        button.setText(getTitle());
        button.setTag(getClass());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                perform();
            }
        });
        getRow().addView(button);
    }

    public void remove() {
        View button = getRow().findViewWithTag(getClass());
        if (button != null) {
            getRow().removeView(button);
        }
    }

    private ViewGroup getRow() {
        return fragment.getHeaderView().findViewById(R.id.mail_actions);
    }
}
