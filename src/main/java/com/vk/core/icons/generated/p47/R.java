package com.vk.core.icons.generated.p47;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int vk_icon_apple_tv_shadow_large_48 = 2131232522;

        public static final int vk_icon_dismiss_24 = 2131233070;

        public static final int vk_icon_done_24 = 2131233095;

        public static final int vk_icon_done_circle_16 = 2131233098;

        public static final int vk_icon_error_circle_outline_28 = 2131233149;

        public static final int vk_icon_fire_verified_12 = 2131233192;

        public static final int vk_icon_info_24 = 2131233373;

        public static final int vk_icon_like_outline_20 = 2131233412;

        public static final int vk_icon_logo_skype_color_28 = 2131233525;

        public static final int vk_icon_logo_whatsapp_color_28 = 2131233559;

        public static final int vk_icon_menu_outline_24 = 2131233614;

        public static final int vk_icon_pause_28 = 2131233819;

        public static final int vk_icon_tear_off_flyer_outline_20 = 2131234232;

        public static final int vk_icon_users_circle_fill_blue_28 = 2131234349;

        public static final int vk_icon_write_rectangle_stack_outline_shadow_large_48 = 2131234465;
    }

    public static final class raw {
        private raw() {
        }

        public static final int keep = 2131755010;
    }
}
