/*
 * Sorts a copy of the list by descending priority and calls add on each action in that order,
 * leaving the caller's list unchanged.
 */
package ru.pelraro.ui.fragments.mailbox.actions;

import ru.pelraro.ui.fragments.mailbox.mailactions.MailAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lays out the header's action buttons: the highest priority first, equal ones as listed.
 */
public class MailActionsHelper {
    public static void process(List<MailAction> list) {
        List<MailAction> actions = new ArrayList<>(list);
        Collections.sort(actions, new Comparator<MailAction>() {
            @Override
            public int compare(MailAction first, MailAction second) {
                // Subtracting first from second gives descending order: priorities 5 and 2 compare
                // as -3, so 5 goes first; Collections.sort is stable, so equal priorities keep
                // their listed order.
                return second.getPriority() - first.getPriority();
            }
        });
        for (MailAction action : actions) {
            action.add();
        }
    }
}
