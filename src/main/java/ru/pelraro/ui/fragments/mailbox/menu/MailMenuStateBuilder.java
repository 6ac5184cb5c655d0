package ru.pelraro.ui.fragments.mailbox.menu;

import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.header.HeaderInfo;
import android.app.Activity;

public class MailMenuStateBuilder {
    public MailMenuStateBuilder(Activity activity) {
    }

    public MailMenuState build(HeaderInfo headerInfo, MailMessageContent mailMessageContent, boolean c2, boolean d3, boolean e4, boolean f5) {
        throw new UnsupportedOperationException();
    }
}
