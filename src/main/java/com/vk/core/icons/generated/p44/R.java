package com.vk.core.icons.generated.p44;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int vk_icon_dog_120 = 2131233086;

        public static final int vk_icon_door_arrow_left_outline_28 = 2131233106;

        public static final int vk_icon_gift_circle_fill_red_28 = 2131233269;

        public static final int vk_icon_gradient_shadow_large_48 = 2131233290;

        public static final int vk_icon_heart_unlock_28 = 2131233321;

        public static final int vk_icon_logo_mytarget_28 = 2131233510;

        public static final int vk_icon_mention_outline_20 = 2131233608;

        public static final int vk_icon_moon_outline_56 = 2131233708;

        public static final int vk_icon_newsfeed_outline_56 = 2131233771;

        public static final int vk_icon_notebook_circle_fill_blue_48 = 2131233785;

        public static final int vk_icon_phone_outline_24 = 2131233862;

        public static final int vk_icon_question_circle_fill_green_20 = 2131233972;

        public static final int vk_icon_timer_outline_shadow_large_48 = 2131234259;

        public static final int vk_icon_user_add_24 = 2131234295;

        public static final int vk_icon_user_incoming_outline_28 = 2131234316;

        public static final int vk_icon_videocam_arrow_up_slash_outline_28 = 2131234387;
    }

    public static final class raw {
        private raw() {
        }

        public static final int keep = 2131755010;
    }
}
