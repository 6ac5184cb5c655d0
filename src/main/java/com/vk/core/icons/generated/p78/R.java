package com.vk.core.icons.generated.p78;

public final class R {
    private R() {
    }

    public static final class raw {
        public static final int keep = 2131755010;

        private raw() {
        }
    }

    public static final class drawable {
        public static final int vk_icon_bidy_outline_24 = 2131232588;
        public static final int vk_icon_favorite_outline_20 = 2131233171;
        public static final int vk_icon_heart_lock_outline_28 = 2131233319;
        public static final int vk_icon_ic_deleted_avatar_36 = 2131233351;
        public static final int vk_icon_mention_12 = 2131233601;
        public static final int vk_icon_phone_add_outline_28 = 2131233850;
        public static final int vk_icon_privacy_outline_28 = 2131233965;
        public static final int vk_icon_replay_15_36 = 2131234003;
        public static final int vk_icon_repost_24 = 2131234025;
        public static final int vk_icon_storefront_outline_28 = 2131234194;
        public static final int vk_icon_unlock_outline_20 = 2131234278;

        private drawable() {
        }
    }
}
