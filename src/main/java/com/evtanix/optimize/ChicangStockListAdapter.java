/*
 * Adapter for the holdings list, backed by a list supplied through setItems. Each row is bound by
 * the owner's bindItemView and carries a function button bar. When the is_chichang_goto_type
 * setting equals 10000, only the owner's selected position shows that bar. Tapping one of its
 * actions clears the selection, then either opens a trade page or submits a stock request for that
 * row's record.
 */
package com.evtanix.optimize;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evtanix.android.weituo.component.ChiCangFunctionButton;
import com.evtanix.android.weituo.component.WeiTuoChicangStockList;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.List;

public class ChicangStockListAdapter extends BaseAdapter implements ChicangFunctionClickHandler {

    final WeiTuoChicangStockList stockList;
    /**
     * The list reference is stored as given, not copied; null means no rows.
     */
    private List<ChicangStockRecord> items;

    private ChicangStockListAdapter(WeiTuoChicangStockList list) {
        super();
        stockList = list;
    }

    /**
     * The helper argument is not stored.
     */
    public ChicangStockListAdapter(WeiTuoChicangStockList list, ChicangListHelper helper) {
        this(list);
    }

    @Override
    public int getCount() {
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null && items.size() > 0 && items.size() > position ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // An empty list or a position past the end yields no row view.
        if (items == null || items.size() <= 0 || items.size() <= position) return null;

        view = convertView;
        if (view == null) {
            view = LayoutInflater.from(stockList.getContext()).inflate(R.layout.view_chicang_stock_list_item, null);
            // The click listener is attached only when a row view is first inflated, since
            // recycled views already report to this adapter.
            ChiCangFunctionButton chB = (ChiCangFunctionButton) view.findViewById(R.id.functionlayout);
            if (chB != null) chB.setOnChicangFunctionClickListener(this);
        }
        ChicangStockRecord item = items.get(position);
        WeiTuoChicangStockList.bindItemView(stockList, view, item);
        if (item != null) {
            view.setBackgroundResource(ResourceUtil.getDrawableRes(stockList.getContext(), R.drawable.chicang_item_bg));
            ChiCangFunctionButton cB = (ChiCangFunctionButton) view.findViewById(R.id.functionlayout);
            View line = view.findViewById(R.id.line0);
            line.setBackgroundColor(ResourceUtil.getColor(stockList.getContext(), R.color.list_divide_color));
            // The position is set on every bind so a recycled button reports the row it now shows.
            cB.setPosition(position);
            // When the setting is off, the bar's visibility is left as the layout or an earlier
            // bind set it.
            if (RequestDispatcher.getSettings().getInt("is_chichang_goto_type", 0) == 10000) {
                if (WeiTuoChicangStockList.getSelectedPosition(stockList) == position) {
                    cB.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    WeiTuoChicangStockList.getListView(stockList).smoothScrollToPosition(position);
                    cB.initTheme();
                } else {
                    // A recycled view may still have the bar open from an earlier row, so it is
                    // hidden here.
                    if (cB.getVisibility() == View.VISIBLE) {
                        cB.setVisibility(View.GONE);
                        line.setVisibility(View.GONE);
                    }
                }
            }
        }
        return view;
    }

    public void setItems(List<ChicangStockRecord> items) {
        this.items = items;
    }

    public List<ChicangStockRecord> getItems() {
        return items;
    }

    /**
     * Reads code, name and market by the column ids at indexes 0, 8 and 9, and acts only when code
     * and name are non-empty; market may still be null. Action 0 opens trade page 2682 and action
     * 1 opens 2604. Action 2 submits packet 2205 carrying the stock's name and code, and prepare()
     * runs before the param is attached. Any other action only clears the selection.
     */
    @Override
    public void onFunctionClick(int position, int action) {
        ChicangStockRecord item = (ChicangStockRecord) getItem(position);
        if (item != null) {
            String code = item.getValue(WeiTuoChicangStockList.getColumnIds()[0]);
            String name = item.getValue(WeiTuoChicangStockList.getColumnIds()[8]);
            String market = item.getValue(WeiTuoChicangStockList.getColumnIds()[9]);
            if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(name)) {
                // No row position equals -1, so on the next bind every row hides its bar.
                WeiTuoChicangStockList.setSelectedPosition(stockList, -1);
                switch (action) {
                    case 0:
                        WeiTuoChicangStockList.gotoTradePage(stockList, 2682, code, name, market);
                        break;
                    case 1:
                        WeiTuoChicangStockList.gotoTradePage(stockList, 2604, code, name, market);
                        break;
                    case 2:
                        RequestPacket p = new RequestPacket(1, 2205);
                        RuntimeParam param = new RuntimeParam(1, new StockInfo(name, code));
                        param.prepare();
                        p.setParam(param);
                        RequestDispatcher.submitTask(p);
                        break;
                }
            }
        }
    }
}
