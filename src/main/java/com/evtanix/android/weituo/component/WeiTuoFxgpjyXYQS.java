/*
 * Shows an agreement screen whose OK button is enabled only while the checkbox is ticked, and
 * sends trade requests through RequestDispatcher. A runtime parameter of pipe-separated text is
 * split and sent with four function ids as request 2604/22424. Value type 18 also turns on risk
 * mode, which changes the request the OK button sends. Responses of type MessageResponse are
 * wrapped in an android.os.Message and passed to an XyqsContentHandler. That handler is created in
 * initViews, so responses that arrive before inflation finishes are dropped. Static accessors give
 * other classes access to the private fields and the dialog method.
 */
package com.evtanix.android.weituo.component;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.TextParamBuilder;
import com.evtanix.optimize.TextParam;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.XyqsContentHandler;
import com.evtanix.optimize.XyqsDialogDismissClickListener;
import com.evtanix.optimize.XyqsDismissListener;
import com.evtanix.plat.android.HongtaSecurity.R;

public class WeiTuoFxgpjyXYQS extends LinearLayout implements View.OnClickListener,
        ComponentLifecycle,DataReceiver {

    /**
     * 更新显示内容
     */
    public static final int UPDATE_TEXT_DATA = 1;

    /**
     * 请求内容对应的功能ID
     */
    private final int[] functionIds = { 2106, 2108, 2200, 2202 };

    /**
     * 是否是风险评测的模式
     */
    private boolean isRiskMode;

    /**
     * Disabled in initViews until the checkbox is ticked; after one click it and the checkbox stop
     * taking clicks.
     */
    private Button okButton;

    private CheckBox checkBox;

    private TextView agreementText;

    /**
     * Created in initViews; receive drops every response while this is still null.
     */
    private XyqsContentHandler handler;

    /**
     * Read from the "content_load_type" setting with default 0; the value 10000 swaps the text
     * view for the web view.
     */
    private int contentLoadType;

    /**
     * Looked up only when contentLoadType is 10000, otherwise it stays null.
     */
    private BaseWebView webView;

    public WeiTuoFxgpjyXYQS(Context context) {
        super(context);
    }

    public WeiTuoFxgpjyXYQS(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeiTuoFxgpjyXYQS(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Static route to the private showDialog; what is handed to the dismiss listener for when the
     * dialog closes.
     */
    public static void showDialogFor(WeiTuoFxgpjyXYQS xyqs, String msg, int what) {
        xyqs.showDialog(msg, what);
    }

    /**
     * True only after parseRuntimeParam has seen value type 18; nothing in this class clears it.
     */
    public static boolean shouldRedirect(WeiTuoFxgpjyXYQS xyqs) {
        return xyqs.isRiskMode;
    }

    public static boolean checkUrlOf(WeiTuoFxgpjyXYQS xyqs, String str) {
        return xyqs.isUrl(str);
    }

    public static int getContentLoadType(WeiTuoFxgpjyXYQS xyqs) {
        return xyqs.contentLoadType;
    }

    public static BaseWebView getWebView(WeiTuoFxgpjyXYQS xyqs) {
        return xyqs.webView;
    }

    public static TextView getAgreementText(WeiTuoFxgpjyXYQS xyqs) {
        return xyqs.agreementText;
    }

    /**
     * 显示内容对话框
     */
    private void showDialog(String msg, int what) {
        // Title and button text come from string resources; the OK button only closes the dialog,
        // and the follow-up work keyed by what happens in the dismiss listener.
        String title = getResources().getString(R.string.system_info);
        String btnText = getResources().getString(R.string.button_ok);
        Dialog dialog = DialogFactory.createDialog(getContext(), title, msg, btnText);
        // The dialog layout must contain R.id.ok_btn, because a null result here would throw on
        // setOnClickListener.
        Button okBtn = (Button) dialog.findViewById(R.id.ok_btn);
        okBtn.setOnClickListener(new XyqsDialogDismissClickListener(this,
                dialog));
        dialog.setOnDismissListener(new XyqsDismissListener(this, what));
        dialog.show();
    }

    @Override
    public void onPageFinishInflate() {
    }

    public int OnNotifyProcess(String str) {

        return 0;
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onRemove() {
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
        // The value is cast to String, so a value of another type throws ClassCastException. Types
        // 0 and 18 send the same request, and any other type is ignored.
        if (param != null) {
            final String tmpParam = (String) param.getValue();
            if (tmpParam != null) {
                if (param.getValueType() == 0) {
                    // The bar is escaped because split takes a regex; trailing empty parts are
                    // dropped, so "A|B||" yields ["A","B"].
                    String[] content = tmpParam.split("\\|");
                    final TextParam rb = TextParamBuilder
                            .createRequestWithContent(functionIds, content);
                    RequestDispatcher.sendRequestDefault(2604,
                            22424, getInstanceId(),
                            rb.build());
                } else if (param.getValueType() == 18) {
                    String[] content = tmpParam.split("\\|");
                    final TextParam rb = TextParamBuilder
                            .createRequestWithContent(functionIds, content);
                    RequestDispatcher.sendRequestDefault(2604,
                            22424, getInstanceId(),
                            rb.build());
                    // Set only after the request is sent, so the OK button then sends 22470
                    // instead of 22425.
                    isRiskMode = true;
                }

            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * Returns -1 if the registry throws, and requests are still sent with that id.
     */
    private int getInstanceId() {
        int instanceId = -1;
        try {
            instanceId = RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            e.printStackTrace();
        }
        return instanceId;
    }

    @Override
    public void onClick(View v) {
        // Both branches send an empty body; only the request code differs with the mode.
        if (v == okButton) {
            if (isRiskMode) {// 风险测评流程
                RequestDispatcher.sendRequestDefault(2604,
                        22470, getInstanceId(), "");
            } else {// 风险揭示流程
                RequestDispatcher.sendRequestDefault(2604,
                        22425, getInstanceId(), "");
            }
            // Both controls stop taking clicks so the confirmation goes out once; setClickable
            // leaves their enabled state and appearance unchanged.
            checkBox.setClickable(false);
            okButton.setClickable(false);
        } else if (v == checkBox) {
            // Keeps the OK button's enabled state equal to the checkbox state on every click.
            if (checkBox.isChecked()) {
                okButton.setEnabled(true);
            } else {
                okButton.setEnabled(false);
            }
        }
    }

    private boolean isUrl(String str) {
        boolean ret = false;
        if (str.startsWith("http") || str.startsWith("www.")) {
            ret = true;
        }
        return ret;
    }

    /**
     * Must run after inflation, because every view here is found among the inflated children.
     */
    private void initViews() {
        handler = new XyqsContentHandler(this);
        agreementText = (TextView) findViewById(R.id.xieyineirong);
        agreementText.setMovementMethod(ScrollingMovementMethod.getInstance());
        okButton = (Button) findViewById(R.id.ok_btn);
        okButton.setOnClickListener(this);
        checkBox = (CheckBox) findViewById(R.id.checkboxbtn);
        checkBox.setOnClickListener(this);
        checkBox.setEnabled(true);
        okButton.setEnabled(false);
        contentLoadType = RequestDispatcher.getSettings().getInt(
                "content_load_type", 0);
        // Mode 10000 hides the plain text and shows the browser with JavaScript and zoom enabled
        // and default cache use.
        if (contentLoadType == 10000) {
            agreementText.setVisibility(View.GONE);
            webView = (BaseWebView) findViewById(R.id.view_browser222);
            webView.setVisibility(View.VISIBLE);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
    }

    @Override
    public void receive(Response message) {
        // Other Response types are ignored; UPDATE_TEXT_DATA lets the handler tell this message
        // apart as a content update.
        if (message instanceof MessageResponse) {
            MessageResponse newsEntry = (MessageResponse) message;
            android.os.Message msg = new android.os.Message();
            msg.what = UPDATE_TEXT_DATA;
            msg.obj = newsEntry;
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }
    }

    @Override
    public void request() {

    }
}
