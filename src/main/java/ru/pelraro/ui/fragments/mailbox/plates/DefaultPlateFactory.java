package ru.pelraro.ui.fragments.mailbox.plates;

import ru.pelraro.ui.fragments.mailbox.plates.updater.PlateUpdater;
import ru.pelraro.ui.fragments.mailbox.plates.presenter.PlatesPresenter;
import androidx.fragment.app.FragmentActivity;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

/**
 * Builds the plates of a message view; each starts empty and shows nothing until it has data.
 */
public class DefaultPlateFactory implements PlateFactory {
    @Override
    public PlateController createMoneyPlate(MailViewFragment mailViewFragment0, MailViewFragment mailViewFragment1, FragmentActivity fragmentActivity, MailViewFragment mailViewFragment3, PlateParams plateParams) {
        return new PlateController();
    }

    @Override
    public PlateController createMotoPlate(MailViewFragment mailViewFragment0, MailViewFragment mailViewFragment1, FragmentActivity fragmentActivity, PlateParams plateParams) {
        return new PlateController();
    }

    @Override
    public PlateController createBottomPlate(MailViewFragment mailViewFragment0, MailViewFragment mailViewFragment1, FragmentActivity fragmentActivity, PlateParams plateParams) {
        return new PlateController();
    }

    @Override
    public PlateController createTopPlate(MailViewFragment mailViewFragment0, MailViewFragment mailViewFragment1, FragmentActivity fragmentActivity, PlateParams plateParams) {
        return new PlateController();
    }

    @Override
    public PlateController createBottomPlates(MailViewFragment mailViewFragment0, MailViewFragment mailViewFragment1, FragmentActivity fragmentActivity, MailViewFragment mailViewFragment3, PlateParams plateParams) {
        return new PlateController();
    }

    @Override
    public PlateUpdater createPlateUpdater(MailViewFragment mailViewFragment) {
        return new PlateUpdater();
    }
}
