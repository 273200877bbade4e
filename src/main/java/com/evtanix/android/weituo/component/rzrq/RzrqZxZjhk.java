package com.evtanix.android.weituo.component.rzrq;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.ZjhkBase;
import com.evtanix.optimize.ZjhkCancelDialogTask;
import com.evtanix.optimize.ZjhkConfirmClickListener;
import com.evtanix.optimize.ZjhkDialogDismissListener;
import com.evtanix.optimize.ZjhkHeaderUpdater;
import com.evtanix.optimize.ZjhkMessageHandler;
import com.evtanix.optimize.ZjhkNoRecordToast;
import com.evtanix.optimize.ZjhkRefreshScheduler;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 专项直接还款: repays the special quota's financing contracts with cash. The open contracts are
 * listed (2604/20761); a tap fills the contract, the amount owed and the amount to repay. The
 * repayment goes on the server's form (reqtype 262144 to 2604/20762: 2135 contract, 36726 amount),
 * which answers what it repays (36730 principal, 36705 interest); after that confirmation it is
 * sent (2604/20763). A success reloads the contracts.
 */
public class RzrqZxZjhk extends RzrqTablePage {

    public static final int PAGE_CONTRACTS = 20761;
    public static final int PAGE_FORM = 20762;
    public static final int PAGE_REPAY = 20763;

    private static final int WHAT_CTRL = 1;
    private static final int WHAT_TEXT = 2;
    private static final int WHAT_LOGIN = 3;
    private static final int WHAT_FILL = 4;
    private static final int WHAT_TABLE = 6;

    private Handler handler;
    private EditText firstInput;
    private EditText secondInput;
    private EditText thirdInput;
    private String currentCode;
    private boolean fillEnabled = true;
    private RzrqListRequest refreshClient;
    private ZjhkRefreshScheduler refreshScheduler;

    public RzrqZxZjhk(Context context, AttributeSet attrs) {
        super(context, attrs);
        PAGE_ID = PAGE_CONTRACTS;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        handler = new ZjhkMessageHandler(this);
        refreshClient = new RzrqListRequest(handler, WHAT_TABLE, FRAME_CREDIT, PAGE_CONTRACTS);
        refreshScheduler = new ZjhkRefreshScheduler(this);
        firstInput = (EditText) findViewById(R.id.rzrq_zjhk_contract);
        secondInput = (EditText) findViewById(R.id.rzrq_zjhk_owed);
        thirdInput = (EditText) findViewById(R.id.rzrq_zjhk_amount);
        findViewById(R.id.rzrq_zjhk_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    @Override
    public void request() {
        if (checkCreditLogin(handler, WHAT_LOGIN)) {
            refreshClient.setHasReqFirst(false);
            refreshClient.sendRefreshRequest();
        }
    }

    @Override
    public void onRemove() {
        super.onRemove();
        refreshScheduler.cancelRefresh();
        com.evtanix.optimize.RequestRegistry.removeInstance(refreshClient);
    }

    @Override
    public void receive(Response response) {
        if (response instanceof CtrlDataReply) {
            handler.sendMessage(handler.obtainMessage(WHAT_CTRL, response));
        } else if (response instanceof MessageResponse) {
            handler.sendMessage(handler.obtainMessage(WHAT_TEXT, response));
        }
    }

    /** A tapped contract fills the form: code:contract:owed:amount. */
    @Override
    public void notifyItemClick(int position) {
        int row = rowOf(position);
        if (row >= 0) {
            handler.sendMessage(handler.obtainMessage(WHAT_FILL, valueAt(row, 2102) + ":" + valueAt(row, 2135) + ":"
                    + valueAt(row, 36704) + ":" + valueAt(row, 36704)));
        }
    }

    private void confirm() {
        if (firstInput.length() == 0 || thirdInput.length() == 0) {
            showMsgDialog(MSG_TYPE_NOTICE, "请先选择要偿还的合约并输入还款金额");
            return;
        }
        Dialog dialog = DialogFactory.createDialog(getContext(), "直接还款", "合约编号: " + firstInput.getText() + "\n还款金额: "
                + thirdInput.getText() + "\n\n确定还款吗?", "取消", "确定");
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new ZjhkConfirmClickListener(this, dialog, true));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new ZjhkDialogDismissListener(this, dialog));
        dialog.show();
    }

    /** The repayment goes on the server's form; its answer is confirmed (handlePriceResponse). */
    public static void doConfirm(RzrqZxZjhk page) {
        page.fillEnabled = false;
        page.request0(PAGE_FORM, "reqtype=262144\nctrlcount=2\nctrlid_0=2135\nctrlvalue_0=" + page.firstInput.getText()
                + "\nctrlid_1=36726\nctrlvalue_1=" + page.thirdInput.getText());
    }

    /** What the repayment pays: confirmed, then sent (ZjhkOkClickListener). */
    public static void handlePriceResponse(RzrqZxZjhk page, CtrlDataReply reply) {
        page.fillEnabled = true;
        page.post(new ZjhkCancelDialogTask(page, "还款确认", "合约编号: " + page.firstInput.getText() + "\n偿还本金: "
                + reply.getValue(36730) + "\n偿还利息: " + reply.getValue(36705), PAGE_REPAY));
    }

    public static void handleMessageResponse(RzrqZxZjhk page, MessageResponse reply) {
        page.fillEnabled = true;
        page.showMsgDialog(MSG_TYPE_NOTICE, reply.getUrl());
        if (reply.getCount() == TEXT_OK) {
            page.refreshScheduler.request();
        }
    }

    public static void handleFundResponse(RzrqZxZjhk page, FundResponse reply) {
        ZjhkBase contracts = new ZjhkBase(page);
        page.fillModel(contracts, reply);
        page.post(new ZjhkHeaderUpdater(page, contracts, contracts.names));
        if (contracts.rowCount == 0) {
            page.post(new ZjhkNoRecordToast(page));
        }
    }

    public static boolean isFillEnabled(RzrqZxZjhk page) {
        return page.fillEnabled;
    }

    public static void setCurrentCode(RzrqZxZjhk page, String code) {
        page.currentCode = code;
    }

    public static EditText getFirstInput(RzrqZxZjhk page) {
        return page.firstInput;
    }

    public static EditText getSecondInput(RzrqZxZjhk page) {
        return page.secondInput;
    }

    public static EditText getThirdInput(RzrqZxZjhk page) {
        return page.thirdInput;
    }

    public static Handler getHandler(RzrqZxZjhk page) {
        return page.handler;
    }

    public static int getInstanceId(RzrqZxZjhk page) {
        return page.getInstanceId();
    }

    public static RzrqListRequest getRefreshClient(RzrqZxZjhk page) {
        return page.refreshClient;
    }

    /** The column ids of the header captions. */
    public static int[] getHeaderIds(RzrqZxZjhk page) {
        return page.model == null ? null : page.model.ids;
    }
}
