package ru.pelraro.ui;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import ru.pelraro.util.AppReadyState;
import ru.pelraro.utils.Locator;

/**
 * A screen of the mail.
 */
public abstract class BaseMailActivity extends AppCompatActivity {

    /** What every mail screen does on resume: a screen is up, so the app is ready. */
    public static void handleResume(Activity activity) {
        Locator.locate(activity, AppReadyState.class).setReady();
    }
}
