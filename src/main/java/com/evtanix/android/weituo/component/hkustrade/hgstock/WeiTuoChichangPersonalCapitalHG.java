package com.evtanix.android.weituo.component.hkustrade.hgstock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.PersonalCapitalHGClearAnimationRunnable;
import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.PersonalCapitalRefreshRunnable;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The capital of the HK account (港股资金) above its holdings: total assets, available funds,
 * market value and floating profit in HK$ (3302/22105).
 */
public class WeiTuoChichangPersonalCapitalHG extends LinearLayout implements ComponentLifecycle, DataReceiver {

    /** total assets, available, market value, floating profit */
    private static final int[] FIELD_IDS = {36628, 36625, 36626, 36629};
    private static final int[] CAPTION_VIEWS = {R.id.hkus_capital_caption0, R.id.hkus_capital_caption1,
        R.id.hkus_capital_caption2, R.id.hkus_capital_caption3};
    private static final int[] VALUE_VIEWS = {R.id.hkus_capital_value0, R.id.hkus_capital_value1,
        R.id.hkus_capital_value2, R.id.hkus_capital_value3};

    private View refreshButton;

    public WeiTuoChichangPersonalCapitalHG(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows strings[i] = {caption, value} with the colours of ints[i]. */
    public static void showCapital(WeiTuoChichangPersonalCapitalHG page, View view, String[][] strings, int[][] ints) {
        for (int i = 0; i < strings.length && i < VALUE_VIEWS.length; i++) {
            ((TextView) view.findViewById(CAPTION_VIEWS[i])).setText(strings[i][0]);
            TextView value = (TextView) view.findViewById(VALUE_VIEWS[i]);
            value.setText(strings[i][1] == null ? "--" : strings[i][1]);
            value.setTextColor(ColorUtil.getTextColor(ints[i][1], page.getContext()));
        }
    }

    /** The page's refresh icon. */
    public static View getRefreshButton(WeiTuoChichangPersonalCapitalHG page) {
        return page.refreshButton;
    }

    public void setRefreshBtn(View button) {
        refreshButton = button;
    }

    public void requestByRefresh() {
        request();
    }

    private int getInstanceId() {
        try {
            return RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            return -1;
        }
    }

    @Override
    public void request() {
        RequestDispatcher.sendRequestDefault(3302, 22105, getInstanceId(), "");
    }

    @Override
    public void receive(Response response) {
        post(new PersonalCapitalHGClearAnimationRunnable(this));
        if (!(response instanceof FundResponse)) {
            return;
        }
        FundResponse table = (FundResponse) response;
        int[] ids = table.getIds();
        String[] names = table.getNames();
        String[][] rows = new String[FIELD_IDS.length][2];
        int[][] flags = new int[FIELD_IDS.length][2];
        for (int i = 0; i < FIELD_IDS.length; i++) {
            rows[i][0] = "";
            flags[i][1] = -1;
            for (int c = 0; ids != null && c < ids.length; c++) {
                if (ids[c] == FIELD_IDS[i] && names != null && c < names.length) {
                    rows[i][0] = names[c];
                }
            }
            String[] values = table.getStringArray(FIELD_IDS[i]);
            int[] colors = table.getIntArray(FIELD_IDS[i]);
            if (values != null && values.length > 0) {
                rows[i][1] = values[0];
                flags[i][1] = colors != null && colors.length > 0 ? colors[0] : -1;
            }
        }
        post(new PersonalCapitalRefreshRunnable(this, this, rows, flags));
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onRemove() {
        RequestRegistry.unregister(this);
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
    }
}
