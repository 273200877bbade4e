package com.belravo.sdk;

public final class R {
	public static final class id {
		public static final int action_bar = 2131558575;
		public static final int action_bar_activity_content = 2131558400;
		public static final int action_bar_container = 2131558574;
		public static final int action_bar_root = 2131558570;
		public static final int action_bar_spinner = 2131558401;
		public static final int action_bar_subtitle = 2131558547;
		public static final int action_bar_title = 2131558546;
		public static final int action_context_bar = 2131558576;
		public static final int action_menu_divider = 2131558402;
		public static final int action_menu_presenter = 2131558403;
		public static final int action_mode_bar = 2131558572;
		public static final int action_mode_bar_stub = 2131558571;
		public static final int action_mode_close_button = 2131558548;
		public static final int activity_chooser_view_content = 2131558549;
		public static final int activity_id_card_capture = 2131558594;
		public static final int activity_video_record = 2131558611;
		public static final int activity_video_select = 2131558599;
		public static final int always = 2131558475;
		public static final int beginning = 2131558472;
		public static final int btn_confirm_upload;
		public static final int btn_endsession;
		public static final int btn_re_capture;
		public static final int btn_re_record;
		public static final int checkbox = 2131558567;
		public static final int chronometer;
		public static final int collapseActionView = 2131558476;
		public static final int decor_content_parent = 2131558573;
		public static final int default_activity_button = 2131558552;
		public static final int dialog = 2131558528;
		public static final int disableHome = 2131558436;
		public static final int dropdown = 2131558529;
		public static final int edit_query = 2131558577;
		public static final int end = 2131558473;
		public static final int expand_activities_button = 2131558550;
		public static final int expanded_menu = 2131558566;
		public static final int frameLayout = 2131558608;
		public static final int frame_local_area;
		public static final int home = 2131558409;
		public static final int homeAsUp = 2131558437;
		public static final int icon = 2131558554;
		public static final int ifRoom = 2131558477;
		public static final int image;
		public static final int iv_camera;
		public static final int iv_exit;
		public static final int iv_preview;
		public static final int listMode = 2131558433;
		public static final int list_item = 2131558553;
		public static final int ll_parent = 2131559300;
		public static final int middle = 2131558474;
		public static final int never = 2131558478;
		public static final int none = 2131558438;
		public static final int normal = 2131558434;
		public static final int progress_circular = 2131558410;
		public static final int progress_horizontal = 2131558411;
		public static final int radio = 2131558569;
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
		public static final int shortcut = 2131558568;
		public static final int showCustom = 2131558439;
		public static final int showHome = 2131558440;
		public static final int showTitle = 2131558441;
		public static final int split_action_bar = 2131558413;
		public static final int submit_area = 2131558586;
		public static final int surface_local;
		public static final int surface_remote;
		public static final int sv;
		public static final int sv_preview;
		public static final int tabMode = 2131558435;
		public static final int title = 2131558555;
		public static final int tv_cancel;
		public static final int tv_words;
		public static final int txt_time;
		public static final int txt_toast = 2131558708;
		public static final int up = 2131558421;
		public static final int useLogo = 2131558442;
		public static final int video_session = 2131562430;
		public static final int videoview;
		public static final int withText = 2131558479;
		public static final int wrap_content = 2131558536;

		static {
			btn_confirm_upload = 2131558603;
			btn_endsession = 2131558593;
			btn_re_capture = 2131558602;
			btn_re_record = 2131558610;
			chronometer = 2131558613;
			frame_local_area = 2131562432;
			image = 2131558551;
			iv_camera = 2131558598;
			iv_exit = 2131558600;
			iv_preview = 2131558601;
			surface_local = 2131562433;
			surface_remote = 2131562431;
			sv = 2131558612;
			sv_preview = 2131558596;
			tv_cancel = 2131558597;
			tv_words = 2131558595;
			txt_time = 2131558592;
			videoview = 2131558609;
		}
	}
	
	public static final class integer {
		public static final int abc_max_action_buttons = 2131361792;
	}

	public static final class layout {
		public static final int abc_action_bar_title_item = 2130903040;
		public static final int abc_action_bar_up_container = 2130903041;
		public static final int abc_action_bar_view_list_nav_layout = 2130903042;
		public static final int abc_action_menu_item_layout = 2130903043;
		public static final int abc_action_menu_layout = 2130903044;
		public static final int abc_action_mode_bar = 2130903045;
		public static final int abc_action_mode_close_item_material = 2130903046;
		public static final int abc_activity_chooser_view = 2130903047;
		public static final int abc_activity_chooser_view_list_item = 2130903048;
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
		public static final int abc_simple_dropdown_hint = 2130903064;
		public static final int activity_dual_way_video;
		public static final int activity_id_card_capture;
		public static final int activity_id_card_confirm;
		public static final int activity_video_confirm;
		public static final int activity_video_record;
		public static final int common_toastview = 2130903104;
		public static final int cordova_custom_activity = 2130903280;
		public static final int dialog_bmp;
		public static final int layout = 2130903385;
		public static final int support_simple_spinner_dropdown_item = 2130904392;
		public static final int video_session = 2130904395;

		static {
			activity_dual_way_video = 2130903068;
			activity_id_card_capture = 2130903069;
			activity_id_card_confirm = 2130903070;
			activity_video_confirm = 2130903073;
			activity_video_record = 2130903074;
			dialog_bmp = 2130903283;
		}
	}
	
	public static final class string {
		public static final int Continue;
		public static final int abc_action_bar_home_description = 2131099648;
		public static final int abc_action_bar_home_description_format = 2131099724;
		public static final int abc_action_bar_home_subtitle_description_format = 2131099725;
		public static final int abc_action_bar_up_description = 2131099649;
		public static final int abc_action_menu_overflow_description = 2131099650;
		public static final int abc_action_mode_done = 2131099651;
		public static final int abc_activity_chooser_view_see_all = 2131099652;
		public static final int abc_activitychooserview_choose_application = 2131099653;
		public static final int abc_searchview_description_clear = 2131099654;
		public static final int abc_searchview_description_query = 2131099655;
		public static final int abc_searchview_description_search = 2131099656;
		public static final int abc_searchview_description_submit = 2131099657;
		public static final int abc_searchview_description_voice = 2131099658;
		public static final int abc_shareactionprovider_share_with = 2131099659;
		public static final int abc_shareactionprovider_share_with_application = 2131099660;
		public static final int abc_toolbar_collapse_description = 2131099727;
		public static final int app_name = 2131099664;
		public static final int exit;
		public static final int video_updating;
		public static final int words_exit_without_finish;
		public static final int words_idcard_back;
		public static final int words_idcard_front;
		public static final int words_video_too_short;

		static {
			Continue = 2131099722;
			exit = 2131100123;
			video_updating = 2131101704;
			words_exit_without_finish = 2131101836;
			words_idcard_back = 2131101837;
			words_idcard_front = 2131101838;
			words_video_too_short = 2131101839;
		}
	}

	public static final class drawable {
		public static final int sfz = 2130839808;
	}
}
