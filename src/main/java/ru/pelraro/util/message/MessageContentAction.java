package ru.pelraro.util.message;

import android.content.Context;
import android.print.PrintManager;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.my.mail.R;

import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.util.export.MessageExportTask;

/**
 * Prints a message's body: once a web view has laid it out, Android's print dialog gets it as a
 * document named after the subject (where it can also be saved as a PDF).
 */
public class MessageContentAction {

    private final Context context;
    private final MailMessageContent content;

    public MessageContentAction(Context context, MailMessageContent mailMessageContent) {
        this.context = context;
        this.content = mailMessageContent;
    }

    public void perform(final FragmentActivity fragmentActivity) {
        final String name = TextUtils.isEmpty(content.getSubject())
                ? context.getString(R.string.mailbox_mailmessage_empty_subject) : content.getSubject();
        new MessageExportTask(fragmentActivity, content).export(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                PrintManager printManager = (PrintManager) fragmentActivity.getSystemService(Context.PRINT_SERVICE);
                printManager.print(name, view.createPrintDocumentAdapter(name), null);
            }
        });
    }
}
