package com.vk.core.icons.generated.p56;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static final int vk_icon_article_box_outline_20 = 2131232555;

    public static final int vk_icon_cancel_outline_28 = 2131232674;

    public static final int vk_icon_download_cloud_outline_28 = 2131233111;

    public static final int vk_icon_hide_outline_20 = 2131233332;

    public static final int vk_icon_ic_gradient_outline_shadow_48 = 2131233354;

    public static final int vk_icon_ic_video_progress_thumb_24 = 2131233360;

    public static final int vk_icon_list_play_outline_56 = 2131233447;

    public static final int vk_icon_lock_shadow_12 = 2131233472;

    public static final int vk_icon_logo_google_28 = 2131233491;

    public static final int vk_icon_more_vertical_16 = 2131233717;

    public static final int vk_icon_place_circle_fill_blue_48 = 2131233905;

    public static final int vk_icon_printer_outline_24 = 2131233960;

    public static final int vk_icon_song_24 = 2131234141;

    public static final int vk_icon_verified_12 = 2131234359;

    public static final int vk_icon_view_20 = 2131234400;
  }

  public static final class raw {
    private raw() {}

    public static final int keep = 2131755010;
  }
}
