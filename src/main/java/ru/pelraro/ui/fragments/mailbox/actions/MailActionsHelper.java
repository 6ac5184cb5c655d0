package ru.pelraro.ui.fragments.mailbox.actions;

import java.util.List;

public class MailActionsHelper {
    public static void process(List<MailAction> list) {
    }

    public static class MailAction {
    }
}
