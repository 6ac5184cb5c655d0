package ru.pelraro.ui;

public class MailViewOwner {
}
