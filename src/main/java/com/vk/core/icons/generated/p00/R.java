package com.vk.core.icons.generated.p00;

/** @noinspection ALL*/
public final class R {
    private R() {}

    public static final class drawable {
        public static final int vk_icon_accessibility_outline_28=0x7f0806cc;
        public static final int vk_icon_article_outline_28=0x7f08072f;
        public static final int vk_icon_brain_outline_24=0x7f080766;
        public static final int vk_icon_brush_outline_24=0x7f08076c;
        public static final int vk_icon_camera_28=0x7f080786;
        public static final int vk_icon_favorite_16=0x7f08098d;
        public static final int vk_icon_flash_16=0x7f0809aa;
        public static final int vk_icon_grid_square_outline_28=0x7f080a11;
        public static final int vk_icon_hashtag_16=0x7f080a18;
        public static final int vk_icon_history_forward_outline_28=0x7f080a3a;
        public static final int vk_icon_location_map_outline_28=0x7f080ab0;
        public static final int vk_icon_logo_mytarget_color_28=0x7f080ae7;
        public static final int vk_icon_message_unread_top_28=0x7f080b6e;
        public static final int vk_icon_mute_outline_shadow_large_48=0x7f080bd7;
        public static final int vk_icon_name_tag_outline_28=0x7f080bd9;
        public static final int vk_icon_pin_24=0x7f080c5f;
        public static final int vk_icon_pin_circle_fill_blue_28=0x7f080c60;
        public static final int vk_icon_reply_circle_fill_green_20=0x7f080cdd;
        public static final int vk_icon_skip_next_48=0x7f080d3e;
        public static final int vk_icon_sticker_outline_56=0x7f080d8d;
        public static final int vk_icon_story_24=0x7f080d93;
        public static final int vk_icon_window_check_28=0x7f080e90;

        private drawable() {}
    }
    public static final class raw {
        public static final int keep=0x7f100002;

        private raw() {}
    }
}
