package com.vk.core.icons.generated.p52;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static final int vk_icon_cake_12 = 2131232628;

    public static final int vk_icon_cancel_outline_24 = 2131232673;

    public static final int vk_icon_clear_20 = 2131232764;

    public static final int vk_icon_coins_stack_outline_36 = 2131232796;

    public static final int vk_icon_frog_120 = 2131233225;

    public static final int vk_icon_gift_16 = 2131233263;

    public static final int vk_icon_globe_24 = 2131233280;

    public static final int vk_icon_installment_outline_16 = 2131233380;

    public static final int vk_icon_link_circle_24 = 2131233422;

    public static final int vk_icon_logo_google_24 = 2131233490;

    public static final int vk_icon_logo_tinkoff_color_24 = 2131233531;

    public static final int vk_icon_mention_outline_28 = 2131233610;

    public static final int vk_icon_microphone_32 = 2131233657;

    public static final int vk_icon_place_outline_32 = 2131233911;

    public static final int vk_icon_rss_circle_fill_black_20 = 2131234034;

    public static final int vk_icon_shuffle_outline_56 = 2131234105;

    public static final int vk_icon_star_circle_fill_blue_16 = 2131234168;
  }

  public static final class raw {
    private raw() {}

    public static final int keep = 2131755010;
  }
}
