package com.vk.core.icons.generated.p42;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int vk_icon_bg_stories_replied_card_active_transp = 2131232587;

        public static final int vk_icon_chevron_outline_16 = 2131232749;

        public static final int vk_icon_dice_4_outline_28 = 2131233060;

        public static final int vk_icon_flash_circle_fill_gray_28 = 2131233198;

        public static final int vk_icon_ghost_20 = 2131233256;

        public static final int vk_icon_horse_toy_outline_24 = 2131233346;

        public static final int vk_icon_lis_120 = 2131233433;

        public static final int vk_icon_list_like_outline_24 = 2131233441;

        public static final int vk_icon_lock_outline_16 = 2131233466;

        public static final int vk_icon_music_outline_36 = 2131233742;

        public static final int vk_icon_notebook_check_outline_28 = 2131233782;

        public static final int vk_icon_notification_disable_outline_28 = 2131233793;

        public static final int vk_icon_play_circle_fill_steel_gray_20 = 2131233928;

        public static final int vk_icon_safari_outline_28 = 2131234040;

        public static final int vk_icon_text_style_1_large_48 = 2131234247;

        public static final int vk_icon_user_circle_outline_24 = 2131234311;

        public static final int vk_icon_video_circle_outline_24 = 2131234368;
    }

    public static final class raw {
        private raw() {
        }

        public static final int keep = 2131755010;
    }
}
