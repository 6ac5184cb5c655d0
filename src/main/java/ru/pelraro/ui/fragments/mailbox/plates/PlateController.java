package ru.pelraro.ui.fragments.mailbox.plates;

import android.os.Bundle;

public class PlateController extends MessagePlate {
    public void restoreState(Bundle bundle) {
    }

    public void release() {
    }

    public void saveState(Bundle bundle) {
    }

    public void update() {
    }
}
