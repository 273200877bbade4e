package com.evtanix.android.component.xinan;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.weituo.component.BaseWebView;
import com.evtanix.optimize.YhlcRgXiNanProductCancelListener;
import com.evtanix.optimize.YhlcRgXiNanMessageCloseListener;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.ConfirmDismissClickListener;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.FileSaveTask;
import com.evtanix.optimize.FirstButtonClickListener;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.ProcessMessageTask;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.SecondButtonClickListener;
import com.evtanix.optimize.SelectItemClickListener;
import com.evtanix.optimize.TextUpdateTask;
import com.evtanix.optimize.ThreadPool;
import com.evtanix.optimize.YhlcRgXiNanHandler;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * XinAn bank wealth-product subscription. The products come from the server (2604/20460); the
 * chosen one's details show (20461, text answer 3003). "下一步" sends product and amount for the product agreement
 * (20462), which is saved and shown; "同意并认购" subscribes (20463). When the product's risk is
 * above the customer's the server answers with the risk disclosure and the risk match
 * ("customer%product%match"): the result page shows and the disclosure dialog asks to confirm the
 * risk, which subscribes again acknowledging it. Text answers: 3004 done, others refused.
 */
public class YhlcRgXiNan extends LinearLayout implements ComponentLifecycle, DataReceiver {

    static final int FRAME_ID = 2604;
    static final int PAGE_PRODUCTS = 20460;
    static final int PAGE_DETAIL = 20461;
    static final int PAGE_AGREEMENT = 20462;
    static final int PAGE_SUBMIT = 20463;
    static final int RESULT_DONE = 3004;
    /** Text answer id of a product's details. */
    static final int TEXT_DETAIL = 3003;
    static final int ID_PRODUCTS = 36780;
    static final int ID_HTML = 36781;
    static final int ID_RISK = 36782;
    static final int ID_CODE = 36750;
    static final int ID_AMOUNT = 36767;
    static final int ID_ACK = 36768;

    /** The risk match of the last answer: customer level%product level%match. */
    private static volatile String riskParams;

    /** The file agreements and disclosures are saved to. */
    public final String fileName = "yhlc_rg_xinan.html";

    private final YhlcRgXiNanHandler handler = new YhlcRgXiNanHandler(this, null);
    private View inputLayout;
    private View contentLayout;
    private View pageLayout;
    private View resultLayout;
    private BaseWebView pageWebView;
    private BaseWebView resultWebView;
    private TextView textView;
    private TextView productView;
    private EditText amountEdit;
    private Button firstButton;
    private volatile String saveContent;
    private boolean pageLoaded;
    private boolean resultPending;
    private boolean textReceived;
    private String receivedText;
    private String[][] products = new String[0][];
    private String selectedCode;

    public YhlcRgXiNan(Context context) {
        super(context);
    }

