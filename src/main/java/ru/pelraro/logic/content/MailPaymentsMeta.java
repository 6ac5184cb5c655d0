package ru.pelraro.logic.content;

public class MailPaymentsMeta {
    public static class Status {
    }

    public static class Type {
    }

    public String getPaymentsKey() {
        throw new UnsupportedOperationException();
    }
}
