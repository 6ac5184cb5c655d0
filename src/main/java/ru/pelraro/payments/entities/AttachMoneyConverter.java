package ru.pelraro.payments.entities;

import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.logic.content.AttachMoneyViewModel;
import java.util.List;
import java.util.Collection;

public class AttachMoneyConverter {
    public static List<AttachMoneyViewModel> convert(Collection<AttachMoney> collection) {
        throw new UnsupportedOperationException();
    }
}
