package com.vk.core.icons.generated.p38;

public final class R {

	private R() {
	}

	public static final class drawable {

		public static final int vk_icon_box_circle_fill_blue_28 = 0x7f080764;

		public static final int vk_icon_cancel_alt_outline_28 = 0x7f080799;

		public static final int vk_icon_chevron_outline_12 = 0x7f0807ec;

		public static final int vk_icon_clip_circle_fill_violet_20 = 0x7f0807fe;

		public static final int vk_icon_clock_12 = 0x7f080802;

		public static final int vk_icon_coins_12 = 0x7f080816;

		public static final int vk_icon_compass_circle_fill_purple_56 = 0x7f080832;

		public static final int vk_icon_favorite_shadow_medium_48 = 0x7f080999;

		public static final int vk_icon_image_filter_outline_24 = 0x7f080a53;

		public static final int vk_icon_logo_apple_16 = 0x7f080ac6;

		public static final int vk_icon_logo_mcdonalds_28 = 0x7f080ae2;

		public static final int vk_icon_mail_circle_fill_blue_28 = 0x7f080b21;

		public static final int vk_icon_messages_circle_fill_gray_28 = 0x7f080b71;

		public static final int vk_icon_music_mic_outline_36 = 0x7f080bc9;

		public static final int vk_icon_music_outline_32 = 0x7f080bcd;

		public static final int vk_icon_notebook_check_outline_24 = 0x7f080bf5;

		public static final int vk_icon_play_circle_fill_pink_16 = 0x7f080c87;

		public static final int vk_icon_rouble_circle_fill_blue_20 = 0x7f080cf0;

		public static final int vk_icon_search_outline_28 = 0x7f080d0c;

		public static final int vk_icon_skip_next_28 = 0x7f080d3c;

		public static final int vk_icon_ticket_outline_28 = 0x7f080dd1;

		public static final int vk_icon_user_28 = 0x7f080df5;

		public static final int vk_icon_user_added_outline_28 = 0x7f080e01;

		public static final int vk_icon_user_circle_outline_20 = 0x7f080e06;

		public static final int vk_icon_video_circle_outline_20 = 0x7f080e3f;

		private drawable() {
		}

	}

	public static final class raw {

		public static final int keep = 0x7f100002;

		private raw() {
		}

	}

}
