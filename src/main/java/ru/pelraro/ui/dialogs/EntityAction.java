package ru.pelraro.ui.dialogs;

import ru.pelraro.ui.RequestCode;

public enum EntityAction {
    ARCHIVE,
    UNSUBSCRIBE;

    public enum Entity {
        MAIL;
    }

    public static EntityAction from(RequestCode requestCode) {
        throw new UnsupportedOperationException();
    }

    public RequestCode getCode(Entity entity) {
        throw new UnsupportedOperationException();
    }
}
