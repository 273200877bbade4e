package com.evtanix.android.weituo.component.rzrq;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evtanix.optimize.ComfirmHandler;
import com.evtanix.optimize.RzrqContractResultOkClickListener;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 合同确认: the margin-trading contract to confirm (2604/20157: a text reply with the contract);
 * the confirm button sends the confirmation (2604/20158) and the result closes the page.
 */
public class RzrqHTComfirm extends RzrqPage {

    public static final int PAGE_CONTRACT = 20157;
    public static final int PAGE_CONFIRM = 20158;

    private static final int WHAT_LOGIN = 1;

    private Handler handler;
    private TextView contractText;

    public RzrqHTComfirm(Context context, AttributeSet attrs) {
        super(context, attrs);
        PAGE_ID = PAGE_CONTRACT;
    }

    @Override
    public void initRequest() {
        handler = new ComfirmHandler(this);
        contractText = (TextView) findViewById(R.id.rzrq_contract_text);
        findViewById(R.id.rzrq_contract_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkCreditLogin(handler, WHAT_LOGIN)) {
                    request0(PAGE_CONFIRM, "");
                }
            }
        });
    }

    @Override
    public void request() {
        if (checkCreditLogin(handler, WHAT_LOGIN)) {
            request0("");
        }
    }

    @Override
    public boolean handleTextDataReply(MessageResponse reply) {
        if (reply.getPageId() == PAGE_CONTRACT) {
            contractText.setText(reply.getUrl());
        } else {
            new AlertDialog.Builder(getContext()).setTitle(reply.getName()).setMessage(reply.getUrl())
                    .setPositiveButton(getResources().getString(R.string.button_ok), new RzrqContractResultOkClickListener(this))
                    .create().show();
        }
        return true;
    }
}
