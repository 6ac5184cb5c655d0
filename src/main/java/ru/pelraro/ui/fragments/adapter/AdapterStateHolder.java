package ru.pelraro.ui.fragments.adapter;

import android.os.Bundle;

public class AdapterStateHolder {
    public void saveState(Bundle bundle) {
    }

    public void restoreState(Bundle bundle) {
    }
}
