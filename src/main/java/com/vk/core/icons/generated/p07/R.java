package com.vk.core.icons.generated.p07;

/** @noinspection ALL*/
public final class R {
    private R() {}

    public static final class drawable {
        public static final int vk_icon_backspace_outline_28=0x7f080741;
        public static final int vk_icon_billhead_outline_24=0x7f08074e;
        public static final int vk_icon_block_16=0x7f080750;
        public static final int vk_icon_checks_outline_28=0x7f0807dc;
        public static final int vk_icon_locate_24=0x7f080aae;
        public static final int vk_icon_logo_instagram_28=0x7f080ada;
        public static final int vk_icon_money_transfer_28=0x7f080b9d;
        public static final int vk_icon_palette_outline_28=0x7f080c17;
        public static final int vk_icon_picture_stack_outline_28=0x7f080c5b;
        public static final int vk_icon_pin_dot_outline_28=0x7f080c63;
        public static final int vk_icon_search_like_filled_outline_28=0x7f080d05;
        public static final int vk_icon_stars_12=0x7f080d7e;

        private drawable() {}
    }
    public static final class raw {
        public static final int keep=0x7f100002;

        private raw() {}
    }
}
