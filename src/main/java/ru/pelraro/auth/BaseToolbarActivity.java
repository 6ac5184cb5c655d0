/*
 * hideKeyboard is a static helper for any activity. Up goes first to the fragment in the content
 * container, and default navigation runs only if that fragment declines or is not a
 * BackNavigationListener.
 */
package ru.pelraro.auth;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * A screen with a toolbar whose Up goes to the shown fragment first.
 */
public abstract class BaseToolbarActivity extends AppCompatActivity {

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view still supplies this window's token for hiding the
        // keyboard.
        View view = focus != null ? focus : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Only the fragment placed in android.R.id.content is asked, so fragments in other
        // containers never see Up.
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (fragment instanceof BackNavigationListener && ((BackNavigationListener) fragment).onNavigateBack()) {
            return true;
        }
        return super.onSupportNavigateUp();
    }

    public interface BackNavigationListener {
        /** True when the screen handled Up itself. */
        boolean onNavigateBack();
    }
}
