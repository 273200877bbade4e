/*
 * Handler that drives a GuoJinRzrqZjhk page from msg.what codes. Code 1 shows the input and button
 * panels, 2 and 3 forward a quote reply and a login response to the page, and 4 shows the
 * login_first toast. Code 5 fills the code and name fields, 6 runs processChiCang, 7 requests
 * holding details, and 8 clears the input fields. Codes 2, 3, 5 and 7 read msg.obj and need it to
 * be a CtrlDataReply, MessageResponse, String and String; other codes ignore it.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.GuoJinRzrqZjhk;
import com.evtanix.plat.android.HongtaSecurity.R;

public class GuoJinMessageHandler extends Handler {
    final GuoJinRzrqZjhk page;

    public GuoJinMessageHandler(GuoJinRzrqZjhk page) {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The empty view is hidden and the panels shown together, with the repay type
                // label set to 直接还券.
                GuoJinRzrqZjhk.getEmptyView(page).setVisibility(View.GONE);
                GuoJinRzrqZjhk.getInputPanel(page).setVisibility(View.VISIBLE);
                GuoJinRzrqZjhk.getButtonPanel(page).setVisibility(View.VISIBLE);
                GuoJinRzrqZjhk.getRepayTypeView(page).setText("直接还券");
                break;
            case 2:
                GuoJinRzrqZjhk.onProcessHQData(page, (CtrlDataReply) msg.obj);
                break;
            case 3:
                // msg.obj must be a MessageResponse.
                GuoJinRzrqZjhk.processEntry_denglu(page, (MessageResponse) msg.obj);
                break;
            case 4:
                ToastMaker.makeText(page.getContext(), page.getContext().getResources().getString(R.string.login_first), 4000, 1).show();
                break;
            case 5:
                GuoJinRzrqZjhk.setShowDisplay(page, true);
                if (GuoJinRzrqZjhk.getCodeInput(page) != null) {
                    // The field is emptied and unfocused, and the from-list flag is set, before
                    // the new code is written, so the code always lands on a cleared field.
                    GuoJinRzrqZjhk.getCodeInput(page).setText(null);
                    GuoJinRzrqZjhk.getCodeInput(page).clearFocus();
                    GuoJinRzrqZjhk.setCodeFromList(page, true);
                    final String code = (String) msg.obj;
                    GuoJinRzrqZjhk.getCodeInput(page).setText(code);
                }
                // The stored name fills the name field once and is then set to null, so a later
                // message 5 leaves the name field alone unless a new name is stored.
                if (GuoJinRzrqZjhk.getHtName2(page) != null && !"".equals(GuoJinRzrqZjhk.getHtName2(page))) {
                    GuoJinRzrqZjhk.getNameInput(page).setText(GuoJinRzrqZjhk.getHtName2(page));
                    GuoJinRzrqZjhk.setHtName2(page, null);
                }
                break;
            case 6:
                GuoJinRzrqZjhk.processChiCang(page);
                break;
            case 7:
                GuoJinRzrqZjhk.showLoadingPanel(page);
                GuoJinRzrqZjhk.setShowDisplay(page, true);
                final String chicang_dtail = (String) msg.obj;
                // For obj holding a code such as 123456, the request has one control, 2102, whose
                // value is 123456.
                String reqparam = "reqtype=262144\nctrlcount=1\nctrlid_0=2102\nctrlvalue_0=" + chicang_dtail;
                RequestDispatcher.sendRequestDefault(2604, 1968, GuoJinRzrqZjhk.getInstanceId(page), reqparam);
                break;
            case 8:
                // Unlike message 5, this branch does not check getCodeInput for null, so the
                // inputs must already exist; it blanks code, name and amount fields.
                GuoJinRzrqZjhk.getCodeInput(page).setText("");
                GuoJinRzrqZjhk.getNameAmount(page).setText("");
                GuoJinRzrqZjhk.getRemainFund(page).setText("");
                GuoJinRzrqZjhk.getNameInput(page).setText("");
                GuoJinRzrqZjhk.getCodeAmount(page).setText("");
                break;
            default:
                break;
        }
    }
}
