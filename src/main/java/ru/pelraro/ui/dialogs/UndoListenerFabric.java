package ru.pelraro.ui.dialogs;

public class UndoListenerFabric {
    public Object getForFolder(int a) {
        throw new UnsupportedOperationException();
    }

    public Object getNotSpamListener() {
        throw new UnsupportedOperationException();
    }
}
