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
        throw new UnsupportedOperationException();
    }
}
