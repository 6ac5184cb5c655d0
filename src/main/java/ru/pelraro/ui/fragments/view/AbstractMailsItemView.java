/*
 * Holds a DividerAlignment enum whose only value is TOP.
 */
package ru.pelraro.ui.fragments.view;

public class AbstractMailsItemView {
    public enum DividerAlignment {
        TOP;
    }
}
