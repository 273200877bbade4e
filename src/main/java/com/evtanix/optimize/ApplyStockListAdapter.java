package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.weituo.component.xgsgnew.WeituoStockApply;
import com.evtanix.plat.android.HongtaSecurity.R;

/** 代码表适配
 */
public class ApplyStockListAdapter extends BaseAdapter{

    final WeituoStockApply apply;

    private ApplyStockListAdapter(WeituoStockApply a) {
        apply = a;
    }

    public ApplyStockListAdapter(WeituoStockApply a,WeituoApplyRequest b){
        this(a);
    }
    /**
     * Count and item texts are read live from the stock table on every call.
     */
    @Override
    public int getCount() {
        return WeituoStockApply.getStockTable(apply).getCount();
    }

    @Override
    public Object getItem(int arg0) {
        return WeituoStockApply.getStockTable(apply).getItemText(arg0);
    }

    /**
     * Ids are just positions, so they do not stay stable when the table changes.
     */
    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int pos, View view, ViewGroup arg2) {
        //创建视图
        View v=view;
        // Recycled views are reused. New rows inflate with no parent, so the layout root's params
        // are not applied.
        if(v==null){
            v=LayoutInflater.from(apply.getContext()).inflate(R.layout.view_apply_newstock, null);
        }

        //初始化视图
        if(v instanceof TextView){
            TextView phrase=(TextView) v;
            String item= WeituoStockApply.getStockTable(apply).getItemText(pos);
            // A null item leaves a recycled view's previous text in place.
            if(item!=null){
                phrase.setText(item);
                phrase.setTextColor(ResourceUtil.getColor(apply.getContext(), R.color.text_dark_color));
            }
        }
        return v;
    }
}
