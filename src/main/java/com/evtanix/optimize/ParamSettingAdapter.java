/*
 * List adapter that renders IndexLabel names for a ParamSetting, giving each label one inflated
 * row with a name and an arrow image. The label list starts null, so getCount returns 0 until
 * setItems supplies labels.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.component.ParamSetting;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.List;

public class ParamSettingAdapter extends BaseAdapter {
	final ParamSetting setting;
    private List<IndexLabel> items;
    private int selectedPosition = -1;
    
    public ParamSettingAdapter(ParamSetting setting){
    	this.setting = setting;
    }

    /**
     * A null labels list keeps the current list; a non-null one replaces it by reference, so later
     * changes to that list appear after the next data-set notification.
     */
    public void setItems(List<IndexLabel> labels, List<Boolean> items) {
        if(labels != null) {
            this.items = labels;
        }
    }

    @Override
    public int getCount() {
        return items != null ? items.size():0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IndexLabel label = this.items.get(position);
        View view = convertView;
        // A row is inflated only when no recycled view is passed in.
        if(view == null) {
            view = LayoutInflater.from(this.setting.getContext()).inflate(R.layout.view_param_setting_item, null);
        }

        // Text, colour and arrow are set on every call, so a recycled row never keeps the label of
        // the position it showed before.
        TextView textView = (TextView) view.findViewById(R.id.param_name);
        textView.setText(label.getName());
        textView.setTextColor(ResourceUtil.getColor(this.setting.getContext(), R.color.hangqing_xuangu_rukou_textcolor));
        ImageView imageView = (ImageView) view.findViewById(R.id.param_list_arrow);
        imageView.setBackgroundResource(ResourceUtil.getDrawableRes(this.setting.getContext(), R.drawable.param_list_arrow));

        return view;
    }
}
