package ru.pelraro.logic.content;

public class AttachMoneyViewModel implements ru.pelraro.ui.fragments.adapter.AttachListItem {
    public String getId() {
        throw new UnsupportedOperationException();
    }
}
