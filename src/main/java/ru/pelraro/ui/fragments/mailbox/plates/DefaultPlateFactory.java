package ru.pelraro.ui.fragments.mailbox.plates;

public class DefaultPlateFactory implements PlateFactory {
}
