/*
 * Supplies row views for the cancel list from a list of CheDanItem set from outside. It reports
 * the list's size as the row count, inflates or reuses a row view, and lets StockOptionCheDanList
 * bind the item's fields into that row.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionCheDanList;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.List;

/**
 * @description 撤单列表对应的适配器
 */
public class CheDanAdapter implements ListAdapterSource 
{
    /**
     * Stays null until setItems is called, and getCount and getView both treat null as an empty
     * list.
     */
    private List<CheDanItem> items;
    
    final StockOptionCheDanList list;
    
    private CheDanAdapter(StockOptionCheDanList list)
    {
        this.list = list;
    }
    
    public CheDanAdapter(StockOptionCheDanList list, CheDanListListener listener)
    {
        this(list);
    }
    
    @Override
    public int getCount()
    {
        if (items != null)
        {
            if (items.size() > 0)
            {
                return items.size();
            }
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView)
    {
        if (items != null)
        {
            // A position at or beyond the size falls through to a null return instead of throwing;
            // with 3 items, position 3 returns null.
            if (items.size() > 0 && items.size() > position)
            {
                // A recycled convertView is reused as is, and the background below is set again on
                // every call in both cases.
                final View pView = convertView == null ? LayoutInflater.from(list.getContext())
                        .inflate(R.layout.view_chedan_stock_option_list_item, null) : convertView;
                
                pView.setBackgroundResource(ResourceUtil.getDrawableRes(list.getContext(),
                        R.drawable.chicang_item_bg));
                
                final CheDanItem item = items.get(position);
                
                StockOptionCheDanList.bindItemView(list, pView, item);
                return pView;
            }
        }
        return null;
    }
    
    public void setItems(List<CheDanItem> items)
    {
        this.items = items;
    }
    
    public List<CheDanItem> getItems()
    {
        return items;
    }
}
