package com.vk.core.icons.generated.p73;

public final class R {

    public static final class drawable {
        public static final int vk_icon_book_outline_20 = 2131232607;
        public static final int vk_icon_chevron_right_24 = 2131232751;
        public static final int vk_icon_delete_16 = 2131232842;
        public static final int vk_icon_globe_outline_28 = 2131233284;
        public static final int vk_icon_hand_slash_outline_28 = 2131233302;
        public static final int vk_icon_logo_visa_dark_28 = 2131233538;
        public static final int vk_icon_mic_slash_outline_28 = 2131233655;
        public static final int vk_icon_money_history_backward_outline_28 = 2131233684;
        public static final int vk_icon_play_circle_fill_azure_16 = 2131233925;
        public static final int vk_icon_replay_16 = 2131234004;
        public static final int vk_icon_scan_viewfinder_outline_24 = 2131234042;
        public static final int vk_icon_send_24 = 2131234063;
        public static final int vk_icon_share_alt_shadow_medium_48 = 2131234090;
        public static final int vk_icon_sync_16 = 2131234223;
        public static final int vk_icon_user_add_badge_outline_28 = 2131234297;
        public static final int vk_icon_work_outline_24 = 2131234451;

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
