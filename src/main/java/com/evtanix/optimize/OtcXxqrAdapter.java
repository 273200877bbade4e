/*
 * Lists the titles and values that OTCXXQR exposes, one row per title, and keeps an
 * OtcXxqrViewHolder in each row's tag so recycled rows skip the view lookups. Rows at positions 0
 * to 3 get a red (*) appended through HTML. The row count comes from the titles array, while
 * getView reads the values array at the same position, so the values array must be at least as
 * long as the titles.
 */
package com.evtanix.optimize;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.weituo.component.otc.OTCXXQR;
import com.evtanix.plat.android.HongtaSecurity.R;

public class OtcXxqrAdapter extends BaseAdapter {
    final OTCXXQR owner;

    private OtcXxqrAdapter(OTCXXQR owner) {
        this.owner=owner;
    }

    public OtcXxqrAdapter(OTCXXQR owner, OtcXxqrAdapterMarker marker) {
        this(owner);
    }

    @Override
    public int getCount() {
        return OTCXXQR.getTitles(owner).length;
    }

    @Override
    public Object getItem(int position) {
        return OTCXXQR.getTitles(owner)[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OtcXxqrViewHolder holder;
        // A new row is inflated and its two text views found once; a recycled row reuses the
        // holder stored in its tag.
        if(convertView==null){
            convertView=LayoutInflater.from(owner.getContext()).inflate(R.layout.view_otc_user_info_item,parent,false);
            OtcXxqrViewHolder newHolder=new OtcXxqrViewHolder(owner);
            newHolder.titleView=(TextView)convertView.findViewById(R.id.otc_item_tv);
            newHolder.valueView=(TextView)convertView.findViewById(R.id.otc_item_tv1);
            convertView.setTag(newHolder);
            holder=newHolder;
        }else{
            holder=(OtcXxqrViewHolder) convertView.getTag();
        }
        StringBuilder titleBuilder=new StringBuilder(OTCXXQR.getTitles(owner)[position]);
        if(position>=0&&position<OTCXXQR.getTitles(owner).length){
            // the first four items are marked as required
            int required=position <=3?1:0;
            if(required!=0){
                titleBuilder.append("<font color='#FF0000'>(*)</font>");
            }
            // Html.fromHtml turns the font tag into red text, and any markup inside a title is
            // parsed the same way.
            holder.titleView.setText(Html.fromHtml(titleBuilder.toString()));
        }
        // The value is set as plain text, not through HTML.
        holder.valueView.setText(OTCXXQR.getValues(owner)[position]);
        return convertView;
    }
}
