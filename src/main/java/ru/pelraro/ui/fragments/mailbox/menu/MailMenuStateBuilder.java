package ru.pelraro.ui.fragments.mailbox.menu;

import android.app.Activity;
import android.text.TextUtils;

import com.my.mail.R;

import java.util.HashMap;

import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.util.CloudAvailability;

/**
 * Works out the menu of a message: "not spam" only in the spam folder and "spam" elsewhere,
 * unsubscribe only for newsletters, attachment actions only with attachments (saving to the cloud
 * only where the cloud is available), "unmute" for a muted sender and "mute" for others (neither
 * for a message without a sender).
 */
public class MailMenuStateBuilder {

    private static final long SPAM_FOLDER = 950L;

    public MailMenuStateBuilder(Activity activity) {
    }

    public MailMenuState build(HeaderInfo header, MailMessageContent content, boolean inThread, boolean splitMode,
            boolean darkTheme, boolean senderMuted) {
        HashMap<Integer, Boolean> visible = new HashMap<>();
        boolean inSpam = header.getFolderId() == SPAM_FOLDER;
        boolean hasAttachments = content != null && content.getAttachCount() > 0;
        visible.put(R.id.toolbar_mailview_action_spam, !inSpam);
        visible.put(R.id.toolbar_mailview_action_unspam, inSpam);
        visible.put(R.id.toolbar_mailview_action_unsubscribe, header.isNewsletter());
        visible.put(R.id.toolbar_mailview_action_save_all_attachments, hasAttachments);
        visible.put(R.id.toolbar_mailview_action_share_all_attachments, hasAttachments);
        visible.put(R.id.toolbar_mailview_action_save_to_cloud, hasAttachments && CloudAvailability.isAvailable());
        visible.put(R.id.toolbar_mailview_action_mute, !senderMuted && content != null && !TextUtils.isEmpty(content.getFrom()));
        visible.put(R.id.toolbar_mailview_action_unmute, senderMuted);
        return new MailMenuState(visible);
    }
}
