package com.vk.core.icons.generated.p58;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static final int vk_icon_bomb_16 = 2131232602;

    public static final int vk_icon_car_outline_24 = 2131232681;

    public static final int vk_icon_chevron_outline_shadow_large_48 = 2131232750;

    public static final int vk_icon_discussions_circle_fill_blue_20 = 2131233068;

    public static final int vk_icon_dismiss_dark_20 = 2131233071;

    public static final int vk_icon_document_28 = 2131233078;

    public static final int vk_icon_fire_16 = 2131233184;

    public static final int vk_icon_linked_48 = 2131233432;

    public static final int vk_icon_paperplane_outline_28 = 2131233816;

    public static final int vk_icon_podcast_outline_28 = 2131233947;

    public static final int vk_icon_reorder_24 = 2131233993;

    public static final int vk_icon_washer_outline_28 = 2131234437;
  }

  public static final class raw {
    private raw() {}

    public static final int keep = 2131755010;
  }
}
