package ru.pelraro.util.loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.my.mail.R;

import java.io.File;
import java.io.IOException;

import ru.pelraro.util.SaveDirectoryProvider;
import ru.pelraro.util.printing.PrintHelper;

/**
 * Saves the printable page of a message as a PDF named after its subject; the result is what the
 * screen says: where it went, or why it failed.
 */
public class MessageHtmlLoader extends AsyncTaskLoader<String> {

    private final PrintHelper printHelper;
    private final String subject;

    public MessageHtmlLoader(Context context, PrintHelper printHelper, String subject) {
        super(context);
        this.printHelper = printHelper;
        this.subject = subject;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public String loadInBackground() {
        File file = new File(SaveDirectoryProvider.from(getContext()).getDirectory(), subject.replace('/', '_') + ".pdf");
        try {
            printHelper.write(file);
            return getContext().getString(R.string.attachments_saved, file.getPath());
        } catch (IOException e) {
            return e.getMessage();
        }
    }
}
