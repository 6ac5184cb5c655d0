package ru.pelraro.data.entities;

import java.io.Serializable;

/**
 * A money transfer a message tells of: its transaction, the sum, and whether it was sent (and
 * can still be cancelled), received or cancelled.
 */
public class AttachMoney implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum Status {
        SENT, RECEIVED, CANCELLED
    }

    private final String transactionId;
    private final String amount;
    private final String currency;
    private Status status;

    public AttachMoney(String transactionId, String amount, String currency, Status status) {
        this.transactionId = transactionId;
        this.amount = amount;
        this.currency = currency;
        this.status = status;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return amount + " " + currency;
    }
}
