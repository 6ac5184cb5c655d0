package com.vk.core.icons.generated.p74;

public final class R {

    public static final class drawable {
        public static final int vk_icon_3_circle_fill_bronze_20 = 2131232457;
        public static final int vk_icon_app_covid_24 = 2131232506;
        public static final int vk_icon_artist_24 = 2131232562;
        public static final int vk_icon_cancel_16 = 2131232661;
        public static final int vk_icon_check_circle_fill_green_20 = 2131232705;
        public static final int vk_icon_chevron_back_28 = 2131232737;
        public static final int vk_icon_chevron_left_24 = 2131232743;
        public static final int vk_icon_education_outline_28 = 2131233135;
        public static final int vk_icon_live_outline_28 = 2131233451;
        public static final int vk_icon_logo_twitter_28 = 2131233533;
        public static final int vk_icon_message_request_circle_fill_blue_28 = 2131233643;
        public static final int vk_icon_palette_outline_16 = 2131233813;
        public static final int vk_icon_phone_16 = 2131233845;
        public static final int vk_icon_speedometer_middle_outline_color_56 = 2131234155;
        public static final int vk_icon_storefront_outline_24 = 2131234193;
        public static final int vk_icon_switch_outline_28 = 2131234221;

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
