package com.evtanix.android.weituo.component.cnjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.TejiMenuAdapter;
import com.evtanix.optimize.TejiMenuItem;

/**
 * The on-exchange fund menu (场内基金): title rows and entries; an entry opens its frame (the
 * subscription entry with the type 0 parameter "RG").
 */
public class CNJJFirstPage extends ListView implements AdapterView.OnItemClickListener {

    /** Frame of the subscription entry, which opens the purchase page in subscription mode. */
    public static final int FRAME_SUBSCRIBE = 3032;
    private static final TejiMenuItem[] ITEMS = {
        new TejiMenuItem("交易", 0),
        new TejiMenuItem("基金认购", FRAME_SUBSCRIBE),
        new TejiMenuItem("基金申购", 3031),
        new TejiMenuItem("基金赎回", 3033),
        new TejiMenuItem("设置", 0),
        new TejiMenuItem("分红方式", 3034),
    };

    public CNJJFirstPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        TejiMenuAdapter adapter = new TejiMenuAdapter(this, null);
        adapter.setItems(ITEMS);
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TejiMenuItem item = (TejiMenuItem) parent.getItemAtPosition(position);
        RequestPacket packet = new RequestPacket(1, item.type);
        if (item.type == FRAME_SUBSCRIBE) {
            packet.setParam(new RuntimeParam(0, "RG"));
        }
        RequestDispatcher.submitTask(packet);
    }
}
