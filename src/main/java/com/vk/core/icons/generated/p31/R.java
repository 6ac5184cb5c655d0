package com.vk.core.icons.generated.p31;

public final class R {
  private R() {
  }

  public static final class drawable {
    
    private drawable() {
    }

    public static final int vk_icon_add_circle_20 = 2131232472;

    public static final int vk_icon_add_circle_outline_16 = 2131232477;

    public static final int vk_icon_app_sport_24 = 2131232514;

    public static final int vk_icon_arrow_uturn_left_outline_56 = 2131232549;

    public static final int vk_icon_arrows_up_down_16 = 2131232552;

    public static final int vk_icon_block_outline_48 = 2131232597;

    public static final int vk_icon_check_circle_shadow_large_48 = 2131232719;

    public static final int vk_icon_coins_stacks_3_outline_36 = 2131232798;

    public static final int vk_icon_error_outline_shadow_large_48 = 2131233153;

    public static final int vk_icon_fire_outline_56 = 2131233191;

    public static final int vk_icon_google_play_badge_ru_48 = 2131233289;

    public static final int vk_icon_hashtag_outline_32 = 2131233306;

    public static final int vk_icon_inbox_outline_56 = 2131233370;

    public static final int vk_icon_logo_facebook_28 = 2131233486;

    public static final int vk_icon_logo_mastercard_color_28 = 2131233504;

    public static final int vk_icon_money_request_circle_fill_blue_20 = 2131233685;

    public static final int vk_icon_money_wad_outline_28 = 2131233704;

    public static final int vk_icon_narrative_active_outline_24 = 2131233754;

    public static final int vk_icon_open_in_24 = 2131233807;

    public static final int vk_icon_recent_outline_20 = 2131233986;

    public static final int vk_icon_services_outline_56 = 2131234081;

    public static final int vk_icon_shopping_cart_outline_28 = 2131234102;

    public static final int vk_icon_video_outline_28 = 2131234375;

    public static final int vk_icon_view_16 = 2131234399;
  }

  public static final class raw {
    private raw() {
    }

    public static final int keep = 2131755010;
  }
}
