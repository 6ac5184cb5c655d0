package ru.pelraro.ui.fragments.mailbox.menu;

import java.util.HashMap;

public class MailMenuState {
    public MailMenuState(HashMap<Object,Object> hashMap) {
    }
}
