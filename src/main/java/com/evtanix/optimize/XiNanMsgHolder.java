package com.evtanix.optimize;

import android.view.View;
import android.widget.TextView;

/**
 * 
 * msg item holder
 *
 */
public class XiNanMsgHolder{
	/**
	 * Stored under the tag xn_msg. Its fields are set once, when the row is inflated.
	 */
	XiNanMsgHolder() {}
	
	/**
	 * background
	 */
	View background;
	/**
	 * news title
	 */
	TextView title;
	/**
	 * news source
	 */
	TextView source;
}