    public YhlcRgXiNan(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static String getRiskParams() {
        return riskParams;
    }

    public static Handler getHandler(YhlcRgXiNan page) {
        return page.handler;
    }

    public static String getSaveContent(YhlcRgXiNan page) {
        return page.saveContent;
    }

    public static boolean isPageLoaded(YhlcRgXiNan page) {
        return page.pageLoaded;
    }

    public static void setPageLoaded(YhlcRgXiNan page, boolean loaded) {
        page.pageLoaded = loaded;
        page.firstButton.setText(loaded ? R.string.yhlc_agree_submit : R.string.yhlc_next);
    }

    public static void setResultPending(YhlcRgXiNan page, boolean pending) {
        page.resultPending = pending;
    }

    public static View getInputLayout(YhlcRgXiNan page) {
        return page.inputLayout;
    }

    public static View getContentLayout(YhlcRgXiNan page) {
        return page.contentLayout;
    }

    public static View getPageLayout(YhlcRgXiNan page) {
        return page.pageLayout;
    }

    public static View getResultLayout(YhlcRgXiNan page) {
        return page.resultLayout;
    }

    public static BaseWebView getPageWebView(YhlcRgXiNan page) {
        return page.pageWebView;
    }

    /** The web view the saved agreement loads in. */
    public static BaseWebView getLoadWebView(YhlcRgXiNan page) {
        return page.pageWebView;
    }

    public static BaseWebView getResultWebView(YhlcRgXiNan page) {
        return page.resultWebView;
    }

    public static TextView getTextView(YhlcRgXiNan page) {
        return page.textView;
    }

    public static void setTextReceived(YhlcRgXiNan page, boolean received) {
        page.textReceived = received;
    }

    public static void setReceivedText(YhlcRgXiNan page, String text) {
        page.receivedText = text;
    }

    public static String getReceivedText(YhlcRgXiNan page) {
        return page.receivedText;
    }

    public static void refreshLayout(YhlcRgXiNan page) {
        page.requestLayout();
        page.invalidate();
    }

    /** A product was chosen (its code): its details are asked for. */
    public static void applySelection(YhlcRgXiNan page, String code) {
        page.selectedCode = code;
        for (String[] p : page.products) {
            if (p[0].equals(code)) {
                page.productView.setText(p[1] + " " + p[0]);
            }
        }
        page.textReceived = false;
        page.send(PAGE_DETAIL, "ctrlcount=1\r\nctrlid_0=" + ID_CODE + "\r\nctrlvalue_0=" + code);
    }

    /** The risk disclosure was confirmed: subscribes acknowledging the risk. */
    public static void confirmRisk(YhlcRgXiNan page) {
        page.send(PAGE_SUBMIT, page.formText(true));
    }

    /** A text answer: details, the subscription's result, or a refusal. */
    public static void processMessage(YhlcRgXiNan page, int code, String title, String text) {
        if (code == TEXT_DETAIL) {
            new TextUpdateTask(page, text).run();
        } else if (code == RESULT_DONE) {
            page.resultPending = false;
            page.showDialog(title, text, true);
            page.reset();
        } else {
            page.showDialog(title, text, false);
        }
    }

    /** Product details, the products, or an agreement/disclosure with the risk match. */
    public static void handleResponse(YhlcRgXiNan page, CtrlDataReply reply) {
        String list = reply.getCtrlContent(ID_PRODUCTS);
        if (list != null) {
            String[] rows = list.length() == 0 ? new String[0] : list.split(";");
            page.products = new String[rows.length][];
            for (int i = 0; i < rows.length; i++) {
                String[] row = rows[i].split(",", 2);
                page.products[i] = row.length > 1 ? row : new String[] {row[0], ""};
            }
            return;
        }
        String html = reply.getCtrlContent(ID_HTML);
        if (html != null) {
            riskParams = reply.getCtrlContent(ID_RISK);
            page.saveContent = html;
            ThreadPool.getInstance().execute(new FileSaveTask(page));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inputLayout = findViewById(R.id.yhlc_input_layout);
        contentLayout = findViewById(R.id.yhlc_content_layout);
        pageLayout = findViewById(R.id.yhlc_page_layout);
        resultLayout = findViewById(R.id.yhlc_result_layout);
        pageWebView = (BaseWebView) findViewById(R.id.yhlc_page_webview);
        resultWebView = (BaseWebView) findViewById(R.id.yhlc_result_webview);
        textView = (TextView) findViewById(R.id.yhlc_product_info);
        productView = (TextView) findViewById(R.id.yhlc_product);
        amountEdit = (EditText) findViewById(R.id.yhlc_amount);
        firstButton = (Button) findViewById(R.id.yhlc_first_button);
        firstButton.setOnClickListener(new FirstButtonClickListener(this));
        findViewById(R.id.yhlc_second_button).setOnClickListener(new SecondButtonClickListener(this));
        productView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProductChoice();
            }
        });
    }

    private void showProductChoice() {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(VERTICAL);
        Dialog dialog = DialogFactory.createDialog(getContext(), getResources().getString(R.string.yhlc_choose_product), list,
                getResources().getString(R.string.button_cancel));
        for (String[] p : products) {
            TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.simple_spinner_dropdown_item_qs, list, false);
            item.setText(p[1] + " " + p[0]);
            item.setOnClickListener(new SelectItemClickListener(this, new String[] {p[1], p[0]}, dialog));
            list.addView(item);
        }
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new YhlcRgXiNanProductCancelListener(this, dialog));
        dialog.show();
    }

    /** "下一步" asks for the agreement; on the agreement page, "同意并认购" subscribes. */
    public void onFirstButtonClick() {
        if (pageLoaded) {
            resultPending = true;
            send(PAGE_SUBMIT, formText(false));
            return;
        }
        String amount = amountEdit.getText().toString().trim();
        if (selectedCode == null) {
            showDialog(null, getResources().getString(R.string.xnlc_choose_first), false);
        } else if (!amount.matches("[1-9]\\d*(\\.\\d{1,2})?")) {
            showDialog(null, getResources().getString(R.string.xnlc_bad_amount), false);
        } else {
            send(PAGE_AGREEMENT, formText(false));
        }
    }

    /** "重置": back to an empty form. */
    public void onSecondButtonClick() {
        reset();
    }

    private void reset() {
        setPageLoaded(this, false);
        inputLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        pageLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        amountEdit.setText("");
        refreshLayout(this);
    }

    private String formText(boolean acknowledged) {
        StringBuilder text = new StringBuilder("ctrlcount=").append(acknowledged ? 3 : 2)
                .append("\r\nctrlid_0=").append(ID_CODE).append("\r\nctrlvalue_0=").append(selectedCode)
                .append("\r\nctrlid_1=").append(ID_AMOUNT).append("\r\nctrlvalue_1=").append(amountEdit.getText().toString().trim());
        if (acknowledged) {
            text.append("\r\nctrlid_2=").append(ID_ACK).append("\r\nctrlvalue_2=1");
        }
        return text.toString();
    }

    private void showDialog(String title, String message, boolean done) {
        Dialog dialog = DialogFactory.createDialog(getContext(),
                title == null || title.length() == 0 ? getResources().getString(R.string.system_info) : title, message,
                getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(
                done ? new ConfirmDismissClickListener(this, dialog) : new YhlcRgXiNanMessageCloseListener(this, dialog));
        dialog.show();
    }

    private void send(int page, String text) {
        try {
            RequestDispatcher.sendRequestDefault(FRAME_ID, page, RequestRegistry.getInstanceId(this), text);
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void request() {
        send(PAGE_PRODUCTS, "");
    }

    @Override
    public void receive(Response response) {
        if (response instanceof CtrlDataReply) {
            handler.obtainMessage(4, response).sendToTarget();
        } else if (response instanceof MessageResponse) {
            MessageResponse m = (MessageResponse) response;
            post(new ProcessMessageTask(this, m.getId(), m.getTitle(), m.getUrl()));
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

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
    }
}
