package ru.pelraro.logic.content;

import ru.pelraro.logic.content.impl.CommonDataManager;

public class EditorFactory {
    public static class MailsEditorFactory extends EditorFactory {
        public MailsEditorFactory(String messageId, EditOperationContextImpl context) {
        }

    }

    public static class ThreadEditorFactory extends EditorFactory {
        public ThreadEditorFactory(String[] threadIds, EditOperationContextImpl context) {
        }

    }

    public boolean hasNewsletters() {
        throw new UnsupportedOperationException();
    }

    public EditorFactory.Editor edit(CommonDataManager commonDataManager) {
        throw new UnsupportedOperationException();
    }

    public static class Editor {
        public Editor withEvent(FragmentAccessEvent<?, ?> event) {
            return this;
        }

        public Editor withAccessCallBack(Accessor accessor) {
            return this;
        }
    }
}
