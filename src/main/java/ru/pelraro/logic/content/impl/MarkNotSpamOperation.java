package ru.pelraro.logic.content.impl;

import ru.pelraro.logic.content.AccessProcessor;

public class MarkNotSpamOperation {
    public static class Builder {
        public MarkNotSpamOperation.Builder setAccessHolder(AccessProcessor accessProcessor) {
            throw new UnsupportedOperationException();
        }
    }
}
