package ru.pelraro.ui;

import ru.pelraro.ui.fragments.mailbox.FloatingMenuFragment;

public class FloatingMenuPresenter {
    public FloatingMenuPresenter(FloatingMenuFragment floatingMenuFragment) {
    }
}
