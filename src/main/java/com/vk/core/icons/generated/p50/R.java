package com.vk.core.icons.generated.p50;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int vk_icon_aliexpress_logo_squircle_28 = 2131232500;

        public static final int vk_icon_cross_shield_outline_24 = 2131232834;

        public static final int vk_icon_delete_outline_shadow_large_48 = 2131232856;

        public static final int vk_icon_download_outline_24 = 2131233113;

        public static final int vk_icon_ghost_28 = 2131233257;

        public static final int vk_icon_hat_outline_shadow_large_48 = 2131233307;

        public static final int vk_icon_logo_livejournal_24 = 2131233502;

        public static final int vk_icon_market_36 = 2131233576;

        public static final int vk_icon_microphone_slash_shadow_24 = 2131233668;

        public static final int vk_icon_mute_alt_outline_shadow_large_48 = 2131233748;

        public static final int vk_icon_pincode_lock_outline_28 = 2131233899;

        public static final int vk_icon_play_32 = 2131233917;

        public static final int vk_icon_podcast_outline_20 = 2131233946;

        public static final int vk_icon_question_12 = 2131233971;

        public static final int vk_icon_settings_24 = 2131234083;

        public static final int vk_icon_settings_outline_shadow_large_48 = 2131234087;

        public static final int vk_icon_star_circle_fill_yellow_16 = 2131234173;

        public static final int vk_icon_stud_outline_24 = 2131234210;

        public static final int vk_icon_user_outline_16 = 2131234322;

        public static final int vk_icon_writebar_done_48 = 2131234469;
    }

    public static final class raw {
        private raw() {
        }

        public static final int keep = 2131755010;
    }
}
