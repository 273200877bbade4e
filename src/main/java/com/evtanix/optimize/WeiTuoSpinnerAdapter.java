package com.evtanix.optimize;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.weituo.component.HexinSpinnerExpandViewWeiTuo;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The choices of a trading drop-down (HexinSpinnerExpandViewWeiTuo) in rows of
 * component_weituo_login_yyb_list_item; the chosen one is bold.
 */
public class WeiTuoSpinnerAdapter extends BaseAdapter {

    final HexinSpinnerExpandViewWeiTuo view;
    private final Context context;
    private final String[] items;
    private final int selectedIndex;

    public WeiTuoSpinnerAdapter(HexinSpinnerExpandViewWeiTuo view, Context context, String[] items, int selectedIndex) {
        this.view = view;
        this.context = context;
        this.items = items == null ? new String[0] : items;
        this.selectedIndex = selectedIndex;
    }

    /** The index of the choice that was chosen when the list opened. */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.component_weituo_login_yyb_list_item, null);
        }
        ((ImageView) convertView.findViewById(R.id.image_icon)).setVisibility(View.GONE);
        TextView text = (TextView) convertView.findViewById(R.id.yyb_text);
        text.setText(items[position].trim());
        text.setTextColor(ResourceUtil.getColor(context, R.color.text_dark_color));
        text.setTypeface(null, position == selectedIndex ? Typeface.BOLD : Typeface.NORMAL);
        return convertView;
    }
}
