package ru.pelraro.logic.content;

import ru.pelraro.data.entities.AttachMoney;

/**
 * A money transfer of a message as the attachments list shows it.
 */
public class AttachMoneyViewModel implements ru.pelraro.ui.fragments.adapter.AttachListItem {

    private final AttachMoney money;

    public AttachMoneyViewModel(AttachMoney money) {
        this.money = money;
    }

    public String getId() {
        return money.getTransactionId();
    }

    public AttachMoney getMoney() {
        return money;
    }

    @Override
    public String toString() {
        return money + " · " + money.getStatus().name().toLowerCase();
    }
}
