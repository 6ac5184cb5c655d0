package ru.pelraro.ui.dialogs;

import ru.pelraro.ui.RequestCode;

/**
 * What a dialog did to the shown message, by the request code it reports under; after any of
 * them the read screen goes on to the next message.
 */
public enum EntityAction {
    ARCHIVE(RequestCode.ARCHIVE_MAIL),
    UNSUBSCRIBE(RequestCode.UNSUBSCRIBE_MAIL),
    MOVE(RequestCode.MOVE_DIALOG),
    DELETE(RequestCode.REMOVE_DIALOG, RequestCode.REMOVE_FROM_TRASH_DIALOG),
    SPAM(RequestCode.SPAM_DIALOG, RequestCode.NO_SPAM_DIALOG);

    public enum Entity {
        MAIL;
    }

    private final RequestCode[] codes;

    EntityAction(RequestCode... codes) {
        this.codes = codes;
    }

    public static EntityAction from(RequestCode requestCode) {
        for (EntityAction action : values()) {
            for (RequestCode code : action.codes) {
                if (code == requestCode) {
                    return action;
                }
            }
        }
        return null;
    }

    public RequestCode getCode(Entity entity) {
        return codes[0];
    }
}
