package com.vk.core.icons.generated.p34;

public final class R {

	private R() {
	}

	public static final class drawable {

		public static final int vk_icon_arrow_right_outline_48 = 0x7f080718;

		public static final int vk_icon_goods_collection_24 = 0x7f080a05;

		public static final int vk_icon_like_28 = 0x7f080a7d;

		public static final int vk_icon_logo_mastercard_dark_28 = 0x7f080ae1;

		public static final int vk_icon_logo_vk_48 = 0x7f080b09;

		public static final int vk_icon_message_circle_fill_blue_20 = 0x7f080b5a;

		public static final int vk_icon_message_outline_56 = 0x7f080b65;

		public static final int vk_icon_notebook_check_outline_20 = 0x7f080bf4;

		public static final int vk_icon_online_mobile_16 = 0x7f080c0b;

		public static final int vk_icon_reply_16 = 0x7f080cda;

		public static final int vk_icon_search_outline_24 = 0x7f080d0b;

		public static final int vk_icon_share_external_28 = 0x7f080d2c;

		public static final int vk_icon_share_outline_56 = 0x7f080d32;

		public static final int vk_icon_skip_next_24 = 0x7f080d3b;

		public static final int vk_icon_smile_outline_28 = 0x7f080d55;

		public static final int vk_icon_sun_outline_28 = 0x7f080da9;

		public static final int vk_icon_up_24 = 0x7f080deb;

		public static final int vk_icon_user_24 = 0x7f080df3;

		public static final int vk_icon_user_added_outline_24 = 0x7f080e00;

		public static final int vk_icon_user_circle_fill_blue_28 = 0x7f080e05;

		public static final int vk_icon_user_star_badge_slash_outline_28 = 0x7f080e1e;

		private drawable() {
		}

	}

	public static final class raw {

		public static final int keep = 0x7f100002;

		private raw() {
		}

	}

}
