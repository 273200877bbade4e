package com.evtanix.android.weituo.component.jjphyw;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.android.weituo.component.kfsjj.FundTablePage;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.XxListModel;
import com.evtanix.optimize.XxListUpdateTask;
import com.evtanix.optimize.XxMessageHandler;
import com.evtanix.optimize.XxNoDataToastTask;

/**
 * The after-hours funds and their terms (盘后基金信息, frame 3458, page 21793 of frame 2604): code,
 * name, net value, kind, what can be done with each.
 */
public class JjphywJJXX extends FundTablePage {

    private final XxMessageHandler handler = new XxMessageHandler(this);

    public JjphywJJXX(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = 2604;
        PAGE_ID = 21793;
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            handler.sendMessage(handler.obtainMessage(1, response));
        } else {
            super.receive(response);
        }
    }

    private void showList(FundResponse reply) {
        if (!readColumns(reply)) {
            return;
        }
        XxListModel list = new XxListModel(this);
        fillRows(reply, list);
        post(new XxListUpdateTask(this, list, columnNames));
        if (list.rowCount == 0) {
            post(new XxNoDataToastTask(this));
        }
    }

    public static void handleListReply(JjphywJJXX page, FundResponse reply) {
        page.showList(reply);
    }

    /** The table's column ids (the list model's ids). */
    public static int[] getItems(JjphywJJXX page) {
        return page.columnIds;
    }

    /** The table's captions (the list model's names). */
    public static String[] getColumns(JjphywJJXX page) {
        return page.columnNames;
    }
}
