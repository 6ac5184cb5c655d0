package ru.pelraro.logic.content.impl;

public class DeleteFromTrashOperation {
    public static class Builder {
    }
}
