package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockInfo;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The price dialog of an index (id gz_price in page_gz_price): previous close, open, high, low,
 * volume, amount and amplitude, from the index's quote (4003, stockcode=; the detail request of
 * GGDetailPriceTable covers stocks only).
 */
public class GZDetailPriceTable extends GGDetailPriceTable {

    private StockInfo stock;

    public GZDetailPriceTable(Context context) {
        super(context);
    }

    public GZDetailPriceTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initColumnIds() {
        columnIds = new int[] {6, 7, 8, 9, 13, 19, 50};
    }

    @Override
    public void onFinishInflate() {
        // none of the stock labels to rename
    }

    @Override
    public void parseRuntimeParam(RuntimeParam argument) {
        super.parseRuntimeParam(argument);
        if (argument != null && argument.getValue() instanceof StockInfo) {
            stock = (StockInfo) argument.getValue();
        }
    }

    @Override
    public void request() {
        if (stock == null || stock.stockCode == null || stock.stockCode.length() == 0) {
            return;
        }
        try {
            RequestDispatcher.sendRequestDefault(4003, 0, RequestRegistry.getInstanceId(this),
                    "stockcode=" + stock.stockCode);
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setCellValue(int colId, String value, int color) {
        int id;
        switch (colId) {
        case 6:
            id = R.id.gz_zuoshou_value;
            break;
        case 7:
            id = R.id.gz_kaipan_value;
            break;
        case 8:
            id = R.id.gz_zuigao_value;
            break;
        case 9:
            id = R.id.gz_zuidi_value;
            break;
        case 13:
            id = R.id.gz_zongshou_value;
            break;
        case 19:
            id = R.id.gz_jine_value;
            break;
        case 50:
            id = R.id.gz_zhenfu_value;
            break;
        default:
            return;
        }
        TextView text = (TextView) findViewById(id);
        if (text != null) {
            text.setText(value);
            text.setTextColor(color == -1 ? ResourceUtil.getColor(getContext(), R.color.text_dark_color) : color);
        }
    }
}
