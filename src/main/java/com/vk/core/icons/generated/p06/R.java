package com.vk.core.icons.generated.p06;

/** @noinspection ALL*/
public final class R {
    private R() {}

    public static final class drawable {
        public static final int vk_icon_1_circle_fill_gold_20=0x7f0806c7;
        public static final int vk_icon_check_shield_outline_20=0x7f0807d2;
        public static final int vk_icon_clip_outline_24=0x7f080800;
        public static final int vk_icon_coins_outline_44=0x7f08081a;
        public static final int vk_icon_delete_28=0x7f08084c;
        public static final int vk_icon_donate_oultine_16=0x7f080942;
        public static final int vk_icon_hashtag_outline_28=0x7f080a19;
        public static final int vk_icon_keyboard_bots_outline_28=0x7f080a69;
        public static final int vk_icon_mail_outline_56=0x7f080b24;
        public static final int vk_icon_messages_outline_20=0x7f080b73;
        public static final int vk_icon_replay_28=0x7f080cd6;
        public static final int vk_icon_send_36=0x7f080d11;
        public static final int vk_icon_similar_24=0x7f080d3a;
        public static final int vk_icon_speedometer_start_outline_28=0x7f080d6d;
        public static final int vk_icon_train_outline_28=0x7f080dd6;
        public static final int vk_icon_unpin_outline_28=0x7f080de8;
        public static final int vk_icon_users_3_outline_28=0x7f080e2a;
        public static final int vk_icon_wind_snow_16=0x7f080e8f;

        private drawable() {}
    }
    public static final class raw {
        public static final int keep=0x7f100002;

        private raw() {}
    }
}
