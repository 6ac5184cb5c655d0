package com.vk.core.icons.generated.p53;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static final int vk_icon_3_square_outline_24 = 2131232458;

    public static final int vk_icon_arrow_up_rectangle_outline_28 = 2131232544;

    public static final int vk_icon_cake_outline_56 = 2131232634;

    public static final int vk_icon_copy_outline_28 = 2131232828;

    public static final int vk_icon_goods_collection_96 = 2131233287;

    public static final int vk_icon_history_outline_56 = 2131233339;

    public static final int vk_icon_key_square_outline_28 = 2131233384;

    public static final int vk_icon_mail_circle_fill_gray_28 = 2131233570;

    public static final int vk_icon_mention_circle_fill_blue_20 = 2131233606;

    public static final int vk_icon_moon_outline_28 = 2131233707;

    public static final int vk_icon_newsfeed_outline_28 = 2131233769;

    public static final int vk_icon_pen_keyhole_outline_28 = 2131233839;

    public static final int vk_icon_play_speed_24 = 2131233933;

    public static final int vk_icon_thumbs_up_outline_28 = 2131234255;

    public static final int vk_icon_unlock_outline_16 = 2131234277;

    public static final int vk_icon_user_added_24 = 2131234303;
  }

  public static final class raw {
    private raw() {}

    public static final int keep = 2131755010;
  }
}
