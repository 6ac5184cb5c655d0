package com.vk.core.icons.generated.p39;

public final class R {

	private R() {
	}

	public static final class drawable {

		public static final int vk_icon_chevron_down_24 = 0x7f0807e3;

		public static final int vk_icon_chevron_right_circle_outline_28 = 0x7f0807f0;

		public static final int vk_icon_chevron_right_outline_36 = 0x7f0807f3;

		public static final int vk_icon_error_circle_outline_20 = 0x7f08097b;

		public static final int vk_icon_flip_horizontal_20 = 0x7f0809b2;

		public static final int vk_icon_forward_15_24 = 0x7f0809c3;

		public static final int vk_icon_home_outline_24 = 0x7f080a3f;

		public static final int vk_icon_link_24 = 0x7f080a8d;

		public static final int vk_icon_message_outline_24 = 0x7f080b63;

		public static final int vk_icon_money_request_circle_fill_blue_28 = 0x7f080b96;

		public static final int vk_icon_phone_outline_56 = 0x7f080c48;

		public static final int vk_icon_playlist_cached_36 = 0x7f080c92;

		public static final int vk_icon_recent_outline_28 = 0x7f080cc4;

		public static final int vk_icon_refresh_outline_28 = 0x7f080cc7;

		public static final int vk_icon_screencast_outline_28 = 0x7f080cff;

		public static final int vk_icon_share_outline_24 = 0x7f080d30;

		private drawable() {
		}

	}

	public static final class raw {

		public static final int keep = 0x7f100002;

		private raw() {
		}

	}

}
