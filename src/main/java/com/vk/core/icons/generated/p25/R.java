package com.vk.core.icons.generated.p25;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int vk_icon_add_outline_28 = 0x7f0806e1;
        public static final int vk_icon_bg_stories_masks_author = 0x7f08074a;
        public static final int vk_icon_camera_32 = 0x7f080787;
        public static final int vk_icon_crown_16 = 0x7f080843;
        public static final int vk_icon_devices_outline_28 = 0x7f08091c;
        public static final int vk_icon_discount_outline_24 = 0x7f080927;
        public static final int vk_icon_done_outline_36 = 0x7f08094e;
        public static final int vk_icon_door_arrow_right_outline_28 = 0x7f080953;
        public static final int vk_icon_dropdown_flipped_outline_16 = 0x7f080965;
        public static final int vk_icon_heart_unlock_outline_28 = 0x7f080a2a;
        public static final int vk_icon_logo_ok_28 = 0x7f080ae9;
        public static final int vk_icon_logo_ok_circle_56 = 0x7f080aeb;
        public static final int vk_icon_logo_vk_outline_28 = 0x7f080b13;
        public static final int vk_icon_microphone_videocam_outline_28 = 0x7f080b86;
        public static final int vk_icon_money_circle_fill_gray_56 = 0x7f080b8f;
        public static final int vk_icon_pause_button_56 = 0x7f080c20;
        public static final int vk_icon_play_28 = 0x7f080c7c;
        public static final int vk_icon_switch_24 = 0x7f080dab;
        public static final int vk_icon_text_outline_24 = 0x7f080dc5;
        public static final int vk_icon_virus_outline_20 = 0x7f080e69;

        private drawable() {
        }
    }

    public static final class raw {
        public static final int keep = 0x7f100002;

        private raw() {
        }
    }
}
