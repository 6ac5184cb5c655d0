package ru.pelraro.ui.dates;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

public class DateController {
    public DateController(MailViewFragment mailViewFragment) {
    }
}
