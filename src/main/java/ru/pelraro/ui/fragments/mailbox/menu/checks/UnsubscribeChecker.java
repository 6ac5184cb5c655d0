package ru.pelraro.ui.fragments.mailbox.menu.checks;

import android.content.Context;

public class UnsubscribeChecker {
    public UnsubscribeChecker(Context context) {
    }
}
