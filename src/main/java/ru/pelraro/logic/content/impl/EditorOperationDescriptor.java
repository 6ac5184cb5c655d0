package ru.pelraro.logic.content.impl;

import ru.pelraro.logic.content.EditorFactory;

public class EditorOperationDescriptor {
    public EditorOperationDescriptor(EditorFactory editorFactory) {
    }
}
