package com.vk.core.icons.generated.p20;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int vk_icon_arrow_triangle_up_16 = 0x7f08071c;
        public static final int vk_icon_bomb_outline_24 = 0x7f08075c;
        public static final int vk_icon_employee_outline_24 = 0x7f080971;
        public static final int vk_icon_flip_album_outline_56 = 0x7f0809b1;
        public static final int vk_icon_help_24 = 0x7f080a2c;
        public static final int vk_icon_logo_telegram_color_28 = 0x7f080af7;
        public static final int vk_icon_masks_outline_32 = 0x7f080b3d;
        public static final int vk_icon_money_transfer_outline_28 = 0x7f080ba5;
        public static final int vk_icon_newsfeed_outline_16 = 0x7f080be6;
        public static final int vk_icon_note_32 = 0x7f080bef;
        public static final int vk_icon_picture_in_picture_outline_shadow_large_48 = 0x7f080c54;
        public static final int vk_icon_speedometer_max_outline_28 = 0x7f080d68;
        public static final int vk_icon_switch_outline_alt_28 = 0x7f080dae;
        public static final int vk_icon_tag_outline_28 = 0x7f080db5;

        private drawable() {
        }
    }

    public static final class raw {
        public static final int keep = 0x7f100002;

        private raw() {
        }
    }
}
