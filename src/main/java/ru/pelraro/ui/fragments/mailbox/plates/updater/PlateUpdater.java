/*
 * Extends PlatesPresenter and adds nothing, so it serves wherever a PlatesPresenter is expected.
 */
package ru.pelraro.ui.fragments.mailbox.plates.updater;

import ru.pelraro.ui.fragments.mailbox.plates.presenter.PlatesPresenter;

public class PlateUpdater extends PlatesPresenter {
}
