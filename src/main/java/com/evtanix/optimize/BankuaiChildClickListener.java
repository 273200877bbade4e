/*
 * Handles taps on child rows of a BankuaiPage's sector list. It reads the tapped row's name (field
 * 55) and code (field 4) from the page's quote block for that group and sends them as a
 * ConceptRequest with category 4081 inside RequestPacket(1, 2221).
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.ExpandableListView;

import com.evtanix.android.component.hangqing.BankuaiPage;

public class BankuaiChildClickListener implements ExpandableListView.OnChildClickListener {

    final BankuaiPage page;

    public BankuaiChildClickListener(BankuaiPage page) {
        this.page = page;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        QuoteData quoteData = page.blocks[groupPosition];
        String name = quoteData.getValue(childPosition, 55);
        String code = quoteData.getValue(childPosition, 4);
        RequestPacket request = new RequestPacket(1, 2221);
        ConceptRequest conceptRequest = new ConceptRequest(name, code);
        conceptRequest.setCategory(4081);
        RuntimeParam param = new RuntimeParam(1, conceptRequest);
        param.prepare();
        request.setParam(param);
        // The page's shared parameter map is filled, passed to the collector as a "2221_0" event,
        // and cleared before submitting. Each event therefore carries only this tap's values:
        // group 1, child 3 sends labels[2][1] and "3".
        BankuaiPage.getPageParams(page).put("fenleiName", HangqingLabels.labels[2][groupPosition]);
        BankuaiPage.getPageParams(page).put("childPosition", childPosition + "");
        BuriedPointCollector.getInstance(page.getContext()).onCollect("", "", "", null,
                page.getContext(), BankuaiPage.getPageParams(page), "2221_0");
        BankuaiPage.getPageParams(page).clear();
        RequestDispatcher.submitTask(request);
        return true;
    }
}
