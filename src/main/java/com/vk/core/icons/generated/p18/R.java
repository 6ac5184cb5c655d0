package com.vk.core.icons.generated.p18;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int vk_icon_arrow_down_outline_24 = 0x7f080711;
        public static final int vk_icon_cat_120 = 0x7f0807ad;
        public static final int vk_icon_check_circle_outline_56 = 0x7f0807cd;
        public static final int vk_icon_check_square_outline_28 = 0x7f0807d8;
        public static final int vk_icon_delete_outline_56 = 0x7f080852;
        public static final int vk_icon_diamond_outline_20 = 0x7f08091d;
        public static final int vk_icon_done_16 = 0x7f080946;
        public static final int vk_icon_gift_outline_20 = 0x7f0809f8;
        public static final int vk_icon_globe_circle_fill_yellow_28 = 0x7f080a01;
        public static final int vk_icon_graffiti_32 = 0x7f080a0b;
        public static final int vk_icon_market_outline_20 = 0x7f080b2e;
        public static final int vk_icon_message_24 = 0x7f080b51;
        public static final int vk_icon_message_heart_16 = 0x7f080b5f;
        public static final int vk_icon_microphone_slash_outline_28 = 0x7f080b82;
        public static final int vk_icon_place_outline_56 = 0x7f080c78;
        public static final int vk_icon_privacy_circle_fill_purple_32 = 0x7f080cac;
        public static final int vk_icon_rotate_left_20 = 0x7f080cee;
        public static final int vk_icon_song_outline_36 = 0x7f080d62;
        public static final int vk_icon_story_outline_32 = 0x7f080d9d;
        public static final int vk_icon_story_reply_circle_fill_violet_20 = 0x7f080da0;
        public static final int vk_icon_user_add_24_white = 0x7f080df8;
        public static final int vk_icon_videocam_outline_20 = 0x7f080e54;

        private drawable() {
        }
    }

    public static final class raw {
        public static final int keep = 0x7f100002;

        private raw() {
        }
    }
}
