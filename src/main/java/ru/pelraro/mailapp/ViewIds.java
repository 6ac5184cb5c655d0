/*
 * Re-exports resource ids from the generated R class under fields with the same names, so screens
 * can name them through ViewIds. Each field holds the same int as its R.id counterpart, so a
 * renamed or removed view id breaks the build here.
 */
package ru.pelraro.mailapp;

import com.my.mail.R;

/**
 * The view ids the screens look up by name.
 */
public final class ViewIds {
    public static final int bonus_screen_headline = R.id.bonus_screen_headline;
    public static final int bonus_screen_promo_code = R.id.bonus_screen_promo_code;
    public static final int toolbar = R.id.toolbar;
    public static final int addresses_block = R.id.addresses_block;
    public static final int bonus_screen_cover_photo = R.id.bonus_screen_cover_photo;
    public static final int bonus_screen_barcode = R.id.bonus_screen_barcode;
    public static final int bonus_screen_action_period = R.id.bonus_screen_action_period;
    public static final int bonus_screen_discount_label = R.id.bonus_screen_discount_label;
    public static final int bonus_screen_description = R.id.bonus_screen_description;
    public static final int shop_name = R.id.shop_name;
    public static final int shop_address = R.id.shop_address;
    public static final int shop_details = R.id.shop_details;
    public static final int bonus_screen_retry_button = R.id.bonus_screen_retry_button;
    public static final int bonus_screen_scroll_view = R.id.bonus_screen_scroll_view;
    public static final int bonus_screen_barcode_error = R.id.bonus_screen_barcode_error;
    public static final int bonus_screen_barcode_progress = R.id.bonus_screen_barcode_progress;

    /**
     * The private constructor keeps this holder of constants from being instantiated.
     */
    private ViewIds() {
    }
}
