package com.evtanix.android.weituo.component.otc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.NestedMessage;
import com.evtanix.optimize.OtcRequests;
import com.evtanix.optimize.RiskTestHandler2;
import com.evtanix.optimize.RiskTestPoller;
import com.evtanix.optimize.RiskTestWebClient;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.SaveFileTask;
import com.evtanix.optimize.TableData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The OTC risk assessment (frame 3652; a product as a type 6 parameter, or a {@link NestedMessage}
 * as type 0 telling where to go afterwards): the test page (the asset microloan_risk.html, written
 * to the app's files and opened there) gets its questions from 2601/21522 and sends the answers to
 * 2601/21523 through {@link RiskTestWebClient}; after the answer the user goes to the assessment
 * result (3052).
 */
public class OTCRiskTest extends LinearLayout implements ComponentLifecycle {

    private static final String FILE_NAME = "otc_risk.html";
    private static final String ASSET = "microloan_risk.html";

    private WebView webView;
    private RiskTestHandler2 handler;
    private RiskTestWebClient client;
    private RiskTestPoller poller;
    private NestedMessage riskInfo;
    private String riskLevelName = "";
    private String content = "";

    public OTCRiskTest(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        webView = (WebView) findViewById(com.evtanix.plat.android.HongtaSecurity.R.id.otc_risk_web);
        webView.getSettings().setJavaScriptEnabled(true);
        handler = new RiskTestHandler2(this, null);
        client = new RiskTestWebClient(this, null);
        webView.setWebViewClient(client);
        poller = new RiskTestPoller(this, null);
        content = readAsset();
        new Thread(new SaveFileTask(this)).start();
    }

    private String readAsset() {
        try (InputStream in = getContext().getAssets().open(ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param == null) {
            return;
        }
        if (param.getValueType() == 0 && param.getValue() instanceof NestedMessage) {
            riskInfo = (NestedMessage) param.getValue();
        } else if (param.getValueType() == 6 && param.getValue() instanceof TableData) {
            riskInfo = new NestedMessage(3652, 3649, param);
        }
    }

    /** Shows a message; the listener (if any) hears the OK. */
    public void showRetMsgDialog(String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(getContext()).setTitle("风险测评").setMessage(message)
                .setPositiveButton("确定", listener).show();
    }

    /** Shows the assessment's level in the test page. */
    public void setRiskLevelNameToHtml(String name) {
        webView.loadUrl("javascript:setRiskLevelName(" + org.json.JSONObject.quote(name == null ? "" : name) + ")");
    }

    /** Goes to the assessment result (3052), from where the user goes on to the next step. */
    public void gotoProtocolSign() {
        NestedMessage next = riskInfo != null ? new NestedMessage(3052, riskInfo.getTargetFrameId(),
                riskInfo.getTargetParam()) : new NestedMessage(3052, 3641, null);
        OtcRequests.sendRequestWithParam(3052, new RuntimeParam(0, next));
    }

    @Override
    public void onRemove() {
        poller.cancelTask();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }

    public static String getContent(OTCRiskTest test) {
        return test.content;
    }

    public static String getFileName(OTCRiskTest test) {
        return FILE_NAME;
    }

    public static Handler getHandler(OTCRiskTest test) {
        return test.handler;
    }

    public static NestedMessage getRiskInfo(OTCRiskTest test) {
        return test.riskInfo;
    }

    public static String getRiskLevelName(OTCRiskTest test) {
        return test.riskLevelName;
    }

    public static WebView getWebView(OTCRiskTest test) {
        return test.webView;
    }

    /** The answer to the test: shown, then the result (message 2). */
    public static void loadResultUrl(OTCRiskTest test, String message) {
        test.handler.obtainMessage(2, message == null ? "" : message).sendToTarget();
    }
}
