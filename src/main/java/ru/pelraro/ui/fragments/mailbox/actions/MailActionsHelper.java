package ru.pelraro.ui.fragments.mailbox.actions;

import ru.pelraro.ui.fragments.mailbox.mailactions.MailAction;
import java.util.List;

public class MailActionsHelper {
    public static void process(List<MailAction> list) {
    }
}
