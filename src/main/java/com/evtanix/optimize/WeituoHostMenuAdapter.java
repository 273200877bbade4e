package com.evtanix.optimize;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.view.ListMenuItem;
import com.evtanix.android.weituo.component.WeituoHost;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

/**
 * List adapter over menu items. Type 0 rows are disabled section titles, and other rows reuse
 * ListMenuItem views.
 */
public class WeituoHostMenuAdapter extends BaseAdapter {
    final WeituoHost host;
    private Context context;
    private ArrayList<ListMenuItemModel> items;

    public WeituoHostMenuAdapter(final WeituoHost host, final Context context) {
        this.items = new ArrayList<>();
        this.host = host;
        this.context = context;
    }

    /**
     * A null array is ignored and the current items are kept. Otherwise the list is replaced by a
     * copy and the view is refreshed.
     */
    public void setItems(final ListMenuItemModel[] array) {
        if (array != null) {
            final ArrayList<ListMenuItemModel> items = new ArrayList<>();
            for (int i = 0; i < array.length; ++i) {
                items.add(array[i]);
            }
            this.items = items;
            this.notifyDataSetChanged();
        }
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(final int n) {
        return this.items.get(n);
    }

    public long getItemId(final int n) {
        return n;
    }

    /**
     * Type 0 rows return false, so they cannot be clicked.
     */
    public boolean isEnabled(final int n) {
        boolean b = true;
        if (this.items.get(n).pageId == 0) {
            b = false;
        }
        return b;
    }

    public View getView(final int n, final View view, final ViewGroup viewGroup) {
        final ListMenuItemModel menuItemInfo = this.items.get(n);
        View inflate;
        // Title rows are always inflated fresh. The recycled view is reused only for non-title
        // rows, and only when it is already a ListMenuItem.
        if (menuItemInfo.pageId == 0) {
            // Page id 0 entries are section titles
            inflate = LayoutInflater.from(this.host.getContext()).inflate(R.layout.view_teji_title_label, (ViewGroup) null);
            ((TextView) inflate.findViewById(R.id.teji_title_label)).setText(menuItemInfo.itemName);
            inflate.setTag("" + n);
        } else {
            LayoutInflater.from(this.context);
            final ListMenuItem listMenuItem;
            if (view == null) {
                listMenuItem = (ListMenuItem) LayoutInflater.from(context).inflate(R.layout.view_list_menu_item, (ViewGroup) null);
            } else if (view instanceof ListMenuItem) {
                listMenuItem = (ListMenuItem) view;
            } else {
                listMenuItem = (ListMenuItem) LayoutInflater.from(context).inflate(R.layout.view_list_menu_item, (ViewGroup) null);
            }
            // The tag holds the position as a string, for example "3" for row 3.
            listMenuItem.setTag("" + n);
            listMenuItem.setValue(this.items.get(n));
            inflate = listMenuItem;
        }
        return inflate;
    }
}
