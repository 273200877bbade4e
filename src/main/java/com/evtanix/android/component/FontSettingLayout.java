package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.evtanix.optimize.PreferenceStore;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The font size choice of the news and browser pages (page_font_setting): small, normal, large,
 * largest (0..3), kept as news_font_size in _sp_font_size, which the browsers follow.
 */
public class FontSettingLayout extends LinearLayout {

    private static final int[] BUTTONS = {R.id.font_size_small, R.id.font_size_normal,
        R.id.font_size_large, R.id.font_size_largest};

    private RadioGroup group;

    public FontSettingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        group = (RadioGroup) findViewById(R.id.font_size_group);
        int size = PreferenceStore.getInt(getContext(), "_sp_font_size", "news_font_size", 1);
        group.check(BUTTONS[Math.max(0, Math.min(size, BUTTONS.length - 1))]);
    }

    /** The size chosen (0..3). */
    public int getSelectedSize() {
        int checked = group.getCheckedRadioButtonId();
        for (int i = 0; i < BUTTONS.length; i++) {
            if (BUTTONS[i] == checked) {
                return i;
            }
        }
        return 1;
    }

    /** Keeps the chosen size. */
    public void saveFontSize() {
        PreferenceStore.putInt(getContext(), "_sp_font_size", "news_font_size", getSelectedSize());
    }
}
