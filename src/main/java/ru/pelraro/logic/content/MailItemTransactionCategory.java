package ru.pelraro.logic.content;

/**
 * A category that a message is put in (finance, travel, ...), as the mailbox defines it.
 */
public class MailItemTransactionCategory implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private final String id;
    private final String name;

    public MailItemTransactionCategory(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
