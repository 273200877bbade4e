package com.evtanix.android.weituo.component.microloan;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.FxdjCancelListener;
import com.evtanix.optimize.FxdjDismissListener;
import com.evtanix.optimize.FxdjHandler;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 风险等级: shows the account's risk level (2601/21536, ctrl 36736; or the level the previous step
 * handed over). "重新测评" opens the questionnaire (frame 3438); "下一步" goes on to the risk
 * disclosure (frame 3437) unless the level is 保守型, which may not take pledge loans.
 */
public class MicroLoanPermissionOpenFXDJ extends MicroLoanPage implements View.OnClickListener {

    private static final int PAGE_RISK_LEVEL = 21536;
    static final String LEVEL_LOWEST = "保守型";

    private Handler handler;
    private TextView riskLevelView;
    private String riskLevel = "";

    public MicroLoanPermissionOpenFXDJ(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        handler = new FxdjHandler(this);
        riskLevelView = (TextView) findViewById(R.id.microloan_fxdj_level);
        findViewById(R.id.microloan_fxdj_retest).setOnClickListener(this);
        findViewById(R.id.microloan_fxdj_next).setOnClickListener(this);
    }

    public static String getRiskLevel(MicroLoanPermissionOpenFXDJ page) {
        return page.riskLevel;
    }

    public static void setRiskLevel(MicroLoanPermissionOpenFXDJ page, String level) {
        page.riskLevel = level;
    }

    public static TextView getRiskLevelView(MicroLoanPermissionOpenFXDJ page) {
        return page.riskLevelView;
    }

    @Override
    public void showMsgDialog(String msg) {
        Dialog dialog = DialogFactory.createDialog(getContext(), "提示", msg, getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new FxdjDismissListener(this, dialog));
        dialog.show();
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValueType() == 17 && param.getValue() instanceof String
                && ((String) param.getValue()).length() > 0) {
            handler.sendMessage(handler.obtainMessage(1, param.getValue()));
        }
    }

    @Override
    public void onForeground() {
        if (checkTradeLogin()) {
            request0(FRAME_TRADE, PAGE_RISK_LEVEL, "");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.microloan_fxdj_retest) {
            RequestDispatcher.submitTask(new RequestPacket(0, 3438));
        } else if (riskLevel == null || riskLevel.length() == 0) {
            handler.sendMessage(handler.obtainMessage(2, "您尚未进行风险测评，请先完成风险测评"));
        } else if (LEVEL_LOWEST.equals(riskLevel)) {
            handler.sendMessage(handler.obtainMessage(2, "您的风险承受能力为保守型，不能办理股票质押式回购业务"));
        } else {
            Dialog dialog = DialogFactory.createDialog(getContext(), "确认风险等级",
                    "您的风险承受能力等级为" + riskLevel + "，确认继续办理吗？", "取消", "确定");
            dialog.findViewById(R.id.cancel_btn).setOnClickListener(new FxdjCancelListener(this, dialog));
            dialog.findViewById(R.id.ok_btn).setOnClickListener(new NextStepClick(dialog));
            dialog.show();
        }
    }

    @Override
    public void receive(Response response) {
        if (response instanceof CtrlDataReply) {
            String level = ((CtrlDataReply) response).getCtrlValue(36736);
            handler.sendMessage(handler.obtainMessage(1, level == null ? "" : level));
        } else if (response instanceof MessageResponse) {
            handler.sendMessage(handler.obtainMessage(2, ((MessageResponse) response).getUrl()));
        }
    }

    /** Goes on to the risk disclosure. */
    private static final class NextStepClick implements View.OnClickListener {
        private final Dialog dialog;

        NextStepClick(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            RequestDispatcher.submitTask(new RequestPacket(0, 3437));
        }
    }
}
