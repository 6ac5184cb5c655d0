package com.vk.core.icons.generated.p45;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int vk_icon_app_services_24 = 2131232513;

        public static final int vk_icon_arrow_up_outline_28 = 2131232543;

        public static final int vk_icon_attach_circle_large_48 = 2131232566;

        public static final int vk_icon_bill_separated_outline_28 = 2131232589;

        public static final int vk_icon_chevron_left_16 = 2131232742;

        public static final int vk_icon_copy_outline_20 = 2131232827;

        public static final int vk_icon_download_outline_56 = 2131233115;

        public static final int vk_icon_flip_vertical_20 = 2131233204;

        public static final int vk_icon_followers_outline_20 = 2131233215;

        public static final int vk_icon_location_outline_24 = 2131233457;

        public static final int vk_icon_logo_viber_color_28 = 2131233536;

        public static final int vk_icon_logo_vk_connect_24 = 2131233551;

        public static final int vk_icon_message_add_badge_outline_28 = 2131233621;

        public static final int vk_icon_money_transfer_outline_32 = 2131233702;

        public static final int vk_icon_motorcycle_outline_28 = 2131233726;

        public static final int vk_icon_newsfeed_36 = 2131233765;

        public static final int vk_icon_newsfeed_outline_20 = 2131233767;

        public static final int vk_icon_notebook_16 = 2131233778;

        public static final int vk_icon_phone_wave_outline_shadow_large_48 = 2131233867;

        public static final int vk_icon_play_button_stroke_40 = 2131233923;

        public static final int vk_icon_replay_15_24 = 2131234001;

        public static final int vk_icon_repost_12 = 2131234023;

        public static final int vk_icon_thumbs_up_outline_20 = 2131234253;

        public static final int vk_icon_unpin_24 = 2131234279;

        public static final int vk_icon_view_outline_28 = 2131234406;
    }

    public static final class raw {
        private raw() {
        }

        public static final int keep = 2131755010;
    }
}
