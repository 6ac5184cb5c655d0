package ru.pelraro.data.dao;

public class ResourceObserver {
    public ResourceObserver(String s) {
    }

    public void onChanged() {
        throw new UnsupportedOperationException();
    }
}
