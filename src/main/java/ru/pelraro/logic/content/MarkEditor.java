package ru.pelraro.logic.content;

import ru.pelraro.logic.cmd.MarkOperation;

public class MarkEditor {
    public void mark(MarkOperation markOperation) {
    }
}
