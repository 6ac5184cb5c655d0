/*
 * A single callback that takes the view id of a toolbar action.
 */
package ru.pelraro.ui;

public interface ReadToolbarController {
    public void onToolbarAction(int viewId);
}
