package com.vk.core.icons.generated.p37;

public final class R {

	private R() {
	}

	public static final class drawable {

		public static final int vk_icon_attach_outline_28 = 0x7f080737;

		public static final int vk_icon_crop_24 = 0x7f08083f;

		public static final int vk_icon_donate_outline_48 = 0x7f080944;

		public static final int vk_icon_hand_16 = 0x7f080a14;

		public static final int vk_icon_magic_wand_outline_shadow_large_48 = 0x7f080b1d;

		public static final int vk_icon_payment_card_outline_24 = 0x7f080c27;

		public static final int vk_icon_pen_round_color_white_48 = 0x7f080c33;

		public static final int vk_icon_skull_outline_24 = 0x7f080d45;

		public static final int vk_icon_text_style_2_large_48 = 0x7f080dc8;

		public static final int vk_icon_thumb_up_24 = 0x7f080dcc;

		public static final int vk_icon_user_add_outline_24 = 0x7f080dfb;

		public static final int vk_icon_user_circle_outline_56 = 0x7f080e0a;

		public static final int vk_icon_user_square_outline_28 = 0x7f080e1b;

		public static final int vk_icon_users_24 = 0x7f080e24;

		public static final int vk_icon_video_circle_outline_56 = 0x7f080e42;

		public static final int vk_icon_view_outline_20 = 0x7f080e64;

		private drawable() {
		}

	}

	public static final class raw {

		public static final int keep = 0x7f100002;

		private raw() {
		}

	}

}
