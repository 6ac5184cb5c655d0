package ru.pelraro.logic.content;

public class AdsManager {
    public interface Callback {
    }

    public enum Screen {
        ;
    }
}
