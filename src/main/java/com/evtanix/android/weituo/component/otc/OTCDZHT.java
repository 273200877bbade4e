package com.evtanix.android.weituo.component.otc;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.OtcDzhtCheckChange;
import com.evtanix.optimize.OtcDzhtConfirmClick;
import com.evtanix.optimize.OtcDzhtDialogDismiss;
import com.evtanix.optimize.OtcDzhtItemClick;
import com.evtanix.optimize.OtcDzhtLoginClick;
import com.evtanix.optimize.OtcDzhtNextClick;
import com.evtanix.optimize.OtcDzhtRiskTipTask;
import com.evtanix.optimize.OtcFxcpRequestListener;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.TableData;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Signing an OTC product's e-contracts (frame 3657, the product as a type 6 parameter): the
 * product's contracts (page 22284: 2003 name, 36691 address) are read one after the other, each
 * accepted with the check box; after the last the contracts are signed (page 22285: 36676 code,
 * 36685 TA) and the user goes on to the purchase (3647). When the product's risk level (2631's
 * 36692) is above the account's assessment (22283, control 37000) a risk tip is shown first.
 */
public class OTCDZHT extends OtcPage {

    public static final int PAGE_CONTRACTS = 22284;

    public TableData productData;
    /** The contracts' names and addresses, in reading order. */
    public String[] deals;
    public String[] contractUrls;
    public WebView webView;
    public Button confirmButton;
    public String riskTipMessage;
    private CheckBox agree;
    private TextView dealTitle;
    private ListView dealList;
    private int dealIndex;
    private String riskResult;
    private final OtcFxcpRequestListener riskRequest = new OtcFxcpRequestListener(this);

    public OTCDZHT(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        PAGE_ID = PAGE_CONTRACTS;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        webView = (WebView) findViewById(R.id.otc_dzht_web);
        dealTitle = (TextView) findViewById(R.id.otc_dzht_title);
        dealList = (ListView) findViewById(R.id.otc_list);
        dealList.setOnItemClickListener(new OtcDzhtItemClick(this));
        agree = (CheckBox) findViewById(R.id.otc_dzht_agree);
        agree.setOnCheckedChangeListener(new OtcDzhtCheckChange(this));
        confirmButton = (Button) findViewById(R.id.otc_dzht_next);
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(new OtcDzhtNextClick(this));
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValueType() == 6 && param.getValue() instanceof TableData) {
            productData = (TableData) param.getValue();
        }
    }

    @Override
    public void request() {
        if (productData == null) {
            return;
        }
        request0("ctrlcount=2\nctrlid_0=36676\nctrlvalue_0=" + productData.getValue(0, 2606)
                + "\nctrlid_1=36685\nctrlvalue_1=" + productData.getValue(0, 2631));
        riskRequest.request();
    }

    @Override
    public void handleTableDataReply(FundResponse reply) {
        TableData data = toTableData(reply);
        int n = data.rows.size();
        deals = new String[n];
        contractUrls = new String[n];
        for (int i = 0; i < n; i++) {
            deals[i] = data.getValue(i, 2003);
            contractUrls[i] = data.getValue(i, 36691);
        }
        dealList.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.view_otc_text_item, deals));
        dealIndex = 0;
        changeDeal();
    }

    /** Shows the contract at the current index; it has to be accepted again. */
    public void changeDeal() {
        if (deals == null || dealIndex >= deals.length) {
            return;
        }
        dealTitle.setText(deals[dealIndex]);
        webView.loadUrl(contractUrls[dealIndex]);
        agree.setChecked(false);
        confirmButton.setText(dealIndex < deals.length - 1 ? "下一份" : "签署");
    }

    @Override
    public boolean handleTextDataReply(MessageResponse reply) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setTitle(reply.getName())
                .setMessage(reply.getUrl());
        if (reply.getCount() == 3004) {
            builder.setPositiveButton("去购买", new OtcDzhtConfirmClick(this))
                    .setNegativeButton("返回", new OtcDzhtLoginClick(this));
        } else {
            builder.setPositiveButton("确定", new OtcDzhtDialogDismiss(this));
        }
        builder.show();
        return true;
    }

    private void checkRisk() {
        String productLevel = productData == null ? null : productData.getValue(0, 36692);
        if (riskResult == null || riskResult.length() == 0) {
            riskTipMessage = "您尚未进行OTC风险测评，请先完成风险承受能力测评。";
        } else if (productLevel != null && productLevel.compareTo(riskResult) > 0) {
            riskTipMessage = "该产品风险等级（" + productLevel + "）高于您的风险承受能力（" + riskResult
                    + "），请谨慎购买。";
        } else {
            return;
        }
        post(new OtcDzhtRiskTipTask(this));
    }

    public static int getDealIndex(OTCDZHT page) {
        return page.dealIndex;
    }

    public static void increaseDealIndex(OTCDZHT page) {
        page.dealIndex++;
    }

    public static boolean isMultiDeal(OTCDZHT page) {
        return page.deals != null && page.deals.length > 1;
    }

    public static void setRiskResult(OTCDZHT page, String result) {
        page.riskResult = result;
    }

    public static void handleRiskResult(OTCDZHT page) {
        page.post(new Runnable() {
            @Override
            public void run() {
                page.checkRisk();
            }
        });
    }

    public static void showTipDialog(OTCDZHT page, String title, String message) {
        new AlertDialog.Builder(page.getContext()).setTitle(title).setMessage(message)
                .setPositiveButton("我知道了", null).show();
    }
}
