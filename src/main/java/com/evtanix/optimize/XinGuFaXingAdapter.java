/*
 * Table adapter whose data rows are lists of KeyValueItem, with one header row inserted before
 * them. Row 0 shows the component's first four labels. Each later row fills four columns and an
 * optional date line by matching item keys against the component's key array. getCount and
 * getRowData shift positions by one so the header does not use up a data item.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evtanix.android.weituo.component.XinGuFaXing;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.List;

public class XinGuFaXingAdapter extends BaseListAdapter {
    final XinGuFaXing xinGuFaXing;

    public XinGuFaXingAdapter(XinGuFaXing xinGuFaXing, Context context, int rowId) {
        super(context, rowId);
        this.xinGuFaXing = xinGuFaXing;
    }

    @Override
    protected void convert(ViewHolder holder, Object data, int position) {
        // The raw base adapter passes Object, so each row is cast to its list of key/value pairs.
        bindInfoRows(holder, (List<KeyValueItem>) data, position);
    }

    @Override
    public Object getItem(int position) {
        return getRowData(position);
    }

    protected void bindInfoRows(ViewHolder holder, List<KeyValueItem> data, int position) {
        TextView date = (TextView) holder.findView(R.id.xg_fxrq);
        TextView t1 = (TextView) holder.findView(R.id.t1);
        TextView t2 = (TextView) holder.findView(R.id.t2);
        TextView t3 = (TextView) holder.findView(R.id.t3);
        TextView t4 = (TextView) holder.findView(R.id.t4);
        // The header row hides the date line and shows labels 0 to 3 instead of values.
        if (position == 0) {
            date.setVisibility(View.GONE);
            t1.setText(XinGuFaXing.getLabels(xinGuFaXing)[0]);
            t2.setText(XinGuFaXing.getLabels(xinGuFaXing)[1]);
            t3.setText(XinGuFaXing.getLabels(xinGuFaXing)[2]);
            t4.setText(XinGuFaXing.getLabels(xinGuFaXing)[3]);
        }
        else {
            // Keys 0 to 3 go to t1 to t4, and key 4 goes to the date line as label 4, ":" and the
            // value. A column whose key is absent keeps its current text.
            for (KeyValueItem current : data) {
                if (current.key.equals(XinGuFaXing.getKeys(xinGuFaXing)[0])) {
                    t1.setText(current.value);
                    continue;
                }
                if (current.key.equals(XinGuFaXing.getKeys(xinGuFaXing)[1])) {
                    t2.setText(current.value);
                    continue;
                }
                if (current.key.equals(XinGuFaXing.getKeys(xinGuFaXing)[2])) {
                    t3.setText(current.value);
                    continue;
                }
                if (current.key.equals(XinGuFaXing.getKeys(xinGuFaXing)[3])) {
                    t4.setText(current.value);
                    continue;
                }
                if (current.key.equals(XinGuFaXing.getKeys(xinGuFaXing)[4])) {
                    date.setText(XinGuFaXing.getLabels(xinGuFaXing)[4] + ":" + current.value);
                }
            }

            // Visibility is set in both directions here, whereas the header branch only hides the
            // date line.
            if (XinGuFaXing.isDateHidden(xinGuFaXing)) {
                date.setVisibility(View.GONE);
            }
            else {
                date.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Adds one header row, but only when there is data: 3 items give 4 rows, and 0 items give 0.
     */
    @Override
    public int getCount() {
        return super.getCount() == 0 ? super.getCount() : super.getCount() + 1;
    }

    /**
     * Positions 0 and 1 both read item 0, the header using it only for its bind call. Any other
     * position n maps to item n - 1, so position 3 reads item 2.
     */
    public List<KeyValueItem> getRowData(int position) {
        return position == 0
                ? (List<KeyValueItem>) super.getItem(position)
                : (List<KeyValueItem>) super.getItem(position - 1);
    }
}
