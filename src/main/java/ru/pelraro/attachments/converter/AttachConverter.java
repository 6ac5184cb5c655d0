package ru.pelraro.attachments.converter;

import ru.pelraro.logic.content.AttachInformation;
import java.util.List;
import java.util.Collection;

public class AttachConverter {
    public static List<AttachInformation> convert(Collection<AttachMoney> collection) {
        throw new UnsupportedOperationException();
    }

    public static class AttachMoney {
    }
}
