package com.vk.core.icons.generated.p23;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int vk_icon_add_award_outline_28 = 0x7f0806d5;
        public static final int vk_icon_advertising_outline_36 = 0x7f0806ee;
        public static final int vk_icon_check_circle_outline_24 = 0x7f0807cb;
        public static final int vk_icon_delete_outline_24 = 0x7f080850;
        public static final int vk_icon_dice_3_outline_28 = 0x7f080923;
        public static final int vk_icon_document_outline_28 = 0x7f08093b;
        public static final int vk_icon_globe_16 = 0x7f0809ff;
        public static final int vk_icon_lines_shadow_large_48 = 0x7f080a8b;
        public static final int vk_icon_place_outline_24 = 0x7f080c75;
        public static final int vk_icon_sort_24 = 0x7f080d63;
        public static final int vk_icon_speedometer_max_outline_color_56 = 0x7f080d69;
        public static final int vk_icon_stars_circle_fill_violet_28 = 0x7f080d82;
        public static final int vk_icon_statistic_circle_fill_blue_28 = 0x7f080d87;
        public static final int vk_icon_tear_off_flyer_fill_blue_28 = 0x7f080db7;
        public static final int vk_icon_text_style_4_large_48 = 0x7f080dca;
        public static final int vk_icon_video_outline_20 = 0x7f080e45;

        private drawable() {
        }
    }

    public static final class raw {
        public static final int keep = 0x7f100002;

        private raw() {
        }
    }
}
