package com.jalvirex.mobile.account;

/**
 * Each constant is a view or item ID, used with findViewById or compared with View.getId.
 * findViewById returns null when the ID is not in the inflated layout, so check the layout before
 * reusing an ID elsewhere. Values must be unique within this class, or two views cannot be told
 * apart by ID. Like every field here, each value is a compile-time constant copied into compiled
 * callers. Renumbering therefore needs a rebuild of every reader and must stay in step with the
 * packaged layouts.
 */
public final class R$id {
	/**
	 * All IDs here share type byte 0x0D. 2131558400 is 0x7F0D0000, entry 0. action0, at
	 * 2131559784, is 0x7F0D0568, which is entry 1384.
	 */
	public static final int action0 = 2131559784;
	public static final int action_bar = 2131558575;
	/**
	 * This field holds the smallest value in the class, but it is not listed first. Order is by
	 * name, so position says nothing about the number.
	 */
	public static final int action_bar_activity_content = 2131558400;
	public static final int action_bar_container = 2131558574;
	public static final int action_bar_root = 2131558570;
	public static final int action_bar_spinner = 2131558401;
	public static final int action_bar_subtitle = 2131558547;
	public static final int action_bar_title = 2131558546;
	public static final int action_context_bar = 2131558576;
	public static final int action_divider = 2131559788;
	public static final int action_menu_divider = 2131558402;
	public static final int action_menu_presenter = 2131558403;
	public static final int action_mode_bar = 2131558572;
	public static final int action_mode_bar_stub = 2131558571;
	public static final int action_mode_close_button = 2131558548;
	public static final int activity_chooser_view_content = 2131558549;
	public static final int alertTitle = 2131558559;
	/**
	 * Entries such as always, never, ifRoom, withText and collapseActionView share the same ID
	 * space as the views. Each is a separate int and is matched by equality like any other ID.
	 */
	public static final int always = 2131558475;
	public static final int anvil = 2131558463;
	public static final int back = 2131558452;
	public static final int beginning = 2131558472;
	public static final int bottom_line = 2131558702;
	public static final int btn_left = 2131558703;
	public static final int btn_right = 2131558705;
	public static final int buttonPanel = 2131558565;
	public static final int cancel_action = 2131559785;
	public static final int checkbox = 2131558567;
	public static final int chronometer = 2131558613;
	public static final int collapseActionView = 2131558476;
	public static final int contentPanel = 2131558560;
	public static final int custom = 2131558564;
	public static final int customPanel = 2131558563;
	public static final int decor_content_parent = 2131558573;
	public static final int default_activity_button = 2131558552;
	public static final int dialog = 2131558528;
	public static final int dialog_common_line = 2131558704;
	public static final int dialog_content = 2131558707;
	public static final int dialog_title = 2131558706;
	public static final int disableHome = 2131558436;
	public static final int dropdown = 2131558529;
	public static final int edit_query = 2131558577;
	public static final int end = 2131558473;
	public static final int end_padder = 2131559792;
	public static final int evaporate = 2131558464;
	public static final int expand_activities_button = 2131558550;
	public static final int expanded_menu = 2131558566;
	public static final int fall = 2131558465;
	/**
	 * The fxc_kh_ view IDs fill the range 2131559465 to 2131559517, mixed in with
	 * fv_webview_container and progressbar_circular. A new ID in this block must not reuse any of
	 * these values.
	 */
	public static final int fv_webview_container = 2131559471;
	public static final int fxc_kh_apply_cs_icon = 2131559466;
	public static final int fxc_kh_apply_cs_name = 2131559467;
	public static final int fxc_kh_apply_surface = 2131559465;
	public static final int fxc_kh_apply_wait_notice = 2131559468;
	public static final int fxc_kh_content_main = 2131559474;
	public static final int fxc_kh_face_result_notice = 2131559508;
	public static final int fxc_kh_face_result_record = 2131559509;
	public static final int fxc_kh_face_result_try_again = 2131559510;
	public static final int fxc_kh_face_verify_assist = 2131559494;
	public static final int fxc_kh_face_verify_notice = 2131559492;
	public static final int fxc_kh_face_verify_reload = 2131559490;
	public static final int fxc_kh_face_verify_submit_photo = 2131559493;
	public static final int fxc_kh_face_verify_sv = 2131559487;
	public static final int fxc_kh_face_verify_take_lay = 2131559489;
	public static final int fxc_kh_face_verify_take_photo = 2131559491;
	public static final int fxc_kh_iv_takePhoto_idCard = 2131559497;
	public static final int fxc_kh_launcher_logo = 2131559473;
	public static final int fxc_kh_launcher_version = 2131559472;
	public static final int fxc_kh_lock_tips = 2131559496;
	public static final int fxc_kh_photo_view = 2131559511;
	public static final int fxc_kh_picture_scan_line = 2131559488;
	/**
	 * The double underscore is part of the field name. References must spell it exactly this way,
	 * or they will not compile.
	 */
	public static final int fxc_kh_single_video__record_time = 2131559477;
	public static final int fxc_kh_single_video_bottom_lay = 2131559478;
	public static final int fxc_kh_single_video_notice_text = 2131559483;
	public static final int fxc_kh_single_video_play_btn = 2131559485;
	public static final int fxc_kh_single_video_play_lay = 2131559484;
	public static final int fxc_kh_single_video_progressBar = 2131559482;
	public static final int fxc_kh_single_video_record = 2131559480;
	public static final int fxc_kh_single_video_reload = 2131559479;
	public static final int fxc_kh_single_video_surfaceview = 2131559475;
	public static final int fxc_kh_single_video_top_lay = 2131559476;
	public static final int fxc_kh_single_video_upload = 2131559481;
	public static final int fxc_kh_takephoto_btn_back = 2131559498;
	public static final int fxc_kh_takephoto_btn_reload = 2131559500;
	public static final int fxc_kh_takephoto_btn_rotation = 2131559505;
	public static final int fxc_kh_takephoto_btn_selectphoto = 2131559504;
	public static final int fxc_kh_takephoto_btn_takephoto = 2131559499;
	public static final int fxc_kh_takephoto_img_guohui = 2131559507;
	public static final int fxc_kh_takephoto_img_touxiang = 2131559506;
	public static final int fxc_kh_takephoto_surface = 2131559501;
	public static final int fxc_kh_takephoto_tv_notice1 = 2131559502;
	public static final int fxc_kh_takephoto_tv_notice2 = 2131559503;
	public static final int fxc_kh_toast_tips = 2131559486;
	public static final int fxc_kh_two_way_hold_down = 2131559469;
	public static final int fxc_kh_two_way_sv_local = 2131559512;
	public static final int fxc_kh_two_way_sv_remote = 2131559516;
	public static final int fxc_kh_two_way_tv_custom_id = 2131559517;
	public static final int fxc_kh_two_way_tv_notice = 2131559515;
	public static final int fxc_kh_two_way_user_down_text = 2131559514;
	public static final int fxc_kh_two_way_user_up_text = 2131559513;
	public static final int fxc_kh_two_way_video_notice = 2131559470;
	public static final int home = 2131558409;
	public static final int homeAsUp = 2131558437;
	public static final int icon = 2131558554;
	public static final int ifRoom = 2131558477;
	public static final int image = 2131558551;
	public static final int info = 2131559791;
	public static final int line = 2131558466;
	public static final int line1 = 2131558672;
	public static final int line3 = 2131558693;
	public static final int linear_dialog_panel = 2131558701;
	public static final int listMode = 2131558433;
	public static final int list_item = 2131558553;
	public static final int media_actions = 2131559787;
	public static final int middle = 2131558474;
	public static final int multiply = 2131558537;
	public static final int never = 2131558478;
	public static final int none = 2131558438;
	public static final int normal = 2131558434;
	public static final int parentPanel = 2131558556;
	public static final int pixelate = 2131558467;
	public static final int progress_circular = 2131558410;
	public static final int progress_horizontal = 2131558411;
	public static final int progressbar_circular = 2131559495;
	public static final int radio = 2131558569;
	public static final int rainbow = 2131558468;
	public static final int scale = 2131558469;
	public static final int screen = 2131558538;
	public static final int scrollView = 2131558561;
	public static final int search_badge = 2131558579;
	public static final int search_bar = 2131558578;
	public static final int search_button = 2131558580;
	public static final int search_close_btn = 2131558585;
	public static final int search_edit_frame = 2131558581;
	public static final int search_go_btn = 2131558587;
	public static final int search_mag_icon = 2131558582;
	public static final int search_plate = 2131558583;
	public static final int search_src_text = 2131558584;
	public static final int search_voice_btn = 2131558588;
	public static final int select_dialog_listview = 2131558589;
	public static final int shortcut = 2131558568;
	public static final int showCustom = 2131558439;
	public static final int showHome = 2131558440;
	public static final int showTitle = 2131558441;
	/**
	 * This value differs from R$drawable.sparkle, which is 2130838996. Passing one where the other
	 * is expected finds no view, or the wrong resource.
	 */
	public static final int sparkle = 2131558470;
	public static final int split_action_bar = 2131558413;
	public static final int src_atop = 2131558539;
	public static final int src_in = 2131558540;
	public static final int src_over = 2131558541;
	public static final int status_bar_latest_event_content = 2131559786;
	public static final int submit_area = 2131558586;
	public static final int tabMode = 2131558435;
	public static final int text = 2131559790;
	public static final int text2 = 2131559417;
	public static final int textSpacerNoButtons = 2131558562;
	public static final int time = 2131559789;
	public static final int title = 2131558555;
	public static final int title_template = 2131558558;
	public static final int topPanel = 2131558557;
	public static final int typer = 2131558471;
	public static final int up = 2131558421;
	public static final int useLogo = 2131558442;
	public static final int withText = 2131558479;
	public static final int wrap_content = 2131558536;
}
