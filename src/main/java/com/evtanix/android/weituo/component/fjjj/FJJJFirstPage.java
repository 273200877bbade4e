package com.evtanix.android.weituo.component.fjjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evtanix.optimize.FjjjFirstPageItem;
import com.evtanix.optimize.FirstPageListAdapter;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;

/**
 * The graded-fund home (分级基金): title rows and entries; an entry opens its frame (the quotes
 * page with its address as the type 19 parameter).
 */
public class FJJJFirstPage extends ListView implements AdapterView.OnItemClickListener {

    public FJJJFirstPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        FirstPageListAdapter adapter = new FirstPageListAdapter(this, null);
        adapter.setItems(new FjjjFirstPageItem[] {
            new FjjjFirstPageItem(this, "分级基金", 0, null),
            new FjjjFirstPageItem(this, "分级基金交易", 3941, null),
            new FjjjFirstPageItem(this, "分级基金行情", 3942, getResources().getString(
                    com.evtanix.plat.android.HongtaSecurity.R.string.fjjj_hangqing_url)),
            new FjjjFirstPageItem(this, "学习", 0, null),
            new FjjjFirstPageItem(this, "新手入门", 3943, null),
        });
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FjjjFirstPageItem item = (FjjjFirstPageItem) parent.getItemAtPosition(position);
        if (item.type <= 0) {
            return;
        }
        RequestPacket packet = new RequestPacket(1, item.type);
        if (item.code != null) {
            packet.setParam(new RuntimeParam(19, item.code));
        }
        RequestDispatcher.submitTask(packet);
    }
}
