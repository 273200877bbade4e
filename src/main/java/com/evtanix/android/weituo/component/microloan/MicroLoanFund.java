package com.evtanix.android.weituo.component.microloan;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evtanix.optimize.MicroLoanFundAlertDismissListener;
import com.evtanix.optimize.BaseRequest;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.MicroLoanFundNoticeCancelClickListener;
import com.evtanix.optimize.MicroLoanFundAlertCloseClickListener;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.FirstTabClickListener;
import com.evtanix.optimize.FundMessageHandler;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PermissionConfirmClickListener;
import com.evtanix.optimize.PermissionDismissListener;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.SecondTabClickListener;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 我的额度: the account page of the pledge-loan business (a page of WeituoMicroloanPageNavi). It
 * asks whether the business is open (2601/21525, 36732 = 1). When it is, it shows the credit line
 * (2601/21542: 36816 granted, 36817 used, 36818 left, 36821 owed) and its buttons switch to the
 * borrow and repay pages. When not, it fetches the business notice (2601/21543) and shows it; on
 * agreeing, the opening starts (frame 3417, or first the server's pre-check 3105/21538 when the
 * setting microloan_permission_open_need_check is 10000).
 */
public class MicroLoanFund extends MicroLoanPage {

    private static final int PAGE_PERMISSION = 21525;
    private static final int PAGE_PRECHECK = 21538;
    private static final int PAGE_QUOTA = 21542;
    private static final int PAGE_NOTICE = 21543;

    private Handler handler;
    private NoticeRequester noticeRequester;
    private boolean permissionConfirmed;
    private String notice = "";
    private TextView grantedView;
    private TextView usedView;
    private TextView leftView;
    private TextView owedView;

    public MicroLoanFund(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        handler = new FundMessageHandler(this);
        noticeRequester = new NoticeRequester(this);
        grantedView = (TextView) findViewById(R.id.microloan_fund_sxed);
        usedView = (TextView) findViewById(R.id.microloan_fund_yyed);
        leftView = (TextView) findViewById(R.id.microloan_fund_kyed);
        owedView = (TextView) findViewById(R.id.microloan_fund_dhbx);
        findViewById(R.id.microloan_fund_borrow).setOnClickListener(new FirstTabClickListener(this));
        findViewById(R.id.microloan_fund_repay).setOnClickListener(new SecondTabClickListener(this));
    }

    public static int getFundInstanceId(MicroLoanFund fund) {
        return fund.getInstanceId();
    }

    public static BaseRequest getNoticeRequester(MicroLoanFund fund) {
        return fund.noticeRequester;
    }

    public static boolean isPermissionConfirmed(MicroLoanFund fund) {
        return fund.permissionConfirmed;
    }

    public static void setPermissionConfirmed(MicroLoanFund fund, boolean confirmed) {
        fund.permissionConfirmed = confirmed;
    }

    /** The credit line of the account. */
    public static void handleCtrlData(MicroLoanFund fund, CtrlDataReply reply) {
        fund.grantedView.setText(value(reply, 36816));
        fund.usedView.setText(value(reply, 36817));
        fund.leftView.setText(value(reply, 36818));
        fund.owedView.setText(value(reply, 36821));
    }

    private static String value(CtrlDataReply reply, int id) {
        String v = reply.getCtrlValue(id);
        return v == null ? "--" : v;
    }

    /** Starts opening the business. */
    public static void requestPermissionOpen(MicroLoanFund fund) {
        RequestPacket packet = new RequestPacket(0, 3417);
        RequestDispatcher.submitTask(packet);
    }

    /** The business is open: the credit line is shown. */
    public static void onPermissionNoNeedCheck(MicroLoanFund fund) {
        fund.request0(FRAME_TRADE, PAGE_QUOTA, "");
    }

    /** Shows the business notice; agreeing starts the opening, leaving without it goes back. */
    public void showNoticeDialog() {
        permissionConfirmed = false;
        Dialog dialog = DialogFactory.createDialog(getContext(), "股票质押式回购业务须知", notice, "取消", "同意并开通");
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new PermissionConfirmClickListener(this, dialog));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new MicroLoanFundNoticeCancelClickListener(this, dialog));
        dialog.setOnDismissListener(new PermissionDismissListener(this));
        dialog.show();
    }

    /** Shows a reply of the server; after a success (3008) the page is left. */
    public void showAlter(MessageResponse reply) {
        Dialog dialog = DialogFactory.createDialog(getContext(), reply.getName() == null ? "提示" : reply.getName(),
                reply.getUrl(), getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new MicroLoanFundAlertCloseClickListener(this, dialog));
        dialog.setOnDismissListener(new MicroLoanFundAlertDismissListener(this, reply));
        dialog.show();
    }

    @Override
    public void onForeground() {
        if (checkTradeLogin()) {
            request0(FRAME_TRADE, PAGE_PERMISSION, "ctrlcount=1\r\nctrlid_0=36732\r\nctrlvalue_0=1");
        }
    }

    @Override
    public void onRemove() {
        super.onRemove();
        RequestRegistry.removeInstance(noticeRequester);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void receive(Response response) {
        if (response instanceof CtrlDataReply) {
            handler.sendMessage(handler.obtainMessage(1, response));
        } else if (response instanceof MessageResponse) {
            MessageResponse reply = (MessageResponse) response;
            if (response.getPageId() == PAGE_PERMISSION) {
                String text = reply.getUrl();
                handler.sendEmptyMessage(text != null && text.startsWith("0") ? 6 : 2);
            } else if (response.getPageId() == PAGE_PRECHECK && reply.getCount() == RESULT_OK) {
                handler.sendEmptyMessage(5);
            } else {
                handler.sendMessage(handler.obtainMessage(4, reply));
            }
        }
    }

    /** Fetches the business notice and then shows it. */
    static final class NoticeRequester extends BaseRequest {
        private final MicroLoanFund fund;

        NoticeRequester(MicroLoanFund fund) {
            this.fund = fund;
        }

        @Override
        public void request() {
            int instance = -1;
            try {
                instance = RequestRegistry.getInstanceId(this);
            } catch (RequestException e) {
                e.printStackTrace();
            }
            RequestDispatcher.sendRequestDefault(FRAME_TRADE, PAGE_NOTICE, instance, "");
        }

        @Override
        public void receive(Response response) {
            if (response instanceof MessageResponse) {
                fund.notice = ((MessageResponse) response).getUrl();
                fund.handler.sendEmptyMessage(3);
            }
        }
    }
}
