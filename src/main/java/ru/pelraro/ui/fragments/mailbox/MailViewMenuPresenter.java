package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.ui.fragments.mailbox.menu.MailMenuState;

public class MailViewMenuPresenter {
    public void onMenuItemSelected(int a) {
    }

    public void setMenuState(MailMenuState mailMenuState) {
    }
}
