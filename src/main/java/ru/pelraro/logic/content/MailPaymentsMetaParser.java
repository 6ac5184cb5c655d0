package ru.pelraro.logic.content;

public class MailPaymentsMetaParser {
    public static MailPaymentsMeta parse(String s) {
        throw new UnsupportedOperationException();
    }
}
