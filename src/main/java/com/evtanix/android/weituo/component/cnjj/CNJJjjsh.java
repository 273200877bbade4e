package com.evtanix.android.weituo.component.cnjj;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.android.view.base.MLinearLayout;
import com.evtanix.optimize.CnjjRedeemCodeWatcher;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * On-exchange fund redemption (场内基金赎回, frame 2633): a 6-digit code is looked up (page 20601:
 * 2103 name, 36620 redeemable shares); the order (page 20606: 2102 code, 2126 shares) is checked by
 * the server (3016) and carried out on confirm (page 20606 without controls).
 */
public class CNJJjjsh extends MLinearLayout implements View.OnClickListener {

    public static final int FRAME = 2633;
    public static final int PAGE_REDEEM = 20606;

    private EditText codeEdit;
    private EditText amountEdit;
    private TextView nameView;
    private TextView availableView;
    private boolean queryEnabled = true;
    private String fundCode;

    public CNJJjjsh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        FRAME_ID = FRAME;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        codeEdit = (EditText) findViewById(R.id.lof_fund_code);
        amountEdit = (EditText) findViewById(R.id.lof_amount);
        nameView = (TextView) findViewById(R.id.lof_fund_name);
        availableView = (TextView) findViewById(R.id.lof_available);
        codeEdit.addTextChangedListener(new CnjjRedeemCodeWatcher(this));
        findViewById(R.id.lof_submit).setOnClickListener(this);
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
    }

    @Override
    public void handleCtrlDataReply(CtrlDataReply reply) {
        String name = reply.getCtrlValue(2103);
        if (name != null) {
            nameView.setText(name);
            fundCode = codeEdit.getText().toString();
        }
        String shares = reply.getCtrlValue(36620);
        if (shares != null) {
            availableView.setText(shares);
        }
    }

    @Override
    public boolean handleTextDataReply(MessageResponse reply) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setTitle(reply.getName())
                .setMessage(reply.getUrl());
        if (reply.getCount() == 3016) {
            builder.setPositiveButton("确定", (dialog, which) -> request0(PAGE_REDEEM, null))
                    .setNegativeButton("取消", null);
        } else {
            if (reply.getCount() == 3004) {
                codeEdit.setText("");
                amountEdit.setText("");
            }
            builder.setPositiveButton("确定", null);
        }
        builder.show();
        return true;
    }

    @Override
    public void onClick(View v) {
        String amount = amountEdit.getText().toString().trim();
        if (fundCode == null || amount.length() == 0 || "0".equals(amount)) {
            new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("请输入基金代码和赎回份额")
                    .setPositiveButton("确定", null).show();
            return;
        }
        hideKeyboard(this);
        RequestDispatcher.sendRequestDefault(FRAME, PAGE_REDEEM, getInstanceId(),
                "ctrlcount=2\nctrlid_0=2102\nctrlvalue_0=" + fundCode + "\nctrlid_1=2126\nctrlvalue_1=" + amount);
    }

    public static EditText getCodeEdit(CNJJjjsh page) {
        return page.codeEdit;
    }

    public static void setQueryEnabled(CNJJjjsh page, boolean enabled) {
        page.queryEnabled = enabled;
    }

    /** The fund looked up (null: none, the code was shortened). */
    public static void setFundCode(CNJJjjsh page, String code) {
        page.fundCode = code;
    }

    public static boolean isQueryEnabled(CNJJjjsh page) {
        return page.queryEnabled;
    }

    /** Hides the input method. */
    public static void hideKeyboard(CNJJjjsh page) {
        InputMethodManager imm = (InputMethodManager) page.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(page.codeEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static int getInstanceId(CNJJjjsh page) {
        return page.getInstanceId();
    }

    public static TextView getNameView(CNJJjjsh page) {
        return page.nameView;
    }

    public static TextView getAvailableView(CNJJjjsh page) {
        return page.availableView;
    }
}
