/*
 * Handler that updates the financing mark page from messages, running on the thread it was created
 * on. Code 1 chooses the title and which containers show. Code 2 blocks focus and sends a 5100
 * request carrying the string in msg.obj. Code 3 replaces the mark edit's text with msg.obj, and
 * code 4 only blocks focus. All page state is reached through static accessors on
 * RzrqFinancingMark, and other codes are ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqFinancingMark;

/**
 * 信息消息处理器.
 */
public class FinancingMarkHandler extends Handler {
    
    /**
     * 持有对象引用
     */
    final RzrqFinancingMark financingMark;

    /**
     * 构造器
     */
    private FinancingMarkHandler(RzrqFinancingMark tmp) {
        // Binds to the creating thread's Looper, so the view updates below must be created on the
        // UI thread.
        super();
        this.financingMark = tmp;
    }

    public FinancingMarkHandler(RzrqFinancingMark tmp, FinancingMarkAccess access) {
        this(tmp);
    }
    
    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {

        // 根据查询类型设置标题
        case 1: {
            // The checks are ordered, and each early break skips the rest. Fund-flow query wins
            // over realtime contract flow, and the default title is reached only when neither
            // applies.
            if (RzrqFinancingMark.isFundFlowQuery(financingMark)) {
                RzrqFinancingMark.getTitleView(financingMark).setText("资金流水查询");
                RzrqFinancingMark.getMarkContainer(financingMark).setVisibility(View.GONE);
                // Only the fund-flow case makes the query container visible. The realtime case
                // leaves its visibility unchanged.
                RzrqFinancingMark.getQueryContainer(financingMark).setVisibility(View.VISIBLE);
                break;
            }
            if (RzrqFinancingMark.isRealtimeContractFlow(financingMark)) {
                RzrqFinancingMark.getMarkContainer(financingMark).setVisibility(View.GONE);
                RzrqFinancingMark.getTitleView(financingMark).setText("实时合约流水");
                break;
            }
            // When hasCustomTitle returns true, the existing title text is left as it is.
            if (!RzrqFinancingMark.hasCustomTitle(financingMark)) {
                RzrqFinancingMark.getTitleView(financingMark).setText("融券券源查询");
            }
        }
            break;

        case 2: {
            // The page is prepared and focus blocked before the request is built and sent.
            RzrqFinancingMark.prepareMarkRequest(financingMark);
            // 更改状态,屏蔽取得焦点
            RzrqFinancingMark.setFocusBlocked(financingMark, true);

            // The request is newline-separated key=value pairs. With msg.obj "600000" it reads
            // reqctrl=5100, ctrlcount=5, ctrlid_0=2102, ctrlvalue_0=600000, then ctrlid_1=36694
            // and ctrlid_2=36695 with empty values. msg.obj must be a String, and a null one
            // appends the text "null".
            StringBuffer req = new StringBuffer(
                    "reqctrl=5100\nctrlcount=5\nctrlid_0=2102\nctrlvalue_0=")
                    .append((String) msg.obj)
                    .append("\nctrlid_1=36694\nctrlvalue_1=")
                    .append("\nctrlid_2=36695\nctrlvalue_2=");

            // Sent with the page id and the page's instance id, both read from the page at send
            // time.
            RequestDispatcher.sendRequestDefault(2604,
                    RzrqFinancingMark.getPageId(financingMark), financingMark.getInstanceId(),
                    req.toString());
        }
            break;

        // 刷新备注文本
        case 3: {
            // 更改状态,屏蔽取得焦点
            RzrqFinancingMark.setFocusBlocked(financingMark, true);
            // The old text is cleared and focus dropped while focus is blocked, before the new
            // text is applied.
            RzrqFinancingMark.getMarkEdit(financingMark).setText(null);
            RzrqFinancingMark.getMarkEdit(financingMark).clearFocus();

            if (RzrqFinancingMark.getMarkEdit(financingMark) != null) {
                // The refreshing flag is raised before setText, so it is already set when the
                // edit's text changes; msg.obj must be a String or null.
                RzrqFinancingMark.setMarkRefreshing(financingMark, true);
                RzrqFinancingMark.getMarkEdit(financingMark).setText((String) msg.obj);
            }
        }
            break;

        case 4: {
            // Code 4 changes nothing but the focus-blocked flag.
            RzrqFinancingMark.setFocusBlocked(financingMark, true);
        }
            break;

        default:
            break;
        }
    }
}
