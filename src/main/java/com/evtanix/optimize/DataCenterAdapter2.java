/*
 * Feeds a list of data-center rows for a DataCenterNodeQS, each row showing an icon, a title and a
 * subtitle. The row count comes from the node, while the row contents come from a list swapped in
 * through the static setAdapterItems. Icons come from the shared BitmapLoader with no callback, so
 * a row shows an icon only when the loader returns a bitmap at bind time. Rows without a badge are
 * hidden but keep their space.
 */
package com.evtanix.optimize;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.component.firstpage.qs.DataCenterNodeQS;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

public class DataCenterAdapter2 extends BaseAdapter {
    final DataCenterNodeQS node;

    ArrayList<DataCenterQsItem> items = new ArrayList<DataCenterQsItem>();

    public DataCenterAdapter2(DataCenterNodeQS node) {
        this.node = node;
    }

    /**
     * Lets callers reach the private setter. The raw list must hold only DataCenterQsItem.
     */
    public static void setAdapterItems(DataCenterAdapter2 adapter,
                                   ArrayList items) {
        adapter.setItems(items);
    }

    private void setItems(ArrayList<DataCenterQsItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // The count is the node's, not items.size(), so getView can be asked for rows the item
        // list does not cover.
        return DataCenterNodeQS.getItemCount(node);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DataCenterItemHolder holder = null;
        // View-holder reuse: a new row is inflated and its three child views are cached in its
        // tag, while a recycled row reads them back from the tag.
        if (convertView == null) {
            convertView = DataCenterNodeQS.getInflater(this.node).inflate(
                    R.layout.firstpage_node_datacenter_item, null);
            holder = new DataCenterItemHolder(this.node);
            holder.icon = ((ImageView) convertView
                    .findViewById(R.id.datacentericon));
            holder.title = ((TextView) convertView
                    .findViewById(R.id.maintitletext));
            holder.subtitle = ((TextView) convertView
                    .findViewById(R.id.subtitletext));

            convertView.setTag(holder);
        } else {
            holder = (DataCenterItemHolder) convertView.getTag();
        }
        // Both checks cover a count that exceeds the list. For example, with a count of 5 and 3
        // items, rows 3 and 4 are returned without being filled, showing the fresh layout or
        // whatever the recycled view last held.
        if (items != null && items.size() > 0) {
            if (position < items.size() && items.get(position) != null) {
                DataCenterQsItem item = items.get(position);
                String title = item.title;
                String subtitle = item.subtitle;
                DataCenterNodeQS.setTitleTexts(this.node,holder.title, holder.subtitle, title, subtitle);
                // With a null callback, nothing here is told when a download ends. A null or
                // recycled bitmap leaves the icon view as it was.
                Bitmap bitmap = BitmapLoader.getInstance().loadBitmap(
                        HexinApplication.getInstance(), item.imageUrl, null,
                        false);

                if (bitmap != null && !bitmap.isRecycled()) {
                    holder.icon.setImageBitmap(ResourceUtil.getThemeBitmap(bitmap));
                }
                // Only entries with a badge show. INVISIBLE keeps the row's space.
                if (!TextUtils.isEmpty(item.badge)) {
                    convertView.setVisibility(View.VISIBLE);
                    convertView.setBackgroundResource(ResourceUtil.getDrawableRes(this.node.getContext(), R.drawable.firstpage_listview_bg));
                } else {
                    convertView.setVisibility(View.INVISIBLE);
                }
            }
        }
        return convertView;
    }
}
