package ru.pelraro.util.export;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ru.pelraro.data.entities.MailMessageContent;

/**
 * Lays a message's body out in a web view of its own; the client hears when the page has loaded.
 */
public class MessageExportTask {
    private final Context context;
    private final MailMessageContent content;

    public MessageExportTask(Context context, MailMessageContent mailMessageContent) {
        this.context = context;
        this.content = mailMessageContent;
    }

    public void export(WebViewClient contentWebViewClient) {
        WebView page = new WebView(context);
        page.setWebViewClient(contentWebViewClient);
        page.loadDataWithBaseURL(null, content.getFormattedBodyHtml(), "text/html", "UTF-8", null);
    }
}
