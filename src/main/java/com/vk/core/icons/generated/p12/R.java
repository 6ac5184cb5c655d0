package com.vk.core.icons.generated.p12;

public final class R {
	public static final class raw {
		public static final int keep = 0x7f100002;

		private raw() {}
	}
	public static final class drawable {
		public static final int vk_icon_add_20 = 0x7f0806d2;
		public static final int vk_icon_attach_24 = 0x7f080735;
		public static final int vk_icon_chain_outline_56 = 0x7f0807b1;
		public static final int vk_icon_cloud_moon_rain_16 = 0x7f08080d;
		public static final int vk_icon_coins_stacks_2_outline_36 = 0x7f08081d;
		public static final int vk_icon_explicit_16 = 0x7f080985;
		public static final int vk_icon_logo_american_express_color_28 = 0x7f080ac3;
		public static final int vk_icon_logo_delivery_club_28 = 0x7f080ac8;
		public static final int vk_icon_logo_discover_color_28 = 0x7f080acb;
		public static final int vk_icon_message_arrow_right_outline_24 = 0x7f080b57;
		public static final int vk_icon_money_transfer_outline_20 = 0x7f080ba3;
		public static final int vk_icon_newsfeed_24 = 0x7f080be3;
		public static final int vk_icon_no_smoking_sign_outline_28 = 0x7f080bed;
		public static final int vk_icon_sliders_outline_28 = 0x7f080d47;
		public static final int vk_icon_stars_3_outline_56 = 0x7f080d81;
		public static final int vk_icon_videocam_add_outline_24 = 0x7f080e4f;
		public static final int vk_icon_view_outline_16 = 0x7f080e63;
		public static final int vk_icon_wallet_outline_56 = 0x7f080e80;
		public static final int vk_icon_write_24_white = 0x7f080e99;

		private drawable() {}
	}

	private R() {}
}
