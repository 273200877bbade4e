package com.jalvirex.mobile.account;

/**
 * Each constant is an Android resource ID for a drawable, not the image itself. Pass it to
 * Resources.getDrawable or a view setter to get the drawable. The numbers must match the resource
 * table packaged with this code, or lookups throw Resources.NotFoundException or return a
 * different drawable. Every field is a static final int with a constant initializer, so Java
 * copies the number into each class that reads it. A changed value here takes effect in a caller
 * only after that caller is recompiled.
 */
public final class R$drawable {
	/**
	 * A resource ID holds the package in its top byte, the resource type in the next byte and the
	 * entry index in the low 16 bits. For example, 2130837504 is 0x7F020000: package 0x7F, type
	 * 0x02, entry 0. The abc_ entries count up from it by one.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;
	public static final int abc_btn_borderless_material = 2130837505;
	public static final int abc_btn_check_material = 2130837506;
	public static final int abc_btn_check_to_on_mtrl_000 = 2130837507;
	public static final int abc_btn_check_to_on_mtrl_015 = 2130837508;
	public static final int abc_btn_default_mtrl_shape = 2130837509;
	public static final int abc_btn_radio_material = 2130837510;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2130837511;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2130837512;
	public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837513;
	public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837514;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837515;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837516;
	public static final int abc_cab_background_internal_bg = 2130837517;
	public static final int abc_cab_background_top_material = 2130837518;
	public static final int abc_cab_background_top_mtrl_alpha = 2130837519;
	public static final int abc_dialog_material_background_dark = 2130837520;
	public static final int abc_dialog_material_background_light = 2130837521;
	public static final int abc_edit_text_material = 2130837522;
	public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837523;
	public static final int abc_ic_clear_mtrl_alpha = 2130837524;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837525;
	public static final int abc_ic_go_search_api_mtrl_alpha = 2130837526;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837527;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2130837528;
	public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837529;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837530;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837531;
	public static final int abc_ic_menu_share_mtrl_alpha = 2130837532;
	public static final int abc_ic_search_api_mtrl_alpha = 2130837533;
	public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837534;
	public static final int abc_item_background_holo_dark = 2130837535;
	public static final int abc_item_background_holo_light = 2130837536;
	public static final int abc_list_divider_mtrl_alpha = 2130837537;
	public static final int abc_list_focused_holo = 2130837538;
	public static final int abc_list_longpressed_holo = 2130837539;
	public static final int abc_list_pressed_holo_dark = 2130837540;
	public static final int abc_list_pressed_holo_light = 2130837541;
	public static final int abc_list_selector_background_transition_holo_dark = 2130837542;
	public static final int abc_list_selector_background_transition_holo_light = 2130837543;
	public static final int abc_list_selector_disabled_holo_dark = 2130837544;
	public static final int abc_list_selector_disabled_holo_light = 2130837545;
	public static final int abc_list_selector_holo_dark = 2130837546;
	public static final int abc_list_selector_holo_light = 2130837547;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837548;
	public static final int abc_popup_background_mtrl_mult = 2130837549;
	public static final int abc_ratingbar_full_material = 2130837550;
	public static final int abc_spinner_mtrl_am_alpha = 2130837551;
	public static final int abc_spinner_textfield_background_material = 2130837552;
	public static final int abc_switch_thumb_material = 2130837553;
	public static final int abc_switch_track_mtrl_alpha = 2130837554;
	public static final int abc_tab_indicator_material = 2130837555;
	public static final int abc_tab_indicator_mtrl_alpha = 2130837556;
	public static final int abc_text_cursor_mtrl_alpha = 2130837557;
	public static final int abc_textfield_activated_mtrl_alpha = 2130837558;
	public static final int abc_textfield_default_mtrl_alpha = 2130837559;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2130837560;
	public static final int abc_textfield_search_default_mtrl_alpha = 2130837561;
	public static final int abc_textfield_search_material = 2130837562;
	/**
	 * The values jump here, from 2130837562 to 2130837784, and they jump again further down. IDs
	 * are therefore not contiguous, and an ID can never be worked out by adding an offset to a
	 * neighbour's value.
	 */
	public static final int cache_text_bg = 2130837784;
	public static final int dialog_cancelbtn_normal_bg = 2130837902;
	public static final int dialog_confirmbtn_normal_bg = 2130837903;
	public static final int dialog_singlebtn_normal_bg = 2130837910;
	public static final int fxc_kh_apply_video_cancel = 2130838025;
	public static final int fxc_kh_back_icon_normal = 2130838026;
	public static final int fxc_kh_back_icon_press = 2130838027;
	public static final int fxc_kh_back_icon_selector = 2130838028;
	public static final int fxc_kh_corners_blue_button = 2130838029;
	public static final int fxc_kh_corners_white_stroke_button = 2130838030;
	public static final int fxc_kh_face_assist = 2130838031;
	public static final int fxc_kh_face_scan_ray = 2130838032;
	public static final int fxc_kh_icon_progress_bar = 2130838033;
	public static final int fxc_kh_lanuch_bg = 2130838034;
	public static final int fxc_kh_lock_bg = 2130838035;
	public static final int fxc_kh_logo = 2130838036;
	public static final int fxc_kh_progressbar = 2130838037;
	public static final int fxc_kh_progressbar_video = 2130838038;
	public static final int fxc_kh_single_verify_fair = 2130838039;
	public static final int fxc_kh_single_verify_success = 2130838040;
	public static final int fxc_kh_single_video_paly_icon = 2130838041;
	public static final int fxc_kh_single_video_recording_point = 2130838042;
	public static final int fxc_kh_single_way_record_normal = 2130838043;
	public static final int fxc_kh_single_way_record_press = 2130838044;
	public static final int fxc_kh_single_way_record_selector = 2130838045;
	public static final int fxc_kh_take_photo_album_selector = 2130838046;
	public static final int fxc_kh_take_photo_paizhao_selector = 2130838047;
	public static final int fxc_kh_takephoto_album_normal = 2130838048;
	public static final int fxc_kh_takephoto_album_press = 2130838049;
	public static final int fxc_kh_takephoto_guohui = 2130838050;
	public static final int fxc_kh_takephoto_main_bg = 2130838051;
	public static final int fxc_kh_takephoto_paizhao_normal = 2130838052;
	public static final int fxc_kh_takephoto_paizhao_press = 2130838053;
	public static final int fxc_kh_takephoto_touxiang = 2130838054;
	public static final int fxc_kh_takephoto_watermark = 2130838055;
	public static final int fxc_kh_textcolor_blue_selector = 2130838056;
	public static final int fxc_kh_textcolor_white_selector = 2130838057;
	public static final int fxc_kh_video_kefu_icon = 2130838058;
	public static final int fxc_kh_wave = 2130838059;
	public static final int ic_launcher = 2130838298;
	public static final int ic_rotate_right_white_24dp = 2130838300;
	/**
	 * Fields are listed by name, not by value. This one, 2130839588, is larger than the two that
	 * follow it, so code that sorts or searches these numbers must not assume they follow name
	 * order.
	 */
	public static final int notification_template_icon_bg = 2130839588;
	public static final int smoke = 2130838949;
	/**
	 * The name sparkle also appears in R$id with a different value, 2131558470. The two are not
	 * interchangeable: a view lookup with this drawable ID finds nothing.
	 */
	public static final int sparkle = 2130838996;
}
