package com.vk.core.icons.generated.p14;

public final class R {
	public static final class raw {
		public static final int keep = 0x7f100002;

		private raw() {}
	}
	public static final class drawable {
		public static final int vk_icon_app_birthday_24 = 0x7f0806f9;
		public static final int vk_icon_cake_circle_fill_purple_32 = 0x7f080777;
		public static final int vk_icon_calendar_circle_fill_red_20 = 0x7f08077b;
		public static final int vk_icon_cancel_circle_fill_red_20 = 0x7f08079b;
		public static final int vk_icon_chats_24 = 0x7f0807b2;
		public static final int vk_icon_check_shield_outline_28 = 0x7f0807d4;
		public static final int vk_icon_check_square_outline_24 = 0x7f0807d7;
		public static final int vk_icon_document_outline_56 = 0x7f08093d;
		public static final int vk_icon_error_circle_outline_16 = 0x7f08097a;
		public static final int vk_icon_gift_36 = 0x7f0809f3;
		public static final int vk_icon_ic_gradient_48 = 0x7f080a49;
		public static final int vk_icon_logo_vk_24_white = 0x7f080b04;
		public static final int vk_icon_mask_live_supermsg_avatar = 0x7f080b38;
		public static final int vk_icon_mention_outline_48 = 0x7f080b4b;
		public static final int vk_icon_messages_outline_28 = 0x7f080b75;
		public static final int vk_icon_microphone_slash_outline_24 = 0x7f080b81;
		public static final int vk_icon_money_transfer_circle_fill_turquoise_20 = 0x7f080ba1;
		public static final int vk_icon_pause_16 = 0x7f080c19;
		public static final int vk_icon_play_button_48 = 0x7f080c80;
		public static final int vk_icon_radio_off_20 = 0x7f080cb9;
		public static final int vk_icon_skip_previous_28 = 0x7f080d40;
		public static final int vk_icon_song_outline_32 = 0x7f080d61;

		private drawable() {}
	}

	private R() {}
}
