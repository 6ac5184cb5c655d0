package ru.pelraro.ui.fragments.mailbox.plates;

public class MessagePlate {
}
