package com.vk.core.icons.generated.p77;

public final class R {

    public static final class drawable {
        public static final int vk_icon_align_left_shadow_large_48 = 2131232502;
        public static final int vk_icon_bomb_outline_shadow_large_48 = 2131232606;
        public static final int vk_icon_error_24 = 2131233140;
        public static final int vk_icon_favorite_circle_fill_yellow_28 = 2131233170;
        public static final int vk_icon_favorite_outline_56 = 2131233175;
        public static final int vk_icon_film_strip_outline_28 = 2131233178;
        public static final int vk_icon_link_outline_36 = 2131233429;
        public static final int vk_icon_messages_circle_fill_yellow_28 = 2131233650;
        public static final int vk_icon_privacy_24 = 2131233962;
        public static final int vk_icon_scan_viewfinder_outline_28 = 2131234043;
        public static final int vk_icon_send_28 = 2131234064;
        public static final int vk_icon_smile_24 = 2131234124;
        public static final int vk_icon_smiles_2_outline_shadow_medium_48 = 2131234137;
        public static final int vk_icon_star_circle_fill_blue_20 = 2131234169;
        public static final int vk_icon_stickers_outline_shadow_large_48 = 2131234190;
        public static final int vk_icon_video_fill_none_24 = 2131234372;
        public static final int vk_icon_work_outline_28 = 2131234452;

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
