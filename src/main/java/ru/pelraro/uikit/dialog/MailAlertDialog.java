package ru.pelraro.uikit.dialog;

public class MailAlertDialog {
    public static class Builder {
    }
}
