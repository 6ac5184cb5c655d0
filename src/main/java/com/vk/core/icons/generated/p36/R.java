package com.vk.core.icons.generated.p36;

public final class R {

	private R() {
	}

	public static final class drawable {

		public static final int vk_icon_arrow_uturn_left_outline_24 = 0x7f080723;

		public static final int vk_icon_camera_alt_outline_shadow_medium_48 = 0x7f08078a;

		public static final int vk_icon_cancel_36 = 0x7f080798;

		public static final int vk_icon_cards_2_outline_28 = 0x7f0807ab;

		public static final int vk_icon_flip_portrait_outline_56 = 0x7f0809b3;

		public static final int vk_icon_forward_24 = 0x7f0809c5;

		public static final int vk_icon_fullscreen_exit_shadow_medium_48 = 0x7f0809cd;

		public static final int vk_icon_gift_circle_fill_red_20 = 0x7f0809f4;

		public static final int vk_icon_lock_outline_shadow_medium_48 = 0x7f080abf;

		public static final int vk_icon_logo_google_color_24 = 0x7f080ad6;

		public static final int vk_icon_logo_vk_color_24 = 0x7f080b0b;

		public static final int vk_icon_phone_36 = 0x7f080c39;

		public static final int vk_icon_picture_outline_28 = 0x7f080c57;

		public static final int vk_icon_services_outline_24 = 0x7f080d1e;

		public static final int vk_icon_stars_20 = 0x7f080d80;

		public static final int vk_icon_user_tag_outline_28 = 0x7f080e20;

		public static final int vk_icon_write_circle_fill_blue_48 = 0x7f080e9c;

		private drawable() {
		}

	}

	public static final class raw {

		public static final int keep = 0x7f100002;

		private raw() {
		}

	}

}
