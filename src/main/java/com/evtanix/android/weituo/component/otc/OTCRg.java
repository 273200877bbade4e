package com.evtanix.android.weituo.component.otc;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.OtcAmountTextWatcher;
import com.evtanix.optimize.OtcCancelDialogListener;
import com.evtanix.optimize.OtcCloseDialogListener;
import com.evtanix.optimize.OtcDialogSubmitListener;
import com.evtanix.optimize.OtcErrorDialogListener;
import com.evtanix.optimize.OtcSafeDismissListener;
import com.evtanix.optimize.OtcSignRequest;
import com.evtanix.optimize.OtcSubmitClickListener;
import com.evtanix.optimize.OtcSubmitConfirmListener;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.TableData;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.math.BigDecimal;

/**
 * Subscription or purchase of an OTC product (frame 3649, also 3647 after the e-contracts; the
 * product as a type 6 parameter). The page asks for the account's TA account and available funds
 * (page 22278: 36681, 36625), shows the amount also in Chinese capitals, and submits the order
 * (page 22294), which the server checks and answers 3016 to confirm; the confirmed order goes to
 * page 22270 (36688 = 1). 3004 reports it done; 3005 refuses it (an unfinished opening or risk
 * step leads to the OTC home).
 */
public class OTCRg extends OtcPage {

    public static final int PAGE_ACCOUNT = 22278;

    public TableData productInfo;
    public EditText amountInput;
    public TextView amountTip;
    /** The amount of the order being submitted. */
    public String amount;
    public OtcSignRequest signRequest;
    private TextView nameText;
    private TextView availableText;
    private String account = "";

    public OTCRg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        PAGE_ID = PAGE_ACCOUNT;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        nameText = (TextView) findViewById(R.id.otc_rg_name);
        availableText = (TextView) findViewById(R.id.otc_rg_available);
        amountInput = (EditText) findViewById(R.id.otc_rg_amount);
        amountTip = (TextView) findViewById(R.id.otc_rg_amount_tip);
        amountInput.addTextChangedListener(new OtcAmountTextWatcher(this));
        findViewById(R.id.otc_rg_submit).setOnClickListener(new OtcSubmitClickListener(this));
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValueType() == 6 && param.getValue() instanceof TableData) {
            productInfo = (TableData) param.getValue();
            nameText.setText(productInfo.getValue(0, 2607) + "（" + productInfo.getValue(0, 2606) + "）");
        }
    }

    @Override
    public void request() {
        if (productInfo != null) {
            request0("ctrlcount=1\nctrlid_0=36685\nctrlvalue_0=" + productInfo.getValue(0, 2631));
        }
    }

    @Override
    public void handleCtrlDataReply(CtrlDataReply reply) {
        String value = reply.getCtrlValue(36681);
        if (value != null) {
            account = value;
        }
        value = reply.getCtrlValue(36625);
        if (value != null) {
            availableText.setText(value);
        }
    }

    @Override
    public boolean handleTextDataReply(MessageResponse reply) {
        String ok = getResources().getString(R.string.button_ok);
        String cancel = getResources().getString(R.string.button_cancel);
        Dialog dialog;
        if (reply.getCount() == 3016) {
            dialog = DialogFactory.createDialog(getContext(), reply.getName(), reply.getUrl(), cancel, ok);
            ((Button) dialog.findViewById(R.id.ok_btn)).setOnClickListener(new OtcDialogSubmitListener(this, amount, dialog));
            ((Button) dialog.findViewById(R.id.cancel_btn)).setOnClickListener(new OtcCloseDialogListener(this, dialog));
        } else if (reply.getCount() == 3005) {
            dialog = DialogFactory.createDialog(getContext(), reply.getName(), reply.getUrl(), cancel, "去处理");
            ((Button) dialog.findViewById(R.id.ok_btn)).setOnClickListener(new OtcErrorDialogListener(this, dialog));
            ((Button) dialog.findViewById(R.id.cancel_btn)).setOnClickListener(new OtcCancelDialogListener(this, dialog));
        } else {
            dialog = DialogFactory.createDialog(getContext(), reply.getName(), reply.getUrl(), ok);
            ((Button) dialog.findViewById(R.id.ok_btn)).setOnClickListener(new OtcSafeDismissListener(this, dialog));
            if (reply.getCount() == 3004) {
                amountInput.setText("");
                request();
            }
        }
        dialog.show();
        return true;
    }

    /** Whether no amount is given. */
    public boolean isEmptyAmount(String value) {
        return value == null || value.trim().length() == 0;
    }

    /** The order to confirm before it is sent (the direct order, setting otc_for_kcbp). */
    public void showConfirmDialog() {
        String message = "产品名称：" + productInfo.getValue(0, 2607) + "\n产品代码：" + productInfo.getValue(0, 2606)
                + "\n委托金额：" + amount + "（" + toChinese(amount) + "）\n是否确认购买？";
        Dialog dialog = DialogFactory.createDialog(getContext(), "购买确认", message,
                getResources().getString(R.string.button_cancel), getResources().getString(R.string.button_ok));
        ((Button) dialog.findViewById(R.id.ok_btn)).setOnClickListener(new OtcSubmitConfirmListener(this, dialog));
        ((Button) dialog.findViewById(R.id.cancel_btn)).setOnClickListener(new OtcCancelDialogListener(this, dialog));
        dialog.show();
    }

    private static final String[] DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] UNITS = {"", "拾", "佰", "仟"};
    private static final String[] SECTIONS = {"", "万", "亿", "万亿"};

    /** An amount of money in Chinese capitals (e.g. 10500.5 "壹万零伍佰元伍角"), or "" when it is no amount. */
    static String toChinese(String text) {
        BigDecimal value;
        try {
            value = new BigDecimal(text.trim()).setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
        if (value.signum() < 0 || value.compareTo(new BigDecimal("1E16")) >= 0) {
            return "";
        }
        long yuan = value.longValue();
        int cents = value.remainder(BigDecimal.ONE).movePointRight(2).intValue();
        StringBuilder out = new StringBuilder();
        if (yuan > 0) {
            String digits = Long.toString(yuan);
            int len = digits.length();
            boolean zeroPending = false;
            for (int i = 0; i < len; i++) {
                int d = digits.charAt(i) - '0';
                int pos = len - 1 - i;
                if (d == 0) {
                    zeroPending = true;
                } else {
                    if (zeroPending) {
                        out.append(DIGITS[0]);
                        zeroPending = false;
                    }
                    out.append(DIGITS[d]).append(UNITS[pos % 4]);
                }
                int section = pos / 4;
                if (pos % 4 == 0 && section > 0 && (yuan / (long) Math.pow(10000, section)) % 10000 != 0) {
                    out.append(SECTIONS[section]);
                }
            }
            out.append("元");
        }
        int jiao = cents / 10;
        int fen = cents % 10;
        if (jiao == 0 && fen == 0) {
            out.append(out.length() == 0 ? "零元整" : "整");
        } else {
            if (jiao > 0) {
                out.append(DIGITS[jiao]).append("角");
            } else if (out.length() > 0) {
                out.append(DIGITS[0]);
            }
            if (fen > 0) {
                out.append(DIGITS[fen]).append("分");
            }
        }
        return out.toString();
    }

    public static String toChineseAmount(OTCRg page, String text) {
        return toChinese(text);
    }

    public static String getAccount(OTCRg page) {
        return page.account;
    }

    public static InputMethodManager getInputMethodManager(OTCRg page) {
        return (InputMethodManager) page.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static View getInputView(OTCRg page) {
        return page.amountInput;
    }
}
