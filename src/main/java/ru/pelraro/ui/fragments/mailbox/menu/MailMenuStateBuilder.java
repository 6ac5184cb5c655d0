package ru.pelraro.ui.fragments.mailbox.menu;

import android.app.Activity;

public class MailMenuStateBuilder {
    public MailMenuStateBuilder(Activity activity) {
    }
}
