package com.vk.core.icons.generated.p72;

public final class R {

    public static final class drawable {
        public static final int vk_icon_advertising_16 = 2131232487;
        public static final int vk_icon_archive_outline_20 = 2131232523;
        public static final int vk_icon_arrow_right_outline_28 = 2131232535;
        public static final int vk_icon_badge_vk_pay_14 = 2131232580;
        public static final int vk_icon_compass_outline_20 = 2131232819;
        public static final int vk_icon_error_circle_outline_32 = 2131233150;
        public static final int vk_icon_gesture_off_outline_shadow_large_48 = 2131233248;
        public static final int vk_icon_heart_lock_16 = 2131233317;
        public static final int vk_icon_home_outline_36 = 2131233345;
        public static final int vk_icon_lightbulb_star_outline_20 = 2131233397;
        public static final int vk_icon_like_24_white = 2131233404;
        public static final int vk_icon_logo_vk_28 = 2131233541;
        public static final int vk_icon_more_28 = 2131233710;
        public static final int vk_icon_narrative_outline_24 = 2131233758;
        public static final int vk_icon_pause_32 = 2131233820;
        public static final int vk_icon_play_button_64 = 2131233922;
        public static final int vk_icon_robot_outline_24 = 2131234029;
        public static final int vk_icon_tshirt_outline_28 = 2131234265;
        public static final int vk_icon_videocam_slash_shadow_24 = 2131234396;
        public static final int vk_icon_wifi_outline_56 = 2131234443;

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
