package com.vk.core.icons.generated.p54;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static final int vk_icon_bomb_12 = 2131232601;

    public static final int vk_icon_cake_outline_20 = 2131232633;

    public static final int vk_icon_document_24 = 2131233077;

    public static final int vk_icon_download_outline_28 = 2131233114;

    public static final int vk_icon_error_triangle_outline_56 = 2131233154;

    public static final int vk_icon_fire_12 = 2131233183;

    public static final int vk_icon_fragments_outline_56 = 2131233222;

    public static final int vk_icon_home_24 = 2131233340;

    public static final int vk_icon_ic_avatar_mask_44 = 2131233348;

    public static final int vk_icon_image_format_outline_shadow_large_48 = 2131233366;

    public static final int vk_icon_menu_outline_shadow_large_48 = 2131233616;

    public static final int vk_icon_microphone_slash_shadow_28 = 2131233669;

    public static final int vk_icon_pause_button_64 = 2131233825;

    public static final int vk_icon_phone_arrow_down_left_24_white = 2131233852;

    public static final int vk_icon_phone_circle_fill_green_48 = 2131233856;

    public static final int vk_icon_play_36 = 2131233918;

    public static final int vk_icon_play_gesture_56 = 2131233929;

    public static final int vk_icon_settings_28 = 2131234084;

    public static final int vk_icon_stud_outline_28 = 2131234211;

    public static final int vk_icon_washer_outline_24 = 2131234436;
  }

  public static final class raw {
    private raw() {}

    public static final int keep = 2131755010;
  }
}
