package com.vk.core.icons.generated.p71;

public final class R {

    public static final class drawable {
        public static final int vk_icon_archive_outline_56 = 2131232526;
        public static final int vk_icon_attach_outline_large_48 = 2131232568;
        public static final int vk_icon_checkbox_off_overlay_40 = 2131232730;
        public static final int vk_icon_coins_24 = 2131232791;
        public static final int vk_icon_compass_outline_56 = 2131232821;
        public static final int vk_icon_crop_outline_shadow_large_48 = 2131232833;
        public static final int vk_icon_flash_outline_shadow_large_48 = 2131233200;
        public static final int vk_icon_list_check_outline_28 = 2131233437;
        public static final int vk_icon_lock_outline_24 = 2131233468;
        public static final int vk_icon_money_circle_outline_24 = 2131233681;
        public static final int vk_icon_music_outline_44 = 2131233743;
        public static final int vk_icon_notebook_check_outline_36 = 2131233783;
        public static final int vk_icon_paint_roller_outline_24 = 2131233809;
        public static final int vk_icon_pin_16 = 2131233885;
        public static final int vk_icon_place_circle_fill_gray_48 = 2131233906;
        public static final int vk_icon_text_live_outline_56 = 2131234244;
        public static final int vk_icon_touch_id_outline_28 = 2131234260;
        public static final int vk_icon_volume_24 = 2131234420;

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
