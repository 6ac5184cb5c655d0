package com.vk.core.icons.generated.p33;

public final class R {
  private R() {
  }

  public static final class drawable {
    
    private drawable() {
    }

    public static final int vk_icon_articles_outline_20 = 2131232561;

    public static final int vk_icon_bluetooth_outline_shadow_large_48 = 2131232599;

    public static final int vk_icon_chevron_16 = 2131232735;

    public static final int vk_icon_dismiss_substract_24 = 2131233074;

    public static final int vk_icon_favorite_28 = 2131233167;

    public static final int vk_icon_flash_28 = 2131233196;

    public static final int vk_icon_fog_sun_16 = 2131233207;

    public static final int vk_icon_game_24_white = 2131233236;

    public static final int vk_icon_hand_12 = 2131233299;

    public static final int vk_icon_logo_google_circle_48 = 2131233492;

    public static final int vk_icon_microphone_alt_28 = 2131233658;

    public static final int vk_icon_note_pen_outline_56 = 2131233776;

    public static final int vk_icon_notebook_check_outline_56 = 2131233784;

    public static final int vk_icon_rotate_right_20 = 2131234031;

    public static final int vk_icon_skull_outline_20 = 2131234116;

    public static final int vk_icon_spinner_32 = 2131234160;

    public static final int vk_icon_story_36 = 2131234198;

    public static final int vk_icon_user_add_outline_20 = 2131234298;

    public static final int vk_icon_user_square_outline_24 = 2131234330;

    public static final int vk_icon_users_20 = 2131234339;
  }

  public static final class raw {
    private raw() {
    }

    public static final int keep = 2131755010;
  }
}
