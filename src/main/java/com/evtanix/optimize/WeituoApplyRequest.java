/*
 * Queries the market limits for the apply screen and stores them in the owner's apply model.
 * request sends a fixed two-control text with a page id that depends on isRzrq. receive reads the
 * FundResponse and posts a task that shows or hides the HS limit view.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.xgsgnew.WeituoStockApply;

public class WeituoApplyRequest extends EmptyRequestCallback {

    final WeituoStockApply  owner;

    public WeituoApplyRequest(WeituoStockApply weituoStockApply)
    {
        owner = weituoStockApply;
    }

    @Override
    public void request() {
        if (WeituoStockApply.canRequest(owner)) {
            StringBuffer sb = new StringBuffer();
            sb.append("ctrlcount=2\n").append("ctrlid_0=36694\n")
                    .append("ctrlvalue_0=").append(0).append("\n")
                    .append("ctrlid_1=36695\nctrlvalue_1=").append(20);
            // 20435 is the default page, and isRzrq replaces it with 20035 before the page id is
            // read for sending.
            WeituoStockApply.setPageId(owner, 20435);
            if (WeituoStockApply.isRzrq(owner)) {
                WeituoStockApply.setPageId(owner, 20035);
            }
            RequestDispatcher.sendRequestDefault(3846, WeituoStockApply.getPageId(owner), sendRequest(), sb.toString());
        }
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            FundResponse fundResponse = (FundResponse) response;
            int count = fundResponse.getCount();
            if (fundResponse.getIds() == null) {
                return;
            }
            if (count < 0) {
                owner.post(new HsLimitHideTask(this));
            } else {
                String[] shareAccountArr = fundResponse.getStringArray(2171);
                String[] hsLimitArr = fundResponse.getStringArray(2121);
                // Both limits are reset to 0 first, so a market with no matching account row keeps
                // 0.
                WeituoStockApply.getApplyModel(owner).setShLimit(0);
                WeituoStockApply.getApplyModel(owner).setSzLimit(0);
                // An account containing 上 or 沪 goes to setShLimit and one containing 深 goes to
                // setSzLimit; accounts [沪A, 深A] with limits [5000, 3000] give 5000 and 3000. Both
                // arrays need at least count entries, and each limit must parse as an int.
                for (int i = 0; i < count && shareAccountArr != null && hsLimitArr != null; i++) {
                    if (shareAccountArr[i].contains("上") || shareAccountArr[i].contains("沪")) {
                        WeituoStockApply.getApplyModel(owner).setShLimit(Integer.parseInt(hsLimitArr[i]));
                    } else if (shareAccountArr[i].contains("深")) {
                        WeituoStockApply.getApplyModel(owner).setSzLimit(Integer.parseInt(hsLimitArr[i]));
                    }
                }
                owner.post(new HsLimitShowTask(this));
            }
        }
    }
}
