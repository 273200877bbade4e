package com.evtanix.android.weituo.component.fjjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evtanix.optimize.JyItem;
import com.evtanix.optimize.JyPageAdapter;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;

/**
 * The graded-fund trading menu (分级基金交易): buying, selling, subscribing, redeeming, splitting,
 * merging and the queries; an entry opens its frame with its kind as the type 5 parameter.
 */
public class FJJJjyPage extends ListView implements AdapterView.OnItemClickListener {

    public FJJJjyPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        JyPageAdapter adapter = new JyPageAdapter(this, null);
        adapter.setItems(new JyItem[] {
            new JyItem(this, "场内交易", 0),
            new JyItem(this, "买入", 3932),
            new JyItem(this, "卖出", 3933),
            new JyItem(this, "母基金", 0),
            new JyItem(this, "申购", 3934),
            new JyItem(this, "赎回", 3935),
            new JyItem(this, "分拆", 3936),
            new JyItem(this, "合并", 3937),
            new JyItem(this, "查询", 0),
            new JyItem(this, "撤单", 3948),
            new JyItem(this, "持仓", 3949),
            new JyItem(this, "当日委托", 3950),
            new JyItem(this, "当日成交", 3951),
            new JyItem(this, "历史委托", 3954),
        });
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JyItem item = (JyItem) parent.getItemAtPosition(position);
        RequestPacket packet = new RequestPacket(1, item.type);
        packet.setParam(new RuntimeParam(5, Integer.valueOf(item.type)));
        RequestDispatcher.submitTask(packet);
    }
}
