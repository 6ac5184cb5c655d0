package ru.pelraro.data.entities;

public class AdsProvider {
    public enum Type {
        GOOGLE_DFP;
    }

    public Object getType() {
        throw new UnsupportedOperationException();
    }
}
