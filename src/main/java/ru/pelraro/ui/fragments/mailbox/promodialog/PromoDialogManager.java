package ru.pelraro.ui.fragments.mailbox.promodialog;

public class PromoDialogManager {
    public static class Factory {
    }
}
