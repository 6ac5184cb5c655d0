package ru.pelraro.ui.fragments.mailbox.plates.updater;

public class PlateUpdater extends PlatesPresenter {
}
