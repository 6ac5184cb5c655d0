package com.vk.core.icons.generated.p83;

public final class R {
    private R() {
    }

    public static final class raw {
        public static final int keep = 2131755010;

        private raw() {
        }
    }

    public static final class drawable {
        public static final int vk_icon_add_12 = 2131232464;
        public static final int vk_icon_attach_16 = 2131232563;
        public static final int vk_icon_browser_back_24 = 2131232617;
        public static final int vk_icon_chevron_up_outline_20 = 2131232758;
        public static final int vk_icon_cloud_16 = 2131232777;
        public static final int vk_icon_document_32 = 2131233079;
        public static final int vk_icon_drill_outline_28 = 2131233119;
        public static final int vk_icon_image_filter_outline_shadow_large_48 = 2131233364;
        public static final int vk_icon_keyboard_outline_28 = 2131233386;
        public static final int vk_icon_pause_circle_16 = 2131233826;
        public static final int vk_icon_phone_circle_fill_green_56 = 2131233857;
        public static final int vk_icon_repost_circle_fill_green_28 = 2131234028;
        public static final int vk_icon_story_add_outline_28 = 2131234199;
        public static final int vk_icon_user_outline_28 = 2131234325;
        public static final int vk_icon_video_camera_circle_fill_red_20 = 2131234365;
        public static final int vk_icon_wrist_watch_outline_28 = 2131234454;

        private drawable() {
        }
    }
}
