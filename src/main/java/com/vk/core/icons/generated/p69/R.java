package com.vk.core.icons.generated.p69;

public final class R {

    public static final class drawable {
        public static final int vk_icon_block_outline_28 = 2131232596;
        public static final int vk_icon_check_box_off_24 = 2131232695;
        public static final int vk_icon_favorite_circle_fill_yellow_20 = 2131233169;
        public static final int vk_icon_globe_outline_24 = 2131233283;
        public static final int vk_icon_grid_of_three_16 = 2131233296;
        public static final int vk_icon_lifebuoy_outline_24 = 2131233391;
        public static final int vk_icon_link_circle_filled_24 = 2131233423;
        public static final int vk_icon_logo_live_28 = 2131233501;
        public static final int vk_icon_online_16 = 2131233801;
        public static final int vk_icon_recent_16 = 2131233983;
        public static final int vk_icon_services_outline_36 = 2131234080;
        public static final int vk_icon_smartphone_outline_28 = 2131234121;
        public static final int vk_icon_stars_filled_20 = 2131234181;
        public static final int vk_icon_user_slash_outline_20 = 2131234326;
        public static final int vk_icon_users_circle_fill_yellow_28 = 2131234351;
        public static final int vk_icon_work_outline_20 = 2131234450;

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
