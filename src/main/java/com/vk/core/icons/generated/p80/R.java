package com.vk.core.icons.generated.p80;

public final class R {
    private R() {
    }

    public static final class raw {
        public static final int keep = 2131755010;

        private raw() {
        }
    }

    public static final class drawable {
        public static final int vk_icon_apple_outline_24 = 2131232520;
        public static final int vk_icon_archive_outline_28 = 2131232525;
        public static final int vk_icon_arrow_right_square_outline_24 = 2131232537;
        public static final int vk_icon_avatar_border_error_48 = 2131232572;
        public static final int vk_icon_cake_circle_fill_purple_56 = 2131232632;
        public static final int vk_icon_cash_out_outline_28 = 2131232684;
        public static final int vk_icon_chevron_left_outline_36 = 2131232747;
        public static final int vk_icon_cloud_rain_snow_16 = 2131232785;
        public static final int vk_icon_compass_outline_28 = 2131232820;
        public static final int vk_icon_dice_6_outline_28 = 2131233062;
        public static final int vk_icon_done_36 = 2131233097;
        public static final int vk_icon_gesture_outline_56 = 2131233251;
        public static final int vk_icon_headphones_outline_shadow_large_48 = 2131233313;
        public static final int vk_icon_lightbulb_circle_fill_yellow_20 = 2131233392;
        public static final int vk_icon_lightbulb_star_outline_28 = 2131233399;
        public static final int vk_icon_list_outline_28 = 2131233444;
        public static final int vk_icon_market_slash_outline_28 = 2131233588;
        public static final int vk_icon_music_28 = 2131233729;
        public static final int vk_icon_music_mic_24 = 2131233734;
        public static final int vk_icon_question_circle_fill_violet_20 = 2131233973;
        public static final int vk_icon_search_16 = 2131234048;
        public static final int vk_icon_snowflake_outline_28 = 2131234140;
        public static final int vk_icon_tear_off_flyer_outline_32 = 2131234235;
        public static final int vk_icon_text_live_outline_28 = 2131234243;

        private drawable() {
        }
    }
}
