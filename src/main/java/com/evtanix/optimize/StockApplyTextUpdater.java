/*
 * Data component whose only work is to put the control content with id 36844 into the owner's
 * limit info view, showing "--" when that content is null or empty.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.xgsgnew.StockApplyFqsbOrZjbj;

public class StockApplyTextUpdater extends BaseDataComponent {
    final StockApplyFqsbOrZjbj owner;

    public StockApplyTextUpdater(StockApplyFqsbOrZjbj stockApplyFqsbOrZjbj) {
        this.owner = stockApplyFqsbOrZjbj;
    }

    @Override
    public void initView() {
    }

    @Override
    public void handleCtrlData(CtrlDataReply ctrlData) {
        String limitInfo = ctrlData.getCtrlContent(36844);
        if (limitInfo == null || limitInfo.equals("")) {
            limitInfo = "--";
        }
        StockApplyFqsbOrZjbj.getLimitInfoView(this.owner).setText(limitInfo);
    }
}
