/*
 * Adapter for the FJJJFirstPage menu list, which mixes non-clickable header rows with menu
 * entries. setItems copies a FjjjFirstPageItem array into a new list and notifies the view.
 * getView then chooses a layout from each item's type: 0 is a header, -1 is an entry drawn in its
 * own text colour, and any other value is a normal entry.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.weituo.component.fjjj.FJJJFirstPage;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

public class FirstPageListAdapter extends BaseAdapter {
    final FJJJFirstPage page;
    private ArrayList<FjjjFirstPageItem> items = new ArrayList<>();

    private FirstPageListAdapter(FJJJFirstPage firstPage) {
        this.page = firstPage;
    }

    /**
     * The second argument is never read; only the page is kept.
     */
    public FirstPageListAdapter(FJJJFirstPage firstPage, PlaceholderArgA ignored) {
        this(firstPage);
    }

    public void setItems(FjjjFirstPageItem[] newItems) {
        // A null array keeps the current items and skips the notify, so the list goes on showing
        // the old data.
        if (newItems != null) {
            ArrayList<FjjjFirstPageItem> list = new ArrayList<>();
            for (int i = 0; i < newItems.length; i++) {
                list.add(newItems[i]);
            }
            // Because the array is copied, later writes to it do not change what the adapter
            // shows.
            this.items = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public boolean isEnabled(int i) {
        // Header rows (type 0) report as disabled, so the ListView does not treat taps on them as
        // item clicks.
        return this.items.get(i).type != 0;
    }

    /**
     * A new view is inflated on every call and the convert view is ignored, so nothing from a
     * recycled row carries over.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LinearLayout linearLayout;
        LinearLayout itemLayout = null;
        FjjjFirstPageItem item = this.items.get(i);
        if (item.type == 0) {
            linearLayout = (LinearLayout) LayoutInflater.from(this.page.getContext()).inflate(R.layout.view_teji_title_label, null);
            TextView textView = (TextView) linearLayout.findViewById(R.id.teji_title_label);
            textView.setText(item.name);
            textView.setTextColor(-7434610);
            linearLayout.setPadding(0, 10, 0, 10);
            // The header is tagged with its position as a string; for example, position 4 gives
            // the tag "4".
            linearLayout.setTag("" + i);
            linearLayout.setBackgroundColor(-986896);
        } else {
            linearLayout = null;
        }
        if (item.type != 0) {
            itemLayout = (LinearLayout) LayoutInflater.from(this.page.getContext()).inflate(R.layout.view_kfsjj_firstpage_list_item, null);
            TextView nameView = (TextView) itemLayout.findViewById(R.id.kfsjj_menu_name);
            nameView.setPadding(40, 0, 0, 0);
            nameView.setText(item.name);
            // Type -1 entries get their own text colour, and every other non-header type uses the
            // same colour as the headers.
            if (item.type == -1) {
                nameView.setTextColor(-4144960);
            } else {
                nameView.setTextColor(-7434610);
            }
        }
        // Only one of the two layouts is non-null, depending on whether the type is 0, so this
        // returns the one that was built.
        return itemLayout != null ? itemLayout : linearLayout;
    }
}
