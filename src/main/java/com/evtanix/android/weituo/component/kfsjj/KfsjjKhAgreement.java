package com.evtanix.android.weituo.component.kfsjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import com.evtanix.android.view.base.MLinearLayout;
import com.evtanix.optimize.AgreementDialogTask;
import com.evtanix.optimize.AgreementMessageTask;
import com.evtanix.optimize.AgreementUrlHandler;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.UiEvent;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The open-ended fund account agreement (frame 3048): the agreement (page 20300, control 36713: an
 * address or the HTML) is shown; "同意" goes back to the account page (frame 3046) with "agree", which
 * submits the opening; "不同意" goes back.
 */
public class KfsjjKhAgreement extends MLinearLayout implements View.OnClickListener {

    public static final int FRAME = 3048;
    /** The frame of the fund account page (KFSJJkh) "同意" goes back to. */
    public static final int KFSJJ_KH_FRAME = 3046;
    public static final int PAGE_AGREEMENT = 20300;
    private static final String URL_PATTERN = "^(https?|file)://.+";

    private final AgreementUrlHandler handler = new AgreementUrlHandler(this, null);
    private WebView webView;
    private String agreementContent;

    public KfsjjKhAgreement(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        FRAME_ID = FRAME;
        PAGE_ID = PAGE_AGREEMENT;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        webView = (WebView) findViewById(R.id.kfsjj_agreement_web);
        findViewById(R.id.kfsjj_agreement_agree).setOnClickListener(this);
        findViewById(R.id.kfsjj_agreement_refuse).setOnClickListener(this);
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
    }

    @Override
    public void handleCtrlDataReply(CtrlDataReply reply) {
        String content = reply.getCtrlValue(36713);
        if (content == null || content.length() == 0) {
            handler.obtainMessage(2, "暂无协议内容").sendToTarget();
            return;
        }
        agreementContent = content;
        handler.sendEmptyMessage(1);
    }

    @Override
    public boolean handleTextDataReply(MessageResponse reply) {
        handler.obtainMessage(reply.getCount() == 3004 ? 3 : 2, reply.getUrl()).sendToTarget();
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.kfsjj_agreement_agree) {
            RequestPacket packet = new RequestPacket(1, KFSJJ_KH_FRAME);
            packet.setParam(new RuntimeParam(0, "agree"));
            RequestDispatcher.submitTask(packet);
        } else {
            RequestDispatcher.submitTask(new UiEvent(1));
        }
    }

    /** A message; OK goes back. */
    public void showTextMessage(String message) {
        post(new AgreementMessageTask(this, message));
    }

    /** A success; closing it goes back. */
    public void showSuccessMessage(String message) {
        post(new AgreementDialogTask(this, message));
    }

    public static String getAgreementContent(KfsjjKhAgreement page) {
        return page.agreementContent;
    }

    public static void setAgreementContent(KfsjjKhAgreement page, String content) {
        page.agreementContent = content;
    }

    public static String getUrlPattern() {
        return URL_PATTERN;
    }

    public static WebView getWebView(KfsjjKhAgreement page) {
        return page.webView;
    }
}
