package com.evtanix.android.weituo.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.ChicangFunctionClickHandler;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The buttons under a holdings row (id functionlayout of view_chicang_stock_list_item): buy,
 * sell and quote of the row's stock. Tells the listener the row position and the action
 * (0 buy, 1 sell, 2 quote).
 */
public class ChiCangFunctionButton extends LinearLayout implements View.OnClickListener {

    private static final int[] BUTTON_IDS = {R.id.chicang_fun_buy, R.id.chicang_fun_sale, R.id.chicang_fun_quote};

    private int position;
    private ChicangFunctionClickHandler listener;

    public ChiCangFunctionButton(Context context) {
        super(context);
    }

    public ChiCangFunctionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int id : BUTTON_IDS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /** The row the buttons belong to. */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setOnChicangFunctionClickListener(ChicangFunctionClickHandler listener) {
        this.listener = listener;
    }

    public void initTheme() {
        int color = ResourceUtil.getColor(getContext(), R.color.text_dark_color);
        for (int id : BUTTON_IDS) {
            ((TextView) findViewById(id)).setTextColor(color);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        for (int action = 0; action < BUTTON_IDS.length; action++) {
            if (v.getId() == BUTTON_IDS[action]) {
                listener.onFunctionClick(position, action);
            }
        }
    }
}
