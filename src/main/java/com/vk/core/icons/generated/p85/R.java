package com.vk.core.icons.generated.p85;

public final class R {
    private R() {
    }

    public static final class raw {
        public static final int keep = 2131755010;

        private raw() {
        }
    }

    public static final class drawable {
        public static final int vk_icon_add_award_outline_48 = 2131232470;
        public static final int vk_icon_advertising_outline_56 = 2131232495;
        public static final int vk_icon_app_food_24 = 2131232508;
        public static final int vk_icon_arrow_uturn_right_outline_28 = 2131232551;
        public static final int vk_icon_basketball_ball_outline_28 = 2131232583;
        public static final int vk_icon_camera_circle_fill_green_20 = 2131232651;
        public static final int vk_icon_camera_outline_24 = 2131232655;
        public static final int vk_icon_cancel_outline_36 = 2131232675;
        public static final int vk_icon_check_square_outline_16 = 2131232726;
        public static final int vk_icon_clock_ourline_16 = 2131232773;
        public static final int vk_icon_dice_1_outline_28 = 2131233057;
        public static final int vk_icon_folder_add_24 = 2131233210;
        public static final int vk_icon_gift_circle_fill_yellow_20 = 2131233270;
        public static final int vk_icon_lock_16 = 2131233460;
        public static final int vk_icon_more_vertical_24 = 2131233718;
        public static final int vk_icon_replies_outline_shadow_28 = 2131234009;
        public static final int vk_icon_speedometer_min_outline_color_56 = 2131234156;
        public static final int vk_icon_stars_circle_fill_violet_48 = 2131234180;
        public static final int vk_icon_story_outline_20 = 2131234202;

        private drawable() {
        }
    }
}
