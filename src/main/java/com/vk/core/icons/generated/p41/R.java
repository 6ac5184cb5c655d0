package com.vk.core.icons.generated.p41;

public final class R {

	private R() {
	}

	public static final class drawable {

		public static final int vk_icon_arrow_up_outline_24 = 0x7f08071e;

		public static final int vk_icon_explicit_24 = 0x7f080986;

		public static final int vk_icon_face_id_outline_28 = 0x7f080989;

		public static final int vk_icon_headphones_outline_28 = 0x7f080a20;

		public static final int vk_icon_ic_stories_masks_placeholder_mask = 0x7f080a4e;

		public static final int vk_icon_logo_vk_connect_20 = 0x7f080b0e;

		public static final int vk_icon_message_add_badge_outline_24 = 0x7f080b54;

		public static final int vk_icon_message_add_outline_20 = 0x7f080b56;

		public static final int vk_icon_motorcycle_outline_24 = 0x7f080bbd;

		public static final int vk_icon_notification_slash_outline_24 = 0x7f080c05;

		public static final int vk_icon_payment_card_outline_28 = 0x7f080c28;

		public static final int vk_icon_replay_15_20 = 0x7f080cd0;

		public static final int vk_icon_user_add_outline_28 = 0x7f080dfc;

		public static final int vk_icon_users_28 = 0x7f080e26;

		public static final int vk_icon_view_outline_24 = 0x7f080e65;

		private drawable() {
		}

	}

	public static final class raw {

		public static final int keep = 0x7f100002;

		private raw() {
		}

	}

}
