package ru.pelraro.logic.content;

public class EditOperationContextImpl {
    public EditOperationContextImpl(long[] longs, boolean b) {
    }

    public EditOperationContextImpl(boolean a) {
    }
}
