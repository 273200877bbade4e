package com.evtanix.optimize;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.component.FirstPageQS;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The home grid's cells: one icon and name per entry of the first page, in the order of
 * R.array.first_page_seq plus the broker's extra entries.
 */
public class FirstPageAdapter extends BaseAdapter {

    private final FirstPageQS page;

    public FirstPageAdapter(FirstPageQS page) {
        this.page = page;
    }

    @Override
    public int getCount() {
        return FirstPageQS.accessNames(page).size();
    }

    @Override
    public Object getItem(int position) {
        return FirstPageQS.accessNames(page).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = FirstPageQS.accessInflater(page).inflate(R.layout.firstpage_node_entrylist_item, null);
            convertView.setLayoutParams(FirstPageQS.accessItemLayoutParams(page));
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.imageView);
        TextView name = (TextView) convertView.findViewById(R.id.textView);
        convertView.findViewById(R.id.hotImageView).setVisibility(View.GONE);
        android.graphics.Bitmap[] bitmaps = FirstPageQS.accessBitmaps(page);
        if (bitmaps != null && position < bitmaps.length) {
            icon.setImageBitmap(bitmaps[position]);
        }
        name.setText((String) FirstPageQS.accessNames(page).get(position));
        name.setTextColor(ResourceUtil.getColor(page.getContext(), R.color.text_dark_color));
        return convertView;
    }
}
