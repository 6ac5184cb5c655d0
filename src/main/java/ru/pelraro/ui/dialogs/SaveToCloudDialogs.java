package ru.pelraro.ui.dialogs;

import android.content.res.Resources;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.MailMessageContent;

public class SaveToCloudDialogs {
    public static MailDialog forAttaches(Resources resources, MailMessageContent mailMessageContent, String u) {
        throw new UnsupportedOperationException();
    }

    public static MailDialog forAttach(Resources resources, Attach attach, String u) {
        throw new UnsupportedOperationException();
    }
}
