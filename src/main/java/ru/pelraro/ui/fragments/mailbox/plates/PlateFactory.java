package ru.pelraro.ui.fragments.mailbox.plates;

import ru.pelraro.ui.fragments.mailbox.plates.presenter.PlatesPresenter;
import androidx.fragment.app.FragmentActivity;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

public class PlateFactory {
    public PlateController createMoneyPlate(MailViewFragment mailViewFragment0, MailViewFragment mailViewFragment1, FragmentActivity fragmentActivity, MailViewFragment mailViewFragment3, PlateParams plateParams) {
        throw new UnsupportedOperationException();
    }

    public PlateController createMotoPlate(MailViewFragment mailViewFragment0, MailViewFragment mailViewFragment1, FragmentActivity fragmentActivity, PlateParams plateParams) {
        throw new UnsupportedOperationException();
    }

    public PlateController createBottomPlate(MailViewFragment mailViewFragment0, MailViewFragment mailViewFragment1, FragmentActivity fragmentActivity, PlateParams plateParams) {
        throw new UnsupportedOperationException();
    }

    public PlateController createTopPlate(MailViewFragment mailViewFragment0, MailViewFragment mailViewFragment1, FragmentActivity fragmentActivity, PlateParams plateParams) {
        throw new UnsupportedOperationException();
    }

    public PlateController createBottomPlates(MailViewFragment mailViewFragment0, MailViewFragment mailViewFragment1, FragmentActivity fragmentActivity, MailViewFragment mailViewFragment3, PlateParams plateParams) {
        throw new UnsupportedOperationException();
    }

    public PlatesPresenter createPlateUpdater(MailViewFragment mailViewFragment) {
        throw new UnsupportedOperationException();
    }
}
