package com.evtanix.android.weituo.component.microloan;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evtanix.optimize.DealShowAloneHandler;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.Response;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 当日成交: today's pledge-loan deals as text, one line each (2601/21540).
 */
public class MicroLoanDealShowAlone extends MicroLoanPage {

    private static final int PAGE_DEALS = 21540;

    private TextView infoText;
    private Handler handler;

    public MicroLoanDealShowAlone(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        infoText = (TextView) findViewById(R.id.microloan_dealshow_info);
        handler = new DealShowAloneHandler(this, null);
    }

    public static TextView getInfoText(MicroLoanDealShowAlone page) {
        return page.infoText;
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void request() {
        if (checkTradeLogin()) {
            request0(FRAME_TRADE, PAGE_DEALS, "");
        }
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            String text = MicroLoanDealShow.dealLines((FundResponse) response);
            handler.sendMessage(handler.obtainMessage(1, text.length() == 0 ? "今日暂无成交" : text));
        } else if (response instanceof MessageResponse) {
            handler.sendMessage(handler.obtainMessage(2, ((MessageResponse) response).getUrl()));
        }
    }
}
