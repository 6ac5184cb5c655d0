package ru.pelraro.ui.dialogs;

import android.content.Context;

import java.io.Serializable;

import ru.pelraro.logic.content.MailContentManager;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.util.notification.ActionSnackbarBuilder;

/**
 * The undo of an edit of messages, by the folder they went to (-1: deleted): it puts them back
 * where they were on the server.
 */
public class UndoListenerFabric {
    public UndoListenerFabric.UndoListener getForFolder(long folderId) {
        return new UndoListener(folderId);
    }

    /**
     * Not spam puts the messages in the inbox.
     */
    public UndoListenerFabric.UndoListener getNotSpamListener() {
        return getForFolder(0L);
    }

    public static class UndoListener implements Serializable {
        private static final long serialVersionUID = 1L;

        private final long folderId;

        UndoListener(long folderId) {
            this.folderId = folderId;
        }

        public long getFolderId() {
            return folderId;
        }

        /**
         * The user undid the edit: the messages go back; a refusal of the server is said.
         */
        public void undo(final Context context, String[] ids) {
            CommonDataManager dataManager = CommonDataManager.from(context);
            dataManager.restoreMessages(dataManager.getMailboxContext(), ids,
                    new MailContentManager.CallbackHandler<MailContentManager.ErrorStatusCallback>() {
                        @Override
                        public void handle(MailContentManager.Call<MailContentManager.ErrorStatusCallback> call) {
                            call.call(new MailContentManager.ErrorStatusCallback() {
                                @Override
                                public void onError(String error) {
                                    ActionSnackbarBuilder.from(context).error().message(error).show();
                                }

                                @Override
                                public void onSuccess() {
                                }
                            });
                        }
                    });
        }
    }
}
