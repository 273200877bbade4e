/*
 * Caches the views of one analysis list row, so ZTAnalysisAdapter looks them up once per inflated
 * view and reuses them through the view tag. The adapter fills the fields, and bkLayout is the
 * only package-private one.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ZTAnalysisViewHolder {

	public LinearLayout itemLayout;
	public View line0;
	public View line1;
	public View line2;

	public RelativeLayout stockLayout;
	public TextView stockNameTextView;
	public TextView stockCodeTextView;

	LinearLayout bkLayout;
	public TextView bkTextView1;
	public TextView bkTextView2;
	public TextView bkTextView3;

	public View hline1;
	public View hline2;

	public RelativeLayout newsLayout;
	public TextView newsTextView;
	public ImageView newsImageView;
}
