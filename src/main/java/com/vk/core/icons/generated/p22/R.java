package com.vk.core.icons.generated.p22;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int vk_icon_add_square_outline_16 = 0x7f0806e4;
        public static final int vk_icon_app_currency_24 = 0x7f0806fb;
        public static final int vk_icon_arrow_down_outline_28 = 0x7f080712;
        public static final int vk_icon_bug_outline_20 = 0x7f08076f;
        public static final int vk_icon_calendar_circle_fill_red_28 = 0x7f08077c;
        public static final int vk_icon_cancel_circle_fill_red_28 = 0x7f08079c;
        public static final int vk_icon_check_newsfeed_outline_20 = 0x7f0807d0;
        public static final int vk_icon_connection_16 = 0x7f080839;
        public static final int vk_icon_error_circle_24 = 0x7f080977;
        public static final int vk_icon_fog_moon_16 = 0x7f0809b6;
        public static final int vk_icon_gift_outline_24 = 0x7f0809f9;
        public static final int vk_icon_like_outline_16 = 0x7f080a83;
        public static final int vk_icon_market_outline_24 = 0x7f080b2f;
        public static final int vk_icon_message_28 = 0x7f080b53;
        public static final int vk_icon_money_transfer_circle_fill_red_20 = 0x7f080b9f;
        public static final int vk_icon_money_transfer_circle_fill_turquoise_28 = 0x7f080ba2;
        public static final int vk_icon_more_horizontal_16 = 0x7f080baf;
        public static final int vk_icon_next_outline_shadow_large_48 = 0x7f080bec;
        public static final int vk_icon_pacman_outline_20 = 0x7f080c10;
        public static final int vk_icon_poll_24 = 0x7f080c9e;
        public static final int vk_icon_radiowaves_left_and_right_outline_28 = 0x7f080cbe;
        public static final int vk_icon_services_16 = 0x7f080d14;
        public static final int vk_icon_story_outline_36 = 0x7f080d9e;
        public static final int vk_icon_video_outline_56 = 0x7f080e49;
        public static final int vk_icon_videocam_outline_24 = 0x7f080e55;

        private drawable() {
        }
    }

    public static final class raw {
        public static final int keep = 0x7f100002;

        private raw() {
        }
    }
}
