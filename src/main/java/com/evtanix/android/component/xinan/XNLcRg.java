package com.evtanix.android.component.xinan;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.weituo.component.BaseWebView;
import com.evtanix.optimize.AfterTestJsCallback;
import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.ApplyInfoRunnable;
import com.evtanix.optimize.CloseDialogListener;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.ConfirmDialogRunnable;
import com.evtanix.optimize.ConfirmSubmitListener;
import com.evtanix.optimize.ContentSaveTask;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.DialogCloseRequestListener;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.XNLcRgHideKeyboardRunnable;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.ShowRetMsgRunnable;
import com.evtanix.optimize.SubmitClickListener;
import com.evtanix.optimize.SubmitRequestRunnable;
import com.evtanix.optimize.ThreadPool;
import com.evtanix.optimize.UserInfo;
import com.evtanix.optimize.XNLcRgHandler;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * XinAn wealth-product subscription (frame 3195), opened with the product (a type 1
 * XnProductInfo). The page asks the server for the product (3195/20420: name, type, details,
 * the customer's funds, the product's risk disclosure and the risk match) and shows the
 * disclosure, which is told the risk match (afterTest). "认购" asks to confirm and then
 * subscribes (3195/20421). The answer may ask for more: an account at the product's company
 * (3061, the company-account page 3187), or acknowledgements (32661 risk, 32659 term, 32660
 * fees, each confirmed by sending the subscription again with 3100/3101/3102); 1 is done.
 * "选择产品" opens the product list (3179), which comes back here.
 */
public class XNLcRg extends LinearLayout implements ComponentLifecycle, DataReceiver, View.OnClickListener {

    static final int FRAME_ID = 3195;
    static final int PAGE_QUERY = 20420;
    static final int PAGE_SUBMIT = 20421;
    static final int TYPE_CONFIRM_SUBMIT = 3016;
    static final int RESULT_DONE = 1;
    static final int NEED_COMPANY_ACCOUNT = 3061;
    static final int ID_CODE = 36750;
    static final int ID_NAME = 36765;
    static final int ID_TYPE = 36766;
    static final int ID_INFO = 36761;
    static final int ID_EXTRA = 36762;
    static final int ID_DISCLOSURE = 36763;
    static final int ID_RISK = 36764;
    static final int ID_AMOUNT = 36767;
    static final int ID_ACK = 36768;

    /** The product's name as the header shows it. */
    public TextView nameView;
    /** The product's details. */
    public TextView infoView;
    /** The form's product name and code. */
    public TextView nameText;
    public TextView codeText;
    public String productType;
    public boolean hasProductInfo;
    /** True while the header shows the default text (no product yet). */
    public boolean showingDefault = true;
    /** The file the risk disclosure is saved to. */
    public final String fileName = "xnlc_rg_disclosure.html";

    private final XNLcRgHandler handler = new XNLcRgHandler(this);
    private final RequestText requestText = new RequestText();
    private TextView extraView;
    private EditText amountEdit;
    private BaseWebView disclosureView;
    private XnProductInfo productInfo;
    private XnProductInfo product;
    private volatile String infoText;
    private volatile String extraText;
    private volatile String saveContent;
    private volatile String[] riskArgs;
    private String dialogTitle;
    private String dialogContent;
    private int dialogType;

    /** Builds the subscription's request text from the form. */
    public final class RequestText {
        int ack;

        public String buildRequestText() {
            StringBuilder text = new StringBuilder("ctrlcount=").append(ack == 0 ? 2 : 3)
                    .append("\r\nctrlid_0=").append(ID_CODE).append("\r\nctrlvalue_0=").append(product == null ? "" : product.code)
                    .append("\r\nctrlid_1=").append(ID_AMOUNT).append("\r\nctrlvalue_1=").append(amountEdit.getText().toString().trim());
            if (ack != 0) {
                text.append("\r\nctrlid_2=").append(ID_ACK).append("\r\nctrlvalue_2=").append(ack);
            }
            return text.toString();
        }
    }

    public XNLcRg(Context context) {
        super(context);
    }

    public XNLcRg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static int getPageId() {
        return PAGE_SUBMIT;
    }

    public static XnProductInfo getProductInfo(XNLcRg page) {
        return page.productInfo;
    }

    public static XnProductInfo getProduct(XNLcRg page) {
        return page.product;
    }

    public static RequestText getRequestHelper(XNLcRg page) {
        return page.requestText;
    }

    public static Handler getHandler(XNLcRg page) {
        return page.handler;
    }

    public static String getInfoText(XNLcRg page) {
        return page.infoText;
    }

    public static String getExtraText(XNLcRg page) {
        return page.extraText;
    }

    public static TextView getExtraView(XNLcRg page) {
        return page.extraView;
    }

    public static String getSaveContent(XNLcRg page) {
        return page.saveContent;
    }

    public static String getDialogTitle(XNLcRg page) {
        return page.dialogTitle;
    }

    public static String getDialogContent(XNLcRg page) {
        return page.dialogContent;
    }

    public static int getDialogType(XNLcRg page) {
        return page.dialogType;
    }

    /** The risk disclosure was saved: it is shown and told the risk match. */
    public static void onContentSaved(XNLcRg page) {
        if (page.riskArgs != null && page.riskArgs.length >= 3) {
            page.disclosureView.setOnWebViewLoadPageFinishedListner(new AfterTestJsCallback(page, page.riskArgs));
        }
        page.disclosureView.setVisibility(View.VISIBLE);
        page.disclosureView.loadUrl("file://" + page.getContext().getFilesDir() + "/" + page.fileName);
    }

