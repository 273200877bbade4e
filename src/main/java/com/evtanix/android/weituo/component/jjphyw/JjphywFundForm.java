package com.evtanix.android.weituo.component.jjphyw;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtanix.android.weituo.component.kfsjj.FundTablePage;
import com.evtanix.optimize.SimpleListAdapter;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Base of the after-hours fund forms (盘后业务: split, merge, convert): a fund code answered with
 * the fund's name, net value and what is available, the shares, and the table of the account's
 * funds; "选择" shows that table in a drop-down to pick the code from ({@link #popupData}).
 */
public abstract class JjphywFundForm extends FundTablePage implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /** The rows of the drop-down of the account's funds while it is shown. */
    public SimpleListAdapter popupData;
    protected EditText codeEdit;
    protected TextView nameView;
    protected TextView netValueView;
    protected TextView availableView;
    protected EditText amountEdit;
    private PopupWindow popup;

    public JjphywFundForm(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        codeEdit = (EditText) findViewById(R.id.jjphyw_code);
        nameView = (TextView) findViewById(R.id.jjphyw_name);
        netValueView = (TextView) findViewById(R.id.jjphyw_value);
        availableView = (TextView) findViewById(R.id.jjphyw_available);
        amountEdit = (EditText) findViewById(R.id.jjphyw_amount);
        findViewById(R.id.jjphyw_submit).setOnClickListener(this);
        View choose = findViewById(R.id.jjphyw_choose);
        if (choose != null) {
            choose.setOnClickListener(this);
        }
    }

    @Override
    public void onForeground() {
    }

    /** Shows the drop-down of the account's funds. */
    protected void showFunds(PopupWindow.OnDismissListener onDismiss) {
        if (model == null || model.rowCount == 0) {
            return;
        }
        popupData = new SimpleListAdapter(this);
        popupData.setModel(model);
        ListView list = new ListView(getContext());
        list.setAdapter(popupData);
        list.setOnItemClickListener(this);
        popup = new PopupWindow(list, codeEdit.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable());
        popup.setOnDismissListener(onDismiss);
        popup.showAsDropDown(codeEdit);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String code = valueAt(position, 2102);
        if (popup != null) {
            popup.dismiss();
        }
        if (code != null) {
            codeEdit.setText(code);
        }
    }

    @Override
    public void notifyItemClick(int position) {
        String code = valueAt(position, 2102);
        if (code != null) {
            codeEdit.setText(code);
        }
    }

    /** The shares typed, or null (a notice was shown). */
    protected String checkedAmount() {
        String amount = amountEdit.getText().toString().trim();
        long shares;
        try {
            shares = Long.parseLong(amount);
        } catch (NumberFormatException e) {
            shares = 0;
        }
        if (codeEdit.getText().length() != 6 || shares <= 0) {
            showMessage(this, "请输入基金代码和份额");
            return null;
        }
        return amount;
    }

    /** Empties the fund fields before a code is looked up. */
    public void clearCtrl() {
        nameView.setText("");
        netValueView.setText("");
        availableView.setText("");
    }

    public static EditText getCodeEdit(JjphywFundForm page) {
        return page.codeEdit;
    }

    public static TextView getNameView(JjphywFundForm page) {
        return page.nameView;
    }

    public static TextView getNetValueView(JjphywFundForm page) {
        return page.netValueView;
    }

    public static TextView getAvailableView(JjphywFundForm page) {
        return page.availableView;
    }

    public static EditText getAmountEdit(JjphywFundForm page) {
        return page.amountEdit;
    }

    public static void showMessage(JjphywFundForm page, String message) {
        new AlertDialog.Builder(page.getContext()).setTitle("提示").setMessage(message)
                .setPositiveButton("确定", null).show();
    }

    /** Fills the fund fields from a lookup (2103 name, 3036 net value, 36620 available shares). */
    protected void showFund(com.evtanix.optimize.CtrlDataReply reply) {
        String value = reply.getCtrlValue(2103);
        if (value != null) {
            nameView.setText(value);
        }
        value = reply.getCtrlValue(3036);
        if (value != null) {
            netValueView.setText(value);
        }
        value = reply.getCtrlValue(36620);
        if (value != null) {
            availableView.setText(value);
        }
    }
}
