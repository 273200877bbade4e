/*
 * Adapter listing title/value pairs for an RzrqAssetDebtQuery page: the row count is the length of
 * the page's titles array, and getView fills each row's two TextViews from titles and values at
 * the row's position. The inflater is taken once from the constructor's context, and inflated rows
 * are reused through an AssetDebtViewHolder kept in the view's tag.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.weituo.component.rzrq.RzrqAssetDebtQuery;
import com.evtanix.plat.android.HongtaSecurity.R;

public class AssetDebtAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    final RzrqAssetDebtQuery page;

    public AssetDebtAdapter(RzrqAssetDebtQuery page, Context context) {
        this.page = page;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return RzrqAssetDebtQuery.getTitles(page).length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AssetDebtViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new AssetDebtViewHolder(page);
            convertView = inflater.inflate(R.layout.page_weituo_rzrq_asset_debt_item, null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.value = (TextView) convertView.findViewById(R.id.value);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row carries the holder set in the branch above, so this cast holds.
            viewHolder = (AssetDebtViewHolder) convertView.getTag();
        }
        viewHolder.title.setText(RzrqAssetDebtQuery.getTitles(page)[position]);
        // values must have an entry for every index in titles, or this throws.
        viewHolder.value.setText(RzrqAssetDebtQuery.getValues(page)[position]);
        return convertView;
    }
}
