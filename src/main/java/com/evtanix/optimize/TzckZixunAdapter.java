/*
 * Renders a four-row list of news items for the node. Row 0 uses its own layout showing two
 * titles, the first item and the last item of the list. Rows 1 to 3 each show one of items 1 to 3.
 * Each clickable view carries its item's URL as its tag and has the node as its click listener.
 */
package com.evtanix.optimize;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.component.firstpage.TZCKZixunNode;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

public class TzckZixunAdapter extends BaseAdapter {
    final TZCKZixunNode node;

    private ArrayList<TzckZixunItem> items = null;

    public TzckZixunAdapter(TZCKZixunNode node) {
        this.node = node;
    }

    public void setItems(ArrayList<TzckZixunItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // Reports four rows whenever a list is set, whatever its length. getView reads indexes 0
        // to 3 and the last index, so the list needs at least four items.
        return items == null ? 0 : 4;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a fresh view is inflated on each call; row 0 and the other
        // rows use different layouts.
        View view = null;
        if (position == 0) {
            // With 6 items, row 0 shows items 0 and 5, and rows 1 to 3 show items 1 to 3. Here the
            // tag and listener go on each title TextView.
            view = TZCKZixunNode.getInflater(node).inflate(
                    R.layout.firstpage_node_tzck_item_first, null);
            ((TextView) view.findViewById(R.id.item_title1)).setText(items.get(position).title);
            ((TextView) view.findViewById(R.id.item_title1)).setTag(items.get(position).url);
            ((TextView) view.findViewById(R.id.item_title1)).setOnClickListener(node);
            ((TextView) view.findViewById(R.id.item_title1)).setTextColor(ResourceUtil.getColor(node.getContext(), R.color.text_dark_color));
            ((TextView) view.findViewById(R.id.item_title1)).setBackgroundResource(ResourceUtil.getDrawableRes(node.getContext(), R.drawable.firstpage_listview_bg));
            ((TextView) view.findViewById(R.id.item_title2)).setText(items.get(items.size() - 1).title);
            ((TextView) view.findViewById(R.id.item_title2)).setOnClickListener(node);
            ((TextView) view.findViewById(R.id.item_title2)).setTag(items.get(items.size() - 1).url);
            ((TextView) view.findViewById(R.id.item_title2)).setTextColor(ResourceUtil.getColor(node.getContext(), R.color.text_dark_color));
            ((TextView) view.findViewById(R.id.item_title2)).setBackgroundResource(ResourceUtil.getDrawableRes(node.getContext(), R.drawable.firstpage_listview_bg));
        } else {
            view = TZCKZixunNode.getInflater(node).inflate(
                    R.layout.firstpage_node_tzck_item_else, null);
            view.setBackgroundResource(ResourceUtil.getDrawableRes(node.getContext(), R.drawable.firstpage_listview_bg));
            ((TextView) view.findViewById(R.id.item_title)).setText(items.get(position).title);
            ((TextView) view.findViewById(R.id.item_title)).setTextColor(ResourceUtil.getColor(node.getContext(), R.color.text_dark_color));
            // For rows other than 0, the URL and listener sit on the whole row view, so the node's
            // click handler receives the row, not a TextView.
            view.setTag(items.get(position).url);
            view.setOnClickListener(node);
        }

        return view;
    }
}
