package com.vk.core.icons.generated.p48;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int vk_icon_arrow_up_circle_outline_28 = 2131232541;

        public static final int vk_icon_coins_outline_28 = 2131232793;

        public static final int vk_icon_delete_outline_ios_56 = 2131232855;

        public static final int vk_icon_document_outline_32 = 2131233084;

        public static final int vk_icon_gift_12 = 2131233262;

        public static final int vk_icon_graph_outline_28 = 2131233292;

        public static final int vk_icon_home_heart_outline_24 = 2131233341;

        public static final int vk_icon_ic_loop_28 = 2131233356;

        public static final int vk_icon_link_outline_28 = 2131233428;

        public static final int vk_icon_logo_visa_color_28 = 2131233537;

        public static final int vk_icon_mention_outline_24 = 2131233609;

        public static final int vk_icon_phone_outline_28 = 2131233863;

        public static final int vk_icon_smile_16 = 2131234123;

        public static final int vk_icon_smiles_2_outline_28 = 2131234136;

        public static final int vk_icon_stars_circle_fill_violet_32 = 2131234179;
    }

    public static final class raw {
        private raw() {
        }

        public static final int keep = 2131755010;
    }
}
