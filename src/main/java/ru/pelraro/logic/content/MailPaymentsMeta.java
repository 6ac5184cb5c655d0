package ru.pelraro.logic.content;

/**
 * The payment a message carries, by its key: a bill to pay or a receipt, whom it is for and the
 * sum, and its status.
 */
public class MailPaymentsMeta {

    public enum Status {
        NEW, PAID, CANCELLED
    }

    public enum Type {
        BILL, RECEIPT
    }

    private final String paymentsKey;
    private final Type type;
    private final Status status;
    private final String title;
    private final String amount;

    public MailPaymentsMeta(String paymentsKey, Type type, Status status, String title, String amount) {
        this.paymentsKey = paymentsKey;
        this.type = type;
        this.status = status;
        this.title = title;
        this.amount = amount;
    }

    public String getPaymentsKey() {
        return paymentsKey;
    }

    public Type getType() {
        return type;
    }

    public Status getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }
}
