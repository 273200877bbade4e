/*
 * Lists a TZCKZixunNodeQs's news entries. Position 0 inflates a two-title row showing the first
 * and last entries of the list, and every other position inflates a single-title row. Each title
 * carries its entry's url as the view tag and uses the owner as its click listener.
 */
package com.evtanix.optimize;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.component.firstpage.qs.TZCKZixunNodeQs;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

public class ZixunNodeAdapter extends BaseAdapter {

    final TZCKZixunNodeQs owner;

    private ArrayList<ZixunNode> items = null;

    public ZixunNodeAdapter(TZCKZixunNodeQs tzckZixunNodeQs) {
        super();
        this.owner = tzckZixunNodeQs;
    }

    public void setItems(ArrayList<ZixunNode> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // The count is fixed at 4 whenever a list is set, so the list needs at least 4 entries.
        // With exactly 4, position 0 shows entries 0 and 3, and positions 1 to 3 show entries 1 to
        // 3.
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
        // convertView is never reused, and each call inflates a fresh row without a parent.
        View ret = null;
        if (position == 0) {
            convertView = TZCKZixunNodeQs.getInflater(owner).inflate(R.layout.firstpage_node_tzck_item_first, null);
            ((TextView) convertView.findViewById(R.id.item_title1)).setText(items.get(position).title);
            ((TextView) convertView.findViewById(R.id.item_title1)).setTag(items.get(position).url);
            ((TextView) convertView.findViewById(R.id.item_title1)).setOnClickListener(owner);
            ((TextView) convertView.findViewById(R.id.item_title1)).setTextColor(ResourceUtil.getColor(owner.getContext(), R.color.text_dark_color));
            ((TextView) convertView.findViewById(R.id.item_title1)).setBackgroundResource(ResourceUtil.getDrawableRes(owner.getContext(), R.drawable.firstpage_listview_bg));

            ((TextView) convertView.findViewById(R.id.item_title2)).setText(items.get(items.size() - 1).title);
            ((TextView) convertView.findViewById(R.id.item_title2)).setOnClickListener(owner);
            ((TextView) convertView.findViewById(R.id.item_title2)).setTag(items.get(items.size() - 1).url);
            ((TextView) convertView.findViewById(R.id.item_title2)).setTextColor(ResourceUtil.getColor(owner.getContext(), R.color.text_dark_color));
            ((TextView) convertView.findViewById(R.id.item_title2)).setBackgroundResource(ResourceUtil.getDrawableRes(owner.getContext(), R.drawable.firstpage_listview_bg));
            ret = convertView;
        } else {
            // Unlike the first row, here the url tag, click listener and background go on the
            // whole row view rather than on the title TextView.
            convertView = TZCKZixunNodeQs.getInflater(owner).inflate(R.layout.firstpage_node_tzck_item_else, null);
            convertView.setBackgroundResource(ResourceUtil.getDrawableRes(owner.getContext(), R.drawable.firstpage_listview_bg));
            ((TextView) convertView.findViewById(R.id.item_title)).setText(items.get(position).title);
            ((TextView) convertView.findViewById(R.id.item_title)).setTextColor(ResourceUtil.getColor(owner.getContext(), R.color.text_dark_color));
            convertView.setTag(items.get(position).url);
            convertView.setOnClickListener(owner);
            ret = convertView;
        }
        return ret;
    }
}
