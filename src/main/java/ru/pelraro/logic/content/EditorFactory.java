package ru.pelraro.logic.content;

import ru.pelraro.logic.content.impl.CommonDataManager;

public class EditorFactory {
    public static class MailsEditorFactory {
    }

    public static class ThreadEditorFactory {
    }

    public boolean hasNewsletters() {
        throw new UnsupportedOperationException();
    }

    public EditorFactory.Editor edit(CommonDataManager commonDataManager) {
        throw new UnsupportedOperationException();
    }

    public static class Editor {
    }
}
