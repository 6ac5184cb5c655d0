package ru.pelraro.ui.fragments.adapter;

public class AttachmentsAdapter {
    public interface Listener {
    }
}
