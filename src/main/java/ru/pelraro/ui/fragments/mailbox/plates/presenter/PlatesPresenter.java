/*
 * An empty class; PlateUpdater extends it, and Plate.Listener returns it.
 */
package ru.pelraro.ui.fragments.mailbox.plates.presenter;

public class PlatesPresenter {
}
