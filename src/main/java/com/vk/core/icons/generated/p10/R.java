package com.vk.core.icons.generated.p10;

public final class R {
	public static final class raw {
		public static final int keep = 0x7f100002;

		private raw() {}
	}
	public static final class drawable {
		public static final int vk_icon_check_shield_outline_24 = 0x7f0807d3;
		public static final int vk_icon_chevron_right_outline_28 = 0x7f0807f2;
		public static final int vk_icon_clip_outline_28 = 0x7f080801;
		public static final int vk_icon_delete_outline_android_56 = 0x7f080856;
		public static final int vk_icon_dismiss_overlay_24 = 0x7f080931;
		public static final int vk_icon_gift_32 = 0x7f0809f2;
		public static final int vk_icon_link_16 = 0x7f080a8c;
		public static final int vk_icon_magnifier_plus_28 = 0x7f080b1f;
		public static final int vk_icon_messages_outline_24 = 0x7f080b74;
		public static final int vk_icon_minus_circle_outline_16 = 0x7f080b89;
		public static final int vk_icon_money_circle_fill_blue_56 = 0x7f080b8e;
		public static final int vk_icon_notification_check_outline_24 = 0x7f080bfe;
		public static final int vk_icon_pin_outline_shadow_medium_48 = 0x7f080c68;
		public static final int vk_icon_skip_previous_24 = 0x7f080d3f;
		public static final int vk_icon_write_outline_56 = 0x7f080ea0;

		private drawable() {}
	}

	private R() {}
}
