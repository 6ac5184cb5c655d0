package com.vk.core.icons.generated.p17;

public final class R {
	public static final class raw {
		public static final int keep = 0x7f100002;

		private raw() {}
	}
	public static final class drawable {
		public static final int vk_icon_airplay_audio_outline_28 = 0x7f0806f1;
		public static final int vk_icon_arrow_triangle_down_16 = 0x7f08071b;
		public static final int vk_icon_attachments_24 = 0x7f080739;
		public static final int vk_icon_chain_outline_24 = 0x7f0807af;
		public static final int vk_icon_check_circle_16 = 0x7f0807bb;
		public static final int vk_icon_cloud_moon_16 = 0x7f08080b;
		public static final int vk_icon_comment_circle_fill_gray_20 = 0x7f080824;
		public static final int vk_icon_diamond_outline_56 = 0x7f080920;
		public static final int vk_icon_download_square_outline_56 = 0x7f08095d;
		public static final int vk_icon_frame_add_outline_large_48 = 0x7f0809c7;
		public static final int vk_icon_ghost_16 = 0x7f0809e7;
		public static final int vk_icon_gift_outline_56 = 0x7f0809fe;
		public static final int vk_icon_grid_3_outline_shadow_large_48 = 0x7f080a0d;
		public static final int vk_icon_help_outline_28 = 0x7f080a31;
		public static final int vk_icon_ic_launcher_me_round = 0x7f080a4b;
		public static final int vk_icon_logo_gazprombank_color_24 = 0x7f080ad1;
		public static final int vk_icon_market_24 = 0x7f080b27;
		public static final int vk_icon_market_outline_56 = 0x7f080b32;
		public static final int vk_icon_mention_24_white = 0x7f080b44;
		public static final int vk_icon_microphone_slash_24 = 0x7f080b7e;
		public static final int vk_icon_movie_reel_outline_28 = 0x7f080bbf;
		public static final int vk_icon_services_48 = 0x7f080d18;
		public static final int vk_icon_target_outline_28 = 0x7f080db6;
		public static final int vk_icon_user_square_gradient_48 = 0x7f080e18;
		public static final int vk_icon_videocam_outline_56 = 0x7f080e57;
		public static final int vk_icon_wind_rain_16 = 0x7f080e8d;

		private drawable() {}
	}

	private R() {}
}
