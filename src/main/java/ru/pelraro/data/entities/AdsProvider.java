package ru.pelraro.data.entities;

public class AdsProvider {
    public enum Type {
        GOOGLE_DFP;
    }
}
