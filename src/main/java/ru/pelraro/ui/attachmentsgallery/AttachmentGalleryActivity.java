/*
 * Reads an attachment plus its message's account and id from the intent, resolves the file where
 * that attachment is kept, and shows the attachment's name as title and status. A file already
 * downloaded is shown at once. Otherwise the data manager downloads it into that same file, and
 * the callback either puts the error text in the status line or shows the file. Showing decodes a
 * bitmap for image content types and reveals an open button that passes the file's provider URI to
 * a chooser.
 */
package ru.pelraro.ui.attachmentsgallery;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.my.mail.R;

import java.io.File;
import java.io.Serializable;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.logic.content.AttachmentAvailability;
import ru.pelraro.logic.content.MailContentManager;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.share.MailFileProvider;

/**
 * The attachment tapped on the read screen: its file is loaded from the server into the app's
 * attachment storage (unless it is there already), then an image is shown and any file can be
 * opened in another app. A failed load shows the server's error.
 */
public class AttachmentGalleryActivity extends AppCompatActivity {

    /**
     * Where an attachment's preview was on the read screen, in window coordinates, with its
     * visible part.
     */
    public static class PreviewInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        public int startX;

        public int startY;

        public int width;

        public int height;

        public int left;

        public int top;

        public int right;

        public int bottom;
    }

    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attachment_gallery);
        status = findViewById(R.id.attachment_gallery_status);
        Intent intent = getIntent();
        // The holder under "visible_attachments" must hold an Attach; a missing extra fails with a
        // null pointer and another AttachInformation type fails the cast.
        final Attach attach = (Attach) ((AttachPagerAdapter.AttachHolder) intent.getSerializableExtra("visible_attachments")).getInformation();
        String account = intent.getStringExtra("mail_account");
        String messageId = intent.getStringExtra("mail_id");
        // One file is both the download's target and what show() reads, so both paths work on the
        // same location.
        final File file = AttachmentAvailability.getFile(this, account, messageId, attach);
        setTitle(attach.getName());
        status.setText(attach.getName());
        // The "from" extra is passed only to this check, not to getFile or the download.
        if (AttachmentAvailability.isDownloaded(this, account, messageId, intent.getStringExtra("from"), attach)) {
            show(attach, file);
            return;
        }
        CommonDataManager dataManager = CommonDataManager.from(this);
        dataManager.downloadAttachment(dataManager.getMailboxContext(), messageId, attach, file,
                new MailContentManager.CallbackHandler<MailContentManager.ErrorStatusCallback>() {
                    @Override
                    public void handle(MailContentManager.Call<MailContentManager.ErrorStatusCallback> call) {
                        // An answer that arrives after the activity is destroyed is dropped, so
                        // views of a finished activity are never touched.
                        if (isDestroyed()) {
                            return;
                        }
                        call.call(new MailContentManager.ErrorStatusCallback() {
                            @Override
                            public void onError(String error) {
                                status.setText(error);
                            }

                            @Override
                            public void onSuccess() {
                                show(attach, file);
                            }
                        });
                    }
                });
    }

    private void show(final Attach attach, final File file) {
        if (attach.getContentType().startsWith("image/")) {
            ImageView image = findViewById(R.id.attachment_gallery_image);
            // decodeFile returns null for a file it cannot decode, which leaves the image view
            // empty.
            image.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            image.setVisibility(View.VISIBLE);
        }
        View open = findViewById(R.id.attachment_gallery_open);
        open.setVisibility(View.VISIBLE);
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view intent grants the receiving app read permission on the provider URI and
                // goes through a chooser.
                startActivity(new AttachIntentFactory(AttachmentGalleryActivity.this, attach.getContentType())
                        .createViewIntent(MailFileProvider.getUri(AttachmentGalleryActivity.this, file)));
            }
        });
    }
}
