package com.vk.core.icons.generated.p51;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static final int vk_icon_add_square_outline_24 = 2131232485;

    public static final int vk_icon_camera_outline_48 = 2131232657;

    public static final int vk_icon_checkbox_on_overlay_40 = 2131232731;

    public static final int vk_icon_chevron_left_outline_28 = 2131232746;

    public static final int vk_icon_circle_outline_shadow_large_48 = 2131232761;

    public static final int vk_icon_error_circle_32 = 2131233144;

    public static final int vk_icon_fire_verified_16 = 2131233193;

    public static final int vk_icon_gift_outline_32 = 2131233275;

    public static final int vk_icon_image_format_32 = 2131233365;

    public static final int vk_icon_like_outline_24 = 2131233413;

    public static final int vk_icon_list_hand_alt_28 = 2131233439;

    public static final int vk_icon_menu_outline_28 = 2131233615;

    public static final int vk_icon_message_heart_28 = 2131233632;

    public static final int vk_icon_more_horizontal_24 = 2131233712;

    public static final int vk_icon_music_mic_16 = 2131233732;

    public static final int vk_icon_notebook_outline_stories_24 = 2131233786;

    public static final int vk_icon_phone_outgoing_16 = 2131233860;

    public static final int vk_icon_poll_32 = 2131233951;

    public static final int vk_icon_services_24 = 2131234069;

    public static final int vk_icon_stop_24 = 2131234191;

    public static final int vk_icon_tear_off_flyer_outline_24 = 2131234233;

    public static final int vk_icon_undo_outline_shadow_large_48 = 2131234272;

    public static final int vk_icon_wheel_outline_20 = 2131234440;
  }

  public static final class raw {
    private raw() {}

    public static final int keep = 2131755010;
  }
}
