package ru.pelraro.logic.content;

import ru.pelraro.logic.cmd.MarkOperation;

public class MarkEditor extends EditorFactory.Editor {
    public void mark(MarkOperation markOperation) {
    }
}
