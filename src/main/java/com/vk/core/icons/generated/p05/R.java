package com.vk.core.icons.generated.p05;

/** @noinspection ALL*/
public final class R {
    private R() {}

    public static final class drawable {
        public static final int vk_icon_check_box_indetermanate_20=0x7f0807b5;
        public static final int vk_icon_check_shield_outline_56=0x7f0807d5;
        public static final int vk_icon_chevron_down_outline_36=0x7f0807e5;
        public static final int vk_icon_cloud_moon_snow_16=0x7f08080e;
        public static final int vk_icon_cube_box_outline_20=0x7f080844;
        public static final int vk_icon_edit_circle_fill_blue_20=0x7f080969;
        public static final int vk_icon_education_24=0x7f08096c;
        public static final int vk_icon_gear_circle_fill_gray_28=0x7f0809dd;
        public static final int vk_icon_heart_lock_28=0x7f080a26;
        public static final int vk_icon_like_circle_fill_red_28=0x7f080a82;
        public static final int vk_icon_link_circle_outline_28=0x7f080a90;
        public static final int vk_icon_marusia_28=0x7f080b35;
        public static final int vk_icon_messages_outline_56=0x7f080b76;
        public static final int vk_icon_mortar_outline_28=0x7f080bbc;
        public static final int vk_icon_music_32=0x7f080bc2;
        public static final int vk_icon_music_mic_outline_24=0x7f080bc7;
        public static final int vk_icon_music_outline_20=0x7f080bca;
        public static final int vk_icon_muted_16=0x7f080bd8;
        public static final int vk_icon_search_20=0x7f080d01;
        public static final int vk_icon_search_outline_16=0x7f080d0a;
        public static final int vk_icon_services_outline_shadow_medium_48=0x7f080d22;
        public static final int vk_icon_sticker_outline_24=0x7f080d8b;
        public static final int vk_icon_text_shadow_large_48=0x7f080dc6;
        public static final int vk_icon_ui_window_shadow_28=0x7f080ddb;
        public static final int vk_icon_up_16=0x7f080dea;
        public static final int vk_icon_upload_outline_24=0x7f080dee;
        public static final int vk_icon_user_16=0x7f080df1;
        public static final int vk_icon_write_square_outline_28=0x7f080ea4;

        private drawable() {}
    }
    public static final class raw {
        public static final int keep=0x7f100002;

        private raw() {}
    }
}
