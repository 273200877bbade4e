package com.evtanix.android.weituo.component.dyh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtanix.android.weituo.component.OtherTradeSupport;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.plat.android.AppSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** 多银行资金管理 (2935) → 资金流水查询 (2936): a bank transfer made before is listed. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DYHZjlscxransferHistoryTest {

    @Test
    public void aTransferInTheHistory() throws Exception {
        AppSupport app = OtherTradeSupport.login("100000002", "654321");
        DataReceiver transfer = new DataReceiver() {
            @Override
            public void receive(Response response) {
            }

            @Override
            public void request() {
            }
        };
        RequestDispatcher.sendRequestDefault(2621, 1832, RequestRegistry.getInstanceId(transfer),
                "ctrlcount=3\r\nctrlid_0=118\r\nctrlvalue_0=0\r\nctrlid_1=36621\r\nctrlvalue_1=1234\r\nctrlid_2=36630\r\nctrlvalue_2=654321");
        app.settle(1500);
        OtherTradeSupport.open(app, 2935, null);
        OtherTradeSupport.tapItem(app, "资金流水查询");
        DYHZjlscxransferHistory history = OtherTradeSupport.find(app, DYHZjlscxransferHistory.class);
        assertTrue(history.model.rowCount > 0);
        assertEquals("1234.00", history.model.getValue(0, 36621));
        assertEquals("银行转证券", history.model.getValue(0, 2103));
    }
}
