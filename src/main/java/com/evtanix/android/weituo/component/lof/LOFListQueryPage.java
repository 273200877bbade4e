package com.evtanix.android.weituo.component.lof;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evtanix.android.weituo.component.kfsjj.FundTablePage;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.LofListHeaderModel;
import com.evtanix.optimize.LofListMessageHandler;
import com.evtanix.optimize.LofListNoHistoryTask;
import com.evtanix.optimize.LofListSetTextTask;
import com.evtanix.optimize.LofListUpdateHeaderTask;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The LOF order queries: the subscription, purchase and redemption orders ("RG_SG", frame 3630)
 * or the split and merge orders ("FC", frame 3128), chosen by the type 0 parameter that opens the
 * page (or the menu's frame 3128 as the type 5 parameter). The table comes with the account's available funds (attribute 36625), shown above it.
 */
public class LOFListQueryPage extends FundTablePage {

    /** Frame and page of the subscription/purchase/redemption orders. */
    public static final int FRAME_RG_SG = 3630;
    public static final int PAGE_RG_SG = 22231;
    /** Frame and page of the split/merge orders. */
    public static final int FRAME_FC = 3128;
    public static final int PAGE_FC = 22232;
    /** Table attribute: the available funds. */
    public static final int ATTR_AVAILABLE = 36625;

    private final LofListMessageHandler handler = new LofListMessageHandler(this);
    private TextView infoText;

    public LOFListQueryPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = FRAME_RG_SG;
        PAGE_ID = PAGE_RG_SG;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        infoText = (TextView) findViewById(R.id.lof_query_info);
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && (param.getValueType() == 0 && "FC".equals(param.getValue())
                || param.getValueType() == 5 && Integer.valueOf(FRAME_FC).equals(param.getValue()))) {
            FRAME_ID = FRAME_FC;
            PAGE_ID = PAGE_FC;
        } else if (param != null && param.getValueType() == 0) {
            FRAME_ID = FRAME_RG_SG;
            PAGE_ID = PAGE_RG_SG;
        }
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            Message msg = handler.obtainMessage(7, response);
            handler.sendMessage(msg);
        } else {
            super.receive(response);
        }
    }

    private void showTable(FundResponse reply) {
        if (!readColumns(reply)) {
            return;
        }
        LofListHeaderModel headerModel = new LofListHeaderModel(this);
        fillRows(reply, headerModel);
        post(new LofListUpdateHeaderTask(this, headerModel, columnNames));
        Object available = reply.getObject(ATTR_AVAILABLE);
        if (available != null) {
            post(new LofListSetTextTask(this, "可用资金：" + available));
        }
        if (headerModel.rowCount == 0) {
            post(new LofListNoHistoryTask(this));
        }
    }

    public static void handleTableData(LOFListQueryPage page, FundResponse reply) {
        page.showTable(reply);
    }

    public static TextView getInfoTextView(LOFListQueryPage page) {
        return page.infoText;
    }
}
