/*
 * Runs as an access event of its owner fragment: access takes the app context and hands the
 * download to the RequestArbiter, so the network call leaves the calling thread. The worker
 * fetches the URL with the client of AuthStrategy.DefaultNetworkProvider, writes the body through
 * AttachSaveLocation.write, and turns I/O and argument errors into a message string. Both outcomes
 * come back through handle, which marks the event complete and then shows the error in a snackbar
 * or calls onSuccess with the owner. Subclasses supply only onSuccess.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.auth.AuthStrategy;
import ru.pelraro.logic.content.Accessor;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.FragmentCallHandler;
import ru.pelraro.logic.content.MailContentManager;
import ru.pelraro.logic.share.MailFileProvider;
import ru.pelraro.util.notification.ActionSnackbarBuilder;
import ru.pelraro.utils.Locator;

/**
 * Loads a file of a message body by its web address, on the app's request thread, into a folder
 * (a file URI: the file gets the given name) or the document the user picked (a content URI).
 * Then, while the owner is there, {@link #onSuccess} gets it as a URI other apps can read, or the
 * user is told the error.
 */
public abstract class AttachLoadTask<O extends Fragment> extends FragmentAccessEvent<O, FragmentCallHandler> {

    private static final long serialVersionUID = 1L;

    private final String url;
    /**
     * transient: the Uri is not written when the event is serialized, while url and fileName are.
     */
    private final transient Uri attachUri;
    private final String fileName;

    /**
     * account is accepted but not kept.
     */
    protected AttachLoadTask(O owner, String account, String url, Uri attachUri, String fileName) {
        super(owner);
        this.url = url;
        this.attachUri = attachUri;
        this.fileName = fileName;
    }

    @Override
    public void access(Accessor accessor) throws AccessibilityException {
        final Context context = getAppContextOrThrow();
        // A content URI names the picked document itself, so fileName plays no part in the write;
        // any other URI is taken as a folder path joined with fileName, e.g. folder /x/Download
        // and name a.pdf give /x/Download/a.pdf.
        final boolean document = ContentResolver.SCHEME_CONTENT.equals(attachUri.getScheme());
        final File file = new File(attachUri.getPath(), fileName);
        Locator.locate(context, RequestArbiter.class).execute(new Runnable() {
            @Override
            public void run() {
                String error = null;
                // try-with-resources closes the response, and with it the body stream, whether the
                // write succeeds or throws.
                try (Response response = new AuthStrategy.DefaultNetworkProvider(context, Bundle.EMPTY).getHttpClient()
                        .newCall(new Request.Builder().url(url).build()).execute()) {
                    // A status outside 200–299 becomes an IOException such as "HTTP 404", so the
                    // user hears of it the same way as of a network failure.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    if (!document) {
                        // The folder is made before writing; the result of mkdirs is not checked,
                        // so a failure shows up as an IOException from the write.
                        file.getParentFile().mkdirs();
                    }
                    AttachSaveLocation.write(context, document ? attachUri : Uri.fromFile(file), response.body().byteStream());
                } catch (IOException | IllegalArgumentException e) {
                    // e.toString() gives the exception class and message, e.g.
                    // "java.io.IOException: HTTP 404", and that text is shown to the user as is.
                    error = e.toString();
                }
                // Copied into a final local because error is reassigned, and the anonymous class
                // can only capture variables that are effectively final.
                final String failure = error;
                handle(new MailContentManager.Call<FragmentCallHandler>() {
                    @Override
                    public void call(FragmentCallHandler handler) {
                        // The event is marked complete before either outcome is reported.
                        onEventComplete();
                        if (failure != null) {
                            ActionSnackbarBuilder.from(context).message(failure).show();
                        } else {
                            // For a file, the result is the provider URI of the written file; for
                            // a document, the picked URI comes back unchanged.
                            onSuccess(getOwner(), fileName, document ? attachUri : MailFileProvider.getUri(context, file));
                        }
                    }
                });
            }
        });
    }

    /**
     * Package-private and abstract, so only subclasses in this package can implement it.
     */
    abstract void onSuccess(O owner, String attachName, Uri attachUri);

    @Override
    protected FragmentCallHandler getCallHandler(O owner) {
        // Each call makes a new handler.
        return new FragmentCallHandler();
    }
}
