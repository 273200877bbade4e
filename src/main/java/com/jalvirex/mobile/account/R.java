package com.jalvirex.mobile.account;

/**
 * The module's resource ids, one nested class per resource type (binary names R$id, R$string...).
 */
public final class R {
	/**
	 * Each constant is a view or item ID, used with findViewById or compared with View.getId.
	 * findViewById returns null when the ID is not in the inflated layout, so check the layout before
	 * reusing an ID elsewhere. Values must be unique within this class, or two views cannot be told
	 * apart by ID. Like every field here, each value is a compile-time constant copied into compiled
	 * callers. Renumbering therefore needs a rebuild of every reader and must stay in step with the
	 * packaged layouts.
	 */
	public static final class id {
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

	/**
	 * Each constant is an Android resource ID for a drawable, not the image itself. Pass it to
	 * Resources.getDrawable or a view setter to get the drawable. The numbers must match the resource
	 * table packaged with this code, or lookups throw Resources.NotFoundException or return a
	 * different drawable. Every field is a static final int with a constant initializer, so Java
	 * copies the number into each class that reads it. A changed value here takes effect in a caller
	 * only after that caller is recompiled.
	 */
	public static final class drawable {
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

	/**
	 * These are IDs of integer resources, not the integers themselves. Read the real number with
	 * Resources.getInteger.
	 */
	public static final class integer {
		public static final int abc_config_activityDefaultDur = 2131361793;
		public static final int abc_config_activityShortDur = 2131361794;
		public static final int abc_max_action_buttons = 2131361792;
		public static final int cancel_button_image_alpha = 2131361795;
		public static final int cpb_default_max_sweep_angle = 2131361796;
		public static final int cpb_default_min_sweep_angle = 2131361797;
		public static final int status_bar_notification_info_maxnum = 2131361798;
	}

	/**
	 * Layout resource IDs, for setContentView or LayoutInflater.inflate. Each inflate call builds a
	 * new view tree. The views inside it are found with IDs from R$id, not with these values. The
	 * values are constants copied into callers, so changes reach them only when they are recompiled.
	 */
	public static final class layout {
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

	/**
	 * String resource IDs. Get the text through Resources.getString or Context.getString, because the
	 * int itself is only a key.
	 */
	public static final class string {
		/**
		 * 2131099648 is 0x7F060000, entry 0 of the string type. Later fields are not in value order:
		 * abc_action_bar_home_description_format is 2131099724.
		 */
		public static final int abc_action_bar_home_description = 2131099648;
		public static final int abc_action_bar_home_description_format = 2131099724;
		public static final int abc_action_bar_home_subtitle_description_format = 2131099725;
		public static final int abc_action_bar_up_description = 2131099649;
		public static final int abc_action_menu_overflow_description = 2131099650;
		public static final int abc_action_mode_done = 2131099651;
		public static final int abc_activity_chooser_view_see_all = 2131099652;
		public static final int abc_activitychooserview_choose_application = 2131099653;
		public static final int abc_search_hint = 2131099726;
		public static final int abc_searchview_description_clear = 2131099654;
		public static final int abc_searchview_description_query = 2131099655;
		public static final int abc_searchview_description_search = 2131099656;
		public static final int abc_searchview_description_submit = 2131099657;
		public static final int abc_searchview_description_voice = 2131099658;
		public static final int abc_shareactionprovider_share_with = 2131099659;
		public static final int abc_shareactionprovider_share_with_application = 2131099660;
		public static final int abc_toolbar_collapse_description = 2131099727;
		public static final int app_name = 2131099664;
		public static final int cancel = 2131099861;
		public static final int confirm = 2131099924;
		public static final int cpb_default_rotation_speed = 2131099943;
		public static final int cpb_default_sweep_speed = 2131099944;
		public static final int status_bar_notification_info_overflow = 2131101467;
	}

	/**
	 * Animations. Not in the module's original table; their numbers are pinned in public.xml like
	 * the others.
	 */
	public static final class anim {
		public static final int slide_left_out = 2130968833;
		public static final int slide_right_in = 2130968832;
	}
}
