/*
 * Supplies list rows for a CustomShowTypeList from an array of ListItem objects, choosing a layout
 * by each item's view type. setItems copies the array into a new list and refreshes the view.
 * isEnabled and getItemViewType read per-item flags, and getView inflates and fills the row for
 * that type.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.view.CustomShowTypeList;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

/**
 * 特色功能列表适配器
 *
 */
public class TejiListAdapter extends BaseAdapter {

    private ArrayList<ListItem> items = new ArrayList<ListItem>();
    /**
     * owner supplies the Context used for inflation and resource lookups.
     */
    final CustomShowTypeList owner;

    public TejiListAdapter(CustomShowTypeList customShowTypeList) {
        this.owner = customShowTypeList;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only an enable state of exactly 1 makes a row clickable; 0, any other value or a null
        // item disables it.
        ListItem item = items.get(position);
        if (item != null) {
            int enableState = item.getEnableState();
            if (enableState == 0) {
                return false;
            }
            if (enableState == 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemViewType(int i) {
        ListItem item = items.get(i);
        if (item != null) {
            return item.getViewType();
        }
        // -1 marks a null item and matches no case in getView.
        return -1;
    }

    public void setItems(ListItem[] listItems) {
        // A null array is ignored and the current items stay; otherwise the list is replaced
        // rather than appended to, and notifyDataSetChanged makes the list redraw.
        if (listItems != null) {
            ArrayList<ListItem> list = new ArrayList<ListItem>();
            for (int i = 0; i < listItems.length; i++) {
                list.add(listItems[i]);
            }
            items = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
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
        // A new layout is inflated on every call for types 0 to 2, replacing convertView; any
        // other type returns convertView as passed, with only its tag updated.
        LayoutInflater inflater = LayoutInflater.from(owner.getContext());
        ListItem item = items.get(position);
        switch (getItemViewType(position)) {
            // Type 0 is a section label with its own background drawable, type 1 is a plain title
            // row and type 2 is a title with a hint line.
            case 0:
                //标题
                convertView = (LinearLayout) inflater.inflate(
                        R.layout.view_teji_title_label, null);
                TextView labelTitleView = (TextView) convertView
                        .findViewById(R.id.teji_title_label);
                labelTitleView.setText(item.getTitle());
                labelTitleView.setTextColor(ResourceUtil.getColor(owner.getContext(), R.color.text_dark_color));
                labelTitleView.setBackgroundResource(ResourceUtil.getDrawableRes(owner.getContext(), R.drawable.dragable_list_title_bg));
                break;
            case 1:
                convertView = (LinearLayout) inflater.inflate(
                        R.layout.view_teji_title,
                        null);
                 TextView titleView = (TextView) convertView
                        .findViewById(R.id.teji_title);

                titleView.setText(item.getTitle());
                titleView.setTextColor(ResourceUtil.getColor(owner.getContext(), R.color.text_dark_color));
                break;
            case 2:
                //条目带信息说明
                convertView = (LinearLayout) inflater
                        .inflate(
                                R.layout.view_teji_title_with_hint,
                                null);
                TextView titleText = (TextView) convertView
                        .findViewById(R.id.teji_title);
                titleText.setTextColor(ResourceUtil.getColor(owner.getContext(), R.color.text_dark_color));

                if (item.getTitle() != null) {
                    titleText.setText(item.getTitle());
                }
                TextView infoText = (TextView) convertView
                        .findViewById(R.id.teji_hint);
                infoText.setTextColor(ResourceUtil.getColor(owner.getContext(), R.color.text_light_color));
                // The hint is set through setHint, so it appears as the TextView's hint text, and
                // only when the item provides one.
                if (item.getHint() != null) {
                    infoText.setHint(item.getHint());
                }
                infoText.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // The row's tag holds its position as a string.
        convertView.setTag("" + position);
        return convertView;
    }
}
