package ru.pelraro.logic.content;

public class AccessContext {
    public AccessContext(String s, Object b) {
    }
}
