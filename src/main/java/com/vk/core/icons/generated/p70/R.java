package com.vk.core.icons.generated.p70;

public final class R {

    public static final class drawable {
        public static final int vk_icon_cancel_12 = 2131232660;
        public static final int vk_icon_check_circle_off_24 = 2131232710;
        public static final int vk_icon_comment_disable_outline_28 = 2131232807;
        public static final int vk_icon_comment_outline_16 = 2131232808;
        public static final int vk_icon_data_stack_lock_outline_56 = 2131232841;
        public static final int vk_icon_education_outline_24 = 2131233134;
        public static final int vk_icon_error_outline_28 = 2131233151;
        public static final int vk_icon_live_outline_24 = 2131233450;
        public static final int vk_icon_logo_twitter_24 = 2131233532;
        public static final int vk_icon_more_outline_shadow_28 = 2131233716;
        public static final int vk_icon_more_vertical_shadow_medium_48 = 2131233722;
        public static final int vk_icon_payment_card_vertical_outline_28 = 2131233835;
        public static final int vk_icon_tag_16 = 2131234227;
        public static final int vk_icon_users_36 = 2131234343;
        public static final int vk_icon_users_outline_28 = 2131234354;
        public static final int vk_icon_video_28 = 2131234362;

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
