package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

public class OptionsMenuDecorator {
    public OptionsMenuDecorator(Context context) {
    }
}
