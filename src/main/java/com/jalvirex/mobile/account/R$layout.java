package com.jalvirex.mobile.account;

/**
 * Layout resource IDs, for setContentView or LayoutInflater.inflate. Each inflate call builds a
 * new view tree. The views inside it are found with IDs from R$id, not with these values. The
 * values are constants copied into callers, so changes reach them only when they are recompiled.
 */
public final class R$layout {
	/**
	 * 2130903040 is 0x7F030000, entry 0 of the layout type. The entries are not dense:
	 * common_dialog jumps to 2130903102.
	 */
	public static final int abc_action_bar_title_item = 2130903040;
	public static final int abc_action_bar_up_container = 2130903041;
	public static final int abc_action_bar_view_list_nav_layout = 2130903042;
	public static final int abc_action_menu_item_layout = 2130903043;
	public static final int abc_action_menu_layout = 2130903044;
	public static final int abc_action_mode_bar = 2130903045;
	public static final int abc_action_mode_close_item_material = 2130903046;
	public static final int abc_activity_chooser_view = 2130903047;
	public static final int abc_activity_chooser_view_list_item = 2130903048;
	public static final int abc_alert_dialog_material = 2130903049;
	public static final int abc_dialog_title_material = 2130903050;
	public static final int abc_expanded_menu_layout = 2130903051;
	public static final int abc_list_menu_item_checkbox = 2130903052;
	public static final int abc_list_menu_item_icon = 2130903053;
	public static final int abc_list_menu_item_layout = 2130903054;
	public static final int abc_list_menu_item_radio = 2130903055;
	public static final int abc_popup_menu_item_layout = 2130903056;
	public static final int abc_screen_content_include = 2130903057;
	public static final int abc_screen_simple = 2130903058;
	public static final int abc_screen_simple_overlay_action_mode = 2130903059;
	public static final int abc_screen_toolbar = 2130903060;
	public static final int abc_search_dropdown_item_icons_2line = 2130903061;
	public static final int abc_search_view = 2130903062;
	public static final int abc_select_dialog_material = 2130903063;
	public static final int abc_simple_dropdown_hint = 2130903064;
	public static final int common_dialog = 2130903102;
	public static final int common_dialog_custom_view = 2130903103;
	public static final int fxc_kh_activity_apply_witness_video = 2130903327;
	public static final int fxc_kh_activity_launcher = 2130903328;
	public static final int fxc_kh_activity_main = 2130903329;
	public static final int fxc_kh_activity_single_video_upload = 2130903330;
	public static final int fxc_kh_common_toast = 2130903331;
	public static final int fxc_kh_face_verify = 2130903332;
	public static final int fxc_kh_frame_lock = 2130903333;
	public static final int fxc_kh_id_scanner_main = 2130903334;
	public static final int fxc_kh_identity_photo = 2130903335;
	public static final int fxc_kh_single_verify_result = 2130903336;
	public static final int fxc_kh_surface_photo_view = 2130903337;
	public static final int fxc_kh_two_way_video = 2130903338;
	public static final int fxc_kh_web_title_view = 2130903339;
	public static final int notification_media_action = 2130903402;
	public static final int notification_media_cancel_action = 2130903403;
	public static final int notification_template_big_media = 2130903404;
	public static final int notification_template_big_media_narrow = 2130903405;
	public static final int notification_template_lines = 2130903406;
	public static final int notification_template_media = 2130903407;
	public static final int notification_template_part_chronometer = 2130903408;
	public static final int notification_template_part_time = 2130903409;
	/**
	 * The value jumps here by about a thousand entries, from 2130903409 to 2130904375. A layout ID
	 * can never be inferred from its position in this list.
	 */
	public static final int select_dialog_item_material = 2130904375;
	public static final int select_dialog_multichoice_material = 2130904376;
	public static final int select_dialog_singlechoice_material = 2130904377;
	public static final int support_simple_spinner_dropdown_item = 2130904392;
}
