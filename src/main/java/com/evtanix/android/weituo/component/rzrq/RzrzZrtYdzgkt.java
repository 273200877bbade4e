package com.evtanix.android.weituo.component.rzrq;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.optimize.AlertDialogTask;
import com.evtanix.optimize.ZrtOpenConfirmDialogTask;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 转融通约定申报权限开通: shows whether the account may book refinancing securities (3045/20724, a
 * control reply: 36733 the state, 36734 1 when open) and opens it after the agreement is accepted
 * (3045/20725, 36734 = 1).
 */
public class RzrzZrtYdzgkt extends RzrqPage {

    public static final int FRAME_ZRT = 3045;
    public static final int PAGE_STATE = 20724;
    public static final int PAGE_OPEN = 20725;

    private TextView stateView;
    private Button openButton;

    public RzrzZrtYdzgkt(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = FRAME_ZRT;
        PAGE_ID = PAGE_STATE;
    }

    @Override
    public void initRequest() {
        stateView = (TextView) findViewById(R.id.rzrq_zrt_state);
        openButton = (Button) findViewById(R.id.rzrq_zrt_open);
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                post(new ZrtOpenConfirmDialogTask(RzrzZrtYdzgkt.this, "开通转融通约定申报权限",
                        getResources().getString(R.string.rzrq_zrt_agreement), "ctrlcount=1\nctrlid_0=36734\nctrlvalue_0=1"));
            }
        });
    }

    @Override
    public void request() {
        if (checkCreditLogin(null, 0)) {
            request0("");
        }
    }

    @Override
    public void handleCtrlDataReply(CtrlDataReply reply) {
        stateView.setText(reply.getValue(36733));
        openButton.setEnabled(!"1".equals(reply.getValue(36734)));
    }

    @Override
    public boolean handleTextDataReply(MessageResponse reply) {
        post(new AlertDialogTask(this, reply.getUrl()));
        if (reply.getCount() == RzrqTablePage.TEXT_OK) {
            request();
        }
        return true;
    }

    public static int getInstanceId(RzrzZrtYdzgkt page) {
        return page.getInstanceId();
    }
}
