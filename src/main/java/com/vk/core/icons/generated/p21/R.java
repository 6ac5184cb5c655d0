package com.vk.core.icons.generated.p21;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int vk_icon_add_outline_24 = 0x7f0806e0;
        public static final int vk_icon_attachments_28 = 0x7f08073a;
        public static final int vk_icon_chain_outline_28 = 0x7f0807b0;
        public static final int vk_icon_done_outline_32 = 0x7f08094d;
        public static final int vk_icon_download_outline_16 = 0x7f080958;
        public static final int vk_icon_game_48 = 0x7f0809d6;
        public static final int vk_icon_game_outline_36 = 0x7f0809dc;
        public static final int vk_icon_google_play_badge_en_48 = 0x7f080a08;
        public static final int vk_icon_lock_circle_fill_green_48 = 0x7f080ab5;
        public static final int vk_icon_logo_citymobil_28 = 0x7f080ac7;
        public static final int vk_icon_logo_ok_24 = 0x7f080ae8;
        public static final int vk_icon_logo_tamtam_color_28 = 0x7f080af6;
        public static final int vk_icon_logo_vk_outline_24 = 0x7f080b12;
        public static final int vk_icon_microphone_slash_28 = 0x7f080b7f;
        public static final int vk_icon_pen_outline_24 = 0x7f080c31;
        public static final int vk_icon_pill_outline_28 = 0x7f080c5c;
        public static final int vk_icon_play_24 = 0x7f080c7b;
        public static final int vk_icon_play_rectangle_stack_outline_28 = 0x7f080c8b;
        public static final int vk_icon_radiowaves_around_outline_28 = 0x7f080cbb;
        public static final int vk_icon_school_outline_56 = 0x7f080cfd;
        public static final int vk_icon_sort_horizontal_outline_28 = 0x7f080d64;
        public static final int vk_icon_square_4_outline_32 = 0x7f080d74;
        public static final int vk_icon_videocam_slash_outline_shadow_large_48 = 0x7f080e5b;
        public static final int vk_icon_wallet_outline_28 = 0x7f080e7f;

        private drawable() {
        }
    }

    public static final class raw {
        public static final int keep = 0x7f100002;

        private raw() {
        }
    }
}
