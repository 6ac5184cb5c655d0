package ru.pelraro.ui;

public class MailViewFragmentHost {
}
