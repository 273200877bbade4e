package com.evtanix.android.weituo.component.microloan;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.evtanix.optimize.AccountManager2;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.ThreadPool;
import com.evtanix.optimize.VerificationFileWriter;
import com.evtanix.optimize.VerificationHandler;
import com.evtanix.optimize.VerificationPoller;
import com.evtanix.optimize.VerificationRequest;
import com.evtanix.optimize.VerificationWebViewClient;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 风险测评: the pledge-loan risk questionnaire in a web view. The page (assets
 * microloan_risk.html, written to the app's files and loaded from there) gets its questions from
 * 2601/21522 and sends the answers to 2601/21523 (2601/21528 for the knowledge test of the
 * setting microloan_server_mode); the result comes from 2601/21524 (ctrl 36730 text, 36731 score,
 * 36732 1 when a valid result exists already, 36736 the risk level). OK on the result goes on to
 * the risk disclosure (frame 3437).
 */
public class MicroLoanVerification extends MicroLoanPage {

    private static final String HTML_FILE = "microloan_risk.html";

    private Handler handler;
    private WebView webView;
    private VerificationWebViewClient webViewClient;
    private VerificationPoller poller;
    private VerificationRequest resultRequest;
    private String htmlContent;
    private String riskLevelName = "";
    private double score;
    private boolean aboTest;
    private int jumpPageId;
    private boolean jumpEnabled;
    private boolean jumpCancelled;

    public MicroLoanVerification(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        handler = new VerificationHandler(this, null);
        webView = (WebView) findViewById(R.id.microloan_verification_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webViewClient = new VerificationWebViewClient(this, null);
        webView.setWebViewClient(webViewClient);
        poller = new VerificationPoller(this, null);
        resultRequest = new VerificationRequest(this);
        htmlContent = readTemplate();
    }

    private String readTemplate() {
        try {
            InputStream in = getContext().getAssets().open(HTML_FILE);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static Handler getHandler(MicroLoanVerification page) {
        return page.handler;
    }

    public static WebView getWebView(MicroLoanVerification page) {
        return page.webView;
    }

    public static VerificationWebViewClient getWebViewClient(MicroLoanVerification page) {
        return page.webViewClient;
    }

    public static VerificationPoller getPoller(MicroLoanVerification page) {
        return page.poller;
    }

    public static String getHtmlContent(MicroLoanVerification page) {
        return page.htmlContent;
    }

    public static String getHtmlFileName(MicroLoanVerification page) {
        return HTML_FILE;
    }

    public static String getRiskLevelName(MicroLoanVerification page) {
        return page.riskLevelName;
    }

    public static double getScore(MicroLoanVerification page) {
        return page.score;
    }

    public static void setScore(MicroLoanVerification page, double score) {
        page.score = score;
    }

    public static boolean isAboTest(MicroLoanVerification page) {
        return page.aboTest;
    }

    public static void setAboTest(MicroLoanVerification page, boolean abo) {
        page.aboTest = abo;
    }

    public static int getJumpPageId(MicroLoanVerification page) {
        return page.jumpPageId;
    }

    public static boolean isJumpEnabled(MicroLoanVerification page) {
        return page.jumpEnabled;
    }

    public static boolean isJumpCancelled(MicroLoanVerification page) {
        return page.jumpCancelled;
    }

    /** The user the answers are sent for (the trading account); may be called before the page exists. */
    public static RiskUser getUserInfo(MicroLoanVerification page) {
        return new RiskUser(AccountManager2.getUserCode());
    }

    /** A valid result exists: on to the risk level. */
    public static void gotoNextStep(MicroLoanVerification page) {
        RequestDispatcher.submitTask(new RequestPacket(0, 3419));
    }

    /** The test is taken again from its first question. */
    public static void restartTest(MicroLoanVerification page) {
        page.jumpCancelled = true;
        page.aboTest = false;
        page.score = 0;
        page.webView.scrollTo(0, 0);
        page.webViewClient.sendParamRequest("microloan_risk_param");
    }

    /** On to the risk disclosure and the agreement. */
    public void gotoProtocolSign() {
        RequestDispatcher.submitTask(new RequestPacket(0, 3437));
    }

    /** A result of 21524: kept and shown as its rule says. */
    public void handleCtrlDate(CtrlDataReply reply) {
        String level = reply.getCtrlValue(36736);
        if (level != null) {
            riskLevelName = level;
        }
        resultRequest.handleCtrlData(reply);
    }

    /** A refusal of the answers. */
    public void handleTextData(MessageResponse reply) {
        handler.sendMessage(handler.obtainMessage(5, reply.getUrl()));
    }

    /** Shows the account's risk level in the page. */
    public void setRiskLevelNameToHtml(String name) {
        webView.loadUrl("javascript:setRiskLevelName('" + (name == null ? "" : name.replace("'", "")) + "')");
    }

    /** Opened for a page (type 5: its frame): a passed test opens that page inside 3423. */
    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValueType() == 5 && param.getValue() instanceof Integer) {
            jumpPageId = (Integer) param.getValue();
            jumpEnabled = jumpPageId != 0;
        }
    }

    @Override
    public void onForeground() {
        if (!checkTradeLogin()) {
            return;
        }
        jumpCancelled = false;
        ThreadPool.getInstance().execute(new VerificationFileWriter(this));
    }

    @Override
    public void onRemove() {
        super.onRemove();
        poller.stop();
        RequestRegistry.removeInstance(webViewClient);
        handler.removeCallbacksAndMessages(null);
    }

    /** The user of the questionnaire requests. */
    public static final class RiskUser {
        private final String account;

        RiskUser(String account) {
            this.account = account;
        }

        /** The value of ctrl 32657/32658: the trading account. */
        public String getUserParam() {
            return account == null ? "" : account;
        }
    }
}
