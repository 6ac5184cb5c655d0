package com.vk.core.icons.generated.p84;

public final class R {
    private R() {
    }

    public static final class raw {
        public static final int keep = 2131755010;

        private raw() {
        }
    }

    public static final class drawable {
        public static final int vk_icon_add_circle_fill_blue_20 = 2131232474;
        public static final int vk_icon_apple_outline_28 = 2131232521;
        public static final int vk_icon_arrow_right_square_outline_28 = 2131232538;
        public static final int vk_icon_cancel_circle_outline_56 = 2131232671;
        public static final int vk_icon_clock_outline_20 = 2131232775;
        public static final int vk_icon_folder_32 = 2131233209;
        public static final int vk_icon_forward_10_24 = 2131233217;
        public static final int vk_icon_game_outline_20 = 2131233241;
        public static final int vk_icon_gift_outline_44 = 2131233277;
        public static final int vk_icon_help_outline_16 = 2131233326;
        public static final int vk_icon_history_backward_outline_24 = 2131233336;
        public static final int vk_icon_like_outline_36 = 2131233415;
        public static final int vk_icon_logo_raiffisenbank_color_24 = 2131233518;
        public static final int vk_icon_logo_unionpay_color_28 = 2131233534;
        public static final int vk_icon_magic_wand_outline_24 = 2131233563;
        public static final int vk_icon_market_12 = 2131233573;
        public static final int vk_icon_mask_12 = 2131233590;
        public static final int vk_icon_phone_circle_fill_green_20 = 2131233854;
        public static final int vk_icon_podcast_circle_fill_red_20 = 2131233944;
        public static final int vk_icon_search_like_outline_24 = 2131234055;
        public static final int vk_icon_share_outline_shadow_28 = 2131234099;
        public static final int vk_icon_star_badge_36 = 2131234165;
        public static final int vk_icon_tear_off_flyer_outline_36 = 2131234236;
        public static final int vk_icon_unicorn_120 = 2131234276;
        public static final int vk_icon_user_square_24 = 2131234327;
        public static final int vk_icon_user_star_badge_outline_28 = 2131234333;
        public static final int vk_icon_voice_outline_24 = 2131234417;

        private drawable() {
        }
    }
}
