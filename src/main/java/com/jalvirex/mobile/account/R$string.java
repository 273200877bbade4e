package com.jalvirex.mobile.account;

/**
 * String resource IDs. Get the text through Resources.getString or Context.getString, because the
 * int itself is only a key.
 */
public final class R$string {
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
