/*
 * A TextView that pulses its opacity between about 0.1 and 1. A CountDownTimer ticks every 50 ms
 * for up to 180 s and moves alpha by 0.02 per tick. When the timer runs out, the view returns to
 * full opacity.
 */
package com.jalvirex.android.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlphaImageView extends TextView {
	float alpha = 1f;
	boolean isShun = false;
	CountDownTimer timer;

	public AlphaImageView(Context context) {
		this(context, null);
	}

	public AlphaImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AlphaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	protected void init() {
		// 透明度在 0.1 与 1 之间往返变化
		timer = new CountDownTimer(180000, 50) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Direction flips only at the bounds. Going from 1 down to 0.1 takes about 45
				// ticks, roughly 2.25 s, before alpha climbs back.
				if (alpha >= 1) {
					isShun = false;
				} else if (alpha <= 0.1f) {
					isShun = true;
				}
				if (isShun) {
					alpha = alpha + 0.02f;
				} else {
					alpha = alpha - 0.02f;
				}
				setAlpha(alpha);
			}

			@Override
			public void onFinish() {
				setAlpha(1);
			}
		};
	}

	public void startAlphaAnim() {
		timer.start();
	}

	public void cancelAlphaAnim() {
		timer.cancel();
		// With alpha at 1, the first tick after the next start sets isShun to false, so the pulse
		// begins by fading down.
		alpha = 1f;
	}
}
