/*
 * Feeds a list of XinSBMenuItem entries into a list view for XinSBFirstPage. Items with type 0 are
 * drawn as title labels from one layout, and all other items are drawn as menu rows from another
 * layout. Title rows report themselves as disabled, so the list does not treat them as clickable
 * entries. setItems replaces the whole list and refreshes the view.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.weituo.component.xsb.XinSBFirstPage;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

public class FirstPageMenuAdapter extends BaseAdapter {
    final XinSBFirstPage page;
    private ArrayList<XinSBMenuItem> items = new ArrayList<XinSBMenuItem>();

    /**
     * The public constructor delegates here and does not keep the listener it receives.
     */
    private FirstPageMenuAdapter(XinSBFirstPage page) {
        super();
        this.page = page;
    }

    public FirstPageMenuAdapter(XinSBFirstPage page, XinSBQuoteClickListener listener) {
        this(page);
    }

    /**
     * A null array is ignored and the current items stay. Otherwise the array is copied into a new
     * list, so later changes to the array do not reach the adapter.
     */
    public void setItems(XinSBMenuItem[] list) {
        if (null != list) {
            ArrayList<XinSBMenuItem> tmp = new ArrayList<XinSBMenuItem>();
            for (int i = 0; i < list.length; i++) {
                tmp.add(list[i]);
            }
            this.items = tmp;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        return items.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public boolean isEnabled(int position) {
        // Type 0 gives false, so title labels cannot be selected; every other type gives true.
        return items.get(position).type != 0 ? true : false;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        View convertView = null;
        XinSBMenuItem item = items.get(index);
        if (item.type == 0) {
            LinearLayout titleLayout = (LinearLayout) LayoutInflater.from(page.getContext()).inflate(R.layout.view_teji_title_label, null);
            TextView titleText = (TextView) titleLayout.findViewById(R.id.teji_title_label);
            titleText.setText(item.title);
            titleLayout.setTag("" + index);
            convertView = titleLayout;
        } else {
            LinearLayout componentView = (LinearLayout) LayoutInflater.from(page.getContext()).inflate(R.layout.view_kfsjj_firstpage_list_item, null);
            TextView textView = (TextView) componentView.findViewById(R.id.kfsjj_menu_name);
            textView.setText(item.title);
            convertView = componentView;
        }
        return convertView;

    }
}
