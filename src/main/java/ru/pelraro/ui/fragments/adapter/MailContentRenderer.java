package ru.pelraro.ui.fragments.adapter;

public class MailContentRenderer {
    public static class Builder {
    }

    public static class ScrollCallback {
    }
}
