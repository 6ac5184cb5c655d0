package com.vk.core.icons.generated.p49;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int vk_icon_add_36 = 2131232468;

        public static final int vk_icon_filter_24 = 2131233181;

        public static final int vk_icon_location_outline_28 = 2131233458;

        public static final int vk_icon_logo_discover_dark_28 = 2131233484;

        public static final int vk_icon_newsfeed_outline_24 = 2131233768;

        public static final int vk_icon_replay_15_28 = 2131234002;

        public static final int vk_icon_repost_16 = 2131234024;

        public static final int vk_icon_services_circle_fill_blue_20 = 2131234073;

        public static final int vk_icon_thumbs_up_outline_24 = 2131234254;

        public static final int vk_icon_volume_outline_shadow_large_48 = 2131234426;
    }

    public static final class raw {
        private raw() {
        }

        public static final int keep = 2131755010;
    }
}
