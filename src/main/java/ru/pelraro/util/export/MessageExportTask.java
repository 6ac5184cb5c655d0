package ru.pelraro.util.export;

import ru.pelraro.ui.fragments.mailbox.ContentWebViewClient;
import ru.pelraro.data.entities.MailMessageContent;
import android.content.Context;

public class MessageExportTask {
    public MessageExportTask(Context context, MailMessageContent mailMessageContent) {
    }

    public void export(ContentWebViewClient contentWebViewClient) {
    }
}
