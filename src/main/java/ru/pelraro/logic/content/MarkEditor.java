/*
 * Sends a read or flag mark for the editor's message ids through CommonDataManager.markMessages
 * and turns the result into feedback. A refusal becomes an error snackbar, and a success is passed
 * on as onCompleted to the editor's event.
 */
package ru.pelraro.logic.content;

import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.util.notification.ActionSnackbarBuilder;

/**
 * Marks messages read or unread, flagged or not; the event (one of CompletedCallback) hears when
 * the server has taken the mark, and the user is told when it refused it.
 */
public class MarkEditor extends EditorFactory.Editor {

    MarkEditor(CommonDataManager dataManager, String[] ids) {
        super(dataManager, ids);
    }

    @SuppressWarnings("unchecked")
    public void mark(MarkOperation markOperation) {
        // Unchecked cast: the event inherited from Editor has to handle CompletedCallback calls,
        // since nothing checks its type here.
        final MailContentManager.CallbackHandler<MailContentManager.CompletedCallback> done =
                (MailContentManager.CallbackHandler<MailContentManager.CompletedCallback>) event;
        dataManager.markMessages(mailbox, ids, markOperation, new MailContentManager.CallbackHandler<MailContentManager.ErrorStatusCallback>() {
            @Override
            public void handle(MailContentManager.Call<MailContentManager.ErrorStatusCallback> call) {
                call.call(new MailContentManager.ErrorStatusCallback() {
                    @Override
                    public void onError(String error) {
                        ActionSnackbarBuilder.from(event.getAppContext()).error().message(error).show();
                    }

                    @Override
                    public void onSuccess() {
                        // By now edit() inside markMessages has already told the MAILS observers,
                        // so screens reload before the event completes; on error the event hears
                        // nothing.
                        done.handle(new MailContentManager.Call<MailContentManager.CompletedCallback>() {
                            @Override
                            public void call(MailContentManager.CompletedCallback callback) {
                                callback.onCompleted();
                            }
                        });
                    }
                });
            }
        });
    }
}
