package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.weituo.component.WeituoFirstPageForSpecial;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

/**
 * Adapter over a replaceable menu list. A null list means zero rows and a null item.
 */
public class SpecialMenuAdapter extends BaseAdapter {
    final WeituoFirstPageForSpecial page;
    ArrayList<WeituoSpecialMenuItem> items;
    MenuViewHolder holder;

    public SpecialMenuAdapter(WeituoFirstPageForSpecial page) {
        this.page = page;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up in this adapter.
     */
    public void setItems(ArrayList<WeituoSpecialMenuItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(page.getContext()).inflate(
                    R.layout.item_listview_for_zheshang, null);
            holder = new MenuViewHolder(page);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.kfsjj_menu_name);
            holder.iconView = (ImageView) convertView
                    .findViewById(R.id.item_img);
            // The icon is made visible once, when the row is first inflated. Recycled rows keep
            // that state.
            holder.iconView.setVisibility(View.VISIBLE);

            convertView.setTag(holder);
        } else {
            holder = (MenuViewHolder) convertView.getTag();
        }

        // A fresh listener is attached on every bind because a recycled row may now stand for a
        // different position.
        convertView.setOnClickListener(new MenuItemClickListener(this, position));

        // Name and icon are rebound on every call so that recycled rows don't keep the previous
        // item's content.
        holder.nameView.setText(items.get(position).name);
        holder.iconView.setImageDrawable(page.getResources().getDrawable(
                items.get(position).iconResId));

        return convertView;
    }
}
