package com.vk.core.icons.generated.p26;

public final class R {
  private R() {
  }

  public static final class drawable {
    
    private drawable() {
    }

    public static final int vk_icon_bug_outline_24 = 2131232624;

    public static final int vk_icon_camera_outline_shadow_medium_48 = 2131232658;

    public static final int vk_icon_check_circle_fill_28 = 2131232704;

    public static final int vk_icon_chevron_up_24 = 2131232757;

    public static final int vk_icon_clear_data_outline_28 = 2131232765;

    public static final int vk_icon_cloud_lighting_16 = 2131232778;

    public static final int vk_icon_comment_24 = 2131232802;

    public static final int vk_icon_diamond_outline_28 = 2131233054;

    public static final int vk_icon_down_16 = 2131233108;

    public static final int vk_icon_game_16 = 2131233234;

    public static final int vk_icon_gift_outline_28 = 2131233274;

    public static final int vk_icon_like_20 = 2131233402;

    public static final int vk_icon_logo_mail_ru_color_28 = 2131233503;

    public static final int vk_icon_magnifier_minus_28 = 2131233566;

    public static final int vk_icon_market_outline_28 = 2131233584;

    public static final int vk_icon_money_request_outline_24 = 2131233687;

    public static final int vk_icon_notification_subtract_outline_24 = 2131233798;

    public static final int vk_icon_pensive_face_56 = 2131233844;

    public static final int vk_icon_pic_cat_48 = 2131233869;

    public static final int vk_icon_play_circle_20 = 2131233924;

    public static final int vk_icon_smile_outline_20 = 2131234130;

    public static final int vk_icon_story_reply_circle_fill_violet_28 = 2131234209;

    public static final int vk_icon_unblock_outline_24 = 2131234271;

    public static final int vk_icon_user_circle_fill_blue_20 = 2131234308;

    public static final int vk_icon_videocam_36 = 2131234382;

    public static final int vk_icon_videocam_outline_28 = 2131234390;

    public static final int vk_icon_videos_32 = 2131234397;
  }

  public static final class raw {
    private raw() {
    }

    public static final int keep = 2131755010;
  }
}
