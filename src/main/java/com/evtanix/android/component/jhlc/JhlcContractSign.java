package com.evtanix.android.component.jhlc;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.optimize.ContractCodeWatcher;
import com.evtanix.optimize.ContractContentLoader;
import com.evtanix.optimize.ContractDownloadListener;
import com.evtanix.optimize.ContractItem;
import com.evtanix.optimize.ContractSignDialogClickListener;
import com.evtanix.optimize.ContractSignDismissListener;
import com.evtanix.optimize.ContractSignHandler;
import com.evtanix.optimize.ContractSignPanel;
import com.evtanix.optimize.ContractSignSpinnerUpdater;
import com.evtanix.optimize.ContractSignTask;
import com.evtanix.optimize.ContractSignWebClient;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PdfHandler;
import com.evtanix.optimize.ResourceDataReply;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.TableDataUpdateTask;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Signing the contract of a collective-plan product (集合理财合同签署, frame 3009): the products
 * that can be signed (page 20250: 2102 code, 2103 name, 36680 state) in a table and a drop-down,
 * or typed as a code; the chosen product's contract (page 20251, 2102: a resource whose GBK text
 * holds the Base64 contract after "content=", HTML, an address or a PDF) is read, then signed
 * (page 20252, 2102). The answer 3004 reports it signed; 3093 asks for the risk assessment first,
 * 3099 for a plan account (opening, 3008).
 */
public class JhlcContractSign extends JhlcContractBase implements View.OnClickListener {

    public static final int FRAME = 3009;
    private static final String[] DEFAULT_ITEMS = {"请选择产品"};
    private static final String[] ALTERNATE_ITEMS = {"暂无可签署的产品"};

    private final ContractSignHandler handler = new ContractSignHandler(this);
    private final List<ContractItem> contractList = new ArrayList<ContractItem>();
    private String[] contractNames = new String[0];
    private int selectedIndex = -1;
    private EditText codeEdit;
    private TextView nameView;
    private WebView webView;
    private PdfHandler pdfHandler;
    private String content;
    private byte[] contentBytes;
    private boolean contentFound;
    private boolean contentLoading;
    private boolean webLoading;
    private boolean silentLoading;
    private boolean firstLoad = true;
    private boolean signing;

    public JhlcContractSign(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = FRAME;
        PAGE_ID = 20250;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        codeEdit = (EditText) findViewById(R.id.jhlc_code);
        nameView = (TextView) findViewById(R.id.jhlc_name);
        webView = (WebView) findViewById(R.id.jhlc_web);
        webView.setWebViewClient(new ContractSignWebClient(this, null));
        webView.setDownloadListener(new ContractDownloadListener(this));
        pdfHandler = new PdfHandler(getContext());
        codeEdit.addTextChangedListener(new ContractCodeWatcher(this));
        findViewById(R.id.jhlc_sign).setOnClickListener(this);
        updateSpinner(this, spinnerLayout, DEFAULT_ITEMS, 0, true);
    }

    @Override
    public void onForeground() {
        signing = false;
    }

    @Override
    protected String[] choices() {
        return contractNames;
    }

    @Override
    protected PopupWindow.OnDismissListener dismissListener() {
        return new ContractSignDismissListener(this);
    }

    @Override
    public void onHexinSpinnerItemClick(AdapterView<?> parent, LinearLayout row, int position, long id, int selected) {
        closeChoices();
        updateSpinner(this, spinnerLayout, contractNames, position, false);
    }

    @Override
    public void receive(Response response) {
        if (response instanceof ResourceDataReply) {
            post(new ContractContentLoader(this, ((ResourceDataReply) response).getBytes()));
        } else if (response instanceof CtrlDataReply) {
            handler.sendMessage(handler.obtainMessage(3, response));
        } else {
            super.receive(response);
        }
    }

    @Override
    public void handleTableDataReply(FundResponse reply) {
        if (!readColumns(reply)) {
            return;
        }
        ContractSignPanel list = new ContractSignPanel(this);
        fillRows(reply, list);
        post(new TableDataUpdateTask(this, list, columnNames, null));
        contractList.clear();
        String[] codes = reply.getStringArray(2102);
        String[] names = reply.getStringArray(2103);
        for (int i = 0; codes != null && i < reply.getCount(); i++) {
            contractList.add(new ContractItem(codes[i], names == null ? "" : names[i]));
        }
        contractNames = new String[contractList.size()];
        for (int i = 0; i < contractNames.length; i++) {
            contractNames[i] = contractList.get(i).getCode() + " " + contractList.get(i).getName();
        }
        updateSpinner(this, spinnerLayout, useAlternateItems(this) ? ALTERNATE_ITEMS : DEFAULT_ITEMS, 0, true);
    }

    @Override
    public void handleTextDataReply(MessageResponse reply) {
        int id = reply.getCount();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setTitle(reply.getName())
                .setMessage(reply.getUrl());
        if (id == 3093 || id == 3099) {
            builder.setPositiveButton("确定", new ContractSignDialogClickListener(this, id)).setNegativeButton("取消", null);
        } else {
            builder.setPositiveButton("确定", new ContractSignDialogClickListener(this, 3092));
            if (id == 3004) {
                request();
            }
        }
        builder.show();
    }

