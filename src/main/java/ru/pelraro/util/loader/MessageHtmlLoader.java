package ru.pelraro.util.loader;

import android.content.Context;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;

import ru.pelraro.util.printing.PrintHelper;

/**
 * Loads the printable page of a message: a document titled with its subject.
 */
public class MessageHtmlLoader extends AsyncTaskLoader<String> {

    private final String subject;

    public MessageHtmlLoader(Context context, PrintHelper printHelper, String subject) {
        super(context);
        this.subject = subject;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public String loadInBackground() {
        return "<html><head><title>" + TextUtils.htmlEncode(subject == null ? "" : subject) + "</title></head><body></body></html>";
    }
}
