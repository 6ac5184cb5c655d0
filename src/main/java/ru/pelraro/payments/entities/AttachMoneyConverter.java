/*
 * convert wraps each transfer in its own AttachMoneyViewModel and keeps the collection's iteration
 * order in a new mutable list. An empty collection gives an empty list, and a null collection
 * throws NullPointerException.
 */
package ru.pelraro.payments.entities;

import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.logic.content.AttachMoneyViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Collection;

/**
 * The items the attachments list shows for a message's money transfers.
 */
public class AttachMoneyConverter {
    public static List<AttachMoneyViewModel> convert(Collection<AttachMoney> collection) {
        List<AttachMoneyViewModel> models = new ArrayList<>();
        for (AttachMoney money : collection) {
            models.add(new AttachMoneyViewModel(money));
        }
        return models;
    }
}
