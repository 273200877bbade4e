package com.evtanix.android.weituo.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.ChichangDiffTask;
import com.evtanix.optimize.ChichangRefreshTask;
import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.HuaxinPersonalClickListener;
import com.evtanix.optimize.HuaxinSimpleClickListener;
import com.evtanix.optimize.PersonalCapitalListener;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.TotalAssetUpdater;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The capital panel of the Huaxin holdings page (id chicang_personal_capital): total assets,
 * market value, floating profit and available cash (2605/1807) in totalasset_value,
 * totalworth_value, yingkui_value and keyong_value; buttons capital_transfer_btn (bank transfer)
 * and capital_query_btn (3069). The listener hears the stocks' and the funds' market values.
 */
public class WeiTuoChichangPersonalCapitalHuaxin extends LinearLayout implements DataReceiver {

    public static final int FRAME_ID = 2605;
    public static final int PAGE_ID = 1807;

    /** total assets, market value, floating profit, available; then the funds' value */
    private static final int[] CAPITAL_IDS = {36628, 36626, 36629, 36625};
    private static final int[] VALUE_VIEWS = {R.id.totalasset_value, R.id.totalworth_value, R.id.yingkui_value,
        R.id.keyong_value};
    /** The market value of the fund holdings (absent when the account holds none). */
    private static final int FUND_VALUE_ID = 36627;

    private PersonalCapitalListener callback;
    private final int transferFrameId = 2621;

    public WeiTuoChichangPersonalCapitalHuaxin(Context context) {
        super(context);
    }

    public WeiTuoChichangPersonalCapitalHuaxin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static PersonalCapitalListener getCallback(WeiTuoChichangPersonalCapitalHuaxin h) {
        return h.callback;
    }

    public static int getTransferFrameId(WeiTuoChichangPersonalCapitalHuaxin h) {
        return h.transferFrameId;
    }

    /** Writes values[i][0] into the i-th value view of the root, coloured by counts[i][0]. */
    public static void refreshViews(WeiTuoChichangPersonalCapitalHuaxin h, View root, String[][] values, int[][] counts) {
        for (int i = 0; i < VALUE_VIEWS.length && i < values.length; i++) {
            TextView view = (TextView) root.findViewById(VALUE_VIEWS[i]);
            if (view != null) {
                view.setText(values[i][0]);
                view.setTextColor(ColorUtil.getTextColor(counts[i][0], h.getContext()));
            }
        }
    }

    /** Sets who hears the stocks' and funds' market values. */
    public void registerOnLister(PersonalCapitalListener listener) {
        this.callback = listener;
    }

    /** Adds a market value (the wealth products', from the page's HxLccc) to the shown totals. */
    public void addTotalAsset(String value) {
        post(new TotalAssetUpdater(this, value, this));
    }

    public void initTheme() {
        setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.global_bg));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View transfer = findViewById(R.id.capital_transfer_btn);
        if (transfer != null) {
            transfer.setOnClickListener(new HuaxinPersonalClickListener(this));
        }
        View query = findViewById(R.id.capital_query_btn);
        if (query != null) {
            query.setOnClickListener(new HuaxinSimpleClickListener(this));
        }
    }

    @Override
    public void request() {
        try {
            RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_ID, RequestRegistry.getInstanceId(this), "");
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void receive(Response response) {
        if (!(response instanceof FundResponse)) {
            return;
        }
        FundResponse table = (FundResponse) response;
        String[][] values = new String[CAPITAL_IDS.length][1];
        int[][] colors = new int[CAPITAL_IDS.length][1];
        for (int i = 0; i < CAPITAL_IDS.length; i++) {
            String[] column = table.getStringArray(CAPITAL_IDS[i]);
            int[] flags = table.getIntArray(CAPITAL_IDS[i]);
            values[i][0] = column != null && column.length > 0 ? column[0] : "--";
            colors[i][0] = flags != null && flags.length > 0 ? flags[0] : -1;
        }
        post(new ChichangRefreshTask(this, this, values, colors));
        if (callback != null) {
            String[] funds = table.getStringArray(FUND_VALUE_ID);
            String[][] worth = {{values[1][0]}, {funds != null && funds.length > 0 ? funds[0] : "0.00"}};
            post(new ChichangDiffTask(this, worth));
        }
    }
}
