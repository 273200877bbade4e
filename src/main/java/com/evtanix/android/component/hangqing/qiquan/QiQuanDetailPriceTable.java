/*
 * Fills a quote panel of labeled text views from two kinds of data: setData takes the 19 fields of
 * fieldIds and setStockData the 4 fields of IDS_STOCK, each as rows in the order of its array.
 * setFieldText maps a field id to one text view and sets its text and color, and every id in both
 * arrays has a view there. Two data receivers, created by every constructor, are asked for data by
 * request and unregistered in onRemove. The stored stock and uiHandler, which runs on the main
 * looper, are exposed through static accessors along with the field ids.
 */
package com.evtanix.android.component.hangqing.qiquan;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.IndexDataReceiver;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.PriceTableData;
import com.evtanix.optimize.PriceTableHandler;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockDataReceiver;
import com.evtanix.optimize.StockInfo;
import com.evtanix.plat.android.HongtaSecurity.R;

public class QiQuanDetailPriceTable extends RelativeLayout implements View.OnClickListener, ComponentLifecycle, DataReceiver {

    public static final int HANDLER_UPDATE = 1;

    public static final int HANDLER_UPDATE_STOCK = 2;

    private static final int[] fieldIds = { 53, 34311, 34318, 7, 50, 6, 49, 8, 13, 9, 19, 72, 66, 69, 70, 14, 15, 283, 280 };

    public static final int[] IDS_STOCK = { 55, 4, 10, 34818 };

    private StockDataReceiver fieldRequester;

    private IndexDataReceiver stockRequester;

    private StockInfo stockInfo;

    /**
     * Bound to the main looper, so messages sent from any thread are handled on the UI thread,
     * where views may be changed.
     */
    private Handler uiHandler = new PriceTableHandler(this, Looper.getMainLooper());

    /** The fields of the quote table, in the row order of setData. */
    public static int[] getFieldIds() {
        // Returns the array itself, not a copy, so changing its contents changes the row order
        // setData expects.
        return fieldIds;
    }

    public static StockInfo getStockInfo(QiQuanDetailPriceTable table) {
        return table.stockInfo;
    }

    public static Handler getHandler(QiQuanDetailPriceTable table) {
        return table.uiHandler;
    }

    public QiQuanDetailPriceTable(Context context) {
        super(context);
        initRequesters();
    }

