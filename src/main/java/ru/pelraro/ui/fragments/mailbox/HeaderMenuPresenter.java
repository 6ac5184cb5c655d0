package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.ui.fragments.mailbox.menu.MailMenuState;

public class HeaderMenuPresenter {
    public HeaderMenuPresenter(MailViewFragment mailViewFragment) {
    }

    public void updateMenu(MailMenuState mailMenuState) {
    }

    public void setMenu(MailMenuState mailMenuState) {
    }

    public void bindMenu(MailMenuState mailMenuState) {
    }

    public void onMenuVisibilityChanged(boolean a) {
    }
}
