/*
 * Declares what a host of message pages offers them on top of MailViewFragmentHost: which message
 * and header are current, progress and scroll updates, view locations, notices that a message was
 * shown or changed, thread state and permission requests, which storage-writing events send
 * through onPermissionsRequired.
 */
package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.ui.MailViewFragmentHost;

import ru.pelraro.logic.content.Permission;
import android.view.View;
import kotlin.Pair;
import ru.pelraro.logic.header.HeaderInfo;
import java.util.List;
import ru.pelraro.logic.content.HeaderProgress;

public interface ReadHost extends MailViewFragmentHost {
    Object getFastReplyMode();

    public boolean isCurrentMessage(String messageId);

    public void onMessageContentChanged(String messageId);

    public HeaderInfo getCurrentHeader();

    public void updateProgress(HeaderProgress progress);

    public void scrollToViewById(int startPosition);

    public Pair<View, int[]> getViewLocation(int viewId);

    public void onMessageShown(String messageId);

    public boolean isInThread();

    public void onPermissionsRequired(List<Permission> denied);

    public MailViewFragment getCurrentFragment();

}