    public QiQuanDetailPriceTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRequesters();
    }

    public QiQuanDetailPriceTable(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initRequesters();
    }

    /**
     * Called from every constructor, so both receivers exist whether the view is built in code or
     * inflated, before request or onRemove can use them.
     */
    protected void initRequesters() {
        stockRequester = new IndexDataReceiver(this);
        fieldRequester = new StockDataReceiver(this);
    }

    @Override
    public void onFinishInflate() {

    }

    public int OnNotifyProcess(String type) {
        return 0;
    }

    @Override
    public void lock() {

    }

    @Override
    public void onBackground() {

    }

    @Override
    public void onForeground() {

    }

    @Override
    public void onActivity() {

    }

    @Override
    public void onPageFinishInflate() {

    }

    @Override
    public void onRemove() {
        fieldRequester.unregister();
        stockRequester.unregister();
    }

    @Override
    public void parseRuntimeParam(RuntimeParam data) {
        // Only a StockInfo value is stored; a null parameter or any other value keeps the previous
        // stock.
        if (data != null) {
            Object value = data.getValue();
            if (value instanceof StockInfo) {
                stockInfo = (StockInfo) value;
            }
        }
    }

    @Override
    public void unlock() {

    }

    @Override
    public void receive(Response message) {
    }

    public void setData(PriceTableData data) {
        int fieldLength = fieldIds.length;
        // The batch is dropped whole unless both arrays have exactly one row per field id (19). A
        // null row of strings is skipped while the rest still update, and only the first element
        // of each row is used: row 3, for example, sets field 7 to strings[3][0] with the color
        // from ints[3][0].
        if (data != null && data.strings != null && data.ints != null && data.strings.length == fieldLength
                && data.ints.length == fieldLength) {
            for (int i = 0; i < fieldLength; i++) {
                if (data.strings[i] == null) {
                    continue;
                }
                String value = data.strings[i][0];
                int color = ColorUtil.getTextColor(data.ints[i][0], getContext());
                setFieldText(fieldIds[i], value, color);
            }
        }
    }

    public void setStockData(PriceTableData data) {
        int fieldLength = IDS_STOCK.length;
        // Same rules as setData against the four ids of IDS_STOCK: row 0 sets field 55 and row 3
        // sets field 34818.
        if (data != null && data.strings != null && data.ints != null && data.strings.length == fieldLength
                && data.ints.length == fieldLength) {
            for (int i = 0; i < fieldLength; i++) {
                if (data.strings[i] == null) {
                    continue;
                }
                String value = data.strings[i][0];
                int color = ColorUtil.getTextColor(data.ints[i][0], getContext());
                setFieldText(IDS_STOCK[i], value, color);
            }
        }

    }

    protected void setFieldText(int fieldId, String value, int color) {
        // A color of -1 is replaced by the text_dark_color resource.
        if (color == -1) { // set default
            color = ResourceUtil.getColor(getContext(), R.color.text_dark_color);
        }

        TextView textView = null;
        switch (fieldId) {
        case 4:
            textView = (TextView) findViewById(R.id.biaodizhengquan_stock);
            break;
        case 55:
            textView = (TextView) findViewById(R.id.biaodizhengquan_value);
            break;
        case 34818:
            textView = (TextView) findViewById(R.id.biaodizhangfu_value);
            break;
        case 13:
            textView = (TextView) findViewById(R.id.zongshou_value);
            break;
        case 19:
            textView = (TextView) findViewById(R.id.jine_value);
            break;
        case 6:
            textView = (TextView) findViewById(R.id.zuoshou_value);
            break;
        case 7:
            textView = (TextView) findViewById(R.id.kaipan_value);
            break;
        case 8:
            textView = (TextView) findViewById(R.id.zuigao_value);
            break;
        case 9:
            textView = (TextView) findViewById(R.id.zuidi_value);
            break;
        case 10:
            textView = (TextView) findViewById(R.id.biaodixianjia_value);
            break;
        case 34311:
            textView = (TextView) findViewById(R.id.liangbi_value);
            break;
        case 280:
            textView = (TextView) findViewById(R.id.xingquanjiage_value);
            break;
        case 283:
            textView = (TextView) findViewById(R.id.xingquanri_value);
            break;
        case 34318:
            textView = (TextView) findViewById(R.id.zhangdie_value);
            break;
        case 50:
            textView = (TextView) findViewById(R.id.zhengfu_value);
            break;
        case 49:
            textView = (TextView) findViewById(R.id.xianshou_value);
            break;
        case 53:
            textView = (TextView) findViewById(R.id.weibi_value);
            break;
        case 72:
            textView = (TextView) findViewById(R.id.jinjie_value);
            break;
        case 66:
            textView = (TextView) findViewById(R.id.zuojie_value);
            break;
        case 69:
            textView = (TextView) findViewById(R.id.zhangting_value);
            break;
        case 70:
            textView = (TextView) findViewById(R.id.dieting_value);
            break;

        case 14:
            textView = (TextView) findViewById(R.id.waipan_value);
            break;
        case 15:
            textView = (TextView) findViewById(R.id.neipan_value);
            break;
        // Ids without a case here are ignored silently, so an id added to fieldIds or IDS_STOCK
        // also needs a case; no id currently in either array reaches this branch.
        default:
            return;

        }
        textView.setText(value);
        textView.setTextColor(color);
    }

    @Override
    public void request() {
        // stockRequester is asked before fieldRequester, and the network flag is set to false only
        // after both requests are made.
        stockRequester.request();
        fieldRequester.request();
        RequestDispatcher.setNetworkFlag(false);
    }

    @Override
    public void onClick(View v) {

    }
}
