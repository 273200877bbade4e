package com.evtanix.optimize;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The refresh button of the HK/US trading pages' title bar and its turning animation: the title's
 * right view is a layout tagged 3000 holding the refresh icon tagged 3001; the icon turns while a
 * refresh is under way (the page clears the animation when the data arrives).
 */
public class AnimationHolder {

    /** Tag of the clickable refresh layout in the title's right view. */
    public static final int TAG_REFRESH_LAYOUT = 3000;
    /** Tag of the refresh icon. */
    public static final int TAG_REFRESH_ICON = 3001;

    private final RotateAnimation refreshAnimation;

    public AnimationHolder() {
        refreshAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        refreshAnimation.setDuration(800);
        refreshAnimation.setRepeatCount(Animation.INFINITE);
        refreshAnimation.setInterpolator(new LinearInterpolator());
    }

    /** A title with the refresh button at its right. */
    public PageViewState createTitleStruct(Context context) {
        RelativeLayout layout = new RelativeLayout(context);
        layout.setTag(TAG_REFRESH_LAYOUT);
        ImageView icon = new ImageView(context);
        icon.setTag(TAG_REFRESH_ICON);
        icon.setImageResource(ResourceUtil.getDrawableRes(context, R.drawable.refresh_button_img));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(icon, lp);
        PageViewState state = new PageViewState();
        state.setRightView(layout);
        return state;
    }

    public RotateAnimation getRefreshAnimation() {
        return refreshAnimation;
    }

    /** The same turning animation, for the pages that start it on their own icon. */
    public Animation getAnimation() {
        return refreshAnimation;
    }
}
