package ru.pelraro.payments.entities;

import java.util.Collection;

public class AttachMoneyConverter {
    public static Object convert(Collection<AttachMoney> collection) {
        throw new UnsupportedOperationException();
    }

    public static class AttachMoney {
    }
}
