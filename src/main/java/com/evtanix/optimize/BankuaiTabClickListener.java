/*
 * Handles a tap on a sector category tab by submitting RequestPacket(1, 2204) with a RuntimeParam
 * of type 40. The category is 4081 when type is 0 and 4082 for any other value. Before submitting,
 * it records a "2204" event carrying this tab's fenleiName through the page's shared parameter
 * map, which is then cleared.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.hangqing.BankuaiPage;

public class BankuaiTabClickListener implements  View.OnClickListener {

    final BankuaiPage page;
    final int type;
    final String fenleiName;


    public BankuaiTabClickListener(BankuaiPage page, int type, String fenleiName) {
        this.page = page;
        this.type = type;
        this.fenleiName = fenleiName;
    }

    @Override
    public void onClick(View v) {
        int category = 0 == type ? 4081 : 4082;
        RequestPacket action = new RequestPacket(1, 2204);
        RuntimeParam param = new RuntimeParam(40, category);
        param.prepare();
        action.setParam(param);
        BankuaiPage.getPageParams(page).put("fenleiName", fenleiName);
        BuriedPointCollector.getInstance(page.getContext()).onCollect("", "", "", null,
                page.getContext(), BankuaiPage.getPageParams(page), "2204");
        BankuaiPage.getPageParams(page).clear();
        RequestDispatcher.submitTask(action);
    }
}
