package ru.pelraro.logic.content;

/**
 * The payments a message carries, by their key.
 */
public class MailPaymentsMeta {

    public enum Status {
        NEW, PAID, CANCELLED
    }

    public enum Type {
        BILL, RECEIPT
    }

    private final String paymentsKey;

    public MailPaymentsMeta(String paymentsKey) {
        this.paymentsKey = paymentsKey;
    }

    public String getPaymentsKey() {
        return paymentsKey;
    }
}
