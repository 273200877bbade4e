package com.evtanix.android.weituo.component.hkstock;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.evtanix.optimize.AgreementChromeClient;
import com.evtanix.optimize.AgreementCloseListener;
import com.evtanix.optimize.HkStockAgreementConfirmListener;
import com.evtanix.optimize.HkStockAgreementHandler;
import com.evtanix.optimize.AgreementWebViewClient;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 港股通交易风险揭示书 (frame 3321): the disclosure the account signs before opening the HK
 * Connect permission (3320/21652: ctrl 36740 the text as HTML). The confirm button works once the
 * text is shown and "已阅读并同意" is ticked; it signs (3320/21653: text 3008 signed, or a refusal),
 * and the OK of the answer leads back to the permission page (3320); "不同意" goes back unsigned.
 */
public class HkStockPermissionOpenAgreement extends LinearLayout implements ComponentLifecycle,
        ComponentContainer, DataReceiver, View.OnClickListener {

    public static final int PAGE_AGREEMENT = 21652;
    public static final int PAGE_SIGN = 21653;
    public static final int TEXT_SIGNED = 3008;

    private Handler handler;
    private WebView webView;
    private CheckBox readBox;
    private Button confirmButton;
    private Button refuseButton;
    private boolean pageLoaded;
    private boolean loadError;

    public HkStockPermissionOpenAgreement(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        handler = new HkStockAgreementHandler(this);
        webView = (WebView) findViewById(R.id.ggt_agreement_web);
        readBox = (CheckBox) findViewById(R.id.ggt_agreement_read);
        confirmButton = (Button) findViewById(R.id.ggt_agreement_confirm);
        refuseButton = (Button) findViewById(R.id.ggt_agreement_refuse);
        webView.setWebViewClient(new AgreementWebViewClient(this, null));
        webView.setWebChromeClient(new AgreementChromeClient(this, null));
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(this);
        refuseButton.setOnClickListener(this);
        readBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                confirmButton.setEnabled(canConfirm(HkStockPermissionOpenAgreement.this));
            }
        });
    }

    public static Button getConfirmButton(HkStockPermissionOpenAgreement page) {
        return page.confirmButton;
    }

    public static void setPageLoaded(HkStockPermissionOpenAgreement page, boolean loaded) {
        page.pageLoaded = loaded;
    }

    public static boolean isLoadError(HkStockPermissionOpenAgreement page) {
        return page.loadError;
    }

    public static void setLoadError(HkStockPermissionOpenAgreement page, boolean error) {
        page.loadError = error;
    }

    /** The text is shown and the user ticked that he read it. */
    public static boolean canConfirm(HkStockPermissionOpenAgreement page) {
        return page.pageLoaded && !page.loadError && page.readBox.isChecked();
    }

    /** The disclosure arrived. */
    public void handleCtrlData(CtrlDataReply reply) {
        String html = reply.getValue(36740);
        if (html != null) {
            loadError = false;
            pageLoaded = false;
            webView.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
        }
    }

    /** Shows the answer of the signing; OK of a success leads back to the permission page. */
    public void showRetMsgDialog(String message, boolean success) {
        Dialog dialog = DialogFactory.createDialog(getContext(), getResources().getString(R.string.ggt_permission_title),
                message, getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(success ? new HkStockAgreementConfirmListener(this, dialog)
                : new AgreementCloseListener(this, dialog));
        dialog.show();
    }

    /** Back to the permission page without signing. */
    public void doForBackEvent() {
        RequestDispatcher.submitTask(new RequestPacket(0, HkStockPermissionOpen.FRAME_ID));
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton && canConfirm(this)) {
            RequestDispatcher.sendRequestDefault(HkStockPermissionOpen.FRAME_ID, PAGE_SIGN, getInstanceId(), "");
        } else if (v == refuseButton) {
            handler.sendEmptyMessage(3);
        }
    }

    private int getInstanceId() {
        try {
            return RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            return -1;
        }
    }

    @Override
    public void request() {
        RequestDispatcher.sendRequestDefault(HkStockPermissionOpen.FRAME_ID, PAGE_AGREEMENT, getInstanceId(), "");
    }

    @Override
    public void receive(Response response) {
        if (response instanceof CtrlDataReply) {
            handler.sendMessage(handler.obtainMessage(5, response));
        } else if (response instanceof MessageResponse) {
            MessageResponse text = (MessageResponse) response;
            handler.sendMessage(handler.obtainMessage(text.getCount() == TEXT_SIGNED ? 2 : 4, text.getUrl()));
        }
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
        RequestRegistry.unregister(this);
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

    @Override
    public PageViewState getTitleStruct() {
        PageViewState title = new PageViewState();
        title.setTitle(getResources().getString(R.string.ggt_agreement_title));
        return title;
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onComponentContainerForeground() {
    }

    @Override
    public void onComponentContainerBackground() {
    }

    @Override
    public void onComponentContainerRemove() {
    }
}
