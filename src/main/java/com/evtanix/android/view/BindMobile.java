package com.evtanix.android.view;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The "bind your mobile number" prompt (layout page_bind_mobile), shown in a dialog after a trading
 * login: "bind" opens the binding page, "cancel" closes the prompt.
 */
public class BindMobile extends LinearLayout implements View.OnClickListener {

    /** The page that binds the mobile number by SMS. */
    private static final int PAGE_BIND_MOBILE_SMS = 144;

    private Dialog dialog;

    public BindMobile(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.btn_bind).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    /** The dialog showing this prompt, closed by either button. */
    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (v.getId() == R.id.btn_bind) {
            RequestDispatcher.submitTask(new RequestPacket(1, PAGE_BIND_MOBILE_SMS));
        }
    }
}
