package ru.pelraro.logic.event;

import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

public class HeaderInfoLoader {
    public void load(MailViewFragment mailViewFragment, HeaderInfo headerInfo) {
    }
}
