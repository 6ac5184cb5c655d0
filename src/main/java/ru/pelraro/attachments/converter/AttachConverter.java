package ru.pelraro.attachments.converter;

import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.logic.content.AttachInformation;
import java.util.List;
import java.util.Collection;

public class AttachConverter {
    public static List<AttachInformation> convert(Collection<AttachMoney> collection) {
        throw new UnsupportedOperationException();
    }
}
