package ru.pelraro.resources;

/**
 * Style resource ids of the application.
 */
public final class StyleIds {
    /**
     * Each value equals its name's hex suffix read as an int: 0x7f120012 = 2130706432 + 1179648 +
     * 18 = 2131886098.
     */
    public static final int style_7f120012 = 2131886098;
    public static final int style_7f12013f = 2131886399;
    public static final int style_7f12017d = 2131886461;
}
