package ru.pelraro.payments.entities;

import ru.pelraro.logic.content.AttachMoneyViewModel;
import java.util.List;
import java.util.Collection;

public class AttachMoneyConverter {
    public static List<AttachMoneyViewModel> convert(Collection<AttachMoney> collection) {
        throw new UnsupportedOperationException();
    }

    public static class AttachMoney {
    }
}
