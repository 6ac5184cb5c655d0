package ru.pelraro.ui.fragments.mailbox.plates.receipt;

public class ReceiptPlate {
    public interface Listener {
    }
}
