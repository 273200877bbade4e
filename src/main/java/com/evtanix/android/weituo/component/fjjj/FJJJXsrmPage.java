package com.evtanix.android.weituo.component.fjjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.XsrmItem;
import com.evtanix.optimize.XsrmPageAdapter;

/**
 * The graded-fund beginner articles (新手入门): one row per article; a row opens the article
 * (frame 3944, its code as the type 0 parameter).
 */
public class FJJJXsrmPage extends ListView implements AdapterView.OnItemClickListener {

    public FJJJXsrmPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        XsrmPageAdapter adapter = new XsrmPageAdapter(this, null);
        adapter.setItems(new XsrmItem[] {
            new XsrmItem(this, "什么是分级基金", "fjjj_1"),
            new XsrmItem(this, "分级基金的A份额与B份额", "fjjj_2"),
            new XsrmItem(this, "分级基金的分拆与合并", "fjjj_3"),
            new XsrmItem(this, "分级基金的折算", "fjjj_4"),
        });
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        XsrmItem item = (XsrmItem) parent.getItemAtPosition(position);
        RequestPacket packet = new RequestPacket(1, 3944);
        packet.setParam(new RuntimeParam(0, item.code));
        RequestDispatcher.submitTask(packet);
    }
}
