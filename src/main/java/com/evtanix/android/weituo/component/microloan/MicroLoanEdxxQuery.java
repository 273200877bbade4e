package com.evtanix.android.weituo.component.microloan;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.EdxxQueryDialogClickListener;
import com.evtanix.optimize.EdxxQueryHandler;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.Response;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 额度信息: the account's pledge-loan credit line (granted, used, left) as caption and value lines
 * (2601/21532).
 */
public class MicroLoanEdxxQuery extends MicroLoanPage {

    private static final int PAGE_QUOTA = 21532;

    private LinearLayout valuesLayout;
    private Handler handler;

    public MicroLoanEdxxQuery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        valuesLayout = (LinearLayout) findViewById(R.id.microloan_edxx_values);
        handler = new EdxxQueryHandler(this);
    }

    /** Shows each column of the first row as a caption and its value. */
    public void handleTableData(FundResponse reply) {
        valuesLayout.removeAllViews();
        String[] names = reply.getNames();
        int[] ids = reply.getIds();
        if (ids == null || reply.getCount() <= 0) {
            showRetMsgDialog("没有查询到额度信息");
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < ids.length; i++) {
            String[] column = reply.getStringArray(ids[i]);
            View line = inflater.inflate(R.layout.view_microloan_value_line, valuesLayout, false);
            ((TextView) line.findViewById(R.id.microloan_value_caption)).setText(names[i]);
            ((TextView) line.findViewById(R.id.microloan_value_text)).setText(column != null && column.length > 0 ? column[0] : "--");
            valuesLayout.addView(line);
        }
    }

    @Override
    public void showRetMsgDialog(String msg) {
        showRetMsgDialog(msg, new EdxxQueryDialogClickListener(this));
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void request() {
        if (!isTradeLoggedIn()) {
            handler.sendEmptyMessage(1);
            gotoTradeLogin();
            return;
        }
        request0(FRAME_TRADE, PAGE_QUOTA, "");
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            handler.sendMessage(handler.obtainMessage(2, response));
        } else if (response instanceof MessageResponse) {
            handler.sendMessage(handler.obtainMessage(3, ((MessageResponse) response).getUrl()));
        }
    }
}
