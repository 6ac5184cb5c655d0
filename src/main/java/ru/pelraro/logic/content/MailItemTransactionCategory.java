package ru.pelraro.logic.content;

public class MailItemTransactionCategory implements java.io.Serializable {
}
