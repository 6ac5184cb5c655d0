/*
 * Implements PlateFactory with one controller per slot. Only the money slot and the bottom-plates
 * slot get subclasses that build plate data. The other slots get plain PlateController instances,
 * whose update is the no-op inherited from MessagePlate.
 */
package ru.pelraro.ui.fragments.mailbox.plates;

import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaPlate;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptPlate;
import ru.pelraro.ui.fragments.mailbox.plates.updater.PlateUpdater;
import androidx.fragment.app.FragmentActivity;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

/**
 * Builds the plates of a message view: the money-transfer plate on top, the payment (receipt or
 * bill) plate below; the others have no data in this build and show nothing.
 */
public class DefaultPlateFactory implements PlateFactory {
    @Override
    public PlateController createMoneyPlate(MailViewFragment mailViewFragment0, MailViewFragment mailViewFragment1, FragmentActivity fragmentActivity, MailViewFragment mailViewFragment3, PlateParams plateParams) {
        // The first page is where the plate draws. The second is passed as MonetaPlate.Listener,
        // which supplies the money attachments and handles a tap.
        return new MonetaPlate(mailViewFragment0, mailViewFragment1);
    }

    @Override
    public PlateController createMotoPlate(MailViewFragment mailViewFragment0, MailViewFragment mailViewFragment1, FragmentActivity fragmentActivity, PlateParams plateParams) {
        // A bare PlateController never calls show, so this slot never puts a view on the page.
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
        // ReceiptPlate reads the payments meta from the page itself, so the first page is all it
        // is given.
        return new ReceiptPlate(mailViewFragment0);
    }

    @Override
    public PlateUpdater createPlateUpdater(MailViewFragment mailViewFragment) {
        // Returns a fresh PlateUpdater on each call; the class has no state of its own.
        return new PlateUpdater();
    }
}
