package ru.pelraro.ui.fragments.mailbox.plates.moneta;

public class MonetaPlate {
    public interface Listener {
    }
}
