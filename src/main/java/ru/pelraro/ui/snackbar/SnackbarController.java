/*
 * Implements SnackbarDelegate with Material snackbars anchored on the container, and remembers the
 * last one made together with the params it came from. showSnackbar always makes a new snackbar.
 * updateSnackbar rewrites the text in place while the previous params are still shown, and
 * otherwise shows a new snackbar.
 */
package ru.pelraro.ui.snackbar;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;

import ru.pelraro.snackbar.SnackbarDelegate;
import ru.pelraro.snackbar.SnackbarListener;
import ru.pelraro.snackbar.SnackbarParams;

/**
 * Shows the screen's snackbars in its container, one at a time.
 */
public class SnackbarController implements SnackbarDelegate {

    private final ViewGroup container;
    private final SnackbarListener listener;
    /**
     * Null until the first showSnackbar, and from then on the most recently made snackbar.
     */
    private Snackbar current;
    private SnackbarParams currentParams;

    public SnackbarController(ViewGroup container, LayoutInflater inflater, SnackbarListener listener) {
        this.container = container;
        this.listener = listener;
    }

    @Override
    public void showSnackbar(SnackbarParams params) {
        current = Snackbar.make(container, params.getMessage(), params.getDuration());
        if (params.getAction() != null) {
            // An action is attached only when params carry one; otherwise the action text is
            // ignored.
            current.setAction(params.getActionText(), params.getAction());
        }
        currentParams = params;
        current.show();
    }

    @Override
    public boolean isSnackbarShowing(SnackbarParams params) {
        // Params are compared by reference, so an equal but distinct params object counts as not
        // showing.
        return current != null && currentParams == params && current.isShownOrQueued();
    }

    @Override
    public void updateSnackbar(SnackbarParams previous, SnackbarParams params) {
        if (isSnackbarShowing(previous)) {
            // Only the message changes in place; the new params' duration and action are not
            // applied to the snackbar already shown.
            current.setText(params.getMessage());
            currentParams = params;
        } else {
            showSnackbar(params);
        }
    }
}
