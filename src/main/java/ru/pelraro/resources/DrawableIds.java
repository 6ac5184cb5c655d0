package ru.pelraro.resources;

/**
 * Drawable resource ids of the application.
 */
public final class DrawableIds {
    /**
     * Each value equals its name's hex suffix read as an int: 0x7f040156 = 2130706432 + 262144 +
     * 342 = 2130968918.
     */
    public static final int drawable_7f040156 = 2130968918;
    public static final int drawable_7f0403cc = 2130969548;
    public static final int drawable_7f040438 = 2130969656;
}
