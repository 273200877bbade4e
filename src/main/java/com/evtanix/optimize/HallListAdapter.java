/*
 * Feeds the hall's parallel title and preview arrays into a list, taking the row count from the
 * title array. Each row is inflated once and then recycled through its tag, which holds a
 * HallItemHolder with the looked-up labels.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.component.zheshang.NetWorkHallForZs;
import com.evtanix.plat.android.HongtaSecurity.R;

public class HallListAdapter extends BaseAdapter {
    final NetWorkHallForZs hall;
    /**
     * Holds the holder of the row bound most recently and is reassigned on every getView call.
     */
    HallItemHolder holder;

    public HallListAdapter(NetWorkHallForZs master) {
        hall = master;
    }

    @Override
    public int getCount() {
        // A null title array gives an empty list rather than an error.
        return NetWorkHallForZs.getTitles(hall) == null ? 0 : NetWorkHallForZs
                .getTitles(hall).length;
    }

    @Override
    public Object getItem(int position) {
        return NetWorkHallForZs.getTitles(hall) == null ? null
                : NetWorkHallForZs.getTitles(hall)[position];
    }

    @Override
    public long getItemId(int position) {
        return NetWorkHallForZs.getTitles(hall) == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated with a null parent, so it is not attached here; the list view
            // adds it.
            convertView = LayoutInflater.from(hall.getContext()).inflate(
                    R.layout.item_listview_hall_for_zheshang, null);
            holder = new HallItemHolder(hall);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.previewView = (TextView) convertView
                    .findViewById(R.id.pre_view);
            // Keeping the holder in the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (HallItemHolder) convertView.getTag();
        }

        // Text is set only when both arrays exist and the position fits the title array, and the
        // preview array is indexed at the same position. Otherwise a recycled row keeps the text
        // it showed before.
        if (NetWorkHallForZs.getTitles(hall) != null
                && NetWorkHallForZs.getPreviews(hall) != null
                && position < NetWorkHallForZs.getTitles(hall).length) {
            holder.titleView.setText(NetWorkHallForZs.getTitles(hall)[position]);
            holder.previewView.setText(NetWorkHallForZs.getPreviews(hall)[position]);
        }

        return convertView;
    }
}
