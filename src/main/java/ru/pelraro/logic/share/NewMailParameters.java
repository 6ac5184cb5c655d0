package ru.pelraro.logic.share;

public class NewMailParameters {
    public static class Builder {
    }
}
