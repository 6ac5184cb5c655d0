package com.vk.core.icons.generated.p35;

public final class R {

	private R() {
	}

	public static final class drawable {

		public static final int vk_icon_baby_bottle_outline_28 = 0x7f08073e;

		public static final int vk_icon_camera_slash_outline_28 = 0x7f080793;

		public static final int vk_icon_chats_outline_28 = 0x7f0807b3;

		public static final int vk_icon_delete_36 = 0x7f08084d;

		public static final int vk_icon_gallery_24 = 0x7f0809cf;

		public static final int vk_icon_gallery_outline_56 = 0x7f0809d1;

		public static final int vk_icon_gift_24_white = 0x7f0809f1;

		public static final int vk_icon_hat_shadow_large_48 = 0x7f080a1c;

		public static final int vk_icon_home_outline_20 = 0x7f080a3e;

		public static final int vk_icon_message_circle_fill_green_20 = 0x7f080b5b;

		public static final int vk_icon_message_outline_20 = 0x7f080b62;

		public static final int vk_icon_recent_outline_24 = 0x7f080cc3;

		public static final int vk_icon_replay_36 = 0x7f080cd7;

		public static final int vk_icon_screencast_outline_24 = 0x7f080cfe;

		public static final int vk_icon_share_outline_20 = 0x7f080d2f;

		public static final int vk_icon_unpin_outline_shadow_medium_48 = 0x7f080de9;

		public static final int vk_icon_users_3_outline_36 = 0x7f080e2b;

		public static final int vk_icon_videocam_outline_shadow_large_48 = 0x7f080e58;

		private drawable() {
		}

	}

	public static final class raw {

		public static final int keep = 0x7f100002;

		private raw() {
		}

	}

}
