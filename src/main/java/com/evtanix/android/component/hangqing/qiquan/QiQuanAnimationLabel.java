/*
 * Shows one stock of a list in a two-line label and steps through that list with left and right
 * buttons that wrap around at both ends. stockCodes and stockNames are parallel lists that share
 * currentIndex; initStockListInfo or insert must set them before any other method reads them. Text
 * changes are posted to the view's message queue as runnables rather than applied directly. After
 * a button moves the index, the chosen stock is sent to RequestDispatcher in a packet with
 * requestId 4002 carrying a StockInfo.
 */
package com.evtanix.android.component.hangqing.qiquan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.AnimationLabelUpdater;
import com.evtanix.optimize.ClearTextRunnable;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockInfo;
import com.evtanix.optimize.StockListRequest;
import com.evtanix.optimize.StringList;
import com.evtanix.plat.android.HongtaSecurity.R;

public class QiQuanAnimationLabel extends LinearLayout implements View.OnClickListener {

    private LinearLayout leftButton;

    private LinearLayout rightButton;

    private LinearLayout viewFlipper;

    private StringList stockCodes;

    private StringList stockNames;

    private int currentIndex;

    /** The index of the stock the label shows (set once its texts are shown). */
    public static void setCurrentIndex(QiQuanAnimationLabel label, int index) {
        label.currentIndex = index;
    }

    public QiQuanAnimationLabel(Context context) {
        super(context);
    }

    public QiQuanAnimationLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        leftButton = (LinearLayout) findViewById(R.id.al_leftbutton);
        rightButton = (LinearLayout) findViewById(R.id.al_rightbutton);
        if (leftButton != null) {
            leftButton.setOnClickListener(this);
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(this);
        }
        viewFlipper = (LinearLayout) findViewById(R.id.al_viewfilpper);
    }

    /**
     * If either list is null both are replaced with empty lists, so a non-null list is dropped as
     * well and the two lists stay the same length; the buttons are then shown only for more than
     * one stock.
     */
    public void initStockListInfo(StringList codes, StringList names, int index) {
        if (codes == null || names == null) {
            codes = new StringList();
            names = new StringList();
        }
        stockCodes = codes;
        stockNames = names;
        currentIndex = index;
        refreshButtons();
    }

    /**
     * Returns -1 when the code is not in the list, which QiQuanAnimationLabelNaviBar takes as the
     * signal to call insert.
     */
    public int getStockIndex(String stockCode) {
        return stockCodes.indexOf(stockCode);
    }

    /**
     * 插入数据
     * 
     * @param name
     *            待显示的股票名称
     * @param code
     *            待显示的股票代码
     * @return 当前显示的index
     */
    public int insert(String name, String code) {
        // Both lists are cleared first, so the label ends up holding only this stock; currentIndex
        // is reset to -1 so that currentIndex + 1 is 0, the position passed for both lists, and
        // the method always returns 0 with the buttons hidden.
        stockCodes.clear();
        stockNames.clear();
        currentIndex=-1;
        stockCodes.add(code, currentIndex + 1);
        stockNames.add(name, currentIndex + 1);
        currentIndex += 1;
        refreshButtons();
        return currentIndex;
    }

    public void showStockName(int index) {
        // -1 means the current stock. currentIndex itself is not changed here; the chosen index
        // goes to the posted updater together with both text views.
        if (index == -1) {
            index = currentIndex;
        }
        String name = stockNames.get(index);
        String code = stockCodes.get(index);
        TextView vflipperText1 = (TextView) viewFlipper.findViewById(R.id.navi_title);
        TextView vflipperText2 = (TextView) viewFlipper.findViewById(R.id.al_viewfilpper_text2);
        post(new AnimationLabelUpdater(this, index, code, vflipperText2, name, vflipperText1));
    }

    public void clearLabel() {
        TextView vflipperText1 = (TextView) viewFlipper.findViewById(R.id.navi_title);
        TextView vflipperText2 = (TextView) viewFlipper.findViewById(R.id.al_viewfilpper_text2);
        post(new ClearTextRunnable(this, vflipperText1, vflipperText2));
    }

    public StockListRequest getCurrentStruct() {
        StockListRequest struct = new StockListRequest();
        struct.setCodes(stockCodes);
        struct.setNames(stockNames);
        struct.setIndex(currentIndex);
        return struct;
    }

    /**
     * Both buttons must have been found in onFinishInflate, since neither is checked for null
     * here.
     */
    private void refreshButtons() {
        if (!hasMultipleStocks()) {
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
        } else {
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);
        }
    }

    private boolean hasMultipleStocks() {
        return stockCodes.size() > 1;
    }

    @Override
    public void onClick(View v) {
        // A single stock has nowhere to move, so the click does nothing.
        if (stockCodes.size() == 1) {
            return;
        }

        String moudleName = null;
        // Wrap-around: with three stocks, right from index 2 goes to 0, and left from index 0 goes
        // to 2.
        if (v.getId() == R.id.al_rightbutton) {
            if (currentIndex >= stockNames.size() - 1) {
                currentIndex = 0;
            } else {
                currentIndex += 1;
            }
            moudleName = "qiehuanyou";
        } else if (v.getId() == R.id.al_leftbutton) {
            if (currentIndex <= 0) {
                currentIndex = stockNames.size() - 1;
            } else {
                currentIndex -= 1;
            }
            moudleName = "qiehuanzuo";

        }
        showStockName(currentIndex);

        // The stock is read after the index moves, so the request carries the newly shown stock.
        StockInfo stockInfo = new StockInfo(stockNames.get(currentIndex), stockCodes.get(currentIndex));

        // The chosen stock travels as the value of the RuntimeParam inside a packet aimed at
        // requestId.
        RequestPacket packet = new RequestPacket(1, requestId);
        RuntimeParam param = new RuntimeParam(1, null);
        param.setValue(stockInfo);
        param.prepare();
        packet.setParam(param);
        RequestDispatcher.submitTask(packet);
    }

    private int requestId = 4002;
}
