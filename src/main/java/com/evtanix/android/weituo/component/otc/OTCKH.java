package com.evtanix.android.weituo.component.otc;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.OtcCheckChangeListener;
import com.evtanix.optimize.OtcConfirmClickListener;
import com.evtanix.optimize.OtcDialogOkListener;
import com.evtanix.optimize.OtcDismissListener;
import com.evtanix.optimize.OtcEmptyDismissListener;
import com.evtanix.optimize.OtcRequestClickListener;
import com.evtanix.optimize.OtcRiskTestCheckListener;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.TableData;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Opening an account at an OTC product's TA (frame 3648, the product as a type 6 parameter): the
 * TA is shown, the user accepts the opening agreement and the account is opened (page 22282, 36685
 * the TA code). The account's OTC risk assessment is asked for first (page 22283, control 37000).
 * After the opening (3004) the user goes on to the purchase (3649) or to the risk test (3652); 3051
 * asks to confirm a risk mismatch first (3052, then the purchase), and declining it goes back.
 */
public class OTCKH extends OtcPage {

    public static final int PAGE_OPEN = 22282;
    public static final int PAGE_RISK = 22283;

    /** The product whose TA the account is opened at (one row). */
    public TableData productInfo;
    public Button confirmButton;
    private TextView taText;
    private String riskResult = "";
    private boolean leaving;

    public OTCKH(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        PAGE_ID = PAGE_RISK;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        taText = (TextView) findViewById(R.id.otc_kh_ta);
        confirmButton = (Button) findViewById(R.id.otc_kh_confirm);
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(new OtcRequestClickListener(this));
        ((CheckBox) findViewById(R.id.otc_kh_agree)).setOnCheckedChangeListener(new OtcCheckChangeListener(this));
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        productInfo = null;
        if (param != null && param.getValueType() == 6 && param.getValue() instanceof TableData) {
            productInfo = (TableData) param.getValue();
            taText.setText(productInfo.getValue(0, 2623) + "（" + productInfo.getValue(0, 2631) + "）");
        }
        // opened without a product (e.g. from a purchase that needs an account): the TA is unknown
        int visibility = productInfo == null ? GONE : VISIBLE;
        findViewById(R.id.otc_kh_agree).setVisibility(visibility);
        confirmButton.setVisibility(visibility);
        if (productInfo == null) {
            taText.setText("请在产品详情中选择产品后开户");
        }
        leaving = false;
    }

    @Override
    public void handleCtrlDataReply(CtrlDataReply reply) {
        String result = reply.getCtrlValue(37000);
        riskResult = result == null ? "" : result;
    }

    @Override
    public boolean handleTextDataReply(MessageResponse reply) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setTitle(reply.getName())
                .setMessage(reply.getUrl());
        AlertDialog dialog;
        if (reply.getCount() == 3004) {
            builder.setPositiveButton("去购买", new OtcRiskTestCheckListener(this))
                    .setNegativeButton("风险测评", new OtcDialogOkListener(this));
            dialog = builder.create();
            dialog.setOnDismissListener(new OtcEmptyDismissListener(this));
        } else if (reply.getCount() == 3051) {
            builder.setPositiveButton("确认", new OtcConfirmClickListener(this, productInfo != null))
                    .setNegativeButton("取消", null);
            dialog = builder.create();
            dialog.setOnDismissListener(new OtcDismissListener(this));
        } else {
            builder.setPositiveButton("确定", null);
            dialog = builder.create();
            dialog.setOnDismissListener(new OtcEmptyDismissListener(this));
        }
        dialog.show();
        return true;
    }

    public static String getRiskResult(OTCKH page) {
        return page.riskResult;
    }

    public static boolean isLeaving(OTCKH page) {
        return page.leaving;
    }

    public static void setLeaving(OTCKH page, boolean leaving) {
        page.leaving = leaving;
    }

    public static void showMessage(OTCKH page, String message) {
        page.showMessage(message);
    }
}
