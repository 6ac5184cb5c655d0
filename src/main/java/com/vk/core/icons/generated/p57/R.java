package com.vk.core.icons.generated.p57;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static final int vk_icon_coins_stack_high_outline_36 = 2131232795;

    public static final int vk_icon_compass_circle_fill_blue_28 = 2131232817;

    public static final int vk_icon_done_outline_shadow_large_48 = 2131233103;

    public static final int vk_icon_error_circle_fill_16 = 2131233145;

    public static final int vk_icon_flash_circle_12 = 2131233197;

    public static final int vk_icon_info_circle_outline_24 = 2131233374;

    public static final int vk_icon_money_transfer_24_white = 2131233692;

    public static final int vk_icon_more_vertical_outline_shadow_28 = 2131233720;

    public static final int vk_icon_note_pen_outline_96 = 2131233777;

    public static final int vk_icon_place_16 = 2131233901;

    public static final int vk_icon_report_24 = 2131234020;

    public static final int vk_icon_services_circle_fill_blue_28 = 2131234074;

    public static final int vk_icon_share_16 = 2131234088;

    public static final int vk_icon_story_fill_circle_red_28 = 2131234201;
  }

  public static final class raw {
    private raw() {}

    public static final int keep = 2131755010;
  }
}
