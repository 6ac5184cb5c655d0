package com.vk.core.icons.generated.p08;

/** @noinspection ALL*/
public final class R {
    private R() {}

    public static final class drawable {
        public static final int vk_icon_attach_20=0x7f080734;
        public static final int vk_icon_crop_16=0x7f08083e;
        public static final int vk_icon_edit_outline_28=0x7f08096b;
        public static final int vk_icon_explicit_12=0x7f080984;
        public static final int vk_icon_help_circle_outline_28=0x7f080a2d;
        public static final int vk_icon_like_outline_shadow_medium_48=0x7f080a89;
        public static final int vk_icon_logo_vk_edu_56=0x7f080b11;
        public static final int vk_icon_message_reply_outline_28=0x7f080b6a;
        public static final int vk_icon_pause_circle_20=0x7f080c23;
        public static final int vk_icon_photos_stack_outline_24=0x7f080c4c;
        public static final int vk_icon_reply_circle_fill_green_28=0x7f080cde;
        public static final int vk_icon_repost_24_white=0x7f080cea;
        public static final int vk_icon_sort_outline_28=0x7f080d66;
        public static final int vk_icon_text_live_circle_fill_green_20=0x7f080dc0;
        public static final int vk_icon_users_16=0x7f080e22;

        private drawable() {}
    }
    public static final class raw {
        public static final int keep=0x7f100002;

        private raw() {}
    }
}
