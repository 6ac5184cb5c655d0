package com.vk.core.icons.generated.p59;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static final int vk_icon_arrow_left_outline_48 = 2131232532;

    public static final int vk_icon_calendar_outline_56 = 2131232641;

    public static final int vk_icon_clock_outline_16 = 2131232774;

    public static final int vk_icon_discussions_circle_fill_green_28 = 2131233069;

    public static final int vk_icon_game_28 = 2131233237;

    public static final int vk_icon_hanger_outline_28 = 2131233303;

    public static final int vk_icon_image_rotate_32 = 2131233367;

    public static final int vk_icon_key_outline_24 = 2131233382;

    public static final int vk_icon_location_16 = 2131233455;

    public static final int vk_icon_logo_skype_24 = 2131233523;

    public static final int vk_icon_market_outline_shadow_large_48 = 2131233587;

    public static final int vk_icon_masks_shadow_large_48 = 2131233598;

    public static final int vk_icon_message_read_outline_56 = 2131233640;

    public static final int vk_icon_money_send_outline_24 = 2131233689;

    public static final int vk_icon_playlist_outline_56 = 2131233940;

    public static final int vk_icon_poll_outline_20 = 2131233954;

    public static final int vk_icon_question_outline_56 = 2131233976;

    public static final int vk_icon_skirt_outline_28 = 2131234115;

    public static final int vk_icon_sync_outline_28 = 2131234225;

    public static final int vk_icon_voice_24 = 2131234415;

    public static final int vk_icon_water_drop_outline_20 = 2131234438;

    public static final int vk_icon_wheel_outline_28 = 2131234442;
  }

  public static final class raw {
    private raw() {}

    public static final int keep = 2131755010;
  }
}
