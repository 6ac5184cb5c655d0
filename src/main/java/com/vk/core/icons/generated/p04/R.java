package com.vk.core.icons.generated.p04;

/** @noinspection ALL*/
public final class R {
    private R() {}

    public static final class drawable {
        public static final int vk_icon_all_categories_outline_28=0x7f0806f8;
        public static final int vk_icon_app_run_24=0x7f080700;
        public static final int vk_icon_box_heart_outline_28=0x7f080765;
        public static final int vk_icon_brain_outline_28=0x7f080767;
        public static final int vk_icon_brush_outline_28=0x7f08076d;
        public static final int vk_icon_chef_hat_outline_28=0x7f0807dd;
        public static final int vk_icon_cloud_sun_snow_16=0x7f080815;
        public static final int vk_icon_coins_36=0x7f080818;
        public static final int vk_icon_dice_2_outline_28=0x7f080922;
        public static final int vk_icon_info_cirle_16=0x7f080a60;
        public static final int vk_icon_list_like_slash_outline_28=0x7f080aa3;
        public static final int vk_icon_message_reply_outline_24=0x7f080b69;
        public static final int vk_icon_money_circle_outline_36=0x7f080b93;
        public static final int vk_icon_music_outline_56=0x7f080bd0;
        public static final int vk_icon_new_16=0x7f080be2;
        public static final int vk_icon_payment_card_outline_12=0x7f080c26;
        public static final int vk_icon_sliders_outline_20=0x7f080d46;
        public static final int vk_icon_sort_outline_24=0x7f080d65;
        public static final int vk_icon_spinner_24=0x7f080d6f;
        public static final int vk_icon_story_28=0x7f080d95;
        public static final int vk_icon_users_12=0x7f080e21;

        private drawable() {}
    }
    public static final class raw {
        public static final int keep=0x7f100002;

        private raw() {}
    }
}
