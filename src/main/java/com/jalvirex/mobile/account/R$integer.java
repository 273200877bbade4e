package com.jalvirex.mobile.account;

/**
 * These are IDs of integer resources, not the integers themselves. Read the real number with
 * Resources.getInteger.
 */
public final class R$integer {
	public static final int abc_config_activityDefaultDur = 2131361793;
	public static final int abc_config_activityShortDur = 2131361794;
	public static final int abc_max_action_buttons = 2131361792;
	public static final int cancel_button_image_alpha = 2131361795;
	public static final int cpb_default_max_sweep_angle = 2131361796;
	public static final int cpb_default_min_sweep_angle = 2131361797;
	public static final int status_bar_notification_info_maxnum = 2131361798;
}
