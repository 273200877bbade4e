/*
 * Draws the header of a pull-to-refresh list, with an arrow, a status label, a last-update line
 * and a progress spinner. The methods reset, pullToRefresh, releaseToRefresh and refreshing each
 * switch the label text, the arrow animation and the visibility of the spinner. The label setters
 * only store strings, which appear at the next state call. Mode 2 shows an up arrow, and any other
 * mode shows a down arrow.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evtanix.optimize.ResourceUtil;
import com.evtanix.plat.android.HongtaSecurity.R;

public class LoadingLayout extends FrameLayout {

	private final ImageView arrowImage;
	private final TextView timeTextView;
	private final ProgressBar progressBar;
	private final TextView pullTextView;

	private String pullLabel;
	private String refreshingLabel;
	private String releaseLabel;
	/**
	 * Starts empty, and only pullToRefresh and releaseToRefresh copy it into the time view.
	 */
	private String timeLabel = "";

	private final Animation releaseAnimation;
	private final Animation pullAnimation;

	public LoadingLayout(Context context, int mode, String releaseLabel, String pullLabel, String refreshingLabel) {
		super(context);
		// Inflating with this as the root attaches the header to this layout and returns this
		// layout.
		ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_pull_to_refresh_header, this);
		pullTextView = (TextView) header.findViewById(R.id.pull_to_refresh_text);
		pullTextView.setTextColor(ResourceUtil.getColor(getContext(),  R.color.text_dark_color));
		timeTextView = (TextView) header.findViewById(R.id.pull_from_last_time);
		timeTextView.setTextColor(ResourceUtil.getColor(getContext(),  R.color.text_dark_color));
		arrowImage = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
		progressBar = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);

		final Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();
		// Turns the arrow about its centre from 0 to -180 degrees in 150 ms. fillAfter keeps it
		// flipped until pullAnimation turns it back.
		releaseAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		releaseAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
		releaseAnimation.setDuration(150);
		releaseAnimation.setFillAfter(true);

		pullAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		pullAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
		pullAnimation.setDuration(150);
		pullAnimation.setFillAfter(true);

		this.releaseLabel = releaseLabel;
		this.pullLabel = pullLabel;
		this.refreshingLabel = refreshingLabel;

		switch (mode) {
		case 2:
			arrowImage.setImageResource(R.drawable.pulltorefresh_up_arrow);
			break;
		default:
			arrowImage.setImageResource(R.drawable.pulltorefresh_down_arrow);
			break;
		}
	}

	/**
	 * Hides both the arrow and the spinner and leaves the time text as it was. The later state
	 * methods set no arrow visibility.
	 */
	public void reset() {
		pullTextView.setText(pullLabel);
		arrowImage.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
	}

	public void releaseToRefresh() {
		pullTextView.setText(releaseLabel);
		timeTextView.setText(timeLabel);
		// Clearing first makes the animation restart from its own start angle, even if the other
		// one is still running.
		arrowImage.clearAnimation();
		arrowImage.startAnimation(releaseAnimation);
		progressBar.setVisibility(View.INVISIBLE);
	}

	public void setPullLabel(String pullLabel) {
		this.pullLabel = pullLabel;
	}
	
	public void setTimeLabel(String value) {
		timeLabel = value;
	}
	
	/**
	 * INVISIBLE keeps the space of the time line, so the header height does not change.
	 */
	public void isShowTimeLabel(boolean isShow){
		if(isShow){
			timeTextView.setVisibility(View.VISIBLE);
		}else{
			timeTextView.setVisibility(View.INVISIBLE);
		}
	}

	public void refreshing() {
		pullTextView.setText(refreshingLabel);
		arrowImage.clearAnimation();
		arrowImage.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
	}

	public void setRefreshingLabel(String refreshingLabel) {
		this.refreshingLabel = refreshingLabel;
	}

	public void setReleaseLabel(String releaseLabel) {
		this.releaseLabel = releaseLabel;
	}

	public void pullToRefresh() {
		pullTextView.setText(pullLabel);
		timeTextView.setText(timeLabel);
		arrowImage.clearAnimation();
		arrowImage.startAnimation(pullAnimation);
		progressBar.setVisibility(View.INVISIBLE);
	}

	/**
	 * set the font color of pull to refresh's text and last update time
	 */
	public void setTextColor(int color) {
		// Replaces the text_dark_color that the constructor set on both texts.
		pullTextView.setTextColor(color);
		timeTextView.setTextColor(color);
	}

}
