package com.vk.core.icons.generated.p40;

public final class R {

	private R() {
	}

	public static final class drawable {

		public static final int vk_icon_16_circle_outline_24 = 0x7f0806c6;

		public static final int vk_icon_arrow_uturn_left_outline_28 = 0x7f080724;

		public static final int vk_icon_camera_off_outline_56 = 0x7f08078d;

		public static final int vk_icon_comment_outline_shadow_medium_48 = 0x7f08082d;

		public static final int vk_icon_door_arrow_left_outline_24 = 0x7f080951;

		public static final int vk_icon_fire_outline_28 = 0x7f0809a6;

		public static final int vk_icon_image_filter_16 = 0x7f080a51;

		public static final int vk_icon_inbox_outline_28 = 0x7f080a59;

		public static final int vk_icon_lightbulb_outline_36 = 0x7f080a74;

		public static final int vk_icon_logo_vk_color_28 = 0x7f080b0c;

		public static final int vk_icon_market_add_badge_outline_28 = 0x7f080b29;

		public static final int vk_icon_memory_card_32 = 0x7f080b40;

		public static final int vk_icon_phone_outline_20 = 0x7f080c45;

		public static final int vk_icon_pic_unicorn_48 = 0x7f080c51;

		public static final int vk_icon_podcasts_outline_36 = 0x7f080c9c;

		public static final int vk_icon_recent_circle_fill_yellow_20 = 0x7f080cc1;

		public static final int vk_icon_services_outline_28 = 0x7f080d1f;

		public static final int vk_icon_volume_circle_fill_gray_28 = 0x7f080e77;

		private drawable() {
		}

	}

	public static final class raw {

		public static final int keep = 0x7f100002;

		private raw() {
		}

	}

}
