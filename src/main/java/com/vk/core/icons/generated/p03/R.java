package com.vk.core.icons.generated.p03;

/** @noinspection ALL*/
public final class R {
    private R() {}

    public static final class drawable {
        public static final int vk_icon_cancel_24=0x7f080797;
        public static final int vk_icon_comment_outline_28=0x7f08082b;
        public static final int vk_icon_fullscreen_exit_24=0x7f0809cc;
        public static final int vk_icon_grid_layout_outline_28=0x7f080a0e;
        public static final int vk_icon_hearts_2_outline_36=0x7f080a2b;
        public static final int vk_icon_lightbulb_outline_20=0x7f080a72;
        public static final int vk_icon_live_outline_36=0x7f080aac;
        public static final int vk_icon_logo_instagram_24=0x7f080ad9;
        public static final int vk_icon_money_transfer_24=0x7f080b9b;
        public static final int vk_icon_palette_outline_24=0x7f080c16;
        public static final int vk_icon_phone_24=0x7f080c37;
        public static final int vk_icon_repeat_one_24=0x7f080ccc;
        public static final int vk_icon_search_like_filled_outline_24=0x7f080d04;

        private drawable() {}
    }
    public static final class raw {
        public static final int keep=0x7f100002;

        private raw() {}
    }
}
