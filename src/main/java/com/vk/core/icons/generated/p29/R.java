package com.vk.core.icons.generated.p29;

public final class R {
  private R() {
  }

  public static final class drawable {
    
    private drawable() {
    }

    public static final int vk_icon_align_right_large_48 = 2131232503;

    public static final int vk_icon_camera_36 = 2131232648;

    public static final int vk_icon_check_20 = 2131232692;

    public static final int vk_icon_chevron_12 = 2131232734;

    public static final int vk_icon_chevron_compact_right_24 = 2131232738;

    public static final int vk_icon_cloud_outline_28 = 2131232783;

    public static final int vk_icon_discount_outline_28 = 2131233064;

    public static final int vk_icon_favorite_24 = 2131233166;

    public static final int vk_icon_flash_24 = 2131233195;

    public static final int vk_icon_goods_collection_56 = 2131233286;

    public static final int vk_icon_heart_circle_outline_28 = 2131233316;

    public static final int vk_icon_ic_color_mode_24 = 2131233350;

    public static final int vk_icon_logo_android_16 = 2131233477;

    public static final int vk_icon_message_unread_circle_fill_red_28 = 2131233644;

    public static final int vk_icon_notification_circle_fill_gray_28 = 2131233791;

    public static final int vk_icon_power_socket_outline_28 = 2131233958;

    public static final int vk_icon_ticket_outline_56 = 2131234258;

    public static final int vk_icon_user_square_outline_20 = 2131234329;
  }

  public static final class raw {
    private raw() {
    }

    public static final int keep = 2131755010;
  }
}
