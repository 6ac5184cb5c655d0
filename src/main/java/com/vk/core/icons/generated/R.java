package com.vk.core.icons.generated;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static final int vk_icon_0_circle_outline_24 = 0x7f0806c5;

    public static final int vk_icon_16_circle_outline_24 = 0x7f0806c6;

    public static final int vk_icon_1_circle_fill_gold_20 = 0x7f0806c7;

    public static final int vk_icon_2_circle_fill_silver_20 = 0x7f0806c8;

    public static final int vk_icon_3_circle_fill_bronze_20 = 0x7f0806c9;

    public static final int vk_icon_3_square_outline_24 = 0x7f0806ca;

    public static final int vk_icon_accessibility_outline_20 = 0x7f0806cb;

    public static final int vk_icon_accessibility_outline_28 = 0x7f0806cc;

    public static final int vk_icon_accessibility_outline_56 = 0x7f0806cd;

    public static final int vk_icon_achievement_circle_fill_blue_20 = 0x7f0806ce;

    public static final int vk_icon_achievement_circle_fill_blue_28 = 0x7f0806cf;

    public static final int vk_icon_add_12 = 0x7f0806d0;

    public static final int vk_icon_add_16 = 0x7f0806d1;

    public static final int vk_icon_add_20 = 0x7f0806d2;

    public static final int vk_icon_add_24 = 0x7f0806d3;

    public static final int vk_icon_add_36 = 0x7f0806d4;

    public static final int vk_icon_add_award_outline_28 = 0x7f0806d5;

    public static final int vk_icon_add_award_outline_48 = 0x7f0806d6;

    public static final int vk_icon_add_awards_outline_24 = 0x7f0806d7;

    public static final int vk_icon_add_circle_20 = 0x7f0806d8;

    public static final int vk_icon_add_circle_dotted_outline_24 = 0x7f0806d9;

    public static final int vk_icon_add_circle_fill_blue_20 = 0x7f0806da;

    public static final int vk_icon_add_circle_fill_blue_28 = 0x7f0806db;

    public static final int vk_icon_add_circle_fill_gray_20 = 0x7f0806dc;

    public static final int vk_icon_add_circle_outline_16 = 0x7f0806dd;

    public static final int vk_icon_add_circle_outline_28 = 0x7f0806de;

    public static final int vk_icon_add_circle_outline_56 = 0x7f0806df;

    public static final int vk_icon_add_outline_24 = 0x7f0806e0;

    public static final int vk_icon_add_outline_28 = 0x7f0806e1;

    public static final int vk_icon_add_shadow_large_48 = 0x7f0806e2;

    public static final int vk_icon_add_shadow_medium_48 = 0x7f0806e3;

    public static final int vk_icon_add_square_outline_16 = 0x7f0806e4;

    public static final int vk_icon_add_square_outline_24 = 0x7f0806e5;

    public static final int vk_icon_add_square_outline_28 = 0x7f0806e6;

    public static final int vk_icon_advertising_16 = 0x7f0806e7;

    public static final int vk_icon_advertising_24 = 0x7f0806e8;

    public static final int vk_icon_advertising_circle_fill_red_28 = 0x7f0806e9;

    public static final int vk_icon_advertising_outline_20 = 0x7f0806ea;

    public static final int vk_icon_advertising_outline_24 = 0x7f0806eb;

    public static final int vk_icon_advertising_outline_28 = 0x7f0806ec;

    public static final int vk_icon_advertising_outline_32 = 0x7f0806ed;

    public static final int vk_icon_advertising_outline_36 = 0x7f0806ee;

    public static final int vk_icon_advertising_outline_56 = 0x7f0806ef;

    public static final int vk_icon_airplay_24 = 0x7f0806f0;

    public static final int vk_icon_airplay_audio_outline_28 = 0x7f0806f1;

    public static final int vk_icon_airplay_video_outline_24 = 0x7f0806f2;

    public static final int vk_icon_airplay_video_outline_28 = 0x7f0806f3;

    public static final int vk_icon_aliexpress_logo_squircle_28 = 0x7f0806f4;

    public static final int vk_icon_align_center_shadow_large_48 = 0x7f0806f5;

    public static final int vk_icon_align_left_shadow_large_48 = 0x7f0806f6;

    public static final int vk_icon_align_right_large_48 = 0x7f0806f7;

    public static final int vk_icon_all_categories_outline_28 = 0x7f0806f8;

    public static final int vk_icon_app_birthday_24 = 0x7f0806f9;

    public static final int vk_icon_app_covid_24 = 0x7f0806fa;

    public static final int vk_icon_app_currency_24 = 0x7f0806fb;

    public static final int vk_icon_app_food_24 = 0x7f0806fc;

    public static final int vk_icon_app_games_24 = 0x7f0806fd;

    public static final int vk_icon_app_informer_24 = 0x7f0806fe;

    public static final int vk_icon_app_music_24 = 0x7f0806ff;

    public static final int vk_icon_app_run_24 = 0x7f080700;

    public static final int vk_icon_app_services_24 = 0x7f080701;

    public static final int vk_icon_app_sport_24 = 0x7f080702;

    public static final int vk_icon_app_steps_24 = 0x7f080703;

    public static final int vk_icon_app_store_badge_en_48 = 0x7f080704;

    public static final int vk_icon_app_store_badge_ru_48 = 0x7f080705;

    public static final int vk_icon_app_taxi_24 = 0x7f080706;

    public static final int vk_icon_app_weather_24 = 0x7f080707;

    public static final int vk_icon_apple_outline_24 = 0x7f080708;

    public static final int vk_icon_apple_outline_28 = 0x7f080709;

    public static final int vk_icon_apple_tv_shadow_large_48 = 0x7f08070a;

    public static final int vk_icon_archive_outline_20 = 0x7f08070b;

    public static final int vk_icon_archive_outline_24 = 0x7f08070c;

    public static final int vk_icon_archive_outline_28 = 0x7f08070d;

    public static final int vk_icon_archive_outline_56 = 0x7f08070e;

    public static final int vk_icon_armchair_outline_24 = 0x7f08070f;

    public static final int vk_icon_armchair_outline_28 = 0x7f080710;

    public static final int vk_icon_arrow_down_outline_24 = 0x7f080711;

    public static final int vk_icon_arrow_down_outline_28 = 0x7f080712;

    public static final int vk_icon_arrow_left_outline_28 = 0x7f080713;

    public static final int vk_icon_arrow_left_outline_48 = 0x7f080714;

    public static final int vk_icon_arrow_right_circle_outline_28 = 0x7f080715;

    public static final int vk_icon_arrow_right_outline_24 = 0x7f080716;

    public static final int vk_icon_arrow_right_outline_28 = 0x7f080717;

    public static final int vk_icon_arrow_right_outline_48 = 0x7f080718;

    public static final int vk_icon_arrow_right_square_outline_24 = 0x7f080719;

    public static final int vk_icon_arrow_right_square_outline_28 = 0x7f08071a;

    public static final int vk_icon_arrow_triangle_down_16 = 0x7f08071b;

    public static final int vk_icon_arrow_triangle_up_16 = 0x7f08071c;

    public static final int vk_icon_arrow_up_circle_outline_28 = 0x7f08071d;

    public static final int vk_icon_arrow_up_outline_24 = 0x7f08071e;

    public static final int vk_icon_arrow_up_outline_28 = 0x7f08071f;

    public static final int vk_icon_arrow_up_rectangle_outline_28 = 0x7f080720;

    public static final int vk_icon_arrow_up_rectangle_shadow_24 = 0x7f080721;

    public static final int vk_icon_arrow_uturn_left_outline_20 = 0x7f080722;

    public static final int vk_icon_arrow_uturn_left_outline_24 = 0x7f080723;

    public static final int vk_icon_arrow_uturn_left_outline_28 = 0x7f080724;

    public static final int vk_icon_arrow_uturn_left_outline_56 = 0x7f080725;

    public static final int vk_icon_arrow_uturn_right_outline_24 = 0x7f080726;

    public static final int vk_icon_arrow_uturn_right_outline_28 = 0x7f080727;

    public static final int vk_icon_arrows_up_down_16 = 0x7f080728;

    public static final int vk_icon_article_24 = 0x7f080729;

    public static final int vk_icon_article_36 = 0x7f08072a;

    public static final int vk_icon_article_box_outline_20 = 0x7f08072b;

    public static final int vk_icon_article_outline_16 = 0x7f08072c;

    public static final int vk_icon_article_outline_20 = 0x7f08072d;

    public static final int vk_icon_article_outline_24 = 0x7f08072e;

    public static final int vk_icon_article_outline_28 = 0x7f08072f;

    public static final int vk_icon_article_outline_56 = 0x7f080730;

    public static final int vk_icon_articles_outline_20 = 0x7f080731;

    public static final int vk_icon_artist_24 = 0x7f080732;

    public static final int vk_icon_attach_16 = 0x7f080733;

    public static final int vk_icon_attach_20 = 0x7f080734;

    public static final int vk_icon_attach_24 = 0x7f080735;

    public static final int vk_icon_attach_circle_large_48 = 0x7f080736;

    public static final int vk_icon_attach_outline_28 = 0x7f080737;

    public static final int vk_icon_attach_outline_large_48 = 0x7f080738;

    public static final int vk_icon_attachments_24 = 0x7f080739;

    public static final int vk_icon_attachments_28 = 0x7f08073a;

    public static final int vk_icon_avatar_border_error_44 = 0x7f08073b;

    public static final int vk_icon_avatar_border_error_48 = 0x7f08073c;

    public static final int vk_icon_award_add_outline_20 = 0x7f08073d;

    public static final int vk_icon_baby_bottle_outline_28 = 0x7f08073e;

    public static final int vk_icon_back_24 = 0x7f08073f;

    public static final int vk_icon_backspace_28 = 0x7f080740;

    public static final int vk_icon_backspace_outline_28 = 0x7f080741;

    public static final int vk_icon_backspace_outline_56 = 0x7f080742;

    public static final int vk_icon_backspace_shadow_large_48 = 0x7f080743;

    public static final int vk_icon_badge_vk_pay_14 = 0x7f080744;

    public static final int vk_icon_ball_outline_24 = 0x7f080745;

    public static final int vk_icon_bank_outline_28 = 0x7f080746;

    public static final int vk_icon_basketball_ball_outline_28 = 0x7f080747;

    public static final int vk_icon_beauty_outline_24 = 0x7f080748;

    public static final int vk_icon_beauty_outline_28 = 0x7f080749;

    public static final int vk_icon_bg_stories_masks_author = 0x7f08074a;

    public static final int vk_icon_bg_stories_replied_card_active_transp = 0x7f08074b;

    public static final int vk_icon_bidy_outline_24 = 0x7f08074c;

    public static final int vk_icon_bill_separated_outline_28 = 0x7f08074d;

    public static final int vk_icon_billhead_outline_24 = 0x7f08074e;

    public static final int vk_icon_billhead_outline_28 = 0x7f08074f;

    public static final int vk_icon_block_16 = 0x7f080750;

    public static final int vk_icon_block_48 = 0x7f080751;

    public static final int vk_icon_block_outline_20 = 0x7f080752;

    public static final int vk_icon_block_outline_24 = 0x7f080753;

    public static final int vk_icon_block_outline_28 = 0x7f080754;

    public static final int vk_icon_block_outline_48 = 0x7f080755;

    public static final int vk_icon_block_outline_56 = 0x7f080756;

    public static final int vk_icon_bluetooth_outline_shadow_large_48 = 0x7f080757;

    public static final int vk_icon_body_outline_28 = 0x7f080758;

    public static final int vk_icon_bomb_12 = 0x7f080759;

    public static final int vk_icon_bomb_16 = 0x7f08075a;

    public static final int vk_icon_bomb_outline_20 = 0x7f08075b;

    public static final int vk_icon_bomb_outline_24 = 0x7f08075c;

    public static final int vk_icon_bomb_outline_28 = 0x7f08075d;

    public static final int vk_icon_bomb_outline_shadow_large_48 = 0x7f08075e;

    public static final int vk_icon_book_outline_20 = 0x7f08075f;

    public static final int vk_icon_book_outline_28 = 0x7f080760;

    public static final int vk_icon_bookmark_outline_20 = 0x7f080761;

    public static final int vk_icon_bookmark_outline_28 = 0x7f080762;

    public static final int vk_icon_box_circle_fill_blue_20 = 0x7f080763;

    public static final int vk_icon_box_circle_fill_blue_28 = 0x7f080764;

    public static final int vk_icon_box_heart_outline_28 = 0x7f080765;

    public static final int vk_icon_brain_outline_24 = 0x7f080766;

    public static final int vk_icon_brain_outline_28 = 0x7f080767;

    public static final int vk_icon_briefcase_outline_28 = 0x7f080768;

    public static final int vk_icon_browser_back_24 = 0x7f080769;

    public static final int vk_icon_browser_forward_24 = 0x7f08076a;

    public static final int vk_icon_brush_outline_20 = 0x7f08076b;

    public static final int vk_icon_brush_outline_24 = 0x7f08076c;

    public static final int vk_icon_brush_outline_28 = 0x7f08076d;

    public static final int vk_icon_bug_24 = 0x7f08076e;

    public static final int vk_icon_bug_outline_20 = 0x7f08076f;

    public static final int vk_icon_bug_outline_24 = 0x7f080770;

    public static final int vk_icon_bug_outline_28 = 0x7f080771;

    public static final int vk_icon_building_outline_28 = 0x7f080772;

    public static final int vk_icon_bus_outline_28 = 0x7f080773;

    public static final int vk_icon_cake_12 = 0x7f080774;

    public static final int vk_icon_cake_circle_fill_purple_20 = 0x7f080775;

    public static final int vk_icon_cake_circle_fill_purple_28 = 0x7f080776;

    public static final int vk_icon_cake_circle_fill_purple_32 = 0x7f080777;

    public static final int vk_icon_cake_circle_fill_purple_56 = 0x7f080778;

    public static final int vk_icon_cake_outline_20 = 0x7f080779;

    public static final int vk_icon_cake_outline_56 = 0x7f08077a;

    public static final int vk_icon_calendar_circle_fill_red_20 = 0x7f08077b;

    public static final int vk_icon_calendar_circle_fill_red_28 = 0x7f08077c;

    public static final int vk_icon_calendar_outline_20 = 0x7f08077d;

    public static final int vk_icon_calendar_outline_24 = 0x7f08077e;

    public static final int vk_icon_calendar_outline_28 = 0x7f08077f;

    public static final int vk_icon_calendar_outline_36 = 0x7f080780;

    public static final int vk_icon_calendar_outline_56 = 0x7f080781;

    public static final int vk_icon_cam_slash_16 = 0x7f080782;

    public static final int vk_icon_camera_16 = 0x7f080783;

    public static final int vk_icon_camera_24 = 0x7f080784;

    public static final int vk_icon_camera_24_white = 0x7f080785;

    public static final int vk_icon_camera_28 = 0x7f080786;

    public static final int vk_icon_camera_32 = 0x7f080787;

    public static final int vk_icon_camera_36 = 0x7f080788;

    public static final int vk_icon_camera_48 = 0x7f080789;

    public static final int vk_icon_camera_alt_outline_shadow_medium_48 = 0x7f08078a;

    public static final int vk_icon_camera_circle_fill_green_20 = 0x7f08078b;

    public static final int vk_icon_camera_circle_fill_green_28 = 0x7f08078c;

    public static final int vk_icon_camera_off_outline_56 = 0x7f08078d;

    public static final int vk_icon_camera_outline_20 = 0x7f08078e;

    public static final int vk_icon_camera_outline_24 = 0x7f08078f;

    public static final int vk_icon_camera_outline_28 = 0x7f080790;

    public static final int vk_icon_camera_outline_48 = 0x7f080791;

    public static final int vk_icon_camera_outline_shadow_medium_48 = 0x7f080792;

    public static final int vk_icon_camera_slash_outline_28 = 0x7f080793;

    public static final int vk_icon_cancel_12 = 0x7f080794;

    public static final int vk_icon_cancel_16 = 0x7f080795;

    public static final int vk_icon_cancel_20 = 0x7f080796;

    public static final int vk_icon_cancel_24 = 0x7f080797;

    public static final int vk_icon_cancel_36 = 0x7f080798;

    public static final int vk_icon_cancel_alt_outline_28 = 0x7f080799;

    public static final int vk_icon_cancel_circle_16 = 0x7f08079a;

    public static final int vk_icon_cancel_circle_fill_red_20 = 0x7f08079b;

    public static final int vk_icon_cancel_circle_fill_red_28 = 0x7f08079c;

    public static final int vk_icon_cancel_circle_outline_16 = 0x7f08079d;

    public static final int vk_icon_cancel_circle_outline_28 = 0x7f08079e;

    public static final int vk_icon_cancel_circle_outline_56 = 0x7f08079f;

    public static final int vk_icon_cancel_outline_12 = 0x7f0807a0;

    public static final int vk_icon_cancel_outline_24 = 0x7f0807a1;

    public static final int vk_icon_cancel_outline_28 = 0x7f0807a2;

    public static final int vk_icon_cancel_outline_36 = 0x7f0807a3;

    public static final int vk_icon_cancel_outline_shadow_large_48_close = 0x7f0807a4;

    public static final int vk_icon_cancel_shadow_16 = 0x7f0807a5;

    public static final int vk_icon_cancel_shadow_medium_48 = 0x7f0807a6;

    public static final int vk_icon_cancel_shield_outline_28 = 0x7f0807a7;

    public static final int vk_icon_canister_outline_28 = 0x7f0807a8;

    public static final int vk_icon_car_outline_24 = 0x7f0807a9;

    public static final int vk_icon_car_outline_28 = 0x7f0807aa;

    public static final int vk_icon_cards_2_outline_28 = 0x7f0807ab;

    public static final int vk_icon_cash_out_outline_28 = 0x7f0807ac;

    public static final int vk_icon_cat_120 = 0x7f0807ad;

    public static final int vk_icon_chain_circle_fill_blue_28 = 0x7f0807ae;

    public static final int vk_icon_chain_outline_24 = 0x7f0807af;

    public static final int vk_icon_chain_outline_28 = 0x7f0807b0;

    public static final int vk_icon_chain_outline_56 = 0x7f0807b1;

    public static final int vk_icon_chats_24 = 0x7f0807b2;

    public static final int vk_icon_chats_outline_28 = 0x7f0807b3;

    public static final int vk_icon_check_20 = 0x7f0807b4;

    public static final int vk_icon_check_box_indetermanate_20 = 0x7f0807b5;

    public static final int vk_icon_check_box_off_20 = 0x7f0807b6;

    public static final int vk_icon_check_box_off_24 = 0x7f0807b7;

    public static final int vk_icon_check_box_on_20 = 0x7f0807b8;

    public static final int vk_icon_check_box_on_24 = 0x7f0807b9;

    public static final int vk_icon_check_circle_12 = 0x7f0807ba;

    public static final int vk_icon_check_circle_16 = 0x7f0807bb;

    public static final int vk_icon_check_circle_32 = 0x7f0807bc;

    public static final int vk_icon_check_circle_device_outline_28 = 0x7f0807bd;

    public static final int vk_icon_check_circle_device_outline_56 = 0x7f0807be;

    public static final int vk_icon_check_circle_fill_12 = 0x7f0807bf;

    public static final int vk_icon_check_circle_fill_28 = 0x7f0807c0;

    public static final int vk_icon_check_circle_fill_green_20 = 0x7f0807c1;

    public static final int vk_icon_check_circle_fill_yellow_20 = 0x7f0807c2;

    public static final int vk_icon_check_circle_fill_yellow_28 = 0x7f0807c3;

    public static final int vk_icon_check_circle_filled_blue_24 = 0x7f0807c4;

    public static final int vk_icon_check_circle_filled_blue_shadow_medium_48 = 0x7f0807c5;

    public static final int vk_icon_check_circle_off_24 = 0x7f0807c6;

    public static final int vk_icon_check_circle_on_24 = 0x7f0807c7;

    public static final int vk_icon_check_circle_on_28 = 0x7f0807c8;

    public static final int vk_icon_check_circle_outline_16 = 0x7f0807c9;

    public static final int vk_icon_check_circle_outline_20 = 0x7f0807ca;

    public static final int vk_icon_check_circle_outline_24 = 0x7f0807cb;

    public static final int vk_icon_check_circle_outline_28 = 0x7f0807cc;

    public static final int vk_icon_check_circle_outline_56 = 0x7f0807cd;

    public static final int vk_icon_check_circle_outline_shadow_large_48 = 0x7f0807ce;

    public static final int vk_icon_check_circle_shadow_large_48 = 0x7f0807cf;

    public static final int vk_icon_check_newsfeed_outline_20 = 0x7f0807d0;

    public static final int vk_icon_check_shield_device_outline_28 = 0x7f0807d1;

    public static final int vk_icon_check_shield_outline_20 = 0x7f0807d2;

    public static final int vk_icon_check_shield_outline_24 = 0x7f0807d3;

    public static final int vk_icon_check_shield_outline_28 = 0x7f0807d4;

    public static final int vk_icon_check_shield_outline_56 = 0x7f0807d5;

    public static final int vk_icon_check_square_outline_16 = 0x7f0807d6;

    public static final int vk_icon_check_square_outline_24 = 0x7f0807d7;

    public static final int vk_icon_check_square_outline_28 = 0x7f0807d8;

    public static final int vk_icon_check_square_outline_shadow_medium_48 = 0x7f0807d9;

    public static final int vk_icon_checkbox_off_overlay_40 = 0x7f0807da;

    public static final int vk_icon_checkbox_on_overlay_40 = 0x7f0807db;

    public static final int vk_icon_checks_outline_28 = 0x7f0807dc;

    public static final int vk_icon_chef_hat_outline_28 = 0x7f0807dd;

    public static final int vk_icon_chevron_12 = 0x7f0807de;

    public static final int vk_icon_chevron_16 = 0x7f0807df;

    public static final int vk_icon_chevron_24 = 0x7f0807e0;

    public static final int vk_icon_chevron_back_28 = 0x7f0807e1;

    public static final int vk_icon_chevron_compact_right_24 = 0x7f0807e2;

    public static final int vk_icon_chevron_down_24 = 0x7f0807e3;

    public static final int vk_icon_chevron_down_outline_28 = 0x7f0807e4;

    public static final int vk_icon_chevron_down_outline_36 = 0x7f0807e5;

    public static final int vk_icon_chevron_left_16 = 0x7f0807e6;

    public static final int vk_icon_chevron_left_24 = 0x7f0807e7;

    public static final int vk_icon_chevron_left_2_20 = 0x7f0807e8;

    public static final int vk_icon_chevron_left_outline_20 = 0x7f0807e9;

    public static final int vk_icon_chevron_left_outline_28 = 0x7f0807ea;

    public static final int vk_icon_chevron_left_outline_36 = 0x7f0807eb;

    public static final int vk_icon_chevron_outline_12 = 0x7f0807ec;

    public static final int vk_icon_chevron_outline_16 = 0x7f0807ed;

    public static final int vk_icon_chevron_outline_shadow_large_48 = 0x7f0807ee;

    public static final int vk_icon_chevron_right_24 = 0x7f0807ef;

    public static final int vk_icon_chevron_right_circle_outline_28 = 0x7f0807f0;

    public static final int vk_icon_chevron_right_outline_20 = 0x7f0807f1;

    public static final int vk_icon_chevron_right_outline_28 = 0x7f0807f2;

    public static final int vk_icon_chevron_right_outline_36 = 0x7f0807f3;

    public static final int vk_icon_chevron_right_outline_shadow_large_48 = 0x7f0807f4;

    public static final int vk_icon_chevron_up_24 = 0x7f0807f5;

    public static final int vk_icon_chevron_up_outline_20 = 0x7f0807f6;

    public static final int vk_icon_chevron_up_outline_28 = 0x7f0807f7;

    public static final int vk_icon_chevrons_2_left_outline_28 = 0x7f0807f8;

    public static final int vk_icon_circle_outline_shadow_large_48 = 0x7f0807f9;

    public static final int vk_icon_circle_outline_shadow_medium_48 = 0x7f0807fa;

    public static final int vk_icon_clear_16 = 0x7f0807fb;

    public static final int vk_icon_clear_20 = 0x7f0807fc;

    public static final int vk_icon_clear_data_outline_28 = 0x7f0807fd;

    public static final int vk_icon_clip_circle_fill_violet_20 = 0x7f0807fe;

    public static final int vk_icon_clip_circle_fill_violet_28 = 0x7f0807ff;

    public static final int vk_icon_clip_outline_24 = 0x7f080800;

    public static final int vk_icon_clip_outline_28 = 0x7f080801;

    public static final int vk_icon_clock_12 = 0x7f080802;

    public static final int vk_icon_clock_circle_fill_16 = 0x7f080803;

    public static final int vk_icon_clock_circle_fill_gray_28 = 0x7f080804;

    public static final int vk_icon_clock_ourline_16 = 0x7f080805;

    public static final int vk_icon_clock_outline_16 = 0x7f080806;

    public static final int vk_icon_clock_outline_20 = 0x7f080807;

    public static final int vk_icon_clock_outline_24 = 0x7f080808;

    public static final int vk_icon_cloud_16 = 0x7f080809;

    public static final int vk_icon_cloud_lighting_16 = 0x7f08080a;

    public static final int vk_icon_cloud_moon_16 = 0x7f08080b;

    public static final int vk_icon_cloud_moon_lighting_16 = 0x7f08080c;

    public static final int vk_icon_cloud_moon_rain_16 = 0x7f08080d;

    public static final int vk_icon_cloud_moon_snow_16 = 0x7f08080e;

    public static final int vk_icon_cloud_outline_28 = 0x7f08080f;

    public static final int vk_icon_cloud_rain_16 = 0x7f080810;

    public static final int vk_icon_cloud_rain_snow_16 = 0x7f080811;

    public static final int vk_icon_cloud_sun_16 = 0x7f080812;

    public static final int vk_icon_cloud_sun_lighting_16 = 0x7f080813;

    public static final int vk_icon_cloud_sun_rain_16 = 0x7f080814;

    public static final int vk_icon_cloud_sun_snow_16 = 0x7f080815;

    public static final int vk_icon_coins_12 = 0x7f080816;

    public static final int vk_icon_coins_24 = 0x7f080817;

    public static final int vk_icon_coins_36 = 0x7f080818;

    public static final int vk_icon_coins_outline_28 = 0x7f080819;

    public static final int vk_icon_coins_outline_44 = 0x7f08081a;

    public static final int vk_icon_coins_stack_high_outline_36 = 0x7f08081b;

    public static final int vk_icon_coins_stack_outline_36 = 0x7f08081c;

    public static final int vk_icon_coins_stacks_2_outline_36 = 0x7f08081d;

    public static final int vk_icon_coins_stacks_3_outline_36 = 0x7f08081e;

    public static final int vk_icon_columns_square_20 = 0x7f08081f;

    public static final int vk_icon_combo_20 = 0x7f080820;

    public static final int vk_icon_comment_16 = 0x7f080821;

    public static final int vk_icon_comment_24 = 0x7f080822;

    public static final int vk_icon_comment_24_white = 0x7f080823;

    public static final int vk_icon_comment_circle_fill_gray_20 = 0x7f080824;

    public static final int vk_icon_comment_circle_fill_green_20 = 0x7f080825;

    public static final int vk_icon_comment_circle_fill_green_28 = 0x7f080826;

    public static final int vk_icon_comment_disable_outline_28 = 0x7f080827;

    public static final int vk_icon_comment_outline_16 = 0x7f080828;

    public static final int vk_icon_comment_outline_20 = 0x7f080829;

    public static final int vk_icon_comment_outline_24 = 0x7f08082a;

    public static final int vk_icon_comment_outline_28 = 0x7f08082b;

    public static final int vk_icon_comment_outline_56 = 0x7f08082c;

    public static final int vk_icon_comment_outline_shadow_medium_48 = 0x7f08082d;

    public static final int vk_icon_comments_outline_56 = 0x7f08082e;

    public static final int vk_icon_comments_outline_shadow_28 = 0x7f08082f;

    public static final int vk_icon_community_name_20 = 0x7f080830;

    public static final int vk_icon_compass_circle_fill_blue_28 = 0x7f080831;

    public static final int vk_icon_compass_circle_fill_purple_56 = 0x7f080832;

    public static final int vk_icon_compass_outline_20 = 0x7f080833;

    public static final int vk_icon_compass_outline_28 = 0x7f080834;

    public static final int vk_icon_compass_outline_56 = 0x7f080835;

    public static final int vk_icon_compass_shadow_large_48 = 0x7f080836;

    public static final int vk_icon_computer_outline_24 = 0x7f080837;

    public static final int vk_icon_computer_outline_28 = 0x7f080838;

    public static final int vk_icon_connection_16 = 0x7f080839;

    public static final int vk_icon_copy_24 = 0x7f08083a;

    public static final int vk_icon_copy_outline_20 = 0x7f08083b;

    public static final int vk_icon_copy_outline_28 = 0x7f08083c;

    public static final int vk_icon_copyright_outline_20 = 0x7f08083d;

    public static final int vk_icon_crop_16 = 0x7f08083e;

    public static final int vk_icon_crop_24 = 0x7f08083f;

    public static final int vk_icon_crop_32 = 0x7f080840;

    public static final int vk_icon_crop_outline_shadow_large_48 = 0x7f080841;

    public static final int vk_icon_cross_shield_outline_24 = 0x7f080842;

    public static final int vk_icon_crown_16 = 0x7f080843;

    public static final int vk_icon_cube_box_outline_20 = 0x7f080844;

    public static final int vk_icon_cube_box_outline_24 = 0x7f080845;

    public static final int vk_icon_cube_box_outline_28 = 0x7f080846;

    public static final int vk_icon_cup_outline_24 = 0x7f080847;

    public static final int vk_icon_data_saver_circle_fill_green_24 = 0x7f080848;

    public static final int vk_icon_data_stack_lock_outline_56 = 0x7f080849;

    public static final int vk_icon_delete_16 = 0x7f08084a;

    public static final int vk_icon_delete_24 = 0x7f08084b;

    public static final int vk_icon_delete_28 = 0x7f08084c;

    public static final int vk_icon_delete_36 = 0x7f08084d;

    public static final int vk_icon_delete_arrow_up_outline_24 = 0x7f08084e;

    public static final int vk_icon_delete_outline_20 = 0x7f08084f;

    public static final int vk_icon_delete_outline_24 = 0x7f080850;

    public static final int vk_icon_delete_outline_28 = 0x7f080851;

    public static final int vk_icon_delete_outline_56 = 0x7f080852;

    public static final int vk_icon_delete_outline_android_20 = 0x7f080853;

    public static final int vk_icon_delete_outline_android_24 = 0x7f080854;

    public static final int vk_icon_delete_outline_android_28 = 0x7f080855;

    public static final int vk_icon_delete_outline_android_56 = 0x7f080856;

    public static final int vk_icon_delete_outline_ios_56 = 0x7f080857;

    public static final int vk_icon_delete_outline_shadow_large_48 = 0x7f080858;

    public static final int vk_icon_devices_outline_28 = 0x7f08091c;

    public static final int vk_icon_diamond_outline_20 = 0x7f08091d;

    public static final int vk_icon_diamond_outline_28 = 0x7f08091e;

    public static final int vk_icon_diamond_outline_36 = 0x7f08091f;

    public static final int vk_icon_diamond_outline_56 = 0x7f080920;

    public static final int vk_icon_dice_1_outline_28 = 0x7f080921;

    public static final int vk_icon_dice_2_outline_28 = 0x7f080922;

    public static final int vk_icon_dice_3_outline_28 = 0x7f080923;

    public static final int vk_icon_dice_4_outline_28 = 0x7f080924;

    public static final int vk_icon_dice_5_outline_28 = 0x7f080925;

    public static final int vk_icon_dice_6_outline_28 = 0x7f080926;

    public static final int vk_icon_discount_outline_24 = 0x7f080927;

    public static final int vk_icon_discount_outline_28 = 0x7f080928;

    public static final int vk_icon_discussions_24 = 0x7f080929;

    public static final int vk_icon_discussions_32 = 0x7f08092a;

    public static final int vk_icon_discussions_circle_fill_28 = 0x7f08092b;

    public static final int vk_icon_discussions_circle_fill_blue_20 = 0x7f08092c;

    public static final int vk_icon_discussions_circle_fill_green_28 = 0x7f08092d;

    public static final int vk_icon_dismiss_24 = 0x7f08092e;

    public static final int vk_icon_dismiss_dark_20 = 0x7f08092f;

    public static final int vk_icon_dismiss_dark_24 = 0x7f080930;

    public static final int vk_icon_dismiss_overlay_24 = 0x7f080931;

    public static final int vk_icon_dismiss_substract_24 = 0x7f080932;

    public static final int vk_icon_do_not_disturb_24 = 0x7f080933;

    public static final int vk_icon_do_not_disturb_outline_56 = 0x7f080934;

    public static final int vk_icon_document_24 = 0x7f080935;

    public static final int vk_icon_document_28 = 0x7f080936;

    public static final int vk_icon_document_32 = 0x7f080937;

    public static final int vk_icon_document_36 = 0x7f080938;

    public static final int vk_icon_document_outline_20 = 0x7f080939;

    public static final int vk_icon_document_outline_24 = 0x7f08093a;

    public static final int vk_icon_document_outline_28 = 0x7f08093b;

    public static final int vk_icon_document_outline_32 = 0x7f08093c;

    public static final int vk_icon_document_outline_56 = 0x7f08093d;

    public static final int vk_icon_dog_120 = 0x7f08093e;

    public static final int vk_icon_dollar_circle_outline_24 = 0x7f08093f;

    public static final int vk_icon_donate_circle_fill_yellow_20 = 0x7f080940;

    public static final int vk_icon_donate_circle_fill_yellow_28 = 0x7f080941;

    public static final int vk_icon_donate_oultine_16 = 0x7f080942;

    public static final int vk_icon_donate_outline_28 = 0x7f080943;

    public static final int vk_icon_donate_outline_48 = 0x7f080944;

    public static final int vk_icon_donate_outline_56 = 0x7f080945;

    public static final int vk_icon_done_16 = 0x7f080946;

    public static final int vk_icon_done_24 = 0x7f080947;

    public static final int vk_icon_done_24_white = 0x7f080948;

    public static final int vk_icon_done_36 = 0x7f080949;

    public static final int vk_icon_done_circle_16 = 0x7f08094a;

    public static final int vk_icon_done_outline_24 = 0x7f08094b;

    public static final int vk_icon_done_outline_28 = 0x7f08094c;

    public static final int vk_icon_done_outline_32 = 0x7f08094d;

    public static final int vk_icon_done_outline_36 = 0x7f08094e;

    public static final int vk_icon_done_outline_shadow_large_48 = 0x7f08094f;

    public static final int vk_icon_done_shadow_medium_48 = 0x7f080950;

    public static final int vk_icon_door_arrow_left_outline_24 = 0x7f080951;

    public static final int vk_icon_door_arrow_left_outline_28 = 0x7f080952;

    public static final int vk_icon_door_arrow_right_outline_28 = 0x7f080953;

    public static final int vk_icon_down_16 = 0x7f080954;

    public static final int vk_icon_download_12 = 0x7f080955;

    public static final int vk_icon_download_24 = 0x7f080956;

    public static final int vk_icon_download_cloud_outline_28 = 0x7f080957;

    public static final int vk_icon_download_outline_16 = 0x7f080958;

    public static final int vk_icon_download_outline_24 = 0x7f080959;

    public static final int vk_icon_download_outline_28 = 0x7f08095a;

    public static final int vk_icon_download_outline_56 = 0x7f08095b;

    public static final int vk_icon_download_outline_shadow_large_48 = 0x7f08095c;

    public static final int vk_icon_download_square_outline_56 = 0x7f08095d;

    public static final int vk_icon_drill_outline_24 = 0x7f08095e;

    public static final int vk_icon_drill_outline_28 = 0x7f08095f;

    public static final int vk_icon_dropdown_12 = 0x7f080960;

    public static final int vk_icon_dropdown_16 = 0x7f080961;

    public static final int vk_icon_dropdown_20 = 0x7f080962;

    public static final int vk_icon_dropdown_24 = 0x7f080963;

    public static final int vk_icon_dropdown_flipped_16 = 0x7f080964;

    public static final int vk_icon_dropdown_flipped_outline_16 = 0x7f080965;

    public static final int vk_icon_dropdown_outline_16 = 0x7f080966;

    public static final int vk_icon_duration_outline_56 = 0x7f080967;

    public static final int vk_icon_duration_outline_shadow_large_48 = 0x7f080968;

    public static final int vk_icon_edit_circle_fill_blue_20 = 0x7f080969;

    public static final int vk_icon_edit_circle_fill_blue_28 = 0x7f08096a;

    public static final int vk_icon_edit_outline_28 = 0x7f08096b;

    public static final int vk_icon_education_24 = 0x7f08096c;

    public static final int vk_icon_education_outline_20 = 0x7f08096d;

    public static final int vk_icon_education_outline_24 = 0x7f08096e;

    public static final int vk_icon_education_outline_28 = 0x7f08096f;

    public static final int vk_icon_emblem_outline_28 = 0x7f080970;

    public static final int vk_icon_employee_outline_24 = 0x7f080971;

    public static final int vk_icon_employee_outline_28 = 0x7f080972;

    public static final int vk_icon_error_24 = 0x7f080974;

    public static final int vk_icon_error_circle_12 = 0x7f080975;

    public static final int vk_icon_error_circle_16 = 0x7f080976;

    public static final int vk_icon_error_circle_24 = 0x7f080977;

    public static final int vk_icon_error_circle_32 = 0x7f080978;

    public static final int vk_icon_error_circle_fill_16 = 0x7f080979;

    public static final int vk_icon_error_circle_outline_16 = 0x7f08097a;

    public static final int vk_icon_error_circle_outline_20 = 0x7f08097b;

    public static final int vk_icon_error_circle_outline_24 = 0x7f08097c;

    public static final int vk_icon_error_circle_outline_28 = 0x7f08097d;

    public static final int vk_icon_error_circle_outline_32 = 0x7f08097e;

    public static final int vk_icon_error_outline_28 = 0x7f08097f;

    public static final int vk_icon_error_outline_56 = 0x7f080980;

    public static final int vk_icon_error_outline_shadow_large_48 = 0x7f080981;

    public static final int vk_icon_error_triangle_outline_56 = 0x7f080982;

    public static final int vk_icon_event_outline_56 = 0x7f080983;

    public static final int vk_icon_explicit_12 = 0x7f080984;

    public static final int vk_icon_explicit_16 = 0x7f080985;

    public static final int vk_icon_explicit_24 = 0x7f080986;

    public static final int vk_icon_explicit_outline_28 = 0x7f080987;

    public static final int vk_icon_eye_slash_outline_12 = 0x7f080988;

    public static final int vk_icon_face_id_outline_28 = 0x7f080989;

    public static final int vk_icon_face_id_outline_56 = 0x7f08098a;

    public static final int vk_icon_face_recognition_outline_28 = 0x7f08098b;

    public static final int vk_icon_favorite_12 = 0x7f08098c;

    public static final int vk_icon_favorite_16 = 0x7f08098d;

    public static final int vk_icon_favorite_24 = 0x7f08098e;

    public static final int vk_icon_favorite_28 = 0x7f08098f;

    public static final int vk_icon_favorite_36 = 0x7f080990;

    public static final int vk_icon_favorite_circle_fill_yellow_20 = 0x7f080991;

    public static final int vk_icon_favorite_circle_fill_yellow_28 = 0x7f080992;

    public static final int vk_icon_favorite_outline_20 = 0x7f080993;

    public static final int vk_icon_favorite_outline_24 = 0x7f080994;

    public static final int vk_icon_favorite_outline_28 = 0x7f080995;

    public static final int vk_icon_favorite_outline_36 = 0x7f080996;

    public static final int vk_icon_favorite_outline_56 = 0x7f080997;

    public static final int vk_icon_favorite_outline_shadow_medium_48 = 0x7f080998;

    public static final int vk_icon_favorite_shadow_medium_48 = 0x7f080999;

    public static final int vk_icon_film_strip_outline_28 = 0x7f08099a;

    public static final int vk_icon_film_strip_outline_32 = 0x7f08099b;

    public static final int vk_icon_film_strip_rss_outline_28 = 0x7f08099c;

    public static final int vk_icon_filter_24 = 0x7f08099d;

    public static final int vk_icon_filter_outline_20 = 0x7f08099e;

    public static final int vk_icon_fire_12 = 0x7f08099f;

    public static final int vk_icon_fire_16 = 0x7f0809a0;

    public static final int vk_icon_fire_24 = 0x7f0809a1;

    public static final int vk_icon_fire_24_white = 0x7f0809a2;

    public static final int vk_icon_fire_56 = 0x7f0809a3;

    public static final int vk_icon_fire_circle_fill_red_20 = 0x7f0809a4;

    public static final int vk_icon_fire_circle_fill_red_28 = 0x7f0809a5;

    public static final int vk_icon_fire_outline_28 = 0x7f0809a6;

    public static final int vk_icon_fire_outline_56 = 0x7f0809a7;

    public static final int vk_icon_fire_verified_12 = 0x7f0809a8;

    public static final int vk_icon_fire_verified_16 = 0x7f0809a9;

    public static final int vk_icon_flash_16 = 0x7f0809aa;

    public static final int vk_icon_flash_24 = 0x7f0809ab;

    public static final int vk_icon_flash_28 = 0x7f0809ac;

    public static final int vk_icon_flash_circle_12 = 0x7f0809ad;

    public static final int vk_icon_flash_circle_fill_gray_28 = 0x7f0809ae;

    public static final int vk_icon_flash_off_outline_shadow_large_48 = 0x7f0809af;

    public static final int vk_icon_flash_outline_shadow_large_48 = 0x7f0809b0;

    public static final int vk_icon_flip_album_outline_56 = 0x7f0809b1;

    public static final int vk_icon_flip_horizontal_20 = 0x7f0809b2;

    public static final int vk_icon_flip_portrait_outline_56 = 0x7f0809b3;

    public static final int vk_icon_flip_vertical_20 = 0x7f0809b4;

    public static final int vk_icon_fog_16 = 0x7f0809b5;

    public static final int vk_icon_fog_moon_16 = 0x7f0809b6;

    public static final int vk_icon_fog_sun_16 = 0x7f0809b7;

    public static final int vk_icon_folder_24 = 0x7f0809b8;

    public static final int vk_icon_folder_32 = 0x7f0809b9;

    public static final int vk_icon_folder_add_24 = 0x7f0809ba;

    public static final int vk_icon_folder_outline_28 = 0x7f0809bb;

    public static final int vk_icon_follow_outline_shadow_medium_48 = 0x7f0809bc;

    public static final int vk_icon_followers_24 = 0x7f0809bd;

    public static final int vk_icon_followers_24_white = 0x7f0809be;

    public static final int vk_icon_followers_outline_20 = 0x7f0809bf;

    public static final int vk_icon_forward_10_16 = 0x7f0809c0;

    public static final int vk_icon_forward_10_24 = 0x7f0809c1;

    public static final int vk_icon_forward_10_28 = 0x7f0809c2;

    public static final int vk_icon_forward_15_24 = 0x7f0809c3;

    public static final int vk_icon_forward_15_28 = 0x7f0809c4;

    public static final int vk_icon_forward_24 = 0x7f0809c5;

    public static final int vk_icon_fragments_outline_56 = 0x7f0809c6;

    public static final int vk_icon_frame_add_outline_large_48 = 0x7f0809c7;

    public static final int vk_icon_freeze_outline_20 = 0x7f0809c8;

    public static final int vk_icon_frog_120 = 0x7f0809c9;

    public static final int vk_icon_fullscreen_16 = 0x7f0809ca;

    public static final int vk_icon_fullscreen_24 = 0x7f0809cb;

    public static final int vk_icon_fullscreen_exit_24 = 0x7f0809cc;

    public static final int vk_icon_fullscreen_exit_shadow_medium_48 = 0x7f0809cd;

    public static final int vk_icon_fullscreen_outline_shadow_medium_48 = 0x7f0809ce;

    public static final int vk_icon_gallery_24 = 0x7f0809cf;

    public static final int vk_icon_gallery_32 = 0x7f0809d0;

    public static final int vk_icon_gallery_outline_56 = 0x7f0809d1;

    public static final int vk_icon_game_16 = 0x7f0809d2;

    public static final int vk_icon_game_24 = 0x7f0809d3;

    public static final int vk_icon_game_24_white = 0x7f0809d4;

    public static final int vk_icon_game_28 = 0x7f0809d5;

    public static final int vk_icon_game_48 = 0x7f0809d6;

    public static final int vk_icon_game_circle_fill_blue_20 = 0x7f0809d7;

    public static final int vk_icon_game_circle_fill_blue_28 = 0x7f0809d8;

    public static final int vk_icon_game_outline_20 = 0x7f0809d9;

    public static final int vk_icon_game_outline_24 = 0x7f0809da;

    public static final int vk_icon_game_outline_28 = 0x7f0809db;

    public static final int vk_icon_game_outline_36 = 0x7f0809dc;

    public static final int vk_icon_gear_circle_fill_gray_28 = 0x7f0809dd;

    public static final int vk_icon_gear_outline_20 = 0x7f0809de;

    public static final int vk_icon_gear_outline_24 = 0x7f0809df;

    public static final int vk_icon_gesture_off_outline_shadow_large_48 = 0x7f0809e0;

    public static final int vk_icon_gesture_outline_20 = 0x7f0809e1;

    public static final int vk_icon_gesture_outline_28 = 0x7f0809e2;

    public static final int vk_icon_gesture_outline_56 = 0x7f0809e3;

    public static final int vk_icon_gesture_outline_shadow_large_48 = 0x7f0809e4;

    public static final int vk_icon_gesture_play_outline_20 = 0x7f0809e5;

    public static final int vk_icon_ghost_12 = 0x7f0809e6;

    public static final int vk_icon_ghost_16 = 0x7f0809e7;

    public static final int vk_icon_ghost_20 = 0x7f0809e8;

    public static final int vk_icon_ghost_28 = 0x7f0809e9;

    public static final int vk_icon_ghost_outline_24 = 0x7f0809ea;

    public static final int vk_icon_ghost_outline_28 = 0x7f0809eb;

    public static final int vk_icon_ghost_outline_56 = 0x7f0809ec;

    public static final int vk_icon_ghost_simle_outline_28 = 0x7f0809ed;

    public static final int vk_icon_gift_12 = 0x7f0809ee;

    public static final int vk_icon_gift_16 = 0x7f0809ef;

    public static final int vk_icon_gift_24 = 0x7f0809f0;

    public static final int vk_icon_gift_24_white = 0x7f0809f1;

    public static final int vk_icon_gift_32 = 0x7f0809f2;

    public static final int vk_icon_gift_36 = 0x7f0809f3;

    public static final int vk_icon_gift_circle_fill_red_20 = 0x7f0809f4;

    public static final int vk_icon_gift_circle_fill_red_28 = 0x7f0809f5;

    public static final int vk_icon_gift_circle_fill_yellow_20 = 0x7f0809f6;

    public static final int vk_icon_gift_circle_fill_yellow_28 = 0x7f0809f7;

    public static final int vk_icon_gift_outline_20 = 0x7f0809f8;

    public static final int vk_icon_gift_outline_24 = 0x7f0809f9;

    public static final int vk_icon_gift_outline_28 = 0x7f0809fa;

    public static final int vk_icon_gift_outline_32 = 0x7f0809fb;

    public static final int vk_icon_gift_outline_36 = 0x7f0809fc;

    public static final int vk_icon_gift_outline_44 = 0x7f0809fd;

    public static final int vk_icon_gift_outline_56 = 0x7f0809fe;

    public static final int vk_icon_globe_16 = 0x7f0809ff;

    public static final int vk_icon_globe_24 = 0x7f080a00;

    public static final int vk_icon_globe_circle_fill_yellow_28 = 0x7f080a01;

    public static final int vk_icon_globe_outline_20 = 0x7f080a02;

    public static final int vk_icon_globe_outline_24 = 0x7f080a03;

    public static final int vk_icon_globe_outline_28 = 0x7f080a04;

    public static final int vk_icon_goods_collection_24 = 0x7f080a05;

    public static final int vk_icon_goods_collection_56 = 0x7f080a06;

    public static final int vk_icon_goods_collection_96 = 0x7f080a07;

    public static final int vk_icon_google_play_badge_en_48 = 0x7f080a08;

    public static final int vk_icon_google_play_badge_ru_48 = 0x7f080a09;

    public static final int vk_icon_gradient_shadow_large_48 = 0x7f080a0a;

    public static final int vk_icon_graffiti_32 = 0x7f080a0b;

    public static final int vk_icon_graph_outline_28 = 0x7f080a0c;

    public static final int vk_icon_grid_3_outline_shadow_large_48 = 0x7f080a0d;

    public static final int vk_icon_grid_layout_outline_28 = 0x7f080a0e;

    public static final int vk_icon_grid_of_four_16 = 0x7f080a0f;

    public static final int vk_icon_grid_of_three_16 = 0x7f080a10;

    public static final int vk_icon_grid_square_outline_28 = 0x7f080a11;

    public static final int vk_icon_hammer_outline_24 = 0x7f080a12;

    public static final int vk_icon_hand_12 = 0x7f080a13;

    public static final int vk_icon_hand_16 = 0x7f080a14;

    public static final int vk_icon_hand_20 = 0x7f080a15;

    public static final int vk_icon_hand_slash_outline_28 = 0x7f080a16;

    public static final int vk_icon_hanger_outline_28 = 0x7f080a17;

    public static final int vk_icon_hashtag_16 = 0x7f080a18;

    public static final int vk_icon_hashtag_outline_28 = 0x7f080a19;

    public static final int vk_icon_hashtag_outline_32 = 0x7f080a1a;

    public static final int vk_icon_hat_outline_shadow_large_48 = 0x7f080a1b;

    public static final int vk_icon_hat_shadow_large_48 = 0x7f080a1c;

    public static final int vk_icon_headphones_12 = 0x7f080a1d;

    public static final int vk_icon_headphones_16 = 0x7f080a1e;

    public static final int vk_icon_headphones_24 = 0x7f080a1f;

    public static final int vk_icon_headphones_outline_28 = 0x7f080a20;

    public static final int vk_icon_headphones_outline_shadow_large_48 = 0x7f080a21;

    public static final int vk_icon_health_outline_24 = 0x7f080a22;

    public static final int vk_icon_health_outline_36 = 0x7f080a23;

    public static final int vk_icon_heart_circle_outline_28 = 0x7f080a24;

    public static final int vk_icon_heart_lock_16 = 0x7f080a25;

    public static final int vk_icon_heart_lock_28 = 0x7f080a26;

    public static final int vk_icon_heart_lock_outline_28 = 0x7f080a27;

    public static final int vk_icon_heart_unlock_16 = 0x7f080a28;

    public static final int vk_icon_heart_unlock_28 = 0x7f080a29;

    public static final int vk_icon_heart_unlock_outline_28 = 0x7f080a2a;

    public static final int vk_icon_hearts_2_outline_36 = 0x7f080a2b;

    public static final int vk_icon_help_24 = 0x7f080a2c;

    public static final int vk_icon_help_circle_outline_28 = 0x7f080a2d;

    public static final int vk_icon_help_outline_16 = 0x7f080a2e;

    public static final int vk_icon_help_outline_20 = 0x7f080a2f;

    public static final int vk_icon_help_outline_24 = 0x7f080a30;

    public static final int vk_icon_help_outline_28 = 0x7f080a31;

    public static final int vk_icon_hide_24 = 0x7f080a32;

    public static final int vk_icon_hide_circle_fill_black_28 = 0x7f080a33;

    public static final int vk_icon_hide_outline_20 = 0x7f080a34;

    public static final int vk_icon_hide_outline_24 = 0x7f080a35;

    public static final int vk_icon_hide_outline_28 = 0x7f080a36;

    public static final int vk_icon_hide_outline_56 = 0x7f080a37;

    public static final int vk_icon_history_backward_outline_24 = 0x7f080a38;

    public static final int vk_icon_history_backward_outline_28 = 0x7f080a39;

    public static final int vk_icon_history_forward_outline_28 = 0x7f080a3a;

    public static final int vk_icon_history_outline_56 = 0x7f080a3b;

    public static final int vk_icon_home_24 = 0x7f080a3c;

    public static final int vk_icon_home_heart_outline_24 = 0x7f080a3d;

    public static final int vk_icon_home_outline_20 = 0x7f080a3e;

    public static final int vk_icon_home_outline_24 = 0x7f080a3f;

    public static final int vk_icon_home_outline_28 = 0x7f080a40;

    public static final int vk_icon_home_outline_36 = 0x7f080a41;

    public static final int vk_icon_horse_toy_outline_24 = 0x7f080a42;

    public static final int vk_icon_horse_toy_outline_28 = 0x7f080a43;

    public static final int vk_icon_ic_avatar_mask_44 = 0x7f080a44;

    public static final int vk_icon_ic_camera_roll_48 = 0x7f080a45;

    public static final int vk_icon_ic_color_mode_24 = 0x7f080a46;

    public static final int vk_icon_ic_deleted_avatar_36 = 0x7f080a47;

    public static final int vk_icon_ic_editor_gradient_shadow_48 = 0x7f080a48;

    public static final int vk_icon_ic_gradient_48 = 0x7f080a49;

    public static final int vk_icon_ic_gradient_outline_shadow_48 = 0x7f080a4a;

    public static final int vk_icon_ic_launcher_me_round = 0x7f080a4b;

    public static final int vk_icon_ic_loop_28 = 0x7f080a4c;

    public static final int vk_icon_ic_marusia_28 = 0x7f080a4d;

    public static final int vk_icon_ic_stories_masks_placeholder_mask = 0x7f080a4e;

    public static final int vk_icon_ic_story_enhance_on_background = 0x7f080a4f;

    public static final int vk_icon_ic_video_progress_thumb_24 = 0x7f080a50;

    public static final int vk_icon_image_filter_16 = 0x7f080a51;

    public static final int vk_icon_image_filter_32 = 0x7f080a52;

    public static final int vk_icon_image_filter_outline_24 = 0x7f080a53;

    public static final int vk_icon_image_filter_outline_shadow_large_48 = 0x7f080a54;

    public static final int vk_icon_image_format_32 = 0x7f080a55;

    public static final int vk_icon_image_format_outline_shadow_large_48 = 0x7f080a56;

    public static final int vk_icon_image_rotate_32 = 0x7f080a57;

    public static final int vk_icon_image_rotate_outline_shadow_large_48 = 0x7f080a58;

    public static final int vk_icon_inbox_outline_28 = 0x7f080a59;

    public static final int vk_icon_inbox_outline_56 = 0x7f080a5a;

    public static final int vk_icon_incognito_outline_28 = 0x7f080a5b;

    public static final int vk_icon_info_20 = 0x7f080a5c;

    public static final int vk_icon_info_24 = 0x7f080a5d;

    public static final int vk_icon_info_circle_outline_24 = 0x7f080a5e;

    public static final int vk_icon_info_circle_outline_28 = 0x7f080a5f;

    public static final int vk_icon_info_cirle_16 = 0x7f080a60;

    public static final int vk_icon_info_outline_16 = 0x7f080a61;

    public static final int vk_icon_info_outline_28 = 0x7f080a62;

    public static final int vk_icon_info_outline_56 = 0x7f080a63;

    public static final int vk_icon_installment_outline_16 = 0x7f080a64;

    public static final int vk_icon_ipad_outline_28 = 0x7f080a65;

    public static final int vk_icon_key_outline_24 = 0x7f080a66;

    public static final int vk_icon_key_outline_28 = 0x7f080a67;

    public static final int vk_icon_key_square_outline_28 = 0x7f080a68;

    public static final int vk_icon_keyboard_bots_outline_28 = 0x7f080a69;

    public static final int vk_icon_keyboard_outline_28 = 0x7f080a6a;

    public static final int vk_icon_laptop_outline_20 = 0x7f080a6b;

    public static final int vk_icon_laptop_outline_24 = 0x7f080a6c;

    public static final int vk_icon_laptop_outline_28 = 0x7f080a6d;

    public static final int vk_icon_lifebuoy_outline_20 = 0x7f080a6e;

    public static final int vk_icon_lifebuoy_outline_24 = 0x7f080a6f;

    public static final int vk_icon_lightbulb_circle_fill_yellow_20 = 0x7f080a70;

    public static final int vk_icon_lightbulb_circle_fill_yellow_28 = 0x7f080a71;

    public static final int vk_icon_lightbulb_outline_20 = 0x7f080a72;

    public static final int vk_icon_lightbulb_outline_28 = 0x7f080a73;

    public static final int vk_icon_lightbulb_outline_36 = 0x7f080a74;

    public static final int vk_icon_lightbulb_star_outline_20 = 0x7f080a75;

    public static final int vk_icon_lightbulb_star_outline_24 = 0x7f080a76;

    public static final int vk_icon_lightbulb_star_outline_28 = 0x7f080a77;

    public static final int vk_icon_like_120 = 0x7f080a78;

    public static final int vk_icon_like_16 = 0x7f080a79;

    public static final int vk_icon_like_20 = 0x7f080a7a;

    public static final int vk_icon_like_24 = 0x7f080a7b;

    public static final int vk_icon_like_24_white = 0x7f080a7c;

    public static final int vk_icon_like_28 = 0x7f080a7d;

    public static final int vk_icon_like_36 = 0x7f080a7e;

    public static final int vk_icon_like_48 = 0x7f080a7f;

    public static final int vk_icon_like_circle_fill_gray_20 = 0x7f080a80;

    public static final int vk_icon_like_circle_fill_red_20 = 0x7f080a81;

    public static final int vk_icon_like_circle_fill_red_28 = 0x7f080a82;

    public static final int vk_icon_like_outline_16 = 0x7f080a83;

    public static final int vk_icon_like_outline_20 = 0x7f080a84;

    public static final int vk_icon_like_outline_24 = 0x7f080a85;

    public static final int vk_icon_like_outline_28 = 0x7f080a86;

    public static final int vk_icon_like_outline_36 = 0x7f080a87;

    public static final int vk_icon_like_outline_56 = 0x7f080a88;

    public static final int vk_icon_like_outline_shadow_medium_48 = 0x7f080a89;

    public static final int vk_icon_like_shadow_medium_48 = 0x7f080a8a;

    public static final int vk_icon_lines_shadow_large_48 = 0x7f080a8b;

    public static final int vk_icon_link_16 = 0x7f080a8c;

    public static final int vk_icon_link_24 = 0x7f080a8d;

    public static final int vk_icon_link_circle_24 = 0x7f080a8e;

    public static final int vk_icon_link_circle_filled_24 = 0x7f080a8f;

    public static final int vk_icon_link_circle_outline_28 = 0x7f080a90;

    public static final int vk_icon_link_circle_outline_32 = 0x7f080a91;

    public static final int vk_icon_link_circle_outline_56 = 0x7f080a92;

    public static final int vk_icon_link_outline_16 = 0x7f080a93;

    public static final int vk_icon_link_outline_28 = 0x7f080a94;

    public static final int vk_icon_link_outline_36 = 0x7f080a95;

    public static final int vk_icon_linked_16 = 0x7f080a96;

    public static final int vk_icon_linked_24 = 0x7f080a97;

    public static final int vk_icon_linked_48 = 0x7f080a98;

    public static final int vk_icon_lis_120 = 0x7f080a99;

    public static final int vk_icon_list_24 = 0x7f080a9a;

    public static final int vk_icon_list_add_24 = 0x7f080a9b;

    public static final int vk_icon_list_add_outline_28 = 0x7f080a9c;

    public static final int vk_icon_list_check_outline_28 = 0x7f080a9d;

    public static final int vk_icon_list_circle_fill_gray_28 = 0x7f080a9e;

    public static final int vk_icon_list_hand_alt_28 = 0x7f080a9f;

    public static final int vk_icon_list_like_circle_fill_blue_20 = 0x7f080aa0;

    public static final int vk_icon_list_like_outline_24 = 0x7f080aa1;

    public static final int vk_icon_list_like_outline_28 = 0x7f080aa2;

    public static final int vk_icon_list_like_slash_outline_28 = 0x7f080aa3;

    public static final int vk_icon_list_outline_28 = 0x7f080aa4;

    public static final int vk_icon_list_play_outline_16 = 0x7f080aa5;

    public static final int vk_icon_list_play_outline_28 = 0x7f080aa6;

    public static final int vk_icon_list_play_outline_56 = 0x7f080aa7;

    public static final int vk_icon_live_24 = 0x7f080aa8;

    public static final int vk_icon_live_disable_outline_24 = 0x7f080aa9;

    public static final int vk_icon_live_outline_24 = 0x7f080aaa;

    public static final int vk_icon_live_outline_28 = 0x7f080aab;

    public static final int vk_icon_live_outline_36 = 0x7f080aac;

    public static final int vk_icon_live_slash_outline_28 = 0x7f080aad;

    public static final int vk_icon_locate_24 = 0x7f080aae;

    public static final int vk_icon_location_16 = 0x7f080aaf;

    public static final int vk_icon_location_map_outline_28 = 0x7f080ab0;

    public static final int vk_icon_location_outline_24 = 0x7f080ab1;

    public static final int vk_icon_location_outline_28 = 0x7f080ab2;

    public static final int vk_icon_lock_12 = 0x7f080ab3;

    public static final int vk_icon_lock_16 = 0x7f080ab4;

    public static final int vk_icon_lock_circle_fill_green_48 = 0x7f080ab5;

    public static final int vk_icon_lock_open_16 = 0x7f080ab6;

    public static final int vk_icon_lock_open_outline_24 = 0x7f080ab7;

    public static final int vk_icon_lock_open_outline_28 = 0x7f080ab8;

    public static final int vk_icon_lock_open_outline_56 = 0x7f080ab9;

    public static final int vk_icon_lock_outline_16 = 0x7f080aba;

    public static final int vk_icon_lock_outline_20 = 0x7f080abb;

    public static final int vk_icon_lock_outline_24 = 0x7f080abc;

    public static final int vk_icon_lock_outline_28 = 0x7f080abd;

    public static final int vk_icon_lock_outline_56 = 0x7f080abe;

    public static final int vk_icon_lock_outline_shadow_medium_48 = 0x7f080abf;

    public static final int vk_icon_lock_shadow_12 = 0x7f080ac0;

    public static final int vk_icon_logo_alfabank_color_24 = 0x7f080ac1;

    public static final int vk_icon_logo_aliexpress_28 = 0x7f080ac2;

    public static final int vk_icon_logo_american_express_color_28 = 0x7f080ac3;

    public static final int vk_icon_logo_american_express_dark_28 = 0x7f080ac4;

    public static final int vk_icon_logo_android_16 = 0x7f080ac5;

    public static final int vk_icon_logo_apple_16 = 0x7f080ac6;

    public static final int vk_icon_logo_citymobil_28 = 0x7f080ac7;

    public static final int vk_icon_logo_delivery_club_28 = 0x7f080ac8;

    public static final int vk_icon_logo_diners_club_color_28 = 0x7f080ac9;

    public static final int vk_icon_logo_diners_club_dark_28 = 0x7f080aca;

    public static final int vk_icon_logo_discover_color_28 = 0x7f080acb;

    public static final int vk_icon_logo_discover_dark_28 = 0x7f080acc;

    public static final int vk_icon_logo_facebook_24 = 0x7f080acd;

    public static final int vk_icon_logo_facebook_28 = 0x7f080ace;

    public static final int vk_icon_logo_facebook_circle_56 = 0x7f080acf;

    public static final int vk_icon_logo_facebook_color_28 = 0x7f080ad0;

    public static final int vk_icon_logo_gazprombank_color_24 = 0x7f080ad1;

    public static final int vk_icon_logo_google_24 = 0x7f080ad2;

    public static final int vk_icon_logo_google_28 = 0x7f080ad3;

    public static final int vk_icon_logo_google_circle_48 = 0x7f080ad4;

    public static final int vk_icon_logo_google_circle_56 = 0x7f080ad5;

    public static final int vk_icon_logo_google_color_24 = 0x7f080ad6;

    public static final int vk_icon_logo_google_filled_28 = 0x7f080ad7;

    public static final int vk_icon_logo_gosuslugi_color_28 = 0x7f080ad8;

    public static final int vk_icon_logo_instagram_24 = 0x7f080ad9;

    public static final int vk_icon_logo_instagram_28 = 0x7f080ada;

    public static final int vk_icon_logo_instagram_color_28 = 0x7f080adb;

    public static final int vk_icon_logo_instagram_stories_color_28 = 0x7f080adc;

    public static final int vk_icon_logo_live_28 = 0x7f080add;

    public static final int vk_icon_logo_livejournal_24 = 0x7f080ade;

    public static final int vk_icon_logo_mail_ru_color_28 = 0x7f080adf;

    public static final int vk_icon_logo_mastercard_color_28 = 0x7f080ae0;

    public static final int vk_icon_logo_mastercard_dark_28 = 0x7f080ae1;

    public static final int vk_icon_logo_mcdonalds_28 = 0x7f080ae2;

    public static final int vk_icon_logo_messenger_color_28 = 0x7f080ae3;

    public static final int vk_icon_logo_mir_color_28 = 0x7f080ae4;

    public static final int vk_icon_logo_mir_dark_28 = 0x7f080ae5;

    public static final int vk_icon_logo_mytarget_28 = 0x7f080ae6;

    public static final int vk_icon_logo_mytarget_color_28 = 0x7f080ae7;

    public static final int vk_icon_logo_ok_24 = 0x7f080ae8;

    public static final int vk_icon_logo_ok_28 = 0x7f080ae9;

    public static final int vk_icon_logo_ok_circle_48 = 0x7f080aea;

    public static final int vk_icon_logo_ok_circle_56 = 0x7f080aeb;

    public static final int vk_icon_logo_ok_color_24 = 0x7f080aec;

    public static final int vk_icon_logo_ok_color_28 = 0x7f080aed;

    public static final int vk_icon_logo_raiffisenbank_color_24 = 0x7f080aee;

    public static final int vk_icon_logo_sber_28 = 0x7f080aef;

    public static final int vk_icon_logo_sber_color_24 = 0x7f080af0;

    public static final int vk_icon_logo_sber_new_24 = 0x7f080af1;

    public static final int vk_icon_logo_sbpbank_color_24 = 0x7f080af2;

    public static final int vk_icon_logo_skype_24 = 0x7f080af3;

    public static final int vk_icon_logo_skype_28 = 0x7f080af4;

    public static final int vk_icon_logo_skype_color_28 = 0x7f080af5;

    public static final int vk_icon_logo_tamtam_color_28 = 0x7f080af6;

    public static final int vk_icon_logo_telegram_color_28 = 0x7f080af7;

    public static final int vk_icon_logo_telegram_x_color_28 = 0x7f080af8;

    public static final int vk_icon_logo_tiktok_28 = 0x7f080af9;

    public static final int vk_icon_logo_tiktok_color_28 = 0x7f080afa;

    public static final int vk_icon_logo_tinkoff_color_24 = 0x7f080afb;

    public static final int vk_icon_logo_twitter_24 = 0x7f080afc;

    public static final int vk_icon_logo_twitter_28 = 0x7f080afd;

    public static final int vk_icon_logo_unionpay_color_28 = 0x7f080afe;

    public static final int vk_icon_logo_unionpay_dark_28 = 0x7f080aff;

    public static final int vk_icon_logo_viber_color_28 = 0x7f080b00;

    public static final int vk_icon_logo_visa_color_28 = 0x7f080b01;

    public static final int vk_icon_logo_visa_dark_28 = 0x7f080b02;

    public static final int vk_icon_logo_vk_24 = 0x7f080b03;

    public static final int vk_icon_logo_vk_24_white = 0x7f080b04;

    public static final int vk_icon_logo_vk_28 = 0x7f080b05;

    public static final int vk_icon_logo_vk_32 = 0x7f080b06;

    public static final int vk_icon_logo_vk_36 = 0x7f080b07;

    public static final int vk_icon_logo_vk_44 = 0x7f080b08;

    public static final int vk_icon_logo_vk_48 = 0x7f080b09;

    public static final int vk_icon_logo_vk_56 = 0x7f080b0a;

    public static final int vk_icon_logo_vk_color_24 = 0x7f080b0b;

    public static final int vk_icon_logo_vk_color_28 = 0x7f080b0c;

    public static final int vk_icon_logo_vk_color_32 = 0x7f080b0d;

    public static final int vk_icon_logo_vk_connect_20 = 0x7f080b0e;

    public static final int vk_icon_logo_vk_connect_24 = 0x7f080b0f;

    public static final int vk_icon_logo_vk_edu_48 = 0x7f080b10;

    public static final int vk_icon_logo_vk_edu_56 = 0x7f080b11;

    public static final int vk_icon_logo_vk_outline_24 = 0x7f080b12;

    public static final int vk_icon_logo_vk_outline_28 = 0x7f080b13;

    public static final int vk_icon_logo_vk_taxi_28 = 0x7f080b14;

    public static final int vk_icon_logo_vkme_icon_28 = 0x7f080b15;

    public static final int vk_icon_logo_vtb_color_24 = 0x7f080b16;

    public static final int vk_icon_logo_whatsapp_color_28 = 0x7f080b17;

    public static final int vk_icon_logo_yandex_28 = 0x7f080b18;

    public static final int vk_icon_logo_yandex_color_28 = 0x7f080b19;

    public static final int vk_icon_lotus_outline_28 = 0x7f080b1a;

    public static final int vk_icon_magic_wand_outline_24 = 0x7f080b1b;

    public static final int vk_icon_magic_wand_outline_28 = 0x7f080b1c;

    public static final int vk_icon_magic_wand_outline_shadow_large_48 = 0x7f080b1d;

    public static final int vk_icon_magnifier_minus_28 = 0x7f080b1e;

    public static final int vk_icon_magnifier_plus_28 = 0x7f080b1f;

    public static final int vk_icon_mail_circle_fill_blue_20 = 0x7f080b20;

    public static final int vk_icon_mail_circle_fill_blue_28 = 0x7f080b21;

    public static final int vk_icon_mail_circle_fill_gray_28 = 0x7f080b22;

    public static final int vk_icon_mail_outline_28 = 0x7f080b23;

    public static final int vk_icon_mail_outline_56 = 0x7f080b24;

    public static final int vk_icon_market_12 = 0x7f080b25;

    public static final int vk_icon_market_16 = 0x7f080b26;

    public static final int vk_icon_market_24 = 0x7f080b27;

    public static final int vk_icon_market_36 = 0x7f080b28;

    public static final int vk_icon_market_add_badge_outline_28 = 0x7f080b29;

    public static final int vk_icon_market_check_outline_shadow_large_48 = 0x7f080b2a;

    public static final int vk_icon_market_circle_fill_yellow_20 = 0x7f080b2b;

    public static final int vk_icon_market_like_outline_28 = 0x7f080b2c;

    public static final int vk_icon_market_like_outline_56 = 0x7f080b2d;

    public static final int vk_icon_market_outline_20 = 0x7f080b2e;

    public static final int vk_icon_market_outline_24 = 0x7f080b2f;

    public static final int vk_icon_market_outline_28 = 0x7f080b30;

    public static final int vk_icon_market_outline_36 = 0x7f080b31;

    public static final int vk_icon_market_outline_56 = 0x7f080b32;

    public static final int vk_icon_market_outline_shadow_large_48 = 0x7f080b33;

    public static final int vk_icon_market_slash_outline_28 = 0x7f080b34;

    public static final int vk_icon_marusia_28 = 0x7f080b35;

    public static final int vk_icon_mask_12 = 0x7f080b36;

    public static final int vk_icon_mask_16 = 0x7f080b37;

    public static final int vk_icon_mask_live_supermsg_avatar = 0x7f080b38;

    public static final int vk_icon_mask_outline_shadow_medium_48 = 0x7f080b39;

    public static final int vk_icon_masks_off_outline_shadow_large_48 = 0x7f080b3a;

    public static final int vk_icon_masks_outline_20 = 0x7f080b3b;

    public static final int vk_icon_masks_outline_28 = 0x7f080b3c;

    public static final int vk_icon_masks_outline_32 = 0x7f080b3d;

    public static final int vk_icon_masks_shadow_large_48 = 0x7f080b3e;

    public static final int vk_icon_memory_card_24 = 0x7f080b3f;

    public static final int vk_icon_memory_card_32 = 0x7f080b40;

    public static final int vk_icon_mention_12 = 0x7f080b41;

    public static final int vk_icon_mention_16 = 0x7f080b42;

    public static final int vk_icon_mention_24 = 0x7f080b43;

    public static final int vk_icon_mention_24_white = 0x7f080b44;

    public static final int vk_icon_mention_28 = 0x7f080b45;

    public static final int vk_icon_mention_circle_fill_blue_20 = 0x7f080b46;

    public static final int vk_icon_mention_circle_fill_blue_28 = 0x7f080b47;

    public static final int vk_icon_mention_outline_20 = 0x7f080b48;

    public static final int vk_icon_mention_outline_24 = 0x7f080b49;

    public static final int vk_icon_mention_outline_28 = 0x7f080b4a;

    public static final int vk_icon_mention_outline_48 = 0x7f080b4b;

    public static final int vk_icon_mention_outline_56 = 0x7f080b4c;

    public static final int vk_icon_menu_28 = 0x7f080b4d;

    public static final int vk_icon_menu_outline_24 = 0x7f080b4e;

    public static final int vk_icon_menu_outline_28 = 0x7f080b4f;

    public static final int vk_icon_menu_outline_shadow_large_48 = 0x7f080b50;

    public static final int vk_icon_message_24 = 0x7f080b51;

    public static final int vk_icon_message_24_white = 0x7f080b52;

    public static final int vk_icon_message_28 = 0x7f080b53;

    public static final int vk_icon_message_add_badge_outline_24 = 0x7f080b54;

    public static final int vk_icon_message_add_badge_outline_28 = 0x7f080b55;

    public static final int vk_icon_message_add_outline_20 = 0x7f080b56;

    public static final int vk_icon_message_arrow_right_outline_24 = 0x7f080b57;

    public static final int vk_icon_message_arrow_right_outline_28 = 0x7f080b58;

    public static final int vk_icon_message_check_outline_28 = 0x7f080b59;

    public static final int vk_icon_message_circle_fill_blue_20 = 0x7f080b5a;

    public static final int vk_icon_message_circle_fill_green_20 = 0x7f080b5b;

    public static final int vk_icon_message_circle_fill_green_28 = 0x7f080b5c;

    public static final int vk_icon_message_cross_outline_28 = 0x7f080b5d;

    public static final int vk_icon_message_forward_outline_24 = 0x7f080b5e;

    public static final int vk_icon_message_heart_16 = 0x7f080b5f;

    public static final int vk_icon_message_heart_28 = 0x7f080b60;

    public static final int vk_icon_message_heart_outline_28 = 0x7f080b61;

    public static final int vk_icon_message_outline_20 = 0x7f080b62;

    public static final int vk_icon_message_outline_24 = 0x7f080b63;

    public static final int vk_icon_message_outline_28 = 0x7f080b64;

    public static final int vk_icon_message_outline_56 = 0x7f080b65;

    public static final int vk_icon_message_outline_shadow_28 = 0x7f080b66;

    public static final int vk_icon_message_outline_shadow_large_48 = 0x7f080b67;

    public static final int vk_icon_message_read_outline_56 = 0x7f080b68;

    public static final int vk_icon_message_reply_outline_24 = 0x7f080b69;

    public static final int vk_icon_message_reply_outline_28 = 0x7f080b6a;

    public static final int vk_icon_message_request_circle_fill_blue_28 = 0x7f080b6b;

    public static final int vk_icon_message_unread_circle_fill_red_28 = 0x7f080b6c;

    public static final int vk_icon_message_unread_outline_28 = 0x7f080b6d;

    public static final int vk_icon_message_unread_top_28 = 0x7f080b6e;

    public static final int vk_icon_message_unread_top_outline_20 = 0x7f080b6f;

    public static final int vk_icon_messages_28 = 0x7f080b70;

    public static final int vk_icon_messages_circle_fill_gray_28 = 0x7f080b71;

    public static final int vk_icon_messages_circle_fill_yellow_28 = 0x7f080b72;

    public static final int vk_icon_messages_outline_20 = 0x7f080b73;

    public static final int vk_icon_messages_outline_24 = 0x7f080b74;

    public static final int vk_icon_messages_outline_28 = 0x7f080b75;

    public static final int vk_icon_messages_outline_56 = 0x7f080b76;

    public static final int vk_icon_mic_slash_outline_28 = 0x7f080b77;

    public static final int vk_icon_microphone_16 = 0x7f080b78;

    public static final int vk_icon_microphone_32 = 0x7f080b79;

    public static final int vk_icon_microphone_alt_28 = 0x7f080b7a;

    public static final int vk_icon_microphone_outline_shadow_large_48 = 0x7f080b7b;

    public static final int vk_icon_microphone_shadow_28 = 0x7f080b7c;

    public static final int vk_icon_microphone_slash_16 = 0x7f080b7d;

    public static final int vk_icon_microphone_slash_24 = 0x7f080b7e;

    public static final int vk_icon_microphone_slash_28 = 0x7f080b7f;

    public static final int vk_icon_microphone_slash_alt_28 = 0x7f080b80;

    public static final int vk_icon_microphone_slash_outline_24 = 0x7f080b81;

    public static final int vk_icon_microphone_slash_outline_28 = 0x7f080b82;

    public static final int vk_icon_microphone_slash_outline_shadow_large_48 = 0x7f080b83;

    public static final int vk_icon_microphone_slash_shadow_24 = 0x7f080b84;

    public static final int vk_icon_microphone_slash_shadow_28 = 0x7f080b85;

    public static final int vk_icon_microphone_videocam_outline_28 = 0x7f080b86;

    public static final int vk_icon_microphone_videocam_slash_outline_28 = 0x7f080b87;

    public static final int vk_icon_minus_16 = 0x7f080b88;

    public static final int vk_icon_minus_circle_outline_16 = 0x7f080b89;

    public static final int vk_icon_money_circle_12 = 0x7f080b8a;

    public static final int vk_icon_money_circle_16 = 0x7f080b8b;

    public static final int vk_icon_money_circle_24 = 0x7f080b8c;

    public static final int vk_icon_money_circle_24_white = 0x7f080b8d;

    public static final int vk_icon_money_circle_fill_blue_56 = 0x7f080b8e;

    public static final int vk_icon_money_circle_fill_gray_56 = 0x7f080b8f;

    public static final int vk_icon_money_circle_outline_20 = 0x7f080b90;

    public static final int vk_icon_money_circle_outline_24 = 0x7f080b91;

    public static final int vk_icon_money_circle_outline_28 = 0x7f080b92;

    public static final int vk_icon_money_circle_outline_36 = 0x7f080b93;

    public static final int vk_icon_money_history_backward_outline_28 = 0x7f080b94;

    public static final int vk_icon_money_request_circle_fill_blue_20 = 0x7f080b95;

    public static final int vk_icon_money_request_circle_fill_blue_28 = 0x7f080b96;

    public static final int vk_icon_money_request_outline_24 = 0x7f080b97;

    public static final int vk_icon_money_request_outline_28 = 0x7f080b98;

    public static final int vk_icon_money_send_outline_24 = 0x7f080b99;

    public static final int vk_icon_money_send_outline_28 = 0x7f080b9a;

    public static final int vk_icon_money_transfer_24 = 0x7f080b9b;

    public static final int vk_icon_money_transfer_24_white = 0x7f080b9c;

    public static final int vk_icon_money_transfer_28 = 0x7f080b9d;

    public static final int vk_icon_money_transfer_32 = 0x7f080b9e;

    public static final int vk_icon_money_transfer_circle_fill_red_20 = 0x7f080b9f;

    public static final int vk_icon_money_transfer_circle_fill_red_28 = 0x7f080ba0;

    public static final int vk_icon_money_transfer_circle_fill_turquoise_20 = 0x7f080ba1;

    public static final int vk_icon_money_transfer_circle_fill_turquoise_28 = 0x7f080ba2;

    public static final int vk_icon_money_transfer_outline_20 = 0x7f080ba3;

    public static final int vk_icon_money_transfer_outline_24 = 0x7f080ba4;

    public static final int vk_icon_money_transfer_outline_28 = 0x7f080ba5;

    public static final int vk_icon_money_transfer_outline_32 = 0x7f080ba6;

    public static final int vk_icon_money_transfer_outline_56 = 0x7f080ba7;

    public static final int vk_icon_money_wad_outline_28 = 0x7f080ba8;

    public static final int vk_icon_moneylink_outline_28 = 0x7f080ba9;

    public static final int vk_icon_moon_16 = 0x7f080baa;

    public static final int vk_icon_moon_outline_28 = 0x7f080bab;

    public static final int vk_icon_moon_outline_56 = 0x7f080bac;

    public static final int vk_icon_more_20 = 0x7f080bad;

    public static final int vk_icon_more_28 = 0x7f080bae;

    public static final int vk_icon_more_horizontal_16 = 0x7f080baf;

    public static final int vk_icon_more_horizontal_24 = 0x7f080bb0;

    public static final int vk_icon_more_horizontal_28 = 0x7f080bb1;

    public static final int vk_icon_more_horizontal_circle_fill_gray_28 = 0x7f080bb2;

    public static final int vk_icon_more_horizontal_shadow_medium_48 = 0x7f080bb3;

    public static final int vk_icon_more_outline_shadow_28 = 0x7f080bb4;

    public static final int vk_icon_more_vertical_16 = 0x7f080bb5;

    public static final int vk_icon_more_vertical_24 = 0x7f080bb6;

    public static final int vk_icon_more_vertical_28 = 0x7f080bb7;

    public static final int vk_icon_more_vertical_outline_shadow_28 = 0x7f080bb8;

    public static final int vk_icon_more_vertical_shadow_24 = 0x7f080bb9;

    public static final int vk_icon_more_vertical_shadow_medium_48 = 0x7f080bba;

    public static final int vk_icon_mortar_outline_24 = 0x7f080bbb;

    public static final int vk_icon_mortar_outline_28 = 0x7f080bbc;

    public static final int vk_icon_motorcycle_outline_24 = 0x7f080bbd;

    public static final int vk_icon_motorcycle_outline_28 = 0x7f080bbe;

    public static final int vk_icon_movie_reel_outline_28 = 0x7f080bbf;

    public static final int vk_icon_music_24 = 0x7f080bc0;

    public static final int vk_icon_music_28 = 0x7f080bc1;

    public static final int vk_icon_music_32 = 0x7f080bc2;

    public static final int vk_icon_music_36 = 0x7f080bc3;

    public static final int vk_icon_music_mic_16 = 0x7f080bc4;

    public static final int vk_icon_music_mic_20 = 0x7f080bc5;

    public static final int vk_icon_music_mic_24 = 0x7f080bc6;

    public static final int vk_icon_music_mic_outline_24 = 0x7f080bc7;

    public static final int vk_icon_music_mic_outline_28 = 0x7f080bc8;

    public static final int vk_icon_music_mic_outline_36 = 0x7f080bc9;

    public static final int vk_icon_music_outline_20 = 0x7f080bca;

    public static final int vk_icon_music_outline_24 = 0x7f080bcb;

    public static final int vk_icon_music_outline_28 = 0x7f080bcc;

    public static final int vk_icon_music_outline_32 = 0x7f080bcd;

    public static final int vk_icon_music_outline_36 = 0x7f080bce;

    public static final int vk_icon_music_outline_44 = 0x7f080bcf;

    public static final int vk_icon_music_outline_56 = 0x7f080bd0;

    public static final int vk_icon_music_outline_medium_48 = 0x7f080bd1;

    public static final int vk_icon_music_outline_shadow_large_48 = 0x7f080bd2;

    public static final int vk_icon_mute_24 = 0x7f080bd3;

    public static final int vk_icon_mute_alt_outline_shadow_large_48 = 0x7f080bd4;

    public static final int vk_icon_mute_outline_24 = 0x7f080bd5;

    public static final int vk_icon_mute_outline_28 = 0x7f080bd6;

    public static final int vk_icon_mute_outline_shadow_large_48 = 0x7f080bd7;

    public static final int vk_icon_muted_16 = 0x7f080bd8;

    public static final int vk_icon_name_tag_outline_28 = 0x7f080bd9;

    public static final int vk_icon_narrative_active_outline_24 = 0x7f080bda;

    public static final int vk_icon_narrative_active_outline_shadow_medium_48 = 0x7f080bdb;

    public static final int vk_icon_narrative_filled_24 = 0x7f080bdc;

    public static final int vk_icon_narrative_outline_20 = 0x7f080bdd;

    public static final int vk_icon_narrative_outline_24 = 0x7f080bde;

    public static final int vk_icon_narrative_outline_28 = 0x7f080bdf;

    public static final int vk_icon_narrative_outline_shadow_medium_48 = 0x7f080be0;

    public static final int vk_icon_neutral_face_outline_16 = 0x7f080be1;

    public static final int vk_icon_new_16 = 0x7f080be2;

    public static final int vk_icon_newsfeed_24 = 0x7f080be3;

    public static final int vk_icon_newsfeed_28 = 0x7f080be4;

    public static final int vk_icon_newsfeed_36 = 0x7f080be5;

    public static final int vk_icon_newsfeed_outline_16 = 0x7f080be6;

    public static final int vk_icon_newsfeed_outline_20 = 0x7f080be7;

    public static final int vk_icon_newsfeed_outline_24 = 0x7f080be8;

    public static final int vk_icon_newsfeed_outline_28 = 0x7f080be9;

    public static final int vk_icon_newsfeed_outline_48 = 0x7f080bea;

    public static final int vk_icon_newsfeed_outline_56 = 0x7f080beb;

    public static final int vk_icon_next_outline_shadow_large_48 = 0x7f080bec;

    public static final int vk_icon_no_smoking_sign_outline_28 = 0x7f080bed;

    public static final int vk_icon_note_24 = 0x7f080bee;

    public static final int vk_icon_note_32 = 0x7f080bef;

    public static final int vk_icon_note_pen_outline_56 = 0x7f080bf0;

    public static final int vk_icon_note_pen_outline_96 = 0x7f080bf1;

    public static final int vk_icon_notebook_16 = 0x7f080bf2;

    public static final int vk_icon_notebook_add_badge_outline_28 = 0x7f080bf3;

    public static final int vk_icon_notebook_check_outline_20 = 0x7f080bf4;

    public static final int vk_icon_notebook_check_outline_24 = 0x7f080bf5;

    public static final int vk_icon_notebook_check_outline_28 = 0x7f080bf6;

    public static final int vk_icon_notebook_check_outline_36 = 0x7f080bf7;

    public static final int vk_icon_notebook_check_outline_56 = 0x7f080bf8;

    public static final int vk_icon_notebook_circle_fill_blue_48 = 0x7f080bf9;

    public static final int vk_icon_notebook_outline_stories_24 = 0x7f080bfa;

    public static final int vk_icon_notification_24 = 0x7f080bfb;

    public static final int vk_icon_notification_28 = 0x7f080bfc;

    public static final int vk_icon_notification_add_outline_28 = 0x7f080bfd;

    public static final int vk_icon_notification_check_outline_24 = 0x7f080bfe;

    public static final int vk_icon_notification_circle_fill_gray_28 = 0x7f080bff;

    public static final int vk_icon_notification_disable_24 = 0x7f080c00;

    public static final int vk_icon_notification_disable_outline_28 = 0x7f080c01;

    public static final int vk_icon_notification_outline_20 = 0x7f080c02;

    public static final int vk_icon_notification_outline_24 = 0x7f080c03;

    public static final int vk_icon_notification_outline_56 = 0x7f080c04;

    public static final int vk_icon_notification_slash_outline_24 = 0x7f080c05;

    public static final int vk_icon_notification_subtract_outline_24 = 0x7f080c06;

    public static final int vk_icon_notifications_28 = 0x7f080c07;

    public static final int vk_icon_on_off_outline_28 = 0x7f080c08;

    public static final int vk_icon_online_16 = 0x7f080c09;

    public static final int vk_icon_online_mobile_12 = 0x7f080c0a;

    public static final int vk_icon_online_mobile_16 = 0x7f080c0b;

    public static final int vk_icon_online_substract = 0x7f080c0c;

    public static final int vk_icon_online_vkme_16 = 0x7f080c0d;

    public static final int vk_icon_online_vkmobile_12 = 0x7f080c0e;

    public static final int vk_icon_open_in_24 = 0x7f080c0f;

    public static final int vk_icon_pacman_outline_20 = 0x7f080c10;

    public static final int vk_icon_paint_roller_outline_24 = 0x7f080c11;

    public static final int vk_icon_paint_roller_outline_28 = 0x7f080c12;

    public static final int vk_icon_palette_24 = 0x7f080c13;

    public static final int vk_icon_palette_48 = 0x7f080c14;

    public static final int vk_icon_palette_outline_16 = 0x7f080c15;

    public static final int vk_icon_palette_outline_24 = 0x7f080c16;

    public static final int vk_icon_palette_outline_28 = 0x7f080c17;

    public static final int vk_icon_paperplane_outline_28 = 0x7f080c18;

    public static final int vk_icon_pause_16 = 0x7f080c19;

    public static final int vk_icon_pause_24 = 0x7f080c1a;

    public static final int vk_icon_pause_28 = 0x7f080c1b;

    public static final int vk_icon_pause_32 = 0x7f080c1c;

    public static final int vk_icon_pause_36 = 0x7f080c1d;

    public static final int vk_icon_pause_48 = 0x7f080c1e;

    public static final int vk_icon_pause_button_48 = 0x7f080c1f;

    public static final int vk_icon_pause_button_56 = 0x7f080c20;

    public static final int vk_icon_pause_button_64 = 0x7f080c21;

    public static final int vk_icon_pause_circle_16 = 0x7f080c22;

    public static final int vk_icon_pause_circle_20 = 0x7f080c23;

    public static final int vk_icon_paw_outline_24 = 0x7f080c24;

    public static final int vk_icon_paw_outline_28 = 0x7f080c25;

    public static final int vk_icon_payment_card_outline_12 = 0x7f080c26;

    public static final int vk_icon_payment_card_outline_24 = 0x7f080c27;

    public static final int vk_icon_payment_card_outline_28 = 0x7f080c28;

    public static final int vk_icon_payment_card_outline_56 = 0x7f080c29;

    public static final int vk_icon_payment_card_vertical_outline_24 = 0x7f080c2a;

    public static final int vk_icon_payment_card_vertical_outline_28 = 0x7f080c2b;

    public static final int vk_icon_payment_card_vertical_outline_56 = 0x7f080c2c;

    public static final int vk_icon_pen_glow_color_48 = 0x7f080c2d;

    public static final int vk_icon_pen_glow_color_white_48 = 0x7f080c2e;

    public static final int vk_icon_pen_keyhole_outline_28 = 0x7f080c2f;

    public static final int vk_icon_pen_marker_chrome_48 = 0x7f080c30;

    public static final int vk_icon_pen_outline_24 = 0x7f080c31;

    public static final int vk_icon_pen_round_color_48 = 0x7f080c32;

    public static final int vk_icon_pen_round_color_white_48 = 0x7f080c33;

    public static final int vk_icon_pensive_face_56 = 0x7f080c34;

    public static final int vk_icon_phone_16 = 0x7f080c35;

    public static final int vk_icon_phone_20 = 0x7f080c36;

    public static final int vk_icon_phone_24 = 0x7f080c37;

    public static final int vk_icon_phone_32 = 0x7f080c38;

    public static final int vk_icon_phone_36 = 0x7f080c39;

    public static final int vk_icon_phone_add_outline_28 = 0x7f080c3a;

    public static final int vk_icon_phone_arrow_down_left_24 = 0x7f080c3b;

    public static final int vk_icon_phone_arrow_down_left_24_white = 0x7f080c3c;

    public static final int vk_icon_phone_circle_16 = 0x7f080c3d;

    public static final int vk_icon_phone_circle_fill_green_20 = 0x7f080c3e;

    public static final int vk_icon_phone_circle_fill_green_28 = 0x7f080c3f;

    public static final int vk_icon_phone_circle_fill_green_48 = 0x7f080c40;

    public static final int vk_icon_phone_circle_fill_green_56 = 0x7f080c41;

    public static final int vk_icon_phone_down_outline_56 = 0x7f080c42;

    public static final int vk_icon_phone_down_shadow_large_48 = 0x7f080c43;

    public static final int vk_icon_phone_outgoing_16 = 0x7f080c44;

    public static final int vk_icon_phone_outline_20 = 0x7f080c45;

    public static final int vk_icon_phone_outline_24 = 0x7f080c46;

    public static final int vk_icon_phone_outline_28 = 0x7f080c47;

    public static final int vk_icon_phone_outline_56 = 0x7f080c48;

    public static final int vk_icon_phone_outline_shadow_large_48 = 0x7f080c49;

    public static final int vk_icon_phone_wave_outline_28 = 0x7f080c4a;

    public static final int vk_icon_phone_wave_outline_shadow_large_48 = 0x7f080c4b;

    public static final int vk_icon_photos_stack_outline_24 = 0x7f080c4c;

    public static final int vk_icon_pic_cat_48 = 0x7f080c4d;

    public static final int vk_icon_pic_dog_48 = 0x7f080c4e;

    public static final int vk_icon_pic_frog_48 = 0x7f080c4f;

    public static final int vk_icon_pic_lis_48 = 0x7f080c50;

    public static final int vk_icon_pic_unicorn_48 = 0x7f080c51;

    public static final int vk_icon_picture_36 = 0x7f080c52;

    public static final int vk_icon_picture_in_picture_16x9_outline_24 = 0x7f080c53;

    public static final int vk_icon_picture_in_picture_outline_shadow_large_48 = 0x7f080c54;

    public static final int vk_icon_picture_outline_20 = 0x7f080c55;

    public static final int vk_icon_picture_outline_24 = 0x7f080c56;

    public static final int vk_icon_picture_outline_28 = 0x7f080c57;

    public static final int vk_icon_picture_outline_32 = 0x7f080c58;

    public static final int vk_icon_picture_outline_48 = 0x7f080c59;

    public static final int vk_icon_picture_outline_shadow_large_48_gallery = 0x7f080c5a;

    public static final int vk_icon_picture_stack_outline_28 = 0x7f080c5b;

    public static final int vk_icon_pill_outline_28 = 0x7f080c5c;

    public static final int vk_icon_pin_16 = 0x7f080c5d;

    public static final int vk_icon_pin_20 = 0x7f080c5e;

    public static final int vk_icon_pin_24 = 0x7f080c5f;

    public static final int vk_icon_pin_circle_fill_blue_28 = 0x7f080c60;

    public static final int vk_icon_pin_dot_16 = 0x7f080c61;

    public static final int vk_icon_pin_dot_outline_20 = 0x7f080c62;

    public static final int vk_icon_pin_dot_outline_28 = 0x7f080c63;

    public static final int vk_icon_pin_dot_slash_outline_28 = 0x7f080c64;

    public static final int vk_icon_pin_outline_20 = 0x7f080c65;

    public static final int vk_icon_pin_outline_24 = 0x7f080c66;

    public static final int vk_icon_pin_outline_28 = 0x7f080c67;

    public static final int vk_icon_pin_outline_shadow_medium_48 = 0x7f080c68;

    public static final int vk_icon_pin_slash_outline_20 = 0x7f080c69;

    public static final int vk_icon_pin_slash_outline_24 = 0x7f080c6a;

    public static final int vk_icon_pincode_lock_outline_28 = 0x7f080c6b;

    public static final int vk_icon_pincode_outline_28 = 0x7f080c6c;

    public static final int vk_icon_place_16 = 0x7f080c6d;

    public static final int vk_icon_place_24 = 0x7f080c6e;

    public static final int vk_icon_place_28 = 0x7f080c6f;

    public static final int vk_icon_place_32 = 0x7f080c70;

    public static final int vk_icon_place_circle_fill_blue_48 = 0x7f080c71;

    public static final int vk_icon_place_circle_fill_gray_48 = 0x7f080c72;

    public static final int vk_icon_place_outline_16 = 0x7f080c73;

    public static final int vk_icon_place_outline_20 = 0x7f080c74;

    public static final int vk_icon_place_outline_24 = 0x7f080c75;

    public static final int vk_icon_place_outline_28 = 0x7f080c76;

    public static final int vk_icon_place_outline_32 = 0x7f080c77;

    public static final int vk_icon_place_outline_56 = 0x7f080c78;

    public static final int vk_icon_plane_outline_28 = 0x7f080c79;

    public static final int vk_icon_play_16 = 0x7f080c7a;

    public static final int vk_icon_play_24 = 0x7f080c7b;

    public static final int vk_icon_play_28 = 0x7f080c7c;

    public static final int vk_icon_play_32 = 0x7f080c7d;

    public static final int vk_icon_play_36 = 0x7f080c7e;

    public static final int vk_icon_play_48 = 0x7f080c7f;

    public static final int vk_icon_play_button_48 = 0x7f080c80;

    public static final int vk_icon_play_button_56 = 0x7f080c81;

    public static final int vk_icon_play_button_64 = 0x7f080c82;

    public static final int vk_icon_play_button_stroke_40 = 0x7f080c83;

    public static final int vk_icon_play_circle_20 = 0x7f080c84;

    public static final int vk_icon_play_circle_fill_azure_16 = 0x7f080c85;

    public static final int vk_icon_play_circle_fill_gray_16 = 0x7f080c86;

    public static final int vk_icon_play_circle_fill_pink_16 = 0x7f080c87;

    public static final int vk_icon_play_circle_fill_steel_gray_20 = 0x7f080c88;

    public static final int vk_icon_play_gesture_56 = 0x7f080c89;

    public static final int vk_icon_play_next_24 = 0x7f080c8a;

    public static final int vk_icon_play_rectangle_stack_outline_28 = 0x7f080c8b;

    public static final int vk_icon_play_rectangle_stack_outline_32 = 0x7f080c8c;

    public static final int vk_icon_play_speed_24 = 0x7f080c8d;

    public static final int vk_icon_play_speed_outline_28 = 0x7f080c8e;

    public static final int vk_icon_playlist_24 = 0x7f080c8f;

    public static final int vk_icon_playlist_36 = 0x7f080c90;

    public static final int vk_icon_playlist_48 = 0x7f080c91;

    public static final int vk_icon_playlist_cached_36 = 0x7f080c92;

    public static final int vk_icon_playlist_outline_28 = 0x7f080c93;

    public static final int vk_icon_playlist_outline_56 = 0x7f080c94;

    public static final int vk_icon_podcast_24 = 0x7f080c95;

    public static final int vk_icon_podcast_24_white = 0x7f080c96;

    public static final int vk_icon_podcast_48 = 0x7f080c97;

    public static final int vk_icon_podcast_circle_fill_red_20 = 0x7f080c98;

    public static final int vk_icon_podcast_circle_fill_red_28 = 0x7f080c99;

    public static final int vk_icon_podcast_outline_20 = 0x7f080c9a;

    public static final int vk_icon_podcast_outline_28 = 0x7f080c9b;

    public static final int vk_icon_podcasts_outline_36 = 0x7f080c9c;

    public static final int vk_icon_poll_16 = 0x7f080c9d;

    public static final int vk_icon_poll_24 = 0x7f080c9e;

    public static final int vk_icon_poll_32 = 0x7f080c9f;

    public static final int vk_icon_poll_circle_fill_green_20 = 0x7f080ca0;

    public static final int vk_icon_poll_circle_fill_green_28 = 0x7f080ca1;

    public static final int vk_icon_poll_outline_20 = 0x7f080ca2;

    public static final int vk_icon_poll_outline_24 = 0x7f080ca3;

    public static final int vk_icon_poll_outline_32 = 0x7f080ca4;

    public static final int vk_icon_poll_square_outline_28 = 0x7f080ca5;

    public static final int vk_icon_power_socket_outline_28 = 0x7f080ca6;

    public static final int vk_icon_printer_24 = 0x7f080ca7;

    public static final int vk_icon_printer_outline_24 = 0x7f080ca8;

    public static final int vk_icon_printer_outline_28 = 0x7f080ca9;

    public static final int vk_icon_privacy_24 = 0x7f080caa;

    public static final int vk_icon_privacy_circle_fill_blue_20 = 0x7f080cab;

    public static final int vk_icon_privacy_circle_fill_purple_32 = 0x7f080cac;

    public static final int vk_icon_privacy_outline_28 = 0x7f080cad;

    public static final int vk_icon_profile_28 = 0x7f080cae;

    public static final int vk_icon_progress_circle_12 = 0x7f080caf;

    public static final int vk_icon_push_circle_fill_red_48 = 0x7f080cb0;

    public static final int vk_icon_qr_24 = 0x7f080cb1;

    public static final int vk_icon_qr_code_outline_28 = 0x7f080cb2;

    public static final int vk_icon_question_12 = 0x7f080cb3;

    public static final int vk_icon_question_circle_fill_green_20 = 0x7f080cb4;

    public static final int vk_icon_question_circle_fill_violet_20 = 0x7f080cb5;

    public static final int vk_icon_question_outline_20 = 0x7f080cb6;

    public static final int vk_icon_question_outline_28 = 0x7f080cb7;

    public static final int vk_icon_question_outline_56 = 0x7f080cb8;

    public static final int vk_icon_radio_off_20 = 0x7f080cb9;

    public static final int vk_icon_radio_on_20 = 0x7f080cba;

    public static final int vk_icon_radiowaves_around_outline_28 = 0x7f080cbb;

    public static final int vk_icon_radiowaves_left_and_right_circle_fill_red_20 = 0x7f080cbc;

    public static final int vk_icon_radiowaves_left_and_right_circle_fill_red_28 = 0x7f080cbd;

    public static final int vk_icon_radiowaves_left_and_right_outline_28 = 0x7f080cbe;

    public static final int vk_icon_recent_16 = 0x7f080cbf;

    public static final int vk_icon_recent_24 = 0x7f080cc0;

    public static final int vk_icon_recent_circle_fill_yellow_20 = 0x7f080cc1;

    public static final int vk_icon_recent_outline_20 = 0x7f080cc2;

    public static final int vk_icon_recent_outline_24 = 0x7f080cc3;

    public static final int vk_icon_recent_outline_28 = 0x7f080cc4;

    public static final int vk_icon_recent_outline_56 = 0x7f080cc5;

    public static final int vk_icon_recorder_tape_outline_28 = 0x7f080cc6;

    public static final int vk_icon_refresh_outline_28 = 0x7f080cc7;

    public static final int vk_icon_remove_circle_outline_28 = 0x7f080cc8;

    public static final int vk_icon_reorder_24 = 0x7f080cc9;

    public static final int vk_icon_reorder_ios_24 = 0x7f080cca;

    public static final int vk_icon_repeat_24 = 0x7f080ccb;

    public static final int vk_icon_repeat_one_24 = 0x7f080ccc;

    public static final int vk_icon_replay_10_16 = 0x7f080ccd;

    public static final int vk_icon_replay_10_24 = 0x7f080cce;

    public static final int vk_icon_replay_10_28 = 0x7f080ccf;

    public static final int vk_icon_replay_15_20 = 0x7f080cd0;

    public static final int vk_icon_replay_15_24 = 0x7f080cd1;

    public static final int vk_icon_replay_15_28 = 0x7f080cd2;

    public static final int vk_icon_replay_15_36 = 0x7f080cd3;

    public static final int vk_icon_replay_16 = 0x7f080cd4;

    public static final int vk_icon_replay_24 = 0x7f080cd5;

    public static final int vk_icon_replay_28 = 0x7f080cd6;

    public static final int vk_icon_replay_36 = 0x7f080cd7;

    public static final int vk_icon_replay_48 = 0x7f080cd8;

    public static final int vk_icon_replies_outline_shadow_28 = 0x7f080cd9;

    public static final int vk_icon_reply_16 = 0x7f080cda;

    public static final int vk_icon_reply_24 = 0x7f080cdb;

    public static final int vk_icon_reply_circle_fill_gray_20 = 0x7f080cdc;

    public static final int vk_icon_reply_circle_fill_green_20 = 0x7f080cdd;

    public static final int vk_icon_reply_circle_fill_green_28 = 0x7f080cde;

    public static final int vk_icon_reply_outline_16 = 0x7f080cdf;

    public static final int vk_icon_reply_outline_20 = 0x7f080ce0;

    public static final int vk_icon_reply_outline_24 = 0x7f080ce1;

    public static final int vk_icon_reply_outline_28 = 0x7f080ce2;

    public static final int vk_icon_reply_outline_shadow_28 = 0x7f080ce3;

    public static final int vk_icon_report_24 = 0x7f080ce4;

    public static final int vk_icon_report_outline_24 = 0x7f080ce5;

    public static final int vk_icon_report_outline_28 = 0x7f080ce6;

    public static final int vk_icon_repost_12 = 0x7f080ce7;

    public static final int vk_icon_repost_16 = 0x7f080ce8;

    public static final int vk_icon_repost_24 = 0x7f080ce9;

    public static final int vk_icon_repost_24_white = 0x7f080cea;

    public static final int vk_icon_repost_circle_fill_green_20 = 0x7f080ceb;

    public static final int vk_icon_repost_circle_fill_green_28 = 0x7f080cec;

    public static final int vk_icon_robot_outline_24 = 0x7f080ced;

    public static final int vk_icon_rotate_left_20 = 0x7f080cee;

    public static final int vk_icon_rotate_right_20 = 0x7f080cef;

    public static final int vk_icon_rouble_circle_fill_blue_20 = 0x7f080cf0;

    public static final int vk_icon_rouble_circle_fill_blue_28 = 0x7f080cf1;

    public static final int vk_icon_rss_circle_fill_black_20 = 0x7f080cf2;

    public static final int vk_icon_rss_circle_fill_black_28 = 0x7f080cf3;

    public static final int vk_icon_rss_circle_fill_yellow_20 = 0x7f080cf4;

    public static final int vk_icon_rss_circle_fill_yellow_28 = 0x7f080cf5;

    public static final int vk_icon_rss_feed_outline_28 = 0x7f080cf6;

    public static final int vk_icon_sad_face_outline_16 = 0x7f080cf7;

    public static final int vk_icon_safari_outline_28 = 0x7f080cf8;

    public static final int vk_icon_sart_outline_24 = 0x7f080cf9;

    public static final int vk_icon_scan_viewfinder_outline_24 = 0x7f080cfa;

    public static final int vk_icon_scan_viewfinder_outline_28 = 0x7f080cfb;

    public static final int vk_icon_school_outline_28 = 0x7f080cfc;

    public static final int vk_icon_school_outline_56 = 0x7f080cfd;

    public static final int vk_icon_screencast_outline_24 = 0x7f080cfe;

    public static final int vk_icon_screencast_outline_28 = 0x7f080cff;

    public static final int vk_icon_search_16 = 0x7f080d00;

    public static final int vk_icon_search_20 = 0x7f080d01;

    public static final int vk_icon_search_24 = 0x7f080d02;

    public static final int vk_icon_search_28 = 0x7f080d03;

    public static final int vk_icon_search_like_filled_outline_24 = 0x7f080d04;

    public static final int vk_icon_search_like_filled_outline_28 = 0x7f080d05;

    public static final int vk_icon_search_like_filled_outline_56 = 0x7f080d06;

    public static final int vk_icon_search_like_outline_24 = 0x7f080d07;

    public static final int vk_icon_search_like_outline_28 = 0x7f080d08;

    public static final int vk_icon_search_like_outline_56 = 0x7f080d09;

    public static final int vk_icon_search_outline_16 = 0x7f080d0a;

    public static final int vk_icon_search_outline_24 = 0x7f080d0b;

    public static final int vk_icon_search_outline_28 = 0x7f080d0c;

    public static final int vk_icon_search_outline_32 = 0x7f080d0d;

    public static final int vk_icon_search_slash_outline_24 = 0x7f080d0e;

    public static final int vk_icon_send_24 = 0x7f080d0f;

    public static final int vk_icon_send_28 = 0x7f080d10;

    public static final int vk_icon_send_36 = 0x7f080d11;

    public static final int vk_icon_send_outline_24 = 0x7f080d12;

    public static final int vk_icon_send_outline_28 = 0x7f080d13;

    public static final int vk_icon_services_16 = 0x7f080d14;

    public static final int vk_icon_services_24 = 0x7f080d15;

    public static final int vk_icon_services_24_white = 0x7f080d16;

    public static final int vk_icon_services_28 = 0x7f080d17;

    public static final int vk_icon_services_48 = 0x7f080d18;

    public static final int vk_icon_services_circle_fill_blue_20 = 0x7f080d19;

    public static final int vk_icon_services_circle_fill_blue_28 = 0x7f080d1a;

    public static final int vk_icon_services_circle_fill_turquoise_28 = 0x7f080d1b;

    public static final int vk_icon_services_gibdd_28 = 0x7f080d1c;

    public static final int vk_icon_services_outline_20 = 0x7f080d1d;

    public static final int vk_icon_services_outline_24 = 0x7f080d1e;

    public static final int vk_icon_services_outline_28 = 0x7f080d1f;

    public static final int vk_icon_services_outline_36 = 0x7f080d20;

    public static final int vk_icon_services_outline_56 = 0x7f080d21;

    public static final int vk_icon_services_outline_shadow_medium_48 = 0x7f080d22;

    public static final int vk_icon_settings_24 = 0x7f080d23;

    public static final int vk_icon_settings_28 = 0x7f080d24;

    public static final int vk_icon_settings_outline_28 = 0x7f080d25;

    public static final int vk_icon_settings_outline_56 = 0x7f080d26;

    public static final int vk_icon_settings_outline_shadow_large_48 = 0x7f080d27;

    public static final int vk_icon_share_16 = 0x7f080d28;

    public static final int vk_icon_share_24 = 0x7f080d29;

    public static final int vk_icon_share_alt_shadow_medium_48 = 0x7f080d2a;

    public static final int vk_icon_share_external_24 = 0x7f080d2b;

    public static final int vk_icon_share_external_28 = 0x7f080d2c;

    public static final int vk_icon_share_external_outline_20 = 0x7f080d2d;

    public static final int vk_icon_share_external_outline_28 = 0x7f080d2e;

    public static final int vk_icon_share_outline_20 = 0x7f080d2f;

    public static final int vk_icon_share_outline_24 = 0x7f080d30;

    public static final int vk_icon_share_outline_28 = 0x7f080d31;

    public static final int vk_icon_share_outline_56 = 0x7f080d32;

    public static final int vk_icon_share_outline_shadow_28 = 0x7f080d33;

    public static final int vk_icon_shopping_cart_outline_16 = 0x7f080d34;

    public static final int vk_icon_shopping_cart_outline_24 = 0x7f080d35;

    public static final int vk_icon_shopping_cart_outline_28 = 0x7f080d36;

    public static final int vk_icon_shuffle_24 = 0x7f080d37;

    public static final int vk_icon_shuffle_outline_28 = 0x7f080d38;

    public static final int vk_icon_shuffle_outline_56 = 0x7f080d39;

    public static final int vk_icon_similar_24 = 0x7f080d3a;

    public static final int vk_icon_skip_next_24 = 0x7f080d3b;

    public static final int vk_icon_skip_next_28 = 0x7f080d3c;

    public static final int vk_icon_skip_next_36 = 0x7f080d3d;

    public static final int vk_icon_skip_next_48 = 0x7f080d3e;

    public static final int vk_icon_skip_previous_24 = 0x7f080d3f;

    public static final int vk_icon_skip_previous_28 = 0x7f080d40;

    public static final int vk_icon_skip_previous_36 = 0x7f080d41;

    public static final int vk_icon_skip_previous_48 = 0x7f080d42;

    public static final int vk_icon_skirt_outline_28 = 0x7f080d43;

    public static final int vk_icon_skull_outline_20 = 0x7f080d44;

    public static final int vk_icon_skull_outline_24 = 0x7f080d45;

    public static final int vk_icon_sliders_outline_20 = 0x7f080d46;

    public static final int vk_icon_sliders_outline_28 = 0x7f080d47;

    public static final int vk_icon_smartphone_outline_24 = 0x7f080d48;

    public static final int vk_icon_smartphone_outline_28 = 0x7f080d49;

    public static final int vk_icon_smartphone_stars_outline_28 = 0x7f080d4a;

    public static final int vk_icon_smile_16 = 0x7f080d4b;

    public static final int vk_icon_smile_24 = 0x7f080d4c;

    public static final int vk_icon_smile_28 = 0x7f080d4d;

    public static final int vk_icon_smile_beautify_outline_shadow_large_48 = 0x7f080d4e;

    public static final int vk_icon_smile_beautify_slash_outline_shadow_large_48 = 0x7f080d4f;

    public static final int vk_icon_smile_filled_12 = 0x7f080d50;

    public static final int vk_icon_smile_filled_16 = 0x7f080d51;

    public static final int vk_icon_smile_outline_20 = 0x7f080d52;

    public static final int vk_icon_smile_outline_24 = 0x7f080d53;

    public static final int vk_icon_smile_outline_24_white = 0x7f080d54;

    public static final int vk_icon_smile_outline_28 = 0x7f080d55;

    public static final int vk_icon_smile_outline_36 = 0x7f080d56;

    public static final int vk_icon_smile_outline_44 = 0x7f080d57;

    public static final int vk_icon_smiles_2_outline_28 = 0x7f080d58;

    public static final int vk_icon_smiles_2_outline_shadow_medium_48 = 0x7f080d59;

    public static final int vk_icon_sneaker_outline_28 = 0x7f080d5a;

    public static final int vk_icon_snowflake_16 = 0x7f080d5b;

    public static final int vk_icon_snowflake_outline_28 = 0x7f080d5c;

    public static final int vk_icon_song_24 = 0x7f080d5d;

    public static final int vk_icon_song_circle_fill_violet_20 = 0x7f080d5e;

    public static final int vk_icon_song_circle_fill_violet_28 = 0x7f080d5f;

    public static final int vk_icon_song_outline_28 = 0x7f080d60;

    public static final int vk_icon_song_outline_32 = 0x7f080d61;

    public static final int vk_icon_song_outline_36 = 0x7f080d62;

    public static final int vk_icon_sort_24 = 0x7f080d63;

    public static final int vk_icon_sort_horizontal_outline_28 = 0x7f080d64;

    public static final int vk_icon_sort_outline_24 = 0x7f080d65;

    public static final int vk_icon_sort_outline_28 = 0x7f080d66;

    public static final int vk_icon_sparkle_outline_28 = 0x7f080d67;

    public static final int vk_icon_speedometer_max_outline_28 = 0x7f080d68;

    public static final int vk_icon_speedometer_max_outline_color_56 = 0x7f080d69;

    public static final int vk_icon_speedometer_middle_outline_28 = 0x7f080d6a;

    public static final int vk_icon_speedometer_middle_outline_color_56 = 0x7f080d6b;

    public static final int vk_icon_speedometer_min_outline_color_56 = 0x7f080d6c;

    public static final int vk_icon_speedometer_start_outline_28 = 0x7f080d6d;

    public static final int vk_icon_spinner_16 = 0x7f080d6e;

    public static final int vk_icon_spinner_24 = 0x7f080d6f;

    public static final int vk_icon_spinner_32 = 0x7f080d70;

    public static final int vk_icon_spinner_44 = 0x7f080d71;

    public static final int vk_icon_square_4_outline_24 = 0x7f080d72;

    public static final int vk_icon_square_4_outline_28 = 0x7f080d73;

    public static final int vk_icon_square_4_outline_32 = 0x7f080d74;

    public static final int vk_icon_star_badge_36 = 0x7f080d75;

    public static final int vk_icon_star_circle_12 = 0x7f080d76;

    public static final int vk_icon_star_circle_16 = 0x7f080d77;

    public static final int vk_icon_star_circle_fill_blue_16 = 0x7f080d78;

    public static final int vk_icon_star_circle_fill_blue_20 = 0x7f080d79;

    public static final int vk_icon_star_circle_fill_gray_16 = 0x7f080d7a;

    public static final int vk_icon_star_circle_fill_gray_20 = 0x7f080d7b;

    public static final int vk_icon_star_circle_fill_yellow_12 = 0x7f080d7c;

    public static final int vk_icon_star_circle_fill_yellow_16 = 0x7f080d7d;

    public static final int vk_icon_stars_12 = 0x7f080d7e;

    public static final int vk_icon_stars_16 = 0x7f080d7f;

    public static final int vk_icon_stars_20 = 0x7f080d80;

    public static final int vk_icon_stars_3_outline_56 = 0x7f080d81;

    public static final int vk_icon_stars_circle_fill_violet_28 = 0x7f080d82;

    public static final int vk_icon_stars_circle_fill_violet_32 = 0x7f080d83;

    public static final int vk_icon_stars_circle_fill_violet_48 = 0x7f080d84;

    public static final int vk_icon_stars_filled_20 = 0x7f080d85;

    public static final int vk_icon_statistic_circle_fill_blue_20 = 0x7f080d86;

    public static final int vk_icon_statistic_circle_fill_blue_28 = 0x7f080d87;

    public static final int vk_icon_statistics_outline_20 = 0x7f080d88;

    public static final int vk_icon_statistics_outline_24 = 0x7f080d89;

    public static final int vk_icon_statistics_outline_28 = 0x7f080d8a;

    public static final int vk_icon_sticker_outline_24 = 0x7f080d8b;

    public static final int vk_icon_sticker_outline_28 = 0x7f080d8c;

    public static final int vk_icon_sticker_outline_56 = 0x7f080d8d;

    public static final int vk_icon_stickers_outline_shadow_large_48 = 0x7f080d8e;

    public static final int vk_icon_stop_24 = 0x7f080d8f;

    public static final int vk_icon_stopwatch_outline_28 = 0x7f080d90;

    public static final int vk_icon_storefront_outline_24 = 0x7f080d91;

    public static final int vk_icon_storefront_outline_28 = 0x7f080d92;

    public static final int vk_icon_story_24 = 0x7f080d93;

    public static final int vk_icon_story_24_white = 0x7f080d94;

    public static final int vk_icon_story_28 = 0x7f080d95;

    public static final int vk_icon_story_36 = 0x7f080d96;

    public static final int vk_icon_story_add_outline_28 = 0x7f080d97;

    public static final int vk_icon_story_circle_fill_violet_28 = 0x7f080d98;

    public static final int vk_icon_story_fill_circle_red_28 = 0x7f080d99;

    public static final int vk_icon_story_outline_20 = 0x7f080d9a;

    public static final int vk_icon_story_outline_24 = 0x7f080d9b;

    public static final int vk_icon_story_outline_28 = 0x7f080d9c;

    public static final int vk_icon_story_outline_32 = 0x7f080d9d;

    public static final int vk_icon_story_outline_36 = 0x7f080d9e;

    public static final int vk_icon_story_question_circle_fill_violet_28 = 0x7f080d9f;

    public static final int vk_icon_story_reply_circle_fill_violet_20 = 0x7f080da0;

    public static final int vk_icon_story_reply_circle_fill_violet_28 = 0x7f080da1;

    public static final int vk_icon_stud_outline_24 = 0x7f080da2;

    public static final int vk_icon_stud_outline_28 = 0x7f080da3;

    public static final int vk_icon_subtitles_12 = 0x7f080da4;

    public static final int vk_icon_subtitles_24 = 0x7f080da5;

    public static final int vk_icon_subtitles_outline_28 = 0x7f080da6;

    public static final int vk_icon_sun_16 = 0x7f080da8;

    public static final int vk_icon_sun_outline_28 = 0x7f080da9;

    public static final int vk_icon_swipe_up_48 = 0x7f080daa;

    public static final int vk_icon_switch_24 = 0x7f080dab;

    public static final int vk_icon_switch_editor_outline_shadow_large_48 = 0x7f080dac;

    public static final int vk_icon_switch_outline_28 = 0x7f080dad;

    public static final int vk_icon_switch_outline_alt_28 = 0x7f080dae;

    public static final int vk_icon_sync_16 = 0x7f080daf;

    public static final int vk_icon_sync_20 = 0x7f080db0;

    public static final int vk_icon_sync_outline_28 = 0x7f080db1;

    public static final int vk_icon_tag_12 = 0x7f080db2;

    public static final int vk_icon_tag_16 = 0x7f080db3;

    public static final int vk_icon_tag_24 = 0x7f080db4;

    public static final int vk_icon_tag_outline_28 = 0x7f080db5;

    public static final int vk_icon_target_outline_28 = 0x7f080db6;

    public static final int vk_icon_tear_off_flyer_fill_blue_28 = 0x7f080db7;

    public static final int vk_icon_tear_off_flyer_outline_20 = 0x7f080db8;

    public static final int vk_icon_tear_off_flyer_outline_24 = 0x7f080db9;

    public static final int vk_icon_tear_off_flyer_outline_28 = 0x7f080dba;

    public static final int vk_icon_tear_off_flyer_outline_32 = 0x7f080dbb;

    public static final int vk_icon_tear_off_flyer_outline_36 = 0x7f080dbc;

    public static final int vk_icon_tear_off_flyer_outline_56 = 0x7f080dbd;

    public static final int vk_icon_text_16 = 0x7f080dbe;

    public static final int vk_icon_text_circle_outline_28 = 0x7f080dbf;

    public static final int vk_icon_text_live_circle_fill_green_20 = 0x7f080dc0;

    public static final int vk_icon_text_live_circle_fill_green_28 = 0x7f080dc1;

    public static final int vk_icon_text_live_outline_24 = 0x7f080dc2;

    public static final int vk_icon_text_live_outline_28 = 0x7f080dc3;

    public static final int vk_icon_text_live_outline_56 = 0x7f080dc4;

    public static final int vk_icon_text_outline_24 = 0x7f080dc5;

    public static final int vk_icon_text_shadow_large_48 = 0x7f080dc6;

    public static final int vk_icon_text_style_1_large_48 = 0x7f080dc7;

    public static final int vk_icon_text_style_2_large_48 = 0x7f080dc8;

    public static final int vk_icon_text_style_3_large_48 = 0x7f080dc9;

    public static final int vk_icon_text_style_4_large_48 = 0x7f080dca;

    public static final int vk_icon_thumb_down_24 = 0x7f080dcb;

    public static final int vk_icon_thumb_up_24 = 0x7f080dcc;

    public static final int vk_icon_thumbs_up_outline_20 = 0x7f080dcd;

    public static final int vk_icon_thumbs_up_outline_24 = 0x7f080dce;

    public static final int vk_icon_thumbs_up_outline_28 = 0x7f080dcf;

    public static final int vk_icon_ticket_outline_20 = 0x7f080dd0;

    public static final int vk_icon_ticket_outline_28 = 0x7f080dd1;

    public static final int vk_icon_ticket_outline_56 = 0x7f080dd2;

    public static final int vk_icon_timer_outline_shadow_large_48 = 0x7f080dd3;

    public static final int vk_icon_touch_id_outline_28 = 0x7f080dd4;

    public static final int vk_icon_touch_id_outline_56 = 0x7f080dd5;

    public static final int vk_icon_train_outline_28 = 0x7f080dd6;

    public static final int vk_icon_trash_smile_outline_20 = 0x7f080dd7;

    public static final int vk_icon_tshirt_outline_24 = 0x7f080dd8;

    public static final int vk_icon_tshirt_outline_28 = 0x7f080dd9;

    public static final int vk_icon_tv_outline_28 = 0x7f080dda;

    public static final int vk_icon_ui_window_shadow_28 = 0x7f080ddb;

    public static final int vk_icon_unarchive_outline_20 = 0x7f080ddc;

    public static final int vk_icon_unarchive_outline_24 = 0x7f080ddd;

    public static final int vk_icon_unarchive_outline_28 = 0x7f080dde;

    public static final int vk_icon_unblock_outline_24 = 0x7f080ddf;

    public static final int vk_icon_undo_outline_shadow_large_48 = 0x7f080de0;

    public static final int vk_icon_unfavorite_16 = 0x7f080de1;

    public static final int vk_icon_unfavorite_outline_24 = 0x7f080de2;

    public static final int vk_icon_unfavorite_outline_28 = 0x7f080de3;

    public static final int vk_icon_unicorn_120 = 0x7f080de4;

    public static final int vk_icon_unlock_outline_16 = 0x7f080de5;

    public static final int vk_icon_unlock_outline_20 = 0x7f080de6;

    public static final int vk_icon_unpin_24 = 0x7f080de7;

    public static final int vk_icon_unpin_outline_28 = 0x7f080de8;

    public static final int vk_icon_unpin_outline_shadow_medium_48 = 0x7f080de9;

    public static final int vk_icon_up_16 = 0x7f080dea;

    public static final int vk_icon_up_24 = 0x7f080deb;

    public static final int vk_icon_upload_24 = 0x7f080dec;

    public static final int vk_icon_upload_outline_16 = 0x7f080ded;

    public static final int vk_icon_upload_outline_24 = 0x7f080dee;

    public static final int vk_icon_upload_outline_28 = 0x7f080def;

    public static final int vk_icon_user_12 = 0x7f080df0;

    public static final int vk_icon_user_16 = 0x7f080df1;

    public static final int vk_icon_user_20 = 0x7f080df2;

    public static final int vk_icon_user_24 = 0x7f080df3;

    public static final int vk_icon_user_24_white = 0x7f080df4;

    public static final int vk_icon_user_28 = 0x7f080df5;

    public static final int vk_icon_user_add_16 = 0x7f080df6;

    public static final int vk_icon_user_add_24 = 0x7f080df7;

    public static final int vk_icon_user_add_24_white = 0x7f080df8;

    public static final int vk_icon_user_add_badge_outline_28 = 0x7f080df9;

    public static final int vk_icon_user_add_outline_20 = 0x7f080dfa;

    public static final int vk_icon_user_add_outline_24 = 0x7f080dfb;

    public static final int vk_icon_user_add_outline_28 = 0x7f080dfc;

    public static final int vk_icon_user_add_outline_56 = 0x7f080dfd;

    public static final int vk_icon_user_add_shadow_medium_48 = 0x7f080dfe;

    public static final int vk_icon_user_added_24 = 0x7f080dff;

    public static final int vk_icon_user_added_outline_24 = 0x7f080e00;

    public static final int vk_icon_user_added_outline_28 = 0x7f080e01;

    public static final int vk_icon_user_added_shadow_medium_48 = 0x7f080e02;

    public static final int vk_icon_user_book_outline_56 = 0x7f080e03;

    public static final int vk_icon_user_circle_fill_blue_20 = 0x7f080e04;

    public static final int vk_icon_user_circle_fill_blue_28 = 0x7f080e05;

    public static final int vk_icon_user_circle_outline_20 = 0x7f080e06;

    public static final int vk_icon_user_circle_outline_24 = 0x7f080e07;

    public static final int vk_icon_user_circle_outline_28 = 0x7f080e08;

    public static final int vk_icon_user_circle_outline_36 = 0x7f080e09;

    public static final int vk_icon_user_circle_outline_56 = 0x7f080e0a;

    public static final int vk_icon_user_incoming_24 = 0x7f080e0b;

    public static final int vk_icon_user_incoming_outline_28 = 0x7f080e0c;

    public static final int vk_icon_user_microphone_badge_outline_28 = 0x7f080e0d;

    public static final int vk_icon_user_microphone_badge_slash_outline_28 = 0x7f080e0e;

    public static final int vk_icon_user_microphone_outline_56 = 0x7f080e0f;

    public static final int vk_icon_user_outgoing_24 = 0x7f080e10;

    public static final int vk_icon_user_outgoing_outline_28 = 0x7f080e11;

    public static final int vk_icon_user_outline_16 = 0x7f080e12;

    public static final int vk_icon_user_outline_20 = 0x7f080e13;

    public static final int vk_icon_user_outline_24 = 0x7f080e14;

    public static final int vk_icon_user_outline_28 = 0x7f080e15;

    public static final int vk_icon_user_slash_outline_20 = 0x7f080e16;

    public static final int vk_icon_user_square_24 = 0x7f080e17;

    public static final int vk_icon_user_square_gradient_48 = 0x7f080e18;

    public static final int vk_icon_user_square_outline_20 = 0x7f080e19;

    public static final int vk_icon_user_square_outline_24 = 0x7f080e1a;

    public static final int vk_icon_user_square_outline_28 = 0x7f080e1b;

    public static final int vk_icon_user_square_outline_56 = 0x7f080e1c;

    public static final int vk_icon_user_star_badge_outline_28 = 0x7f080e1d;

    public static final int vk_icon_user_star_badge_slash_outline_28 = 0x7f080e1e;

    public static final int vk_icon_user_tag_outline_24 = 0x7f080e1f;

    public static final int vk_icon_user_tag_outline_28 = 0x7f080e20;

    public static final int vk_icon_users_12 = 0x7f080e21;

    public static final int vk_icon_users_16 = 0x7f080e22;

    public static final int vk_icon_users_20 = 0x7f080e23;

    public static final int vk_icon_users_24 = 0x7f080e24;

    public static final int vk_icon_users_24_white = 0x7f080e25;

    public static final int vk_icon_users_28 = 0x7f080e26;

    public static final int vk_icon_users_36 = 0x7f080e27;

    public static final int vk_icon_users_3_outline_20 = 0x7f080e28;

    public static final int vk_icon_users_3_outline_24 = 0x7f080e29;

    public static final int vk_icon_users_3_outline_28 = 0x7f080e2a;

    public static final int vk_icon_users_3_outline_36 = 0x7f080e2b;

    public static final int vk_icon_users_3_outline_56 = 0x7f080e2c;

    public static final int vk_icon_users_circle_fill_blue_28 = 0x7f080e2d;

    public static final int vk_icon_users_circle_fill_gray_28 = 0x7f080e2e;

    public static final int vk_icon_users_circle_fill_yellow_28 = 0x7f080e2f;

    public static final int vk_icon_users_outline_20 = 0x7f080e30;

    public static final int vk_icon_users_outline_24 = 0x7f080e31;

    public static final int vk_icon_users_outline_28 = 0x7f080e32;

    public static final int vk_icon_users_outline_56 = 0x7f080e33;

    public static final int vk_icon_users_outline_shadow_large_48 = 0x7f080e34;

    public static final int vk_icon_users_outline_shadow_large_48_with_counter = 0x7f080e35;

    public static final int vk_icon_users_slash_outline_20 = 0x7f080e36;

    public static final int vk_icon_verified_12 = 0x7f080e37;

    public static final int vk_icon_verified_16 = 0x7f080e38;

    public static final int vk_icon_video_24 = 0x7f080e39;

    public static final int vk_icon_video_28 = 0x7f080e3a;

    public static final int vk_icon_video_36 = 0x7f080e3b;

    public static final int vk_icon_video_48 = 0x7f080e3c;

    public static final int vk_icon_video_camera_circle_fill_red_20 = 0x7f080e3d;

    public static final int vk_icon_video_camera_circle_fill_red_28 = 0x7f080e3e;

    public static final int vk_icon_video_circle_outline_20 = 0x7f080e3f;

    public static final int vk_icon_video_circle_outline_24 = 0x7f080e40;

    public static final int vk_icon_video_circle_outline_28 = 0x7f080e41;

    public static final int vk_icon_video_circle_outline_56 = 0x7f080e42;

    public static final int vk_icon_video_fill_24 = 0x7f080e43;

    public static final int vk_icon_video_fill_none_24 = 0x7f080e44;

    public static final int vk_icon_video_outline_20 = 0x7f080e45;

    public static final int vk_icon_video_outline_24 = 0x7f080e46;

    public static final int vk_icon_video_outline_28 = 0x7f080e47;

    public static final int vk_icon_video_outline_36 = 0x7f080e48;

    public static final int vk_icon_video_outline_56 = 0x7f080e49;

    public static final int vk_icon_videocam_16 = 0x7f080e4a;

    public static final int vk_icon_videocam_24 = 0x7f080e4b;

    public static final int vk_icon_videocam_24_white = 0x7f080e4c;

    public static final int vk_icon_videocam_28 = 0x7f080e4d;

    public static final int vk_icon_videocam_36 = 0x7f080e4e;

    public static final int vk_icon_videocam_add_outline_24 = 0x7f080e4f;

    public static final int vk_icon_videocam_add_outline_28 = 0x7f080e50;

    public static final int vk_icon_videocam_alt_28 = 0x7f080e51;

    public static final int vk_icon_videocam_arrow_up_outline_28 = 0x7f080e52;

    public static final int vk_icon_videocam_arrow_up_slash_outline_28 = 0x7f080e53;

    public static final int vk_icon_videocam_outline_20 = 0x7f080e54;

    public static final int vk_icon_videocam_outline_24 = 0x7f080e55;

    public static final int vk_icon_videocam_outline_28 = 0x7f080e56;

    public static final int vk_icon_videocam_outline_56 = 0x7f080e57;

    public static final int vk_icon_videocam_outline_shadow_large_48 = 0x7f080e58;

    public static final int vk_icon_videocam_slash_alt_28 = 0x7f080e59;

    public static final int vk_icon_videocam_slash_outline_28 = 0x7f080e5a;

    public static final int vk_icon_videocam_slash_outline_shadow_large_48 = 0x7f080e5b;

    public static final int vk_icon_videocam_slash_shadow_24 = 0x7f080e5c;

    public static final int vk_icon_videos_32 = 0x7f080e5d;

    public static final int vk_icon_view_12 = 0x7f080e5e;

    public static final int vk_icon_view_16 = 0x7f080e5f;

    public static final int vk_icon_view_20 = 0x7f080e60;

    public static final int vk_icon_view_24 = 0x7f080e61;

    public static final int vk_icon_view_circle_fill_red_20 = 0x7f080e62;

    public static final int vk_icon_view_outline_16 = 0x7f080e63;

    public static final int vk_icon_view_outline_20 = 0x7f080e64;

    public static final int vk_icon_view_outline_24 = 0x7f080e65;

    public static final int vk_icon_view_outline_28 = 0x7f080e66;

    public static final int vk_icon_views_outline_shadow_28 = 0x7f080e67;

    public static final int vk_icon_vinyl_outline_24 = 0x7f080e68;

    public static final int vk_icon_virus_outline_20 = 0x7f080e69;

    public static final int vk_icon_vk_combo_48 = 0x7f080e6a;

    public static final int vk_icon_vk_mic_active_bottom = 0x7f080e6b;

    public static final int vk_icon_vk_pay_checkout_ic_jcb = 0x7f080e6c;

    public static final int vk_icon_vk_taxi_logo_squircle_28 = 0x7f080e6d;

    public static final int vk_icon_vkim_avatar = 0x7f080e6e;

    public static final int vk_icon_voice_24 = 0x7f080e6f;

    public static final int vk_icon_voice_28 = 0x7f080e70;

    public static final int vk_icon_voice_outline_24 = 0x7f080e71;

    public static final int vk_icon_voice_outline_28 = 0x7f080e72;

    public static final int vk_icon_voice_outline_shadow_large_48 = 0x7f080e73;

    public static final int vk_icon_volume_24 = 0x7f080e74;

    public static final int vk_icon_volume_alt_28 = 0x7f080e75;

    public static final int vk_icon_volume_alt_outline_shadow_large_48 = 0x7f080e76;

    public static final int vk_icon_volume_circle_fill_gray_28 = 0x7f080e77;

    public static final int vk_icon_volume_outline_24 = 0x7f080e78;

    public static final int vk_icon_volume_outline_28 = 0x7f080e79;

    public static final int vk_icon_volume_outline_shadow_large_48 = 0x7f080e7a;

    public static final int vk_icon_votes_transfer_circle_fill_turquoise_28 = 0x7f080e7b;

    public static final int vk_icon_votest_transfer_circle_fill_turquoise_20 = 0x7f080e7c;

    public static final int vk_icon_wallet_outline_16 = 0x7f080e7d;

    public static final int vk_icon_wallet_outline_20 = 0x7f080e7e;

    public static final int vk_icon_wallet_outline_28 = 0x7f080e7f;

    public static final int vk_icon_wallet_outline_56 = 0x7f080e80;

    public static final int vk_icon_warning_triangle_16 = 0x7f080e81;

    public static final int vk_icon_warning_triangle_outline_24 = 0x7f080e82;

    public static final int vk_icon_warning_triangle_outline_28 = 0x7f080e83;

    public static final int vk_icon_washer_outline_24 = 0x7f080e84;

    public static final int vk_icon_washer_outline_28 = 0x7f080e85;

    public static final int vk_icon_water_drop_outline_20 = 0x7f080e86;

    public static final int vk_icon_water_drop_outline_28 = 0x7f080e87;

    public static final int vk_icon_wheel_outline_20 = 0x7f080e88;

    public static final int vk_icon_wheel_outline_24 = 0x7f080e89;

    public static final int vk_icon_wheel_outline_28 = 0x7f080e8a;

    public static final int vk_icon_wifi_outline_56 = 0x7f080e8b;

    public static final int vk_icon_wind_16 = 0x7f080e8c;

    public static final int vk_icon_wind_rain_16 = 0x7f080e8d;

    public static final int vk_icon_wind_rain_snow_16 = 0x7f080e8e;

    public static final int vk_icon_wind_snow_16 = 0x7f080e8f;

    public static final int vk_icon_window_check_28 = 0x7f080e90;

    public static final int vk_icon_work_24 = 0x7f080e91;

    public static final int vk_icon_work_outline_20 = 0x7f080e92;

    public static final int vk_icon_work_outline_24 = 0x7f080e93;

    public static final int vk_icon_work_outline_28 = 0x7f080e94;

    public static final int vk_icon_worki_outline_20 = 0x7f080e95;

    public static final int vk_icon_wrist_watch_outline_28 = 0x7f080e96;

    public static final int vk_icon_write_20 = 0x7f080e97;

    public static final int vk_icon_write_24 = 0x7f080e98;

    public static final int vk_icon_write_24_white = 0x7f080e99;

    public static final int vk_icon_write_28 = 0x7f080e9a;

    public static final int vk_icon_write_32 = 0x7f080e9b;

    public static final int vk_icon_write_circle_fill_blue_48 = 0x7f080e9c;

    public static final int vk_icon_write_outline_20 = 0x7f080e9d;

    public static final int vk_icon_write_outline_24 = 0x7f080e9e;

    public static final int vk_icon_write_outline_28 = 0x7f080e9f;

    public static final int vk_icon_write_outline_56 = 0x7f080ea0;

    public static final int vk_icon_write_rectangle_stack_outline_shadow_large_48 = 0x7f080ea1;

    public static final int vk_icon_write_shadow_large_48 = 0x7f080ea2;

    public static final int vk_icon_write_square_outline_20 = 0x7f080ea3;

    public static final int vk_icon_write_square_outline_28 = 0x7f080ea4;

    public static final int vk_icon_writebar_done_48 = 0x7f080ea5;

    public static final int vk_icon_writebar_send_48 = 0x7f080ea6;

    public static final int vk_icon_zip_outline_28 = 0x7f080ea7;

    private drawable() {
    }
  }

  public static final class raw {
    public static final int keep = 0x7f100002;

    private raw() {
    }
  }
}
