package com.vk.core.icons.generated.p19;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int vk_icon_advertising_outline_32 = 0x7f0806ed;
        public static final int vk_icon_arrow_up_rectangle_shadow_24 = 0x7f080721;
        public static final int vk_icon_cancel_outline_12 = 0x7f0807a0;
        public static final int vk_icon_check_circle_outline_20 = 0x7f0807ca;
        public static final int vk_icon_cloud_sun_lighting_16 = 0x7f080813;
        public static final int vk_icon_delete_outline_20 = 0x7f08084f;
        public static final int vk_icon_delete_outline_android_28 = 0x7f080855;
        public static final int vk_icon_document_outline_24 = 0x7f08093a;
        public static final int vk_icon_gear_outline_24 = 0x7f0809df;
        public static final int vk_icon_logo_mir_color_28 = 0x7f080ae4;
        public static final int vk_icon_lotus_outline_28 = 0x7f080b1a;
        public static final int vk_icon_place_outline_20 = 0x7f080c74;
        public static final int vk_icon_poll_circle_fill_green_20 = 0x7f080ca0;
        public static final int vk_icon_share_external_outline_20 = 0x7f080d2d;
        public static final int vk_icon_song_circle_fill_violet_28 = 0x7f080d5f;
        public static final int vk_icon_swipe_up_48 = 0x7f080daa;
        public static final int vk_icon_write_outline_28 = 0x7f080e9f;

        private drawable() {
        }
    }

    public static final class raw {
        public static final int keep = 0x7f100002;

        private raw() {
        }
    }
}
