package ru.pelraro.ui;

import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The folder list screen; on a tablet it shows the list and the message side by side.
 */
public class SlideStackActivity extends AppCompatActivity {

    public static boolean isTabletLayout(Resources resources) {
        return (resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
