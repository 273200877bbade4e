/*
 * Handler for a CapitalStockListTable. Message 1 loads a CapitalTableData into the table's adapter
 * and, when RuntimeState asks for it, queues message 0. Message 0 scrolls the enclosing
 * HXCapitalScrollView back to the top.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.evtanix.android.component.CapitalStockListTable;
import com.evtanix.android.view.HXCapitalScrollView;

public class CapitalTableHandler extends Handler {

    final CapitalStockListTable table;

    public CapitalTableHandler(CapitalStockListTable t) {
        table = t;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // Expects the list view inside two LinearLayouts inside the scroll view; any other
                // nesting makes this a no-op.
                View parentView0 = (View) CapitalStockListTable.getListView(table).getParent();
                if (parentView0 != null && parentView0 instanceof LinearLayout) {
                    View parentView1 = (View) parentView0.getParent();
                    if (parentView1 != null && parentView1 instanceof LinearLayout) {
                        View parentView2 = (View) parentView1.getParent();
                        if (parentView2 != null && parentView2 instanceof HXCapitalScrollView) {
                            ((HXCapitalScrollView) parentView2).scrollTo(0, 0);
                        }
                    }
                }
                break;
            case 1:
                Object obj = msg.obj;
                if (obj != null) {
                    CapitalTableData data = (CapitalTableData) obj;
                    CapitalStockListTable.getAdapter(table).setData(data);
                    // 收到非空数据且需要时，滚动到顶部
                    final RuntimeState instance = RuntimeState.getInstance();
                    // Empty data leaves the flag set, so the scroll waits for the first non-empty
                    // update; clearing it makes the scroll happen once.
                    if (instance.scrollToTopPending && data != null && data.rows.length > 0) {
                        // Sent as a message rather than run directly, so the scroll is queued
                        // after the current handling.
                        table.handler.sendEmptyMessage(0);
                        instance.scrollToTopPending = false;
                    }
                }
                break;
        }
    }
}
