package ru.pelraro.ui.fragments.adapter;

public class TransactionCancelHandler {
    public void cancel(AttachmentsAdapter attachAdapter, String t) {
    }
}
