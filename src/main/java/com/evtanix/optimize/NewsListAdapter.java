package com.evtanix.optimize;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The articles of an information category (XinAn information list): title and date.
 */
public class NewsListAdapter extends BaseAdapter {

    private final Context context;
    private final List<NewsDetail> items = new ArrayList<NewsDetail>();

    public NewsListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<NewsDetail> list) {
        items.clear();
        items.addAll(list);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_message_xinan_item, parent, false);
        }
        NewsDetail item = items.get(position);
        ((TextView) convertView.findViewById(R.id.view_newsgroup_item_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.view_newsgroup_item_source)).setText(
                item.getTime() == 0 ? "" : StringUtil.formatDate(item.getTime()));
        return convertView;
    }
}
