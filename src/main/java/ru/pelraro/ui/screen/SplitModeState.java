/*
 * Its only method, isSplitMode, throws UnsupportedOperationException whenever it is called.
 */
package ru.pelraro.ui.screen;

public class SplitModeState {
    public boolean isSplitMode() {
        throw new UnsupportedOperationException();
    }
}
