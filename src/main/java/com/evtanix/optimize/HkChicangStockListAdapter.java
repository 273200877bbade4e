/*
 * List adapter that shows ChicangStockRecord2 rows for a WeiTuoChicangStockListHKNew. It inflates
 * view_chicang_hkstock_list_item rows and leaves all cell filling to
 * WeiTuoChicangStockListHKNew.fillItemView. The list arrives through setItems and is kept by
 * reference rather than copied, so after changing it the caller must call notifyDataSetChanged.
 * getCount, getItem and getView treat a null list, or a position at or past its end, as empty
 * instead of throwing.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evtanix.android.weituo.component.hkstock.WeiTuoChicangStockListHKNew;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.List;

public class HkChicangStockListAdapter extends BaseAdapter {
    final WeiTuoChicangStockListHKNew owner;
    private List<ChicangStockRecord2> items;

    private HkChicangStockListAdapter(final WeiTuoChicangStockListHKNew owner) {
        super();
        this.owner = owner;
    }

    /**
     * Delegates to the private constructor. Items start null, so getCount reports 0 until setItems
     * is called.
     */
    public HkChicangStockListAdapter(final WeiTuoChicangStockListHKNew owner, final ChicangStockNewUpdateTask updateTask) {
        this(owner);
    }

    /**
     * Returns 0 for a null or empty list and the list size otherwise.
     */
    public int getCount() {
        byte empty = 0;
        int count = empty;
        if(this.items != null) {
            count = empty;
            if(this.items.size() > 0) {
                count = this.items.size();
            }
        }

        return count;
    }

    public Object getItem(int position) {
        Object object = null;
        if(this.items != null && this.items.size() > 0 && this.items.size() > position) {
            object = this.items.get(position);
        }
        return object;
    }

    public long getItemId(int position) {
        long id = (long)position;
        return  id;
    }

    /**
     * Reuses the recycled view when one is passed. For a position past the end of the list it
     * returns null instead of a row view.
     */
    public View getView(int position, View view, ViewGroup parent) {
        View itemView = view;
        if(this.items != null && this.items.size() > 0 && this.items.size() > position) {
            itemView = view;
            if(view == null) {
                // The row is inflated with a null parent, so the root's XML layout params are not
                // applied.
                itemView = LayoutInflater.from(owner.getContext()).inflate(R.layout.view_chicang_hkstock_list_item, null);
            }

            ChicangStockRecord2 record = this.items.get(position);
            WeiTuoChicangStockListHKNew.fillItemView(owner, itemView, record);
        } else {
            itemView = null;
        }

        return itemView;
    }

    public void setItems(List<ChicangStockRecord2> item) {
        this.items = item;
    }

    public List<ChicangStockRecord2> getItems() {
        return this.items;
    }
}
