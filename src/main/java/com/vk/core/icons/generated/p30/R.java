package com.vk.core.icons.generated.p30;

public final class R {
  private R() {
  }

  public static final class drawable {
    
    private drawable() {
    }

    public static final int vk_icon_box_circle_fill_blue_20 = 2131232611;

    public static final int vk_icon_bug_outline_28 = 2131232625;

    public static final int vk_icon_like_24 = 2131233403;

    public static final int vk_icon_link_circle_outline_32 = 2131233425;

    public static final int vk_icon_logo_vk_44 = 2131233544;

    public static final int vk_icon_mail_circle_fill_blue_20 = 2131233568;

    public static final int vk_icon_menu_28 = 2131233613;

    public static final int vk_icon_money_request_outline_28 = 2131233688;

    public static final int vk_icon_money_transfer_circle_fill_red_28 = 2131233696;

    public static final int vk_icon_online_mobile_12 = 2131233802;

    public static final int vk_icon_progress_circle_12 = 2131233967;

    public static final int vk_icon_recent_outline_56 = 2131233989;

    public static final int vk_icon_school_outline_28 = 2131234044;

    public static final int vk_icon_services_gibdd_28 = 2131234076;

    public static final int vk_icon_share_external_24 = 2131234091;

    public static final int vk_icon_smile_outline_24 = 2131234131;

    public static final int vk_icon_story_24_white = 2131234196;

    public static final int vk_icon_subtitles_24 = 2131234213;

    public static final int vk_icon_ticket_outline_20 = 2131234256;

    public static final int vk_icon_user_20 = 2131234290;

    public static final int vk_icon_user_microphone_badge_slash_outline_28 = 2131234318;
  }

  public static final class raw {
    private raw() {
    }

    public static final int keep = 2131755010;
  }
}
