/*
 * List adapter that shows the owning list's messages. It reads the list's shared message
 * collection on every call, so additions and clears made elsewhere show once the adapter is asked
 * again. Each row shows the title, the time as a formatted date string, and a title color chosen
 * by the message's new flag.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.component.push.PushMessageList;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class PushMessageAdapter extends BaseAdapter {
    final PushMessageList list;
    private LayoutInflater inflater;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public PushMessageAdapter(PushMessageList list, Context context){
        this.list = list;
        inflater = LayoutInflater.from(context);
        // Times are rendered in the Asia/Shanghai zone whatever the device zone is; for example,
        // time 0 shows as 1970-01-01 08:00:00.
        dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @Override
    public int getCount() {
        return PushMessageList.getMessageList(list).size();
    }

    @Override
    public Object getItem(int position) {
        return PushMessageList.getMessageList(list).get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when the list is cleared or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder;
        // A null convertView means there is no recycled row: one is inflated and its holder is
        // stored as the tag. A recycled row carries its holder in the tag.
        if(convertView == null){
            holder = new MessageViewHolder(list);
            convertView = inflater.inflate(R.layout.view_newsgroup_item, null);
            holder.titleView = (TextView)convertView.findViewById(R.id.view_newsgroup_item_title);
            holder.sourceView = (TextView)convertView.findViewById(R.id.view_newsgroup_item_source);
            convertView.setTag(holder);
        }else{
            holder = (MessageViewHolder)convertView.getTag();
        }
        PushMessageItem item = PushMessageList.getMessageList(list).get(position);
        holder.titleView.setText(item.getTitle());
        // Date reads the stored time as milliseconds since the epoch.
        holder.sourceView.setText(dateFormat.format(new Date(item.getTime())));
        int newFlag = item.getNewFlag();
        // Only flags 1 and 0 set a color; any other value leaves whatever color a recycled row
        // already had.
        if(newFlag == 1){
            holder.titleView.setTextColor(list.getResources().getColor(R.drawable.news_color));
        }else if(newFlag == 0){
            holder.titleView.setTextColor(list.getResources().getColor(R.color.new_black));
        }
        return convertView;
    }

}
