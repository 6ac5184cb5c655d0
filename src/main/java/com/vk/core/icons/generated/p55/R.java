package com.vk.core.icons.generated.p55;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static final int vk_icon_add_circle_outline_56 = 2131232479;

    public static final int vk_icon_add_square_outline_28 = 2131232486;

    public static final int vk_icon_app_weather_24 = 2131232519;

    public static final int vk_icon_cam_slash_16 = 2131232642;

    public static final int vk_icon_cancel_circle_16 = 2131232666;

    public static final int vk_icon_combo_20 = 2131232800;

    public static final int vk_icon_diamond_outline_36 = 2131233055;

    public static final int vk_icon_dollar_circle_outline_24 = 2131233087;

    public static final int vk_icon_folder_24 = 2131233208;

    public static final int vk_icon_forward_10_16 = 2131233216;

    public static final int vk_icon_game_24 = 2131233235;

    public static final int vk_icon_gift_outline_36 = 2131233276;

    public static final int vk_icon_hide_24 = 2131233330;

    public static final int vk_icon_hide_outline_56 = 2131233335;

    public static final int vk_icon_like_outline_28 = 2131233414;

    public static final int vk_icon_lock_open_outline_56 = 2131233465;

    public static final int vk_icon_market_outline_36 = 2131233585;

    public static final int vk_icon_mask_outline_shadow_medium_48 = 2131233593;

    public static final int vk_icon_more_horizontal_28 = 2131233713;

    public static final int vk_icon_phone_circle_16 = 2131233853;

    public static final int vk_icon_qr_code_outline_28 = 2131233970;

    public static final int vk_icon_services_28 = 2131234071;

    public static final int vk_icon_smartphone_stars_outline_28 = 2131234122;

    public static final int vk_icon_tear_off_flyer_outline_28 = 2131234234;

    public static final int vk_icon_wheel_outline_24 = 2131234441;
  }

  public static final class raw {
    private raw() {}

    public static final int keep = 2131755010;
  }
}
