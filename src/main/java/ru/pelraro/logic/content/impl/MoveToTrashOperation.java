package ru.pelraro.logic.content.impl;

public class MoveToTrashOperation {
    public static class Builder {
    }
}
