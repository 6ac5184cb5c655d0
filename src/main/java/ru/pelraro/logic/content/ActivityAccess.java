package ru.pelraro.logic.content;

import ru.pelraro.ui.readmail.ReadActivity;

public class ActivityAccess {
    public ActivityAccess(ReadActivity readActivity) {
    }

    public void checkAccess() {
    }
}
