package ru.pelraro.ui.dialogs;

public class UndoListenerFabric {
    public UndoListenerFabric.UndoListener getForFolder(int a) {
        throw new UnsupportedOperationException();
    }

    public UndoListenerFabric.UndoListener getNotSpamListener() {
        throw new UnsupportedOperationException();
    }

    public interface UndoListener {
    }
}
