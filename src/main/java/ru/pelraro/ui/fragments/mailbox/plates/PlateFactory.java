/*
 * Declares how a page gets its plate controllers: one factory method per plate slot, plus one for
 * the updater. Each method takes the page, the activity and the PlateParams, so an implementation
 * can choose what each slot shows.
 */
package ru.pelraro.ui.fragments.mailbox.plates;

import ru.pelraro.ui.fragments.mailbox.plates.updater.PlateUpdater;
import ru.pelraro.ui.fragments.mailbox.plates.presenter.PlatesPresenter;
import androidx.fragment.app.FragmentActivity;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

public interface PlateFactory {
    /**
     * This slot, like createBottomPlates, takes a page argument more than the other slots do.
     */
    PlateController createMoneyPlate(MailViewFragment mailViewFragment0, MailViewFragment mailViewFragment1, FragmentActivity fragmentActivity, MailViewFragment mailViewFragment3, PlateParams plateParams);

    PlateController createMotoPlate(MailViewFragment mailViewFragment0, MailViewFragment mailViewFragment1, FragmentActivity fragmentActivity, PlateParams plateParams);

    PlateController createBottomPlate(MailViewFragment mailViewFragment0, MailViewFragment mailViewFragment1, FragmentActivity fragmentActivity, PlateParams plateParams);

    PlateController createTopPlate(MailViewFragment mailViewFragment0, MailViewFragment mailViewFragment1, FragmentActivity fragmentActivity, PlateParams plateParams);

    PlateController createBottomPlates(MailViewFragment mailViewFragment0, MailViewFragment mailViewFragment1, FragmentActivity fragmentActivity, MailViewFragment mailViewFragment3, PlateParams plateParams);

    PlateUpdater createPlateUpdater(MailViewFragment mailViewFragment);
}
