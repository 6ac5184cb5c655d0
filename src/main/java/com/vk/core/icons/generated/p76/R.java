package com.vk.core.icons.generated.p76;

public final class R {

    public static final class drawable {
        public static final int vk_icon_app_store_badge_ru_48 = 2131232517;
        public static final int vk_icon_archive_outline_24 = 2131232524;
        public static final int vk_icon_avatar_border_error_44 = 2131232571;
        public static final int vk_icon_cancel_shield_outline_28 = 2131232679;
        public static final int vk_icon_chevron_down_outline_28 = 2131232740;
        public static final int vk_icon_cup_outline_24 = 2131232839;
        public static final int vk_icon_lightbulb_star_outline_24 = 2131233398;
        public static final int vk_icon_message_24_white = 2131233618;
        public static final int vk_icon_music_24 = 2131233728;
        public static final int vk_icon_music_mic_20 = 2131233733;
        public static final int vk_icon_narrative_outline_28 = 2131233759;
        public static final int vk_icon_pause_36 = 2131233821;
        public static final int vk_icon_playlist_36 = 2131233936;
        public static final int vk_icon_skip_previous_48 = 2131234114;
        public static final int vk_icon_sun_16 = 2131234216;
        public static final int vk_icon_text_live_outline_24 = 2131234242;
        public static final int vk_icon_upload_outline_16 = 2131234285;
        public static final int vk_icon_user_book_outline_56 = 2131234307;
        public static final int vk_icon_wind_16 = 2131234444;
        public static final int vk_icon_writebar_send_48 = 2131234470;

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
