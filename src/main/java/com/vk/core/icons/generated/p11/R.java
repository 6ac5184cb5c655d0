package com.vk.core.icons.generated.p11;

public final class R {
	public static final class raw {
		public static final int keep = 0x7f100002;

		private raw() {}
	}
	public static final class drawable {
		public static final int vk_icon_billhead_outline_28 = 0x7f08074f;
		public static final int vk_icon_chevron_left_2_20 = 0x7f0807e8;
		public static final int vk_icon_chevron_right_outline_shadow_large_48 = 0x7f0807f4;
		public static final int vk_icon_delete_outline_android_20 = 0x7f080853;
		public static final int vk_icon_heart_unlock_16 = 0x7f080a28;
		public static final int vk_icon_lightbulb_outline_28 = 0x7f080a73;
		public static final int vk_icon_memory_card_24 = 0x7f080b3f;
		public static final int vk_icon_mention_24 = 0x7f080b43;
		public static final int vk_icon_money_transfer_outline_56 = 0x7f080ba7;
		public static final int vk_icon_song_circle_fill_violet_20 = 0x7f080d5e;
		public static final int vk_icon_stars_16 = 0x7f080d7f;
		public static final int vk_icon_vk_combo_48 = 0x7f080e6a;
		public static final int vk_icon_write_outline_20 = 0x7f080e9d;

		private drawable() {}
	}

	private R() {}
}
