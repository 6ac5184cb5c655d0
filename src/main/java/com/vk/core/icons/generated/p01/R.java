package com.vk.core.icons.generated.p01;

/** @noinspection ALL*/
public final class R {
    private R() {}

    public static final class drawable {
        public static final int vk_icon_add_shadow_large_48=0x7f0806e2;
        public static final int vk_icon_advertising_24=0x7f0806e8;
        public static final int vk_icon_armchair_outline_28=0x7f080710;
        public static final int vk_icon_check_circle_fill_yellow_20=0x7f0807c2;
        public static final int vk_icon_download_24=0x7f080956;
        public static final int vk_icon_like_16=0x7f080a79;
        public static final int vk_icon_live_disable_outline_24=0x7f080aa9;
        public static final int vk_icon_logo_vk_36=0x7f080b07;
        public static final int vk_icon_logo_vtb_color_24=0x7f080b16;
        public static final int vk_icon_mortar_outline_24=0x7f080bbb;
        public static final int vk_icon_narrative_outline_shadow_medium_48=0x7f080be0;
        public static final int vk_icon_unarchive_outline_28=0x7f080dde;
        public static final int vk_icon_user_12=0x7f080df0;

        private drawable() {}
    }
    public static final class raw {
        public static final int keep=0x7f100002;

        private raw() {}
    }
}
