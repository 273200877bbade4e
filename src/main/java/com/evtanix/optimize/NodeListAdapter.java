/*
 * Adapter that shows the page's node entries as icon-and-title rows. It reads the list from the
 * page on every call, so changes appear after the next refresh. Each row's views are built once
 * and reused through a NodeViewHolder stored as the view's tag.
 */
package com.evtanix.optimize;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.weituo.component.WeituoFirstPageForSpecial;
import com.evtanix.plat.android.HongtaSecurity.R;

public class NodeListAdapter extends BaseAdapter {
    final WeituoFirstPageForSpecial page;
    /**
     * Holds only the holder of the row being bound. Each getView call resets it, so it carries
     * nothing from one row to the next.
     */
    private NodeViewHolder holder;

    public NodeListAdapter(WeituoFirstPageForSpecial page) {
        this.page = page;
    }

    @Override
    public int getCount() {
        // A null entry list counts as empty, so the list shows no rows.
        return WeituoFirstPageForSpecial.getNodeEntries(page) == null ? 0
                : WeituoFirstPageForSpecial.getNodeEntries(page).size();
    }

    @Override
    public Object getItem(int position) {
        return WeituoFirstPageForSpecial.getNodeEntries(page) == null ? null
                : WeituoFirstPageForSpecial.getNodeEntries(page).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already carries its holder as its tag. Only a new view is inflated and
        // looked up once.
        if (convertView == null) {
            holder = new NodeViewHolder();
            convertView = WeituoFirstPageForSpecial.getInflater(page).inflate(
                    R.layout.firstpage_node_entrylist_item, null);
            holder.iconView = (ImageView) convertView
                    .findViewById(R.id.imageView);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.textView);
            // Every row gets the page's shared itemLayoutParams, set once when the row is
            // inflated.
            convertView.setLayoutParams(page.itemLayoutParams);
            convertView.setTag(holder);
        } else {
            holder = (NodeViewHolder) convertView.getTag();
        }

        // This needs no null check because the list asks only for positions below getCount, which
        // is 0 when the list is null. iconResId must be a valid drawable id, or getDrawable
        // throws.
        holder.iconView.setImageDrawable(page.getResources().getDrawable(
                WeituoFirstPageForSpecial.getNodeEntries(page).get(position).iconResId));
        holder.titleView
                .setText(WeituoFirstPageForSpecial.getNodeEntries(page).get(position).title);

        return convertView;
    }
}
