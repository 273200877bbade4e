package com.evtanix.android.component.v14;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The choice of the trading login length (component_login_length): a row per length of
 * R.array.trade_time_out, the chosen one checked; a tap on a row chooses it.
 */
public class SystemSettingLoginLength extends LinearLayout {

    private ImageView[] checks = new ImageView[0];
    private int selectedIndex = -1;

    public SystemSettingLoginLength(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        String[] labels = getResources().getStringArray(R.array.trade_time_out);
        checks = new ImageView[labels.length];
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < labels.length; i++) {
            final int index = i;
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            TextView text = new TextView(getContext());
            text.setText(labels[i]);
            row.addView(text, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            ImageView check = new ImageView(getContext());
            check.setImageResource(R.drawable.login_length_checked);
            check.setVisibility(INVISIBLE);
            row.addView(check, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeImageState(index);
                }
            });
            checks[i] = check;
            addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** Checks the row at index (none for -1). */
    public void changeImageState(int index) {
        selectedIndex = index;
        for (int i = 0; i < checks.length; i++) {
            checks[i].setVisibility(i == index ? VISIBLE : INVISIBLE);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
