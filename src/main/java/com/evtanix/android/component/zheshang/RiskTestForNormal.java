package com.evtanix.android.component.zheshang;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.DismissDialogListener5;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RiskFileWriter;
import com.evtanix.optimize.RiskTestHandler;
import com.evtanix.optimize.RiskTestWebViewClient;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.ThreadPool;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.json.JSONObject;

/**
 * The risk test (questionnaire) of an ordinary account: an offline page written to the app's
 * files (RiskFileWriter) and loaded in the web view; once loaded it asks the server for the
 * questions of paper {@link #c} (2601/21522, RiskTestWebViewClient) and renders them; the page's
 * submit goes to the server (2601/21523), whose text reply (id 1 done: caption the level) is
 * shown and written into the page.
 */
public class RiskTestForNormal extends LinearLayout implements ComponentLifecycle {

    /** The text reply id of a done test. */
    static final int RESULT_DONE = 1;
    static final String FILE_NAME = "risk_test_normal.html";

    /** The question paper of the ordinary risk test. */
    public String c = "1";

    private final RiskTestHandler handler = new RiskTestHandler(this, null);
    private final Loading loading = new Loading();
    private WebView webView;
    private View loadingView;

    /** The "loading questions" note; hide() hides it. */
    public final class Loading {
        public void hide() {
            loadingView.setVisibility(View.GONE);
        }
    }

    public RiskTestForNormal(Context context) {
        super(context);
    }

    public RiskTestForNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The offline page's file name in the app's files. */
    public static String getFileName(RiskTestForNormal page) {
        return FILE_NAME;
    }

    /** The offline page: renders the questions, collects the answers and submits them. */
    public static String getPage(RiskTestForNormal page) {
        return PAGE;
    }

    public static Handler getHandler(RiskTestForNormal page) {
        return page.handler;
    }

    public static WebView getWebView(RiskTestForNormal page) {
        return page.webView;
    }

    public static Loading getLoading(RiskTestForNormal page) {
        return page.loading;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadingView = findViewById(R.id.risk_loading);
        webView = (WebView) findViewById(R.id.risk_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new RiskTestWebViewClient(this, null));
        ThreadPool.getInstance().execute(new RiskFileWriter(this));
    }

    /** A control reply with the level (32658) and score (32659) written into the page. */
    public void handleCtrlDate(CtrlDataReply reply) {
        String level = reply.getCtrlContent(32658);
        String score = reply.getCtrlContent(32659);
        if (level != null && score != null) {
            handler.obtainMessage(3, new String[] {JSONObject.quote(level), JSONObject.quote(score)}).sendToTarget();
        }
    }

    /** A text reply: shown; a done test's level also goes into the page. */
    public void handleTextDate(MessageResponse entry) {
        if (entry.getId() == RESULT_DONE) {
            handler.obtainMessage(3, new String[] {JSONObject.quote(String.valueOf(entry.getTitle())),
                JSONObject.quote(String.valueOf(entry.getUrl()))}).sendToTarget();
        }
        handler.obtainMessage(2, entry.getUrl()).sendToTarget();
        post(new Runnable() {
            @Override
            public void run() {
                loading.hide();
            }
        });
    }

    public void showRetMsgDialog(String message) {
        Dialog dialog = DialogFactory.createDialog(getContext(), getResources().getString(R.string.system_info), message,
                getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new DismissDialogListener5(this, dialog));
        dialog.show();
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
    public void onRemove() {
        webView.destroy();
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

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
    }

    static final String PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"><title>风险测评</title></head><body>"
            + "<div id=\"questions\">正在加载题目…</div><div id=\"result\"></div>"
            + "<button onclick=\"submitAnswers()\">提交</button> <button onclick=\"retest()\">重新测评</button>"
            + "<script>var qs = [];"
            + "function render_question(data) { qs = data; var h = '';"
            + " for (var i = 0; i < data.length; i++) { h += '<p>' + (i + 1) + '. ' + data[i].q + '</p>';"
            + "  for (var j = 0; j < data[i].a.length; j++) { var v = String.fromCharCode(65 + j);"
            + "   h += '<label><input type=\"radio\" name=\"q' + data[i].id + '\" value=\"' + v + '\">' + v + '. ' + data[i].a[j] + '</label><br>'; } }"
            + " document.getElementById('questions').innerHTML = h; }"
            + "function displayAnswer(level, text) { document.getElementById('result').innerHTML = level + '<br>' + text; }"
            + "function submitAnswers() { var ans = [];"
            + " for (var i = 0; i < qs.length; i++) { var c = document.querySelector('input[name=\"q' + qs[i].id + '\"]:checked');"
            + "  if (!c) { location.href = 'app://risk?action=risk_ask_alert^请回答第' + (i + 1) + '题'; return; }"
            + "  ans.push(qs[i].id + ':' + c.value); }"
            + " location.href = 'app://risk?action=risk_ask_submit^' + ans.join(','); }"
            + "function retest() { location.href = 'app://risk?action=risk_ask_retest'; }"
            + "</script></body></html>";
}
