package ru.pelraro.ui.readmail;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.util.List;

import com.my.mail.R;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationProvider;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.ui.ToolbarActivity;
import ru.pelraro.ui.HeaderInfoState;
import ru.pelraro.ui.RequestCode;

/**
 * The read screen's base: which message is displayed, whether its view was counted, and how
 * the screen was opened.
 */
public abstract class ReadAnalyticsActivity extends ToolbarActivity {

    /**
     * Set on the intent of a read screen opened from a push notification.
     */
    public static final String EXTRA_LAUNCHED_FROM_PUSH = "extra_launched_from_push";

    private final MailboxState mailboxState = new MailboxState();
    private HeaderInfoState headerInfoState;

    public abstract HeaderInfo getDisplayedHeader();

    public abstract void onFolderLoginCancelled(MailBoxFolder folder);

    public abstract void onDialogResult(RequestCode requestCode, int resultCode, Intent data);

    public abstract void onContentShown();

    /**
     * The toolbar's height when the header is pinned under it, else nothing.
     */
    public int getTopInset(boolean headerPinned) {
        return headerPinned ? getResources().getDimensionPixelSize(R.dimen.toolbar_min_height) : 0;
    }

    /**
     * A page shows this message (placeholder or content); the screen keeps nothing of it.
     */
    public void setMessageId(String messageId) {
    }

    /**
     * Whether the message is the one the pager has on screen.
     */
    public boolean isMessageActive(String messageId) {
        return messageId != null && messageId.equals(getCurrentMailId());
    }

    public void onPageResumed() {
        getActionModeHelper().refresh();
    }

    public Configuration getAppConfiguration() {
        return ConfigurationProvider.from(this).getConfiguration();
    }

    public String getCurrentMailId() {
        HeaderInfo header = getDisplayedHeader();
        return header == null ? null : header.getMailMessageId();
    }

    public String getCurrentMailIdOrEmpty() {
        String id = getCurrentMailId();
        return id == null ? "" : id;
    }

    public String getCurrentAccount() {
        HeaderInfo header = getDisplayedHeader();
        return header == null ? "" : header.getAccountName();
    }

    public HeaderInfoState getHeaderInfoState() {
        return headerInfoState;
    }

    public void setHeaderInfoState(HeaderInfoState headerInfoState) {
        this.headerInfoState = headerInfoState;
    }

    /**
     * Counts one view of the displayed message.
     */
    protected void trackMessageView() {
        MailAppDependencies.analytics(this).messageView(getCurrentMailIdOrEmpty(), getCurrentAccount());
    }

    public boolean isLaunchedFromPush() {
        return getIntent() != null && getIntent().getBooleanExtra(EXTRA_LAUNCHED_FROM_PUSH, false);
    }

    public MailboxState getMailboxState() {
        return mailboxState;
    }

    public Fragment findFragment(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    public View getRootContainer() {
        return getWindow().getDecorView();
    }

    protected void askPermissions(List<Permission> permissions, RequestCode requestCode) {
        String[] names = new String[permissions.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = permissions.get(i).getPermissionName();
        }
        ActivityCompat.requestPermissions(this, names, requestCode.ordinal());
    }

    /**
     * The layout switched between phone and tablet modes.
     */
    public void onLayoutModeChanged() {
    }

    /**
     * Keeps the folder shown so that the list opens on it again.
     */
    protected void saveNavigationState() {
        getSharedPreferences("navigation_state", MODE_PRIVATE).edit()
                .putLong("folder_id", mailboxState.getFolderId()).apply();
    }

    /**
     * The folder the screen's messages come from.
     */
    public static class MailboxState {
        private long folderId;

        public long getFolderId() {
            return folderId;
        }

        public void setFolderId(long folderId) {
            this.folderId = folderId;
        }
    }
}
