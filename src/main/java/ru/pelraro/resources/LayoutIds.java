package ru.pelraro.resources;

/**
 * Layout resource ids of the application.
 */
public final class LayoutIds {
    /**
     * Each value equals its name's hex suffix read as an int: 0x7f050016 = 2130706432 + 327680 +
     * 22 = 2131034134.
     */
    public static final int layout_7f050016 = 2131034134;
    public static final int layout_7f050034 = 2131034164;
    public static final int layout_7f050038 = 2131034168;
}
