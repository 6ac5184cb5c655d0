package ru.pelraro.logic.content.impl;

public class MarkNotSpamOperation {
    public static class Builder {
    }
}
