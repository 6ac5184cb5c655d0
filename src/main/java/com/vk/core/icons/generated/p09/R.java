package com.vk.core.icons.generated.p09;

public final class R {
	public static final class raw {
		public static final int keep = 0x7f100002;

		private raw() {}
	}
	public static final class drawable {
		public static final int vk_icon_check_circle_fill_yellow_28 = 0x7f0807c3;
		public static final int vk_icon_cube_box_outline_24 = 0x7f080845;
		public static final int vk_icon_help_outline_20 = 0x7f080a2f;
		public static final int vk_icon_list_add_24 = 0x7f080a9b;
		public static final int vk_icon_logo_google_filled_28 = 0x7f080ad7;
		public static final int vk_icon_market_circle_fill_yellow_20 = 0x7f080b2b;
		public static final int vk_icon_music_36 = 0x7f080bc3;
		public static final int vk_icon_music_mic_outline_28 = 0x7f080bc8;
		public static final int vk_icon_music_outline_24 = 0x7f080bcb;
		public static final int vk_icon_pause_48 = 0x7f080c1e;
		public static final int vk_icon_pin_dot_slash_outline_28 = 0x7f080c64;
		public static final int vk_icon_playlist_48 = 0x7f080c91;
		public static final int vk_icon_search_24 = 0x7f080d02;
		public static final int vk_icon_sneaker_outline_28 = 0x7f080d5a;
		public static final int vk_icon_sticker_outline_28 = 0x7f080d8c;
		public static final int vk_icon_unfavorite_outline_24 = 0x7f080de2;
		public static final int vk_icon_upload_outline_28 = 0x7f080def;

		private drawable() {}
	}

	private R() {}
}
