package ru.pelraro.data.entities;

public class AdLocation {
    public enum Type {
        ;
    }
}
