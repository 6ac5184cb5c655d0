package com.vk.core.icons.generated.p27;

public final class R {
  private R() {
  }

  public static final class drawable {
    
    private drawable() {
    }

    public static final int vk_icon_backspace_shadow_large_48 = 2131232579;

    public static final int vk_icon_check_circle_outline_28 = 2131232716;

    public static final int vk_icon_clear_16 = 2131232763;

    public static final int vk_icon_delete_outline_28 = 2131232849;

    public static final int vk_icon_logo_facebook_24 = 2131233485;

    public static final int vk_icon_logo_instagram_color_28 = 2131233499;

    public static final int vk_icon_place_outline_28 = 2131233910;

    public static final int vk_icon_poll_circle_fill_green_28 = 2131233953;

    public static final int vk_icon_share_external_outline_28 = 2131234094;

    public static final int vk_icon_shopping_cart_outline_24 = 2131234101;

    public static final int vk_icon_user_incoming_24 = 2131234315;

    public static final int vk_icon_users_24_white = 2131234341;

    public static final int vk_icon_video_outline_24 = 2131234374;

    public static final int vk_icon_view_12 = 2131234398;

    public static final int vk_icon_write_32 = 2131234459;
  }

  public static final class raw {
    private raw() {
    }

    public static final int keep = 2131755010;
  }
}
