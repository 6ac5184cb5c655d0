package ru.pelraro.ui.dialogs;

public class UndoListenerFabric {
    public UndoListenerFabric.UndoListener getForFolder(long folderId) {
        throw new UnsupportedOperationException();
    }

    public UndoListenerFabric.UndoListener getNotSpamListener() {
        throw new UnsupportedOperationException();
    }

    public interface UndoListener {
    }
}
