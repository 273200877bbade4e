package com.evtanix.android.weituo.component.ggqq;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evtanix.optimize.NaviClickListener;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * A menu of option functions (查询 3602, 备兑锁定/解锁 3607, 银衍转账 3611): each entry of the
 * layout carries the frame it opens as its tag; the title above takes taps without acting.
 */
public class StockOptionPageNavi extends LinearLayout implements View.OnClickListener {

    public StockOptionPageNavi(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.navi_title).setOnClickListener(new NaviClickListener(this));
        bind(this);
    }

    private void bind(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getTag() instanceof String && ((String) child.getTag()).matches("\\d+")) {
                child.setOnClickListener(this);
            } else if (child instanceof ViewGroup) {
                bind((ViewGroup) child);
            }
        }
    }

    @Override
    public void onClick(View v) {
        RequestDispatcher.submitTask(new RequestPacket(0, Integer.parseInt((String) v.getTag())));
    }
}
