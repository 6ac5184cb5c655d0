package com.vk.core.icons.generated.p79;

public final class R {
    private R() {
    }

    public static final class raw {
        public static final int keep = 2131755010;

        private raw() {
        }
    }

    public static final class drawable {
        public static final int vk_icon_add_circle_dotted_outline_24 = 2131232473;
        public static final int vk_icon_check_circle_filled_blue_shadow_medium_48 = 2131232709;
        public static final int vk_icon_chevrons_2_left_outline_28 = 2131232760;
        public static final int vk_icon_drill_outline_24 = 2131233118;
        public static final int vk_icon_event_outline_56 = 2131233155;
        public static final int vk_icon_grid_of_four_16 = 2131233295;
        public static final int vk_icon_logo_alfabank_color_24 = 2131233473;
        public static final int vk_icon_logo_vk_edu_48 = 2131233552;
        public static final int vk_icon_microphone_slash_outline_shadow_large_48 = 2131233667;
        public static final int vk_icon_music_outline_medium_48 = 2131233745;
        public static final int vk_icon_online_vkme_16 = 2131233805;
        public static final int vk_icon_podcast_48 = 2131233943;
        public static final int vk_icon_search_like_outline_56 = 2131234057;
        public static final int vk_icon_switch_editor_outline_shadow_large_48 = 2131234220;
        public static final int vk_icon_user_outline_24 = 2131234324;
        public static final int vk_icon_view_circle_fill_red_20 = 2131234402;

        private drawable() {
        }
    }
}
