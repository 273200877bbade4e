package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqTransaction;

/**
 * Fund query on protocol 3600, sub id 20044.
 */
public class RzrqQueryRequest extends BaseDataComponent {

    final RzrqTransaction transaction;

    public RzrqQueryRequest(RzrqTransaction ctx) {
        this.transaction = ctx;
        initView();
    }

    @Override
    public void initView() {
        protocolId = 3600;
        subId = 20044;

        // Only mode 2 sets a control parameter. Other modes leave requestParam untouched here.
        // The super constructor runs this before the transaction is set; the constructor runs it again.
        if (transaction != null && RzrqTransaction.getMode(transaction) == 2) {
            requestParam = "ctrlcount=1\nctrlid_0=2219\nctrlvalue_0=rq";
        }
    }

    @Override
    public void handleTableData(FundResponse newsBundle) {
        RzrqTransaction.handleFundData(transaction, newsBundle);
    }

}
