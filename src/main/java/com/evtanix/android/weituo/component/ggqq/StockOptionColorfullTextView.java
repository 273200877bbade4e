package com.evtanix.android.weituo.component.ggqq;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evtanix.optimize.ColorfulTextViewClickListener;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.TextViewClickCallback;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * A tab of the option contract picker (an expiry month, 认购 or 认沽): a tap selects it, fills it
 * with colour and tells the picker; {@link #click(int)} with {@link #UNSELECT} clears it quietly.
 */
public class StockOptionColorfullTextView extends TextView {

    public static final int UNSELECT = 1;

    private TextViewClickCallback callback;

    public StockOptionColorfullTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ColorfulTextViewClickListener(this));
    }

    public void setFullColorTextClickListener(TextViewClickCallback callback) {
        this.callback = callback;
    }

    /** Selects the tab and tells the picker. */
    public void click() {
        setBackgroundResource(R.drawable.stock_option_date_select_bg);
        setTextColor(ResourceUtil.getColor(getContext(), R.color.ggqq_data_poup_content_textselect_color));
        if (callback != null) {
            callback.onTexeViewClick(this);
        }
    }

    /** {@link #UNSELECT}: clears the selection without telling the picker. */
    public void click(int type) {
        if (type == UNSELECT) {
            setBackgroundResource(R.drawable.stock_option_date_unselect_bg);
            setTextColor(ResourceUtil.getColor(getContext(), R.color.text_dark_color));
        }
    }
}
