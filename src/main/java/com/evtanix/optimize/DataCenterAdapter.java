/*
 * Supplies rows for a DataCenterNode list from a DataCenterItem list. The node decides how many
 * rows exist. Each row inflates or reuses a view that keeps a DataCenterViewHolder in its tag. The
 * node binds the title texts, and the icon comes from BitmapLoader. A row whose item has a
 * background URL gets the list background drawable; otherwise the row is invisible but keeps its
 * space.
 */
package com.evtanix.optimize;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.component.firstpage.DataCenterNode;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

public class DataCenterAdapter extends BaseAdapter
{
    ArrayList<DataCenterItem> items;
    final DataCenterNode node;

    public DataCenterAdapter(DataCenterNode node)
    {
        this.node = node;
        this.items = new ArrayList<DataCenterItem>();
    }

    /**
     * Private; the node replaces the list through the static setAdapterItems.
     */
    private void setItems(ArrayList<DataCenterItem> items)
    {
        this.items = items;
    }

    /**
     * Takes a raw ArrayList, so its elements are not type-checked until getView reads them as
     * DataCenterItem.
     */
    public static void setAdapterItems(DataCenterAdapter adapter, ArrayList items)
    {
        adapter.setItems(items);
    }

    public int getCount()
    {
        // The row count comes from the node, not from items; getView handles rows past the end of
        // items.
        return DataCenterNode.getItemCount(this.node);
    }

    public Object getItem(int position)
    {
        return null;
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        DataCenterViewHolder holder = null;
        if (convertView == null)
        {
            convertView = DataCenterNode.getInflater(this.node).inflate(R.layout.firstpage_node_datacenter_item, null);
            holder = new DataCenterViewHolder(this.node);
            holder.icon = (ImageView) convertView.findViewById(R.id.datacentericon);
            holder.title = ((TextView) convertView.findViewById(R.id.maintitletext));
            holder.subtitle = ((TextView) convertView.findViewById(R.id.subtitletext));
            convertView.setTag(holder);
        }
        else
        {
            holder = (DataCenterViewHolder) convertView.getTag();
        }
        DataCenterItem dataCenterItem;

        // An empty or null list, a position past its end, or a null item returns the view unbound,
        // so a reused view keeps the previous row's content.
        if ((this.items == null) || (this.items.size() <= 0))
        {
            return convertView;
        }

        if ((position >= this.items.size()) || (this.items.get(position) == null))
        {
            return convertView;
        }

        dataCenterItem = this.items.get(position);


        String title = dataCenterItem.title;
        String subtitle = dataCenterItem.subtitle;

        DataCenterNode.bindTitles(this.node, holder.title, holder.subtitle, title, subtitle);
        // No callback is given, so a null or recycled result leaves the icon as it was, which on a
        // reused view is the previous row's icon.
        Bitmap bitmap = BitmapLoader.getInstance().loadBitmap(HexinApplication.getInstance(), dataCenterItem.iconUrl, null, false);

        if (bitmap != null && !bitmap.isRecycled())
        {
            holder.icon.setImageBitmap(ResourceUtil.getThemeBitmap(bitmap));
        }
        if (!TextUtils.isEmpty(dataCenterItem.backgroundUrl))
        {
            // 0 is View.VISIBLE; below, 4 is View.INVISIBLE, which hides the row but keeps its
            // height in the list.
            convertView.setVisibility(0);
            convertView.setBackgroundResource(ResourceUtil.getDrawableRes(this.node.getContext(), R.drawable.firstpage_listview_bg));
        }
        else
        {
            convertView.setVisibility(4);
        }

        return convertView;
    }
}
