package com.vk.core.icons.generated.p46;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int vk_icon_add_awards_outline_24 = 2131232471;

        public static final int vk_icon_bank_outline_28 = 2131232582;

        public static final int vk_icon_camera_24_white = 2131232645;

        public static final int vk_icon_clip_circle_fill_violet_28 = 2131232767;

        public static final int vk_icon_cloud_sun_16 = 2131232786;

        public static final int vk_icon_discussions_24 = 2131233065;

        public static final int vk_icon_film_strip_rss_outline_28 = 2131233180;

        public static final int vk_icon_fog_16 = 2131233205;

        public static final int vk_icon_horse_toy_outline_28 = 2131233347;

        public static final int vk_icon_like_outline_56 = 2131233416;

        public static final int vk_icon_list_add_outline_28 = 2131233436;

        public static final int vk_icon_list_like_outline_28 = 2131233442;

        public static final int vk_icon_logo_vkme_icon_28 = 2131233557;

        public static final int vk_icon_pic_frog_48 = 2131233871;

        public static final int vk_icon_plane_outline_28 = 2131233913;

        public static final int vk_icon_play_rectangle_stack_outline_32 = 2131233932;

        public static final int vk_icon_rouble_circle_fill_blue_28 = 2131234033;

        public static final int vk_icon_star_circle_fill_yellow_12 = 2131234172;

        public static final int vk_icon_tear_off_flyer_outline_56 = 2131234237;

        public static final int vk_icon_user_circle_outline_28 = 2131234312;

        public static final int vk_icon_user_outgoing_outline_28 = 2131234321;

        public static final int vk_icon_video_circle_outline_28 = 2131234369;

        public static final int vk_icon_videocam_arrow_up_outline_28 = 2131234386;
    }

    public static final class raw {
        private raw() {
        }

        public static final int keep = 2131755010;
    }
}
