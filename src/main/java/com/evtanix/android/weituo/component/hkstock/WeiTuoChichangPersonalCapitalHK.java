package com.evtanix.android.weituo.component.hkstock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.PersonalCapitalUpdateTask;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The HK Connect capital (港股通资金) above the holdings: total assets, available funds, the market
 * value of the HK Connect holdings and their floating profit, in yuan (one row of 3183/1807).
 */
public class WeiTuoChichangPersonalCapitalHK extends LinearLayout implements ComponentLifecycle, DataReceiver {

    public static final int FRAME_ID = 3183;
    public static final int PAGE_ID = 1807;
    /** total assets, available, market value, floating profit */
    private static final int[] FIELD_IDS = {36628, 36625, 36626, 36629};
    private static final int[] CAPTION_VIEWS = {R.id.ggt_capital_caption0, R.id.ggt_capital_caption1,
        R.id.ggt_capital_caption2, R.id.ggt_capital_caption3};
    private static final int[] VALUE_VIEWS = {R.id.ggt_capital_value0, R.id.ggt_capital_value1,
        R.id.ggt_capital_value2, R.id.ggt_capital_value3};

    public WeiTuoChichangPersonalCapitalHK(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the captions and values (texts[i] = {caption, value}) with their colours. */
    public static void applyCapitalData(WeiTuoChichangPersonalCapitalHK page, View view, String[][] texts, int[][] colors) {
        for (int i = 0; i < texts.length && i < VALUE_VIEWS.length; i++) {
            TextView caption = (TextView) view.findViewById(CAPTION_VIEWS[i]);
            TextView value = (TextView) view.findViewById(VALUE_VIEWS[i]);
            caption.setText(texts[i][0]);
            value.setText(texts[i][1] == null ? "--" : texts[i][1]);
            value.setTextColor(ColorUtil.getTextColor(colors[i][1], page.getContext()));
        }
    }

    /** The refresh button of the page: asks again. */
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
        RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_ID, getInstanceId(), "");
    }

    @Override
    public void receive(Response response) {
        if (!(response instanceof FundResponse)) {
            return;
        }
        FundResponse table = (FundResponse) response;
        int[] ids = table.getIds();
        String[] names = table.getNames();
        String[][] texts = new String[FIELD_IDS.length][2];
        int[][] colors = new int[FIELD_IDS.length][2];
        for (int i = 0; i < FIELD_IDS.length; i++) {
            texts[i][0] = "";
            colors[i][1] = -1;
            for (int c = 0; ids != null && c < ids.length; c++) {
                if (ids[c] == FIELD_IDS[i] && names != null && c < names.length) {
                    texts[i][0] = names[c];
                }
            }
            String[] values = table.getStringArray(FIELD_IDS[i]);
            int[] valueColors = table.getIntArray(FIELD_IDS[i]);
            if (values != null && values.length > 0) {
                texts[i][1] = values[0];
                colors[i][1] = valueColors != null && valueColors.length > 0 ? valueColors[0] : -1;
            }
        }
        post(new PersonalCapitalUpdateTask(this, this, texts, colors));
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
