package com.evtanix.android.weituo.component.microloan;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RiskSignConfirmClickListener;
import com.evtanix.optimize.RiskSignDialogDismissListener;
import com.evtanix.optimize.RiskSignHandler;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 风险揭示: whether the account's risk level matches the business, and the risk disclosure
 * (2601/21537: ctrl 36737 matched 1/0, 36738 signed 1/0, 36739 the disclosure, 36740 1 when it is
 * a web address). When the level does not match, the user is sent to the risk test (2642).
 * "我已阅读" goes on to signing (frame 3423) when the level matches and nothing is signed yet,
 * otherwise back to the first step (3417).
 */
public class MicroLoanRiskAndSign extends MicroLoanPage implements View.OnClickListener {

    private static final int PAGE_DISCLOSURE = 21537;

    private Handler handler;
    private View textLayout;
    private TextView textView;
    private WebView webView;
    private RiskResult riskResult;
    private boolean signed;
    private boolean webContent;

    public MicroLoanRiskAndSign(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        handler = new RiskSignHandler(this, null);
        textLayout = findViewById(R.id.microloan_risksign_text_layout);
        textView = (TextView) findViewById(R.id.microloan_risksign_text);
        webView = (WebView) findViewById(R.id.microloan_risksign_web);
        findViewById(R.id.microloan_risksign_confirm).setOnClickListener(this);
    }

    public static RiskResult getRiskResult(MicroLoanRiskAndSign page) {
        return page.riskResult;
    }

    public static boolean isSigned(MicroLoanRiskAndSign page) {
        return page.signed;
    }

    public static boolean isWebContent(MicroLoanRiskAndSign page) {
        return page.webContent;
    }

    public static View getTextLayout(MicroLoanRiskAndSign page) {
        return page.textLayout;
    }

    public static TextView getTextView(MicroLoanRiskAndSign page) {
        return page.textView;
    }

    public static WebView getWebView(MicroLoanRiskAndSign page) {
        return page.webView;
    }

    @Override
    public void onForeground() {
        if (checkTradeLogin()) {
            request0(FRAME_TRADE, PAGE_DISCLOSURE, "");
        }
    }

    @Override
    public void onClick(View v) {
        if (riskResult == null) {
            return;
        }
        new AlertDialog.Builder(getContext())
                .setTitle(getResources().getString(R.string.revise_notice))
                .setMessage("本人已阅读并理解《股票质押式回购交易风险揭示书》，愿意承担相应风险。")
                .setPositiveButton(getResources().getString(R.string.button_ok), new RiskSignConfirmClickListener(this))
                .setNegativeButton(getResources().getString(R.string.button_cancel), new RiskSignDialogDismissListener(this, null))
                .create().show();
    }

    @Override
    public void receive(Response response) {
        if (response instanceof CtrlDataReply) {
            CtrlDataReply reply = (CtrlDataReply) response;
            riskResult = new RiskResult("1".equals(reply.getCtrlValue(36737)));
            signed = "1".equals(reply.getCtrlValue(36738));
            webContent = "1".equals(reply.getCtrlValue(36740));
            handler.sendMessage(handler.obtainMessage(1, reply.getCtrlValue(36739)));
            if (!riskResult.isMatched()) {
                handler.sendMessage(handler.obtainMessage(3, "您的风险承受能力与股票质押式回购业务不匹配，请重新进行风险测评"));
            }
        } else if (response instanceof MessageResponse) {
            handler.sendMessage(handler.obtainMessage(2, ((MessageResponse) response).getUrl()));
        }
    }

    /** Whether the account's risk level matches the business. */
    public static final class RiskResult {
        private final boolean matched;

        RiskResult(boolean matched) {
            this.matched = matched;
        }

        public boolean isMatched() {
            return matched;
        }
    }
}
