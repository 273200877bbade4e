/*
 * List adapter for the WeituoMicroloanDealShowList menu. setItems replaces the whole row list with
 * a copy of the given array and notifies the list. getView then inflates a title layout for type 0
 * rows and an item layout for every other type. isEnabled uses the same type test, so title rows
 * cannot be selected.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanDealShowList;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

public class DealShowListAdapter extends BaseAdapter {
    final WeituoMicroloanDealShowList list;
    /** 数据列表 */
    private ArrayList<DealShowItem> items = new ArrayList<DealShowItem>();

    /**
     * Private, so callers have to go through the public constructor that takes the sentinel.
     */
    private DealShowListAdapter(WeituoMicroloanDealShowList list) {
        super();
        this.list = list;
    }

    /**
     * The sentinel only selects this overload; its value is never read.
     */
    public DealShowListAdapter(WeituoMicroloanDealShowList list, DealShowListSentinel sentinel) {
        this(list);
    }

    /**
     * 设置组件显示的数据项
     */
    public void setItems(DealShowItem[] args) {
        // A null array leaves the current rows in place and sends no notification, while an empty
        // array clears the list so getCount returns 0.
        if (null != args) {
            ArrayList<DealShowItem> ls = new ArrayList<DealShowItem>();
            for (int i = 0; i < args.length; i++) {
                ls.add(args[i]);
            }
            items = ls;

            this.notifyDataSetChanged();
        }
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    // type 0 是标题行，不可点击
    @Override
    public boolean isEnabled(int position) {
        return items.get(position).type != 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DealShowItem item = items.get(position);
        LinearLayout layout;
        // Each call inflates a new layout. Title rows tag their layout with their position as
        // text, so position 4 gets the tag "4".
        if (item.type == 0) {
            layout = (LinearLayout) LayoutInflater.from(list.getContext()).inflate(
                    R.layout.view_teji_title_label, null);
            TextView mTextView = (TextView) layout.findViewById(R.id.teji_title_label);
            mTextView.setText(item.text);
            layout.setTag("" + position);
        } else {
            layout = (LinearLayout) LayoutInflater.from(list.getContext()).inflate(
                    R.layout.view_xed_dealshow_list_item, null);
            TextView mTextView = (TextView) layout.findViewById(R.id.kfsjj_menu_name);
            mTextView.setText(item.text);
        }
        return layout;
    }
}
