package com.vk.core.icons.generated.p82;

public final class R {
    private R() {
    }

    public static final class raw {
        public static final int keep = 2131755010;

        private raw() {
        }
    }

    public static final class drawable {
        public static final int vk_icon_achievement_circle_fill_blue_20 = 2131232462;
        public static final int vk_icon_back_24 = 2131232575;
        public static final int vk_icon_check_circle_filled_blue_24 = 2131232708;
        public static final int vk_icon_do_not_disturb_24 = 2131233075;
        public static final int vk_icon_eye_slash_outline_12 = 2131233160;
        public static final int vk_icon_favorite_outline_24 = 2131233172;
        public static final int vk_icon_filter_outline_20 = 2131233182;
        public static final int vk_icon_fire_56 = 2131233187;
        public static final int vk_icon_health_outline_24 = 2131233314;
        public static final int vk_icon_image_rotate_outline_shadow_large_48 = 2131233368;
        public static final int vk_icon_lock_open_16 = 2131233462;
        public static final int vk_icon_mention_16 = 2131233602;
        public static final int vk_icon_message_check_outline_28 = 2131233625;
        public static final int vk_icon_send_outline_24 = 2131234066;
        public static final int vk_icon_story_question_circle_fill_violet_28 = 2131234207;

        private drawable() {
        }
    }
}
