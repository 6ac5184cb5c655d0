package ru.pelraro.logic.content;

import java.io.Serializable;

import ru.pelraro.logic.content.impl.CommonDataManager;

/**
 * Makes the editor of a set of messages: mark, move or delete them on the server.
 */
public class EditorFactory implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String[] ids;
    private final EditOperationContextImpl context;

    private EditorFactory(String[] ids, EditOperationContextImpl context) {
        this.ids = ids;
        this.context = context;
    }

    /**
     * Edits messages by their ids.
     */
    public static class MailsEditorFactory extends EditorFactory {
        public MailsEditorFactory(String messageId, EditOperationContextImpl context) {
            super(new String[]{messageId}, context);
        }

        @Override
        public EditorFactory.Editor edit(CommonDataManager commonDataManager) {
            return new MarkEditor(commonDataManager, getIds());
        }
    }

    /**
     * Edits whole threads: the mail API has none.
     */
    public static class ThreadEditorFactory extends EditorFactory {
        public ThreadEditorFactory(String[] threadIds, EditOperationContextImpl context) {
            super(threadIds, context);
        }
    }

    public String[] getIds() {
        return ids;
    }

    public boolean hasNewsletters() {
        return context.hasNewsletters();
    }

    public EditorFactory.Editor edit(CommonDataManager commonDataManager) {
        throw new UnsupportedOperationException();
    }

    /**
     * One edit of the messages, run against the mailbox that the access callback gives; its
     * outcome goes to the event.
     */
    public static class Editor {
        protected final CommonDataManager dataManager;
        protected final String[] ids;
        protected FragmentAccessEvent<?, ?> event;
        protected MailboxContext mailbox;

        protected Editor(CommonDataManager dataManager, String[] ids) {
            this.dataManager = dataManager;
            this.ids = ids;
        }

        public Editor withEvent(FragmentAccessEvent<?, ?> event) {
            this.event = event;
            return this;
        }

        public Editor withAccessCallBack(Accessor accessor) {
            this.mailbox = accessor;
            return this;
        }

        /**
         * Moves the messages to the folder; the event is one of ErrorStatusCallback.
         */
        @SuppressWarnings("unchecked")
        public void move(long folderId) {
            dataManager.moveMessages(mailbox, ids, folderId,
                    (MailContentManager.CallbackHandler<MailContentManager.ErrorStatusCallback>) event);
        }

        /**
         * Deletes the messages (those in the trash for good); the event is one of
         * ErrorStatusCallback.
         */
        @SuppressWarnings("unchecked")
        public void delete() {
            dataManager.deleteMessages(mailbox, ids,
                    (MailContentManager.CallbackHandler<MailContentManager.ErrorStatusCallback>) event);
        }

        /**
         * Unsubscribes from the messages' newsletters; the event is one of ErrorStatusCallback.
         */
        @SuppressWarnings("unchecked")
        public void unsubscribe() {
            dataManager.unsubscribeMessages(mailbox, ids,
                    (MailContentManager.CallbackHandler<MailContentManager.ErrorStatusCallback>) event);
        }
    }
}
