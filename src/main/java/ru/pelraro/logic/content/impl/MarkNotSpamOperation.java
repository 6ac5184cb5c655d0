package ru.pelraro.logic.content.impl;

import ru.pelraro.logic.content.AccessProcessor;

public class MarkNotSpamOperation {
    public static class Builder {
        public Object setAccessHolder(AccessProcessor accessProcessor) {
            throw new UnsupportedOperationException();
        }
    }
}
