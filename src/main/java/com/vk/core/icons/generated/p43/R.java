package com.vk.core.icons.generated.p43;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int vk_icon_cancel_shadow_16 = 2131232677;

        public static final int vk_icon_chevron_left_outline_20 = 2131232745;

        public static final int vk_icon_circle_outline_shadow_medium_48 = 2131232762;

        public static final int vk_icon_copyright_outline_20 = 2131232829;

        public static final int vk_icon_error_circle_outline_24 = 2131233148;

        public static final int vk_icon_forward_15_28 = 2131233220;

        public static final int vk_icon_home_outline_28 = 2131233344;

        public static final int vk_icon_info_20 = 2131233372;

        public static final int vk_icon_logo_tiktok_28 = 2131233529;

        public static final int vk_icon_mention_outline_56 = 2131233612;

        public static final int vk_icon_message_circle_fill_green_28 = 2131233628;

        public static final int vk_icon_message_outline_28 = 2131233636;

        public static final int vk_icon_on_off_outline_28 = 2131233800;

        public static final int vk_icon_pause_24 = 2131233818;

        public static final int vk_icon_play_button_56 = 2131233921;

        public static final int vk_icon_playlist_24 = 2131233935;

        public static final int vk_icon_podcast_24_white = 2131233942;

        public static final int vk_icon_remove_circle_outline_28 = 2131233992;

        public static final int vk_icon_share_outline_28 = 2131234097;

        public static final int vk_icon_skip_previous_36 = 2131234113;

        public static final int vk_icon_votes_transfer_circle_fill_turquoise_28 = 2131234427;
    }

    public static final class raw {
        private raw() {
        }

        public static final int keep = 2131755010;
    }
}
