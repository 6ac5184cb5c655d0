package com.vk.core.icons.generated.p16;

public final class R {
	public static final class raw {
		public static final int keep = 0x7f100002;

		private raw() {}
	}
	public static final class drawable {
		public static final int vk_icon_add_24 = 0x7f0806d3;
		public static final int vk_icon_app_steps_24 = 0x7f080703;
		public static final int vk_icon_bomb_outline_20 = 0x7f08075b;
		public static final int vk_icon_bookmark_outline_20 = 0x7f080761;
		public static final int vk_icon_cancel_shadow_medium_48 = 0x7f0807a6;
		public static final int vk_icon_gesture_play_outline_20 = 0x7f0809e5;
		public static final int vk_icon_message_arrow_right_outline_28 = 0x7f080b58;
		public static final int vk_icon_minus_16 = 0x7f080b88;
		public static final int vk_icon_money_transfer_outline_24 = 0x7f080ba4;
		public static final int vk_icon_mute_24 = 0x7f080bd3;
		public static final int vk_icon_newsfeed_28 = 0x7f080be4;
		public static final int vk_icon_radiowaves_left_and_right_circle_fill_red_20 = 0x7f080cbc;
		public static final int vk_icon_text_live_circle_fill_green_28 = 0x7f080dc1;
		public static final int vk_icon_videocam_add_outline_28 = 0x7f080e50;
		public static final int vk_icon_vk_taxi_logo_squircle_28 = 0x7f080e6d;

		private drawable() {}
	}

	private R() {}
}
