package ru.pelraro.ui.fragments.adapter;

public class TransactionCancelHandler {
    public void cancel(AttachAdapter attachAdapter, String t) {
    }

    public static class AttachAdapter {
    }
}
