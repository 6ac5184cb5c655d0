package com.vk.core.icons.generated.p32;

public final class R {
  private R() {
  }

  public static final class drawable {
    
    private drawable() {
    }

    public static final int vk_icon_arrow_uturn_left_outline_20 = 2131232546;

    public static final int vk_icon_face_id_outline_56 = 2131233162;

    public static final int vk_icon_folder_outline_28 = 2131233211;

    public static final int vk_icon_laptop_outline_28 = 2131233389;

    public static final int vk_icon_list_play_outline_16 = 2131233445;

    public static final int vk_icon_market_check_outline_shadow_large_48 = 2131233578;

    public static final int vk_icon_money_transfer_32 = 2131233694;

    public static final int vk_icon_payment_card_outline_56 = 2131233833;

    public static final int vk_icon_phone_32 = 2131233848;

    public static final int vk_icon_picture_outline_24 = 2131233878;

    public static final int vk_icon_push_circle_fill_red_48 = 2131233968;

    public static final int vk_icon_qr_24 = 2131233969;

    public static final int vk_icon_reply_outline_28 = 2131234018;

    public static final int vk_icon_services_outline_20 = 2131234077;

    public static final int vk_icon_user_add_outline_56 = 2131234301;

    public static final int vk_icon_user_tag_outline_24 = 2131234335;

    public static final int vk_icon_video_48 = 2131234364;

    public static final int vk_icon_work_24 = 2131234449;
  }

  public static final class raw {
    private raw() {
    }

    public static final int keep = 2131755010;
  }
}
