package com.evtanix.android.weituo.component.jjphyw;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.ZhCodeTextWatcher;
import com.evtanix.optimize.ZhDismissDialogClickListener;
import com.evtanix.optimize.ZhListModel;
import com.evtanix.optimize.ZhListUpdateTask;
import com.evtanix.optimize.ZhRepurchaseDialogTask;
import com.evtanix.optimize.ZhReqTypeDialogClickListener;
import com.evtanix.optimize.ZhRetMsgDialogTask;
import com.evtanix.optimize.ZhSecondCodeTextWatcher;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * After-hours conversion between funds of one company (基金转换, frame 3126): the account's funds
 * (page 21799), the fund converted out of and the one converted into (page 21796: 2103 name, 36620
 * shares of the first), the conversion (page 21797: 2102, 36698 the target, 2126 shares) checked by
 * the server (3016 to confirm, 3017 a warning to accept) and carried out (page 21798).
 */
public class JjphywJJZH extends JjphywFundForm {

    public static final int FRAME = 3126;

    private EditText secondCodeEdit;
    private TextView secondNameView;
    private boolean queryEnabled = true;
    private boolean firstCodeQuery = true;
    private String retMsgTitle;
    private String retMsgText;

    public JjphywJJZH(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = FRAME;
        PAGE_ID = 21799;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        secondCodeEdit = (EditText) findViewById(R.id.jjphyw_code2);
        secondNameView = (TextView) findViewById(R.id.jjphyw_name2);
        codeEdit.addTextChangedListener(new ZhCodeTextWatcher(this));
        secondCodeEdit.addTextChangedListener(new ZhSecondCodeTextWatcher(this));
    }

    @Override
    public void handleTableDataReply(FundResponse reply) {
        if (readColumns(reply)) {
            ZhListModel list = new ZhListModel(this);
            fillRows(reply, list);
            post(new ZhListUpdateTask(this, list, columnNames));
        }
    }

    @Override
    public void handleCtrlDataReply(CtrlDataReply reply) {
        String name = reply.getCtrlValue(2103);
        if (firstCodeQuery) {
            showFund(reply);
        } else if (name != null) {
            secondNameView.setText(name);
        }
    }

    @Override
    public void handleTextDataReply(MessageResponse reply) {
        retMsgTitle = reply.getName();
        retMsgText = reply.getUrl();
        if (reply.getCount() == 3016) {
            post(new ZhRepurchaseDialogTask(this, retMsgTitle, retMsgText));
        } else if (reply.getCount() == 3017) {
            new AlertDialog.Builder(getContext()).setTitle(retMsgTitle).setMessage(retMsgText)
                    .setPositiveButton("确定", new ZhReqTypeDialogClickListener(this))
                    .setNegativeButton("取消", new ZhDismissDialogClickListener(this)).show();
        } else {
            if (reply.getCount() == 3004) {
                codeEdit.setText("");
                secondCodeEdit.setText("");
                amountEdit.setText("");
                request();
            }
            post(new ZhRetMsgDialogTask(this));
        }
    }

    /** A server message with an OK button. */
    public void showRetMsgDialog(String title, String message) {
        new AlertDialog.Builder(getContext()).setTitle(title).setMessage(message)
                .setPositiveButton("确定", new ZhDismissDialogClickListener(this)).show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.jjphyw_choose) {
            showFunds(null);
            return;
        }
        String amount = checkedAmount();
        if (amount == null) {
            return;
        }
        if (secondCodeEdit.getText().length() != 6) {
            showMessage(this, "请输入转入基金代码");
            return;
        }
        request0(21797, "ctrlcount=3\nctrlid_0=2102\nctrlvalue_0=" + codeEdit.getText()
                + "\nctrlid_1=36698\nctrlvalue_1=" + secondCodeEdit.getText() + "\nctrlid_2=2126\nctrlvalue_2=" + amount);
    }

    public static EditText getSecondCodeEdit(JjphywJJZH page) {
        return page.secondCodeEdit;
    }

    public static TextView getSecondNameView(JjphywJJZH page) {
        return page.secondNameView;
    }

    public static boolean isQueryEnabled(JjphywJJZH page) {
        return page.queryEnabled;
    }

    public static void setQueryEnabled(JjphywJJZH page, boolean enabled) {
        page.queryEnabled = enabled;
    }

    /** Whether the lookup under way is for the fund converted out of (else the one converted into). */
    public static void setFirstCodeQuery(JjphywJJZH page, boolean first) {
        page.firstCodeQuery = first;
    }

    /** A code is about to be looked up: the input method goes away. */
    public static void prepareQuery(JjphywJJZH page) {
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                page.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(page.getWindowToken(), 0);
    }

    public static String getRetMsgTitle(JjphywJJZH page) {
        return page.retMsgTitle;
    }

    public static String getRetMsgText(JjphywJJZH page) {
        return page.retMsgText;
    }
}
