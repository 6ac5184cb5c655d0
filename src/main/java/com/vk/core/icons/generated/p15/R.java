package com.vk.core.icons.generated.p15;

public final class R {
	public static final class raw {
		public static final int keep = 0x7f100002;

		private raw() {}
	}
	public static final class drawable {
		public static final int vk_icon_browser_forward_24 = 0x7f08076a;
		public static final int vk_icon_cloud_sun_rain_16 = 0x7f080814;
		public static final int vk_icon_delete_outline_android_24 = 0x7f080854;
		public static final int vk_icon_document_outline_20 = 0x7f080939;
		public static final int vk_icon_favorite_outline_36 = 0x7f080996;
		public static final int vk_icon_gear_outline_20 = 0x7f0809de;
		public static final int vk_icon_health_outline_36 = 0x7f080a23;
		public static final int vk_icon_info_outline_56 = 0x7f080a63;
		public static final int vk_icon_link_outline_16 = 0x7f080a93;
		public static final int vk_icon_list_like_circle_fill_blue_20 = 0x7f080aa0;
		public static final int vk_icon_logo_facebook_circle_56 = 0x7f080acf;
		public static final int vk_icon_mail_outline_28 = 0x7f080b23;
		public static final int vk_icon_market_like_outline_56 = 0x7f080b2d;
		public static final int vk_icon_mention_28 = 0x7f080b45;
		public static final int vk_icon_message_unread_outline_28 = 0x7f080b6d;
		public static final int vk_icon_newsfeed_outline_48 = 0x7f080bea;
		public static final int vk_icon_phone_down_shadow_large_48 = 0x7f080c43;
		public static final int vk_icon_place_32 = 0x7f080c70;
		public static final int vk_icon_statistic_circle_fill_blue_20 = 0x7f080d86;
		public static final int vk_icon_user_add_16 = 0x7f080df6;
		public static final int vk_icon_write_outline_24 = 0x7f080e9e;
		public static final int vk_icon_write_shadow_large_48 = 0x7f080ea2;

		private drawable() {}
	}

	private R() {}
}
