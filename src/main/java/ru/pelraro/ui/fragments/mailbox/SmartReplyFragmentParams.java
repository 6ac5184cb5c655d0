package ru.pelraro.ui.fragments.mailbox;

public class SmartReplyFragmentParams {
    public static class Builder {
    }
}
