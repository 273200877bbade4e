package com.evtanix.optimize;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.component.firstpage.qs.EntryListQs;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

/** One page of the broker's entry grid: the entries from pageIndex * pageSize on. */
public class EntryListQsGridAdapter extends BaseAdapter {

    private final EntryListQs node;
    private final ArrayList<EntryListQsItem> items;
    private final int pageIndex;

    public EntryListQsGridAdapter(EntryListQs node, ArrayList<EntryListQsItem> items, int pageIndex) {
        this.node = node;
        this.items = items;
        this.pageIndex = pageIndex;
    }

    @Override
    public int getCount() {
        int size = EntryListQs.getPageSize(node);
        int rest = items.size() - pageIndex * size;
        return rest <= 0 ? 0 : Math.min(rest, size);
    }

    @Override
    public Object getItem(int position) {
        return items.get(pageIndex * EntryListQs.getPageSize(node) + position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = EntryListQs.getInflater(node).inflate(R.layout.firstpage_node_entrylist_item, null);
            convertView.setLayoutParams(EntryListQs.getItemLayoutParams(node));
        }
        final EntryListQsItem item = (EntryListQsItem) getItem(position);
        ImageView icon = (ImageView) convertView.findViewById(R.id.imageView);
        TextView text = (TextView) convertView.findViewById(R.id.textView);
        convertView.findViewById(R.id.hotImageView).setVisibility(View.GONE);
        Bitmap bitmap = BitmapLoader.getInstance().loadBitmap(HexinApplication.getInstance(), item.iconUrl, node, true);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(HexinApplication.getInstance().getResources(), R.drawable.icon);
        }
        if (bitmap != null) {
            icon.setImageBitmap(ResourceUtil.getThemeBitmap(bitmap));
        }
        text.setText(item.title);
        text.setTextColor(ResourceUtil.getColor(node.getContext(), R.color.text_dark_color));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EntryListQs.openLink(item.url);
            }
        });
        return convertView;
    }
}
