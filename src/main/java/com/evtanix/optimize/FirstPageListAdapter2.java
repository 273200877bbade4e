/*
 * Adapter for the first page's menu list, backed by FirstPageMenuItem entries. setItems copies an
 * array into a fresh list and tells the attached list to redraw. Each row is either a group title
 * (kind 0), which is disabled and inflated from the title layout, or a menu entry inflated from
 * the item layout. getView inflates a new row on every call and does not use convertView.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.weituo.component.rzrq.RzrqFirstPage;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

/**
 * 第一页菜单列表Adapter
 * 
 * 
 */
public class FirstPageListAdapter2 extends BaseAdapter {
    
    /**
     * 缓存数据列表对象
     */
    private ArrayList<FirstPageMenuItem> items = 
            new ArrayList<FirstPageMenuItem>();

    /**
     * 外壳对象引用
     */
    final RzrqFirstPage firstPage;
    
    /**
     * 构造器
     */
    private FirstPageListAdapter2(RzrqFirstPage tmp) {
        super();
        this.firstPage = tmp;
    }

    public FirstPageListAdapter2(RzrqFirstPage tmp, DismissFirstPageClickListener listener) {
        this(tmp);
    }

    /**
     * 设置缓存item对象数组
     */
    public void setItems(FirstPageMenuItem[] menuItemArray) {
        // A null array is ignored and the previous items remain, while an empty array clears the
        // list.
        if (menuItemArray != null) {
            ArrayList<FirstPageMenuItem> list = new ArrayList<FirstPageMenuItem>();
            for (int i = 0; i < menuItemArray.length; i++) {
                list.add(menuItemArray[i]);
            }
            // The field is swapped for the new list, then notifyDataSetChanged makes the list view
            // query count and rows again.
            items = list;
            notifyDataSetChanged();
        }
    }
    
    @Override
    public int getCount() {
        // Starts at 0 because items is initialised to an empty list.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to count-1.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids refer to slots, not to particular items, across
        // setItems calls.
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Title rows report false so they cannot be clicked or selected. For example, kind 0 gives
        // false and kind 1 or -1 gives true.
        return (items.get(position).kind != 0) ? true : false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FirstPageMenuItem menuItem = items.get(position);
        LinearLayout view = null;
        if (menuItem.kind == 0) {// 标题
            // Inflated with a null parent, so layout params on the XML root are not applied. The
            // cast requires that root to be a LinearLayout.
            view = (LinearLayout) LayoutInflater.from(firstPage.getContext())
                    .inflate(R.layout.view_teji_title_label, null);
            TextView titleText = (TextView) view
                    .findViewById(R.id.teji_title_label);
            titleText.setText(menuItem.title);
            // Only title rows get a tag, the position as a string, for example "3" for position 3.
            view.setTag("" + position);
        } else {// 文字条目
            view = (LinearLayout) LayoutInflater.from(firstPage.getContext())
                    .inflate(R.layout.view_kfsjj_firstpage_list_item, null);
            TextView kfsjj_menu_name = (TextView) view
                    .findViewById(R.id.kfsjj_menu_name);
            kfsjj_menu_name.setText(menuItem.title);
        }
        return view;
    }
}
