/*
 * Animates a TitanicTextView by driving its maskX and maskY properties with two endless
 * ObjectAnimators played together. If the view is not yet set up, start registers a setup callback
 * and runs the animation from there; otherwise it starts at once. animatorSet holds the running
 * set, so a later start or cancel can stop it. Ending the set turns the view's sinking mode off
 * and redraws it.
 */
package com.jalvirex.android.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Build;
import android.view.animation.LinearInterpolator;

public class Titanic {
	/**
	 * Set when an animation starts and cleared to null in onAnimationEnd.
	 */
	AnimatorSet animatorSet;

	/**
	 * 动画监听器
	 */
	Animator.AnimatorListener animatorListener;

	/**
	 * 动画监听器
	 */
	public Animator.AnimatorListener getAnimatorListener() {
		return animatorListener;
	}

	/**
	 * 动画监听器
	 */
	public void setAnimatorListener(Animator.AnimatorListener animatorListener) {
		this.animatorListener = animatorListener;
	}

	/**
	 * 开始动画
	 */
	public void start(final TitanicTextView view) {
		// 视图尚未完成设置时，等待回调后再启动动画
		final Runnable runnable = new Runnable() {
			@Override
			public void run() {
				// Stops any earlier set first, so two sets never drive the same view.
				Titanic.this.cancel();
				view.setSinking(true);

				// 横向移动
				ObjectAnimator animXShimmer = ObjectAnimator.ofFloat(view, "maskX", new float[] { 0,
					200 });// 200是移动距离
				// -1 equals ValueAnimator.INFINITE. With the default restart mode, maskX jumps
				// back to 0 every 888 ms.
				animXShimmer.setRepeatCount(-1);// 无限循环
				animXShimmer.setDuration(888); // 移动速度

				animXShimmer.setStartDelay(0L);
				// 纵向流动
				final int height = view.getHeight();
				ObjectAnimator animYShimmer = ObjectAnimator.ofFloat(view, "maskY", new float[] { height / 2,
					-height / 2 });
				animYShimmer.setRepeatCount(ValueAnimator.INFINITE);// 无限循环
				animYShimmer.setRepeatMode(ValueAnimator.REVERSE);// 往返重复
				animYShimmer.setDuration(8888);// 影响时间
				animYShimmer.setStartDelay(0L);
				animatorSet = new AnimatorSet();
				animatorSet.playTogether(animXShimmer, animYShimmer);
				animatorSet.setInterpolator(new LinearInterpolator());
				animatorSet.addListener(new Animator.AnimatorListener() {

					@Override
					public void onAnimationStart(Animator animation) {

					}

					@SuppressLint("NewApi")
					@Override
					public void onAnimationEnd(Animator animation) {
						view.setSinking(false);
						// postInvalidateOnAnimation 仅在 API 16 及以上可用
						if (Build.VERSION.SDK_INT < 16) {
							view.postInvalidate();
						} else {
							view.postInvalidateOnAnimation();
						}

						animatorSet = null;
					}

					@Override
					public void onAnimationCancel(Animator animation) {

					}

					@Override
					public void onAnimationRepeat(Animator animation) {

					}
				});
				// Added after the internal listener, so it is notified after sinking mode is
				// cleared.
				if (animatorListener != null) {
					animatorSet.addListener(animatorListener);
				}
				animatorSet.start();
			}
		};
		if (!view.isSetUp()) {
			view.setAnimationSetupCallback(new TitanicTextView.AnimationSetupCallback() {
				@Override
				public void onSetupAnimation(TitanicTextView textView) {
					runnable.run();
				}
			});
		} else {
			runnable.run();
		}
	}

	/**
	 * 取消动画
	 */
	public void cancel() {
		// Does nothing if no set has been started or the last one has already ended.
		if (animatorSet != null) {
			animatorSet.cancel();
		}
	}
}
