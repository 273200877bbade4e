/*
 * Adapter that shows each KeyValueItem as a label and a value, turning the key into a display
 * label by its index in the component's key array.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.widget.TextView;

import com.evtanix.android.weituo.component.XinGuInfo;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.List;

public class XinGuInfoAdapter extends BaseListAdapter<KeyValueItem> {
    final XinGuInfo info;

    public XinGuInfoAdapter(XinGuInfo xinGuInfo, Context context, int rowId, List data) {
        super(context, rowId, data);
        this.info = xinGuInfo;
    }

    @Override
    protected void convert(ViewHolder holder, KeyValueItem data, int position) {
        TextView name = (TextView) holder.findView(R.id.item_key);
        TextView value = (TextView) holder.findView(R.id.item_value);

        // The label comes from the same index as the matching key, so keys[2] selects labels[2].
        // With no match the name view keeps its existing text, while the value is always set.
        for (int i = 0; i < XinGuInfo.getKeys(info).length; i++) {
            if (data.key.equals(XinGuInfo.getKeys(info)[i])) {
                name.setText(XinGuInfo.getLabels(info)[i]);
                break;
            }
        }

        value.setText(data.value);
    }
}