    @Override
    public void notifyItemClick(int position) {
        String code = valueAt(position, 2102);
        if (code != null) {
            codeEdit.setText(code);
        }
    }

    @Override
    public void onClick(View v) {
        if (selectedIndex < 0) {
            showPrompt(this, getResources().getString(R.string.jhlc_contract_prompt2));
            return;
        }
        if (contentLoading || !contentFound) {
            showPrompt(this, "请先阅读合同内容");
            return;
        }
        request0(20252, "ctrlcount=1\nctrlid_0=2102\nctrlvalue_0=" + contractList.get(selectedIndex).getCode());
    }

    /** Asks for the chosen product's contract. */
    public static void loadContract(JhlcContractSign sign) {
        if (sign.selectedIndex < 0) {
            return;
        }
        sign.contentLoading = true;
        sign.contentFound = false;
        ContractItem item = sign.contractList.get(sign.selectedIndex);
        sign.nameView.setText(item.getName());
        sign.request0(20251, "ctrlcount=1\nctrlid_0=2102\nctrlvalue_0=" + item.getCode());
    }

    /** A control reply: the product's name. */
    public static void handleReply(JhlcContractSign sign, CtrlDataReply reply) {
        String name = reply.getCtrlValue(2103);
        if (name != null) {
            sign.nameView.setText(name);
        }
    }

    /** The Base64 contract of a resource's text: after "content=" up to "&" (found or not). */
    public static String parseContent(JhlcContractSign sign, String text) {
        int start = text.indexOf("content=");
        sign.contentFound = start >= 0;
        if (start < 0) {
            return text;
        }
        String value = text.substring(start + 8);
        int end = value.indexOf('&');
        return (end < 0 ? value : value.substring(0, end)).trim();
    }

    public static boolean isContentFound(JhlcContractSign sign) {
        return sign.contentFound;
    }

    public static boolean isUrl(JhlcContractSign sign, String text) {
        return text != null && text.trim().matches("^(https?|file)://\\S+$");
    }

    public static String getContent(JhlcContractSign sign) {
        return sign.content;
    }

    public static void setContent(JhlcContractSign sign, String content) {
        sign.content = content;
    }

    public static byte[] getContentBytes(JhlcContractSign sign) {
        return sign.contentBytes;
    }

    public static void setContentBytes(JhlcContractSign sign, byte[] bytes) {
        sign.contentBytes = bytes;
    }

    public static void setContentLoading(JhlcContractSign sign, boolean loading) {
        sign.contentLoading = loading;
    }

    public static void setWebLoading(JhlcContractSign sign, boolean loading) {
        sign.webLoading = loading;
    }

    public static boolean isSilentLoading(JhlcContractSign sign) {
        return sign.silentLoading;
    }

    public static void setFirstLoad(JhlcContractSign sign, boolean first) {
        sign.firstLoad = first;
    }

    public static void setSigning(JhlcContractSign sign, boolean signing) {
        sign.signing = signing;
    }

    public static WebView getWebView(JhlcContractSign sign) {
        return sign.webView;
    }

    public static PdfHandler getPdfHandler(JhlcContractSign sign) {
        return sign.pdfHandler;
    }

    public static List<ContractItem> getContractList(JhlcContractSign sign) {
        return sign.contractList;
    }

    public static String[] getContractNames(JhlcContractSign sign) {
        return sign.contractNames;
    }

    public static String[] getDefaultItems(JhlcContractSign sign) {
        return DEFAULT_ITEMS;
    }

    public static String[] getAlternateItems(JhlcContractSign sign) {
        return ALTERNATE_ITEMS;
    }

    /** Whether there is nothing to sign (the drop-down says so). */
    public static boolean useAlternateItems(JhlcContractSign sign) {
        return sign.contractList.isEmpty();
    }

    public static RelativeLayout getSpinnerLayout(JhlcContractSign sign) {
        return sign.spinnerLayout;
    }

    public static TextView getNameView(JhlcContractSign sign) {
        return sign.nameView;
    }

    public static void setSelectedIndex(JhlcContractSign sign, int index) {
        sign.selectedIndex = index;
    }

    public static void showPrompt(JhlcContractSign sign, String text) {
        new AlertDialog.Builder(sign.getContext()).setTitle("提示").setMessage(text).setPositiveButton("确定", null).show();
    }

    public static void updateSpinner(JhlcContractSign sign, RelativeLayout layout, String[] items, int index,
            boolean clearSelection) {
        sign.post(new ContractSignSpinnerUpdater(sign, items, layout, index, clearSelection));
        if (!clearSelection && items == sign.contractNames) {
            sign.post(new ContractSignTask(sign));
        }
    }

    public static int[] getColumnIds(JhlcContractSign sign) {
        return sign.columnIds;
    }

    public static String[] getColumnNames(JhlcContractSign sign) {
        return sign.columnNames;
    }
}
