/*
 * View references for one message section header, stored as a tag under xn_msg; ad headers store
 * an empty one under xn_ad.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 
 * 分组holder
 *
 */
public class XiNanGroupHolder{
	
	XiNanGroupHolder(){}
	
	View background;
	TextView titleView;
	View touchArea;
	View moreButton;
	ImageView indicator;
}
