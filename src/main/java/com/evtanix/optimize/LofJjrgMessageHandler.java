/*
 * Applies results to an LOFjjrg page by message.what, on the thread whose Looper was current when
 * it was built. Table and control-data replies go back to the page only when obj has the expected
 * type. The other cases show a login-first toast, clear the entry fields, switch the page into
 * subscription mode, or refresh the shown available amount. Unlisted what values are dropped.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.lof.LOFjjrg;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 处理UI更新的Handler类型
 */
public class LofJjrgMessageHandler extends Handler {
    private final LOFjjrg fjjrg;

    public LofJjrgMessageHandler(LOFjjrg fjjrg) {
        this.fjjrg = fjjrg;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // Table data arrives under 3 here, while LofListMessageHandler expects it under 7.
            case 3:
                if (message.obj instanceof FundResponse) {
                    LOFjjrg.handleTableData(this.fjjrg, (FundResponse) message.obj);
                    return;
                }
                return;
            case 4:
                if (message.obj instanceof CtrlDataReply) {
                    LOFjjrg.handleCtrlData(this.fjjrg, (CtrlDataReply) message.obj);
                    return;
                }
                return;
            case 5:
                if (message.obj instanceof MessageResponse) {
                    return;
                }
                return;
            case 6:
                ToastMaker.makeText(this.fjjrg.getContext(),
                        this.fjjrg.getContext().getResources().getString(R.string.login_first),
                        4000,
                        1).show();
                return;
            // Blanks all four entry and display fields at once.
            case 7:
                LOFjjrg.getCodeInput(this.fjjrg).setText("");
                LOFjjrg.getAmountInput(this.fjjrg).setText("");
                LOFjjrg.getValueView(this.fjjrg).setText("");
                LOFjjrg.getNameView(this.fjjrg).setText("");
                return;
            // Switches labels, hint and button to subscription wording and sets query page 22227
            // and submit page 22239 before refreshData runs. Later code queries from
            // LofJjrgAmountWatcher and submits from LofJjrgOkListener and LofJjrgRequestListener
            // read these ids at send time, so they use the new pages.
            case 8:
                LOFjjrg.getAmountLabel(this.fjjrg).setText(R.string.cnjj_rengou_amount);
                LOFjjrg.getAmountInput(this.fjjrg).setHint(R.string.cnjj_text_rengou_money);
                LOFjjrg.getSubmitButton(this.fjjrg).setText(R.string.cnjj_btn_rengou);
                LOFjjrg.getAvailableLabel(this.fjjrg).setText("可认购金额:");
                LOFjjrg.setQueryPageId(this.fjjrg, 22227);
                LOFjjrg.setSubmitPageId(this.fjjrg, 22239);
                LOFjjrg.getAvailableView(this.fjjrg).setText(LOFjjrg.getAvailableInfo(this.fjjrg).amount);
                LOFjjrg.refreshData(this.fjjrg);
                return;
            // Updates only the available-amount text from the page's current available info.
            case 9:
                LOFjjrg.getAvailableView(this.fjjrg).setText(LOFjjrg.getAvailableInfo(this.fjjrg).amount);
                return;
            default:
                return;
        }
    }
}
