package com.vk.core.icons.generated.p02;

/** @noinspection ALL*/
public final class R {
    private R() {}

    public static final class drawable {
        public static final int vk_icon_block_48=0x7f080751;
        public static final int vk_icon_chevron_right_outline_20=0x7f0807f1;
        public static final int vk_icon_delete_24=0x7f08084b;
        public static final int vk_icon_film_strip_outline_32=0x7f08099b;
        public static final int vk_icon_fire_circle_fill_red_28=0x7f0809a5;
        public static final int vk_icon_follow_outline_shadow_medium_48=0x7f0809bc;
        public static final int vk_icon_followers_24_white=0x7f0809be;
        public static final int vk_icon_notification_28=0x7f080bfc;
        public static final int vk_icon_palette_24=0x7f080c13;
        public static final int vk_icon_pen_marker_chrome_48=0x7f080c30;
        public static final int vk_icon_replay_24=0x7f080cd5;
        public static final int vk_icon_users_3_outline_24=0x7f080e29;
        public static final int vk_icon_write_28=0x7f080e9a;

        private drawable() {}
    }
    public static final class raw {
        public static final int keep=0x7f100002;

        private raw() {}
    }
}
