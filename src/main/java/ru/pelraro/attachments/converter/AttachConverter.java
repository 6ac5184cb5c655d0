package ru.pelraro.attachments.converter;

import java.util.Collection;

public class AttachConverter {
    public static Object convert(Collection<AttachMoney> collection) {
        throw new UnsupportedOperationException();
    }

    public static class AttachMoney {
    }
}
