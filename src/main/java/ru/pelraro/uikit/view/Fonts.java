/*
 * Declares two enum constants, FONT_ROBOTO_MEDIUM and ROBOTO_REGULAR_TTF, with no fields.
 */
package ru.pelraro.uikit.view;

public enum Fonts {
    FONT_ROBOTO_MEDIUM,
    ROBOTO_REGULAR_TTF;
}
