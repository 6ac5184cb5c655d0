package ru.pelraro.ui.fragments.mailbox.fastreply;

import ru.pelraro.data.entities.SmartReplyInfo;

public class FastReplyView {
    public interface Listener {
        public boolean isSmartReplyAllowed();

        public void showSmartReplies(String mailId, SmartReplyInfo smartReplyInfo, String requestId);
    }
}
