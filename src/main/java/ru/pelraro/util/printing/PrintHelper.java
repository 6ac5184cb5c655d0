/*
 * Drives a PrintDocumentAdapter by hand through onStart, onLayout, onWrite and onFinish, posting
 * the adapter calls to the activity's UI thread while the calling thread blocks on a latch. A
 * finished layout chains straight into writing all pages to the opened file descriptor. Both a
 * layout failure and a write failure go through one write callback that records the message, so
 * the caller sees a single IOException either way.
 */
package ru.pelraro.util.printing;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.CountDownLatch;

/**
 * Writes a print document into a PDF file without the print dialog (before Android 9 the app may
 * make the print service's callbacks itself): laid out on A4, all its pages, on the main thread.
 */
public class PrintHelper {
    private final FragmentActivity activity;
    private final PrintDocumentAdapter adapter;

    public PrintHelper(FragmentActivity fragmentActivity, PrintDocumentAdapter printDocumentAdapter) {
        activity = fragmentActivity;
        adapter = printDocumentAdapter;
    }

    /**
     * Waits until the document is written, so it is called off the main thread.
     */
    public void write(File file) throws IOException {
        // Creates or truncates the file; the finally block closes it whatever the outcome.
        final ParcelFileDescriptor out = ParcelFileDescriptor.open(file,
                ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE | ParcelFileDescriptor.MODE_WRITE_ONLY);
        // 300 dpi and no margins; onLayout gets null as the old attributes, so this counts as a
        // first layout.
        final PrintAttributes attributes = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 300, 300))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build();
        // Counted down by either outcome of the write callback, which releases the await below.
        final CountDownLatch done = new CountDownLatch(1);
        // A one-slot array lets the anonymous callback record the failure message; null here means
        // success.
        final CharSequence[] error = new CharSequence[1];
        final PrintDocumentAdapter.WriteResultCallback written = new PrintDocumentAdapter.WriteResultCallback() {
            @Override
            public void onWriteFinished(PageRange[] pages) {
                done.countDown();
            }

            @Override
            public void onWriteFailed(CharSequence message) {
                error[0] = message;
                done.countDown();
            }
        };
        activity.runOnUiThread(() -> {
            adapter.onStart();
            adapter.onLayout(null, attributes, new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
                @Override
                public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                    adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, out, new CancellationSignal(), written);
                }

                @Override
                public void onLayoutFailed(CharSequence message) {
                    // Going through the write callback makes a layout failure record its message
                    // and release the latch as well.
                    written.onWriteFailed(message);
                }
            }, null);
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            // Rethrown as InterruptedIOException so callers handle only IOException.
            throw new InterruptedIOException();
        } finally {
            // onFinish is posted and not awaited, so it can run after write has returned.
            out.close();
            activity.runOnUiThread(adapter::onFinish);
        }
        // The latch's countDown and await order this read after the UI thread's write to error[0].
        if (error[0] != null) {
            throw new IOException(error[0].toString());
        }
    }
}
