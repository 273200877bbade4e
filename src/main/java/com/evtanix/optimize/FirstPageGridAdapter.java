/*
 * Feeds the first-page grid. The item count comes from the page's grid items array, while each
 * cell's icon and label are read by position from FirstPageCT's static lists, so those lists need
 * at least as many entries as the array. Cells are recycled through a view holder.
 */
package com.evtanix.optimize;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.caitong.FirstPageCT;
import com.evtanix.plat.android.HongtaSecurity.R;

public class FirstPageGridAdapter extends BaseAdapter {
    final FirstPageCT page;

    public FirstPageGridAdapter(FirstPageCT page) {
        this.page = page;
    }

    @Override
    public int getCount() {
        return FirstPageCT.getGridItems(this.page) != null ? FirstPageCT.getGridItems(this.page).length : 0;
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; callers identify cells by position alone.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return (long)position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FirstPageViewHolder holder;
        if (convertView == null) {
            convertView = FirstPageCT.getInflater(this.page).inflate(R.layout.picture_item_caitong, null);
            holder = new FirstPageViewHolder();
            holder.icon = (ImageView)convertView.findViewById(R.id.imageView);
            holder.label = (TextView)convertView.findViewById(R.id.textView);
            // These match-parent params are replaced at once by the page's item params, so only
            // the page's params take effect.
            convertView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            convertView.setLayoutParams(FirstPageCT.getItemLayoutParams(this.page));
            convertView.setTag(holder);
        } else {
            holder = (FirstPageViewHolder)convertView.getTag();
        }

        holder.icon.setBackgroundResource(FirstPageCT.getIconList().get(position));
        holder.label.setText((CharSequence) FirstPageCT.getLabelList().get(position));
        // A new listener is set on every bind, so a recycled cell reports its current position and
        // not the one it was first created for.
        convertView.setOnClickListener(new FirstPageItemClickListener(this, position));
        return convertView;
    }
}
