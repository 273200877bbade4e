/*
 * Adapter for the FJJJjyPage list, built like FirstPageListAdapter. setItems copies a JyItem array
 * and notifies the view. Type 0 items become disabled header rows, and every other type becomes a
 * centred menu entry. A new view is inflated for each getView call, and the convert view is
 * ignored.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.weituo.component.fjjj.FJJJjyPage;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

public class JyPageAdapter extends BaseAdapter {
    final FJJJjyPage page;
    private ArrayList<JyItem> items = new ArrayList<>();

    private JyPageAdapter(FJJJjyPage page) {
        this.page = page;
    }

    /**
     * The second argument is never read.
     */
    public JyPageAdapter(FJJJjyPage page, PlaceholderArgC ignored) {
        this(page);
    }

    public void setItems(JyItem[] newItems) {
        // Null input is ignored and keeps the previous items. Otherwise the array is copied, so
        // later writes to it are not seen.
        if (newItems != null) {
            ArrayList<JyItem> list = new ArrayList<>();
            for (int i = 0; i < newItems.length; i++) {
                list.add(newItems[i]);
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
    public boolean isEnabled(int position) {
        // Headers report as disabled, so taps on them are not treated as item clicks.
        return items.get(position).type != 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        JyItem item = items.get(position);
        LinearLayout layout;
        LinearLayout layout2;
        if (item.type == 0) {
            layout = (LinearLayout) LayoutInflater.from(this.page.getContext()).inflate(R.layout.view_teji_title_label, null);
            TextView titleTv = (TextView) layout.findViewById(R.id.teji_title_label);
            titleTv.setText(item.name);
            titleTv.setTextColor(-7434610);
            // Header padding is 20 above and 5 below, unlike the 10 and 10 used in
            // FirstPageListAdapter.
            layout.setPadding(0, 20, 0, 5);
            // The tag is the position as text; for example, position 2 gives "2".
            layout.setTag("" + position);
            layout.setBackgroundColor(-986896);
            layout2 = null;
        } else {
            layout = null;
            layout2 = (LinearLayout) LayoutInflater.from(this.page.getContext()).inflate(R.layout.view_fjjj_firstpage_list_item, null);
            TextView nameTv = (TextView) layout2.findViewById(R.id.kfsjj_menu_name);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nameTv.getLayoutParams();
            // 17 is Gravity.CENTER, which centres the name within its parent.
            layoutParams.gravity = 17;
            nameTv.setLayoutParams(layoutParams);
            nameTv.setText(item.name);
            nameTv.setTextColor(-7434610);
        }
        // Only one branch sets a layout, so this returns the non-null one.
        return layout2 != null ? layout2 : layout;
    }
}
