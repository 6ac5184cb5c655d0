package com.vk.core.icons.generated.p75;

public final class R {

    public static final class drawable {
        public static final int vk_icon_0_circle_outline_24 = 2131232453;
        public static final int vk_icon_ball_outline_24 = 2131232581;
        public static final int vk_icon_check_circle_32 = 2131232700;
        public static final int vk_icon_check_square_outline_shadow_medium_48 = 2131232729;
        public static final int vk_icon_discussions_32 = 2131233066;
        public static final int vk_icon_donate_outline_28 = 2131233091;
        public static final int vk_icon_download_outline_shadow_large_48 = 2131233116;
        public static final int vk_icon_duration_outline_shadow_large_48 = 2131233128;
        public static final int vk_icon_lock_outline_28 = 2131233469;
        public static final int vk_icon_logo_instagram_stories_color_28 = 2131233500;
        public static final int vk_icon_money_circle_outline_28 = 2131233682;
        public static final int vk_icon_paint_roller_outline_28 = 2131233810;
        public static final int vk_icon_play_next_24 = 2131233930;
        public static final int vk_icon_repost_circle_fill_green_20 = 2131234027;
        public static final int vk_icon_rss_circle_fill_yellow_28 = 2131234037;
        public static final int vk_icon_smile_beautify_slash_outline_shadow_large_48 = 2131234127;
        public static final int vk_icon_spinner_16 = 2131234158;
        public static final int vk_icon_user_circle_outline_36 = 2131234313;
        public static final int vk_icon_user_outline_20 = 2131234323;
        public static final int vk_icon_volume_alt_outline_shadow_large_48 = 2131234422;

        private drawable() {
        }
    }

    public static final class raw {
        public static final int keep = 2131755010;

        private raw() {
        }
    }

    private R() {
    }
}
