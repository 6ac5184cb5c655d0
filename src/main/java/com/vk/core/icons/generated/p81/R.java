package com.vk.core.icons.generated.p81;

public final class R {
    private R() {
    }

    public static final class raw {
        public static final int keep = 2131755010;

        private raw() {
        }
    }

    public static final class drawable {
        public static final int vk_icon_app_informer_24 = 2131232510;
        public static final int vk_icon_arrow_uturn_right_outline_24 = 2131232550;
        public static final int vk_icon_book_outline_28 = 2131232608;
        public static final int vk_icon_cake_circle_fill_purple_20 = 2131232629;
        public static final int vk_icon_camera_outline_20 = 2131232654;
        public static final int vk_icon_check_shield_device_outline_28 = 2131232721;
        public static final int vk_icon_gesture_outline_20 = 2131233249;
        public static final int vk_icon_gift_24 = 2131233264;
        public static final int vk_icon_ic_camera_roll_48 = 2131233349;
        public static final int vk_icon_like_circle_fill_gray_20 = 2131233408;
        public static final int vk_icon_lock_12 = 2131233459;
        public static final int vk_icon_logo_vk_taxi_28 = 2131233556;
        public static final int vk_icon_microphone_outline_shadow_large_48 = 2131233659;
        public static final int vk_icon_phone_outline_shadow_large_48 = 2131233865;
        public static final int vk_icon_pin_dot_16 = 2131233889;
        public static final int vk_icon_smile_28 = 2131234125;
        public static final int vk_icon_wind_rain_snow_16 = 2131234446;
        public static final int vk_icon_zip_outline_28 = 2131234471;

        private drawable() {
        }
    }
}
