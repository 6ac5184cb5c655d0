package com.vk.core.icons.generated.p13;

public final class R {
	public static final class raw {
		public static final int keep = 0x7f100002;

		private raw() {}
	}
	public static final class drawable {
		public static final int vk_icon_check_circle_12 = 0x7f0807ba;
		public static final int vk_icon_comments_outline_56 = 0x7f08082e;
		public static final int vk_icon_cube_box_outline_28 = 0x7f080846;
		public static final int vk_icon_delete_arrow_up_outline_24 = 0x7f08084e;
		public static final int vk_icon_edit_circle_fill_blue_28 = 0x7f08096a;
		public static final int vk_icon_ghost_12 = 0x7f0809e6;
		public static final int vk_icon_help_outline_24 = 0x7f080a30;
		public static final int vk_icon_logo_american_express_dark_28 = 0x7f080ac4;
		public static final int vk_icon_logo_diners_club_color_28 = 0x7f080ac9;
		public static final int vk_icon_logo_sber_28 = 0x7f080aef;
		public static final int vk_icon_music_outline_28 = 0x7f080bcc;
		public static final int vk_icon_podcast_24 = 0x7f080c95;
		public static final int vk_icon_search_28 = 0x7f080d03;
		public static final int vk_icon_unfavorite_outline_28 = 0x7f080de3;
		public static final int vk_icon_volume_alt_28 = 0x7f080e75;
		public static final int vk_icon_wallet_outline_20 = 0x7f080e7e;

		private drawable() {}
	}

	private R() {}
}