    /** The product's details arrived (UI thread). */
    public static void handleResponse(XNLcRg page, CtrlDataReply reply) {
        XnProductInfo p = new XnProductInfo(reply.getCtrlContent(ID_CODE), reply.getCtrlContent(ID_NAME), null);
        p.type = reply.getCtrlContent(ID_TYPE);
        page.product = p;
        page.infoText = reply.getCtrlContent(ID_INFO);
        page.extraText = reply.getCtrlContent(ID_EXTRA);
        page.handler.sendEmptyMessage(8);
        String disclosure = reply.getCtrlContent(ID_DISCLOSURE);
        String risk = reply.getCtrlContent(ID_RISK);
        page.riskArgs = risk == null ? null : risk.split("%");
        if (disclosure != null && disclosure.length() > 0) {
            page.saveContent = disclosure;
            ThreadPool.getInstance().execute(new ContentSaveTask(page));
        }
    }

    /** Sends the subscription again, acknowledging {@code actionId}. */
    public static void sendAction(XNLcRg page, int actionId) {
        page.requestText.ack = actionId;
        RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_SUBMIT, page.getInstanceId(), page.requestText.buildRequestText());
    }

    /** The confirmation of the subscription was accepted (ConfirmActionListener). */
    public static void performConfirm(XNLcRg page) {
        page.requestText.ack = 0;
        RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_SUBMIT, page.getInstanceId(), page.requestText.buildRequestText());
    }

    /** The confirmation dialog of type {@code type} (see ConfirmOkClickListener). */
    public static void showConfirmDialog(XNLcRg page, String title, String content, int type) {
        new ConfirmDialogRunnable(page, title, content, type).run();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nameView = (TextView) findViewById(R.id.xnlc_header_name);
        infoView = (TextView) findViewById(R.id.xnlc_info);
        extraView = (TextView) findViewById(R.id.xnlc_extra);
        nameText = (TextView) findViewById(R.id.xnlc_name);
        codeText = (TextView) findViewById(R.id.xnlc_code);
        amountEdit = (EditText) findViewById(R.id.xnlc_amount);
        disclosureView = (BaseWebView) findViewById(R.id.xnlc_disclosure);
        disclosureView.getSettings().setJavaScriptEnabled(true);
        ((Button) findViewById(R.id.xnlc_choose)).setOnClickListener(new SubmitClickListener(this));
        findViewById(R.id.xnlc_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        post(new XNLcRgHideKeyboardRunnable(this, amountEdit));
        UserInfo user = AppContext.getInstance().getUserInfo();
        if (user == null || !user.isLoggedIn()) {
            handler.sendEmptyMessage(6);
            return;
        }
        String amount = amountEdit.getText().toString().trim();
        if (product == null) {
            showMessage(getResources().getString(R.string.xnlc_choose_first));
            return;
        }
        if (!amount.matches("[1-9]\\d*(\\.\\d{1,2})?")) {
            showMessage(getResources().getString(R.string.xnlc_bad_amount));
            return;
        }
        dialogTitle = getResources().getString(R.string.xnlc_confirm_title);
        dialogContent = getResources().getString(R.string.xnlc_confirm_text, product.name, product.code, amount);
        dialogType = TYPE_CONFIRM_SUBMIT;
        requestText.ack = 0;
        post(new SubmitRequestRunnable(this));
    }

    private void showMessage(String message) {
        Dialog dialog = DialogFactory.createDialog(getContext(), getResources().getString(R.string.system_info), message,
                getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new CloseDialogListener(this, dialog));
        dialog.show();
    }

    /** The answer of a subscription: its text, and what OK does by its type. */
    public void showRetMsgDialog(String title, int type) {
        Dialog dialog = DialogFactory.createDialog(getContext(), title, dialogContent, getResources().getString(R.string.button_ok));
        if (type == RESULT_DONE) {
            dialog.findViewById(R.id.ok_btn).setOnClickListener(new DialogCloseRequestListener(this, dialog));
        } else if (type == NEED_COMPANY_ACCOUNT) {
            dialog.findViewById(R.id.ok_btn).setOnClickListener(new ConfirmSubmitListener(this, dialog));
        } else {
            dialog.findViewById(R.id.ok_btn).setOnClickListener(new CloseDialogListener(this, dialog));
        }
        dialog.show();
    }

    /** Empties the form; {@code all} also forgets the product. */
    public void clear(boolean all) {
        amountEdit.setText("");
        if (all) {
            product = null;
            productInfo = null;
            hasProductInfo = false;
            showingDefault = true;
            nameView.setText(R.string.xnlc_no_product);
            nameText.setText("");
            codeText.setText("");
            infoView.setText("");
            disclosureView.setVisibility(View.GONE);
        }
    }

    public int getInstanceId() {
        try {
            return RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValueType() == 1 && param.getValue() instanceof XnProductInfo) {
            productInfo = (XnProductInfo) param.getValue();
            post(new ApplyInfoRunnable(this));
        }
    }

    @Override
    public void request() {
        if (productInfo == null) {
            return;
        }
        RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_QUERY, getInstanceId(),
                "ctrlcount=1\r\nctrlid_0=" + ID_CODE + "\r\nctrlvalue_0=" + productInfo.code);
    }

    @Override
    public void receive(Response response) {
        if (response instanceof CtrlDataReply) {
            handler.obtainMessage(4, response).sendToTarget();
        } else if (response instanceof MessageResponse) {
            MessageResponse message = (MessageResponse) response;
            dialogTitle = message.getTitle();
            dialogContent = message.getUrl();
            dialogType = message.getId();
            if (dialogType == 32661 || dialogType == 32659 || dialogType == 32660) {
                post(new SubmitRequestRunnable(this));
            } else {
                if (dialogType == RESULT_DONE) {
                    handler.sendEmptyMessage(9);
                }
                post(new ShowRetMsgRunnable(this));
            }
        }
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onPageFinishInflate() {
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
}
