package com.vk.core.icons.generated.p28;

public final class R {
  private R() {
  }

  public static final class drawable {
    
    private drawable() {
    }

    public static final int vk_icon_body_outline_28 = 2131232600;

    public static final int vk_icon_briefcase_outline_28 = 2131232616;

    public static final int vk_icon_comment_24_white = 2131232803;

    public static final int vk_icon_headphones_24 = 2131233311;

    public static final int vk_icon_laptop_outline_24 = 2131233388;

    public static final int vk_icon_logo_yandex_28 = 2131233560;

    public static final int vk_icon_message_heart_outline_28 = 2131233633;

    public static final int vk_icon_paw_outline_28 = 2131233829;

    public static final int vk_icon_phone_arrow_down_left_24 = 2131233851;

    public static final int vk_icon_picture_outline_20 = 2131233877;

    public static final int vk_icon_reply_outline_24 = 2131234017;

    public static final int vk_icon_text_circle_outline_28 = 2131234239;

    public static final int vk_icon_text_style_3_large_48 = 2131234249;

    public static final int vk_icon_user_square_outline_56 = 2131234332;
  }

  public static final class raw {
    private raw() {
    }

    public static final int keep = 2131755010;
  }
}
