package ru.pelraro.util.message;

import androidx.fragment.app.FragmentActivity;
import ru.pelraro.data.entities.MailMessageContent;
import android.content.Context;

public class MessageContentAction {
    public MessageContentAction(Context context, MailMessageContent mailMessageContent) {
    }

    public void perform(FragmentActivity fragmentActivity) {
    }
}
