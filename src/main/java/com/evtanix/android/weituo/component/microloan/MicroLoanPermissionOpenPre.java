package com.evtanix.android.weituo.component.microloan;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PreCloseListener;
import com.evtanix.optimize.PreDialogClickListener;
import com.evtanix.optimize.PreDismissListener;
import com.evtanix.optimize.PreFxjbClickListener;
import com.evtanix.optimize.PreHandler;
import com.evtanix.optimize.Response;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 开通前检查: the first step of opening the business. The server checks the account (2601/21538:
 * ctrl 36730 result, 36731 text, 36732 the account's risk level): 0 goes on to the risk level page
 * (frame 3419, with the level as a type 17 parameter), 1 asks for the general risk test (2642),
 * 2 tells the account type may not open the business. The button shows the account's risk level
 * (2601/2050) and offers to go on.
 */
public class MicroLoanPermissionOpenPre extends MicroLoanPage {

    private static final int PAGE_PRECHECK = 21538;

    private Handler handler;
    private String requestValue = "";

    public MicroLoanPermissionOpenPre(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        handler = new PreHandler(this);
        findViewById(R.id.microloan_pre_fxjb).setOnClickListener(new PreFxjbClickListener(this));
    }

    /** The value handed to the next step: the account's risk level. */
    public static String getRequestValue(MicroLoanPermissionOpenPre page) {
        return page.requestValue;
    }

    /** Shows a text whose OK button goes on to the frame {@code code}. */
    public void showDialog(String text, int code) {
        Dialog dialog = DialogFactory.createDialog(getContext(), "提示", text, "取消", "确定");
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new PreDialogClickListener(this, dialog, code));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new PreCloseListener(this, dialog));
        dialog.show();
    }

    /** Tells the user that the account type may not open the business. */
    public void showUserTypeDialog(String text) {
        Dialog dialog = DialogFactory.createDialog(getContext(), "提示", text, getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new PreDismissListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onForeground() {
        if (checkTradeLogin()) {
            request0(FRAME_TRADE, PAGE_PRECHECK, "");
        }
    }

    @Override
    public void receive(Response response) {
        if (response instanceof CtrlDataReply) {
            CtrlDataReply reply = (CtrlDataReply) response;
            String level = reply.getCtrlValue(36732);
            if (level != null) {
                requestValue = level;
            }
            String result = reply.getCtrlValue(36730);
            String text = reply.getCtrlValue(36731);
            if ("0".equals(result)) {
                handler.sendMessage(handler.obtainMessage(2, "3419"));
            } else if ("1".equals(result)) {
                handler.sendMessage(handler.obtainMessage(4, text));
            } else {
                handler.sendMessage(handler.obtainMessage(3, text));
            }
        } else if (response instanceof MessageResponse) {
            handler.sendMessage(handler.obtainMessage(1, ((MessageResponse) response).getUrl()));
        }
    }
}
