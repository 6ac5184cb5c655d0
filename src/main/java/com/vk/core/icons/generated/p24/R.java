package com.vk.core.icons.generated.p24;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int vk_icon_advertising_circle_fill_red_28 = 0x7f0806e9;
        public static final int vk_icon_bomb_outline_28 = 0x7f08075d;
        public static final int vk_icon_bookmark_outline_28 = 0x7f080762;
        public static final int vk_icon_clock_circle_fill_gray_28 = 0x7f080804;
        public static final int vk_icon_copy_24 = 0x7f08083a;
        public static final int vk_icon_employee_outline_28 = 0x7f080972;
        public static final int vk_icon_info_outline_28 = 0x7f080a62;
        public static final int vk_icon_laptop_outline_20 = 0x7f080a6b;
        public static final int vk_icon_market_like_outline_28 = 0x7f080b2c;
        public static final int vk_icon_more_horizontal_shadow_medium_48 = 0x7f080bb3;
        public static final int vk_icon_music_outline_shadow_large_48 = 0x7f080bd2;
        public static final int vk_icon_narrative_active_outline_shadow_medium_48 = 0x7f080bdb;
        public static final int vk_icon_paw_outline_24 = 0x7f080c24;
        public static final int vk_icon_picture_36 = 0x7f080c52;
        public static final int vk_icon_radiowaves_left_and_right_circle_fill_red_28 = 0x7f080cbd;
        public static final int vk_icon_reply_outline_20 = 0x7f080ce0;
        public static final int vk_icon_upload_24 = 0x7f080dec;

        private drawable() {
        }
    }

    public static final class raw {
        public static final int keep = 0x7f100002;

        private raw() {
        }
    }
}
