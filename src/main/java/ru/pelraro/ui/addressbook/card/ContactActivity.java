package ru.pelraro.ui.addressbook.card;

public class ContactActivity {
}
