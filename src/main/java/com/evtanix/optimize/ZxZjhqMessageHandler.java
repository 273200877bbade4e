package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.rzrq.RzrqZxZjhq;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Delivers results to the page by msg.what. Each case casts msg.obj to the type its sender must
 * supply, so a payload of the wrong type throws ClassCastException. Unknown codes are ignored.
 */
public class ZxZjhqMessageHandler extends Handler {
    final RzrqZxZjhq page;

    public ZxZjhqMessageHandler(RzrqZxZjhq zxPage) {
        this.page = zxPage;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                RzrqZxZjhq.handleCtrlData(this.page, (CtrlDataReply) msg.obj);
                return;
            case 3:
                RzrqZxZjhq.handleTextData(this.page, (MessageResponse) msg.obj);
                return;
            case 4:
                ToastMaker.makeText(this.page.getContext(), this.page.getContext().getResources().getString(R.string.login_first), 4000, ToastMaker.TYPE_INFO).show();
                return;
            case 5:
                // The stock is flagged as changed before its data is requested. The code view is
                // null-checked, but the code is stored and requested either way.
                RzrqZxZjhq.setStockChanged(this.page, true);
                if (RzrqZxZjhq.getStockCodeView(this.page) != null) {
                    RzrqZxZjhq.getStockCodeView(this.page).setText((String) msg.obj);
                }
                RzrqZxZjhq.setStockCode(this.page, (String) msg.obj);
                RzrqZxZjhq.requestStockData(this.page, (String) msg.obj);
                return;
            // The name view is cleared only when shouldClearName allows it. Unlike case 5, no data
            // request is sent here.
            case 7:
                if (RzrqZxZjhq.shouldClearName(this.page)) {
                    RzrqZxZjhq.getStockNameView(this.page).setText("");
                }
                RzrqZxZjhq.resetData(this.page);
                RzrqZxZjhq.setStockChanged(this.page, true);
                RzrqZxZjhq.setStockCode(this.page, (String) msg.obj);
                return;
            case 8:
                // Clears every input field and restores the placeholder name label. It also sets
                // the stock list to null.
                RzrqZxZjhq.getStockCodeView(this.page).setText("");
                RzrqZxZjhq.getPriceView(this.page).setText("");
                RzrqZxZjhq.getStockNameView(this.page).setText("证券名称");
                RzrqZxZjhq.getAmountView(this.page).setText("");
                RzrqZxZjhq.getBalanceView(this.page).setText("");
                RzrqZxZjhq.setStockList((String[]) null);
                return;
            case 9:
                RzrqZxZjhq.handleTableData(this.page, (FundResponse) msg.obj);
                return;
            default:
                return;
        }
    }
}
