/*
 * Shows a holding list and a form for a fund code and a share amount to transfer, and asks the
 * user to confirm a summary dialog before anything is sent. Tapping a holding row copies its code
 * into the code field, where a watcher built around this page picks up the edit. Control-data
 * replies then fill in the fund name and the transferable share. The confirm button checks the
 * inputs, opens the dialog and hands the code and amount to its OK listener. A text reply with
 * count 3004 shows its message and empties the form once that dialog closes.
 */
package com.evtanix.android.weituo.component.lof;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.android.view.base.MLinearLayout;
import com.evtanix.android.view.base.WeiTuoListViewStyleCC;
import com.evtanix.optimize.AlertDialogBuilder;
import com.evtanix.optimize.ConfirmRequestListener;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DialogUtils;
import com.evtanix.optimize.FundCodeWatcher;
import com.evtanix.optimize.InputEntry;
import com.evtanix.optimize.InputFieldManager;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.SortableListAdapter;
import com.evtanix.plat.android.HongtaSecurity.R;

public class LOFCNZCW extends MLinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {

    private WeiTuoListViewStyleCC holdingListView; //持仓列表
    private EditText fundCodeEt;//基金代码输入框
    private TextView fundNameTv;//基金名称
    private EditText transferAmountEt;//转托管份额
    private TextView availableShareTv;//可转份额
    private Button confirmBtn; //确认按钮
    private InputFieldManager inputHelper;
    
    public LOFCNZCW(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }
    
    @Override
    public void initRequest() {
        // The FRAME_ID set here is the frame that request() passes with the holding-list query.
        FRAME_ID = 3628;    
    }
    
    @Override
    public void request() {
        // The list is only looked up in initViews, so a request made before inflation finishes
        // sends nothing.
        if (holdingListView != null) {
            holdingListView.request0(FRAME_ID, 0x5088, "");
        }        
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        holdingListView = (WeiTuoListViewStyleCC) findViewById(R.id.weituo_listview_style_cc);
        // Row taps on the inner list go to onItemClick below.
        holdingListView.getListView().setOnItemClickListener(this);
        
        fundCodeEt = (EditText) findViewById(R.id.weituo_szlof_fund_code_et);
        fundCodeEt.addTextChangedListener(new FundCodeWatcher(this));
        fundNameTv = (TextView) findViewById(R.id.weituo_szlof_fund_name_tv);
        transferAmountEt = (EditText) findViewById(R.id.weituo_szlof_ztgfe_et);
        availableShareTv = (TextView) findViewById(R.id.weituo_szlof_kzfe);
        confirmBtn = (Button) findViewById(R.id.weituo_szlof_btn_confirm);
        confirmBtn.setOnClickListener(this);
        inputHelper = new InputFieldManager(getContext());
        InputEntry codeEntry = new InputEntry(fundCodeEt, 0);
        // Both fields are registered with the helper, which onClick, onBackground and onRemove
        // later use to hide the keyboard, handle back and release.
        inputHelper.addEntry(codeEntry);
        InputEntry countEntry = new InputEntry(transferAmountEt, 3);
        inputHelper.addEntry(countEntry);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.weituo_szlof_btn_confirm) {
            String fundCode = fundCodeEt.getText().toString();
            String ztgFene = transferAmountEt.getText().toString();
            // The checks run in order and stop at the first failure: an empty code, then a code
            // that is not exactly 6 characters long, then the amount.
            if (fundCode == null || fundCode.equals("")) {
                DialogUtils.showDialog(getContext(), "基金代码不能为空!");
                return;
            } else if (fundCode.length() != 6) {
                DialogUtils.showDialog(getContext(), "基金代码必须为6位!");
                return;
            }
            // Only the exact strings "" and "0" are refused, so for example "00" or "0.5" go on to
            // the dialog.
            if (ztgFene == null || ztgFene.equals("") || ztgFene.equals("0")) {
                DialogUtils.showDialog(getContext(), "转托管份额不合法!");
                return;
            }
            // The name is taken from the view as it stands, so it is empty if no control reply has
            // filled it yet.
            String fundName = fundNameTv.getText().toString();
            showConfirmDialog(fundName, fundCode, ztgFene);
            inputHelper.hideKeyboard();
        } else if (id == R.id.weituo_szlof_fund_code_et || id == R.id.weituo_szlof_ztgfe_et) {
            inputHelper.hideKeyboard();
        }
    }

    /**
     * 显示确认对话框
     * 
     * @param fundName
     * @param fundCode
     * @param ztgFe
     */
    private void showConfirmDialog(String fundName, String fundCode, String ztgFe) {
        StringBuffer msg = new StringBuffer();
        // Name, code and amount each go on a numbered line; for code 161725 and amount 100 the
        // lines read "2.基金代码：161725" and "3.转托管份额：100".
        msg.append("\n1.基金名称：" + fundName).append("\n2.基金代码：" + fundCode).append("\n3.转托管份额：" + ztgFe)
                .append("\n是否确认以上委托");
        AlertDialogBuilder dialog = new AlertDialogBuilder(getContext());
        // The code and amount go only to the OK button's listener, so the method itself sends
        // nothing, and Cancel only closes the dialog.
        dialog.setTitle("基金转托管确认").setMessage(msg).setOkButton(new ConfirmRequestListener(this, fundCode, ztgFe))
                .setCancelButton().show();
    }

    @Override
    public void onBackground() {
        // Focus is cleared before the helper handles back when the page goes to the background.
        clearFocus();
        inputHelper.onBackPressed();
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onRemove() {
        super.onRemove();
        // The helper is released and then dropped, and the holding list gets its own removal call
        // only if it was found.
        inputHelper.release();
        inputHelper = null;
        if (holdingListView != null) {
            holdingListView.onRemove();
        }
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
    }

    @Override
    public void handleCtrlDataReply(CtrlDataReply ctrlDataReply) {
        // Only non-empty values overwrite the views, so a reply without id 2103 or 36620 leaves
        // the shown name or share in place.
        if (ctrlDataReply != null) {
            String fundName = ctrlDataReply.getCtrlValue(2103);
            if (fundName != null && !"".equals(fundName))  {
                fundNameTv.setText(fundName);
            }
            String fene = ctrlDataReply.getCtrlValue(36620);
            if (fene != null && !"".equals(fene))  {
                availableShareTv.setText(fene);
            }
        }
    }

    @Override
    public boolean handleTextDataReply(MessageResponse paramNewsEntry) {
        boolean result = true;
        // Only count 3004 is handled and returns true; any other count returns false.
        switch (paramNewsEntry.getCount()) {
            case 3004:
                AlertDialog builder = new AlertDialog.Builder(getContext()).setTitle("消息")
                        .setMessage(paramNewsEntry.getUrl()).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                // The reset runs whenever the dialog is dismissed, so the form clears only after
                // the message has been shown; the available share goes back to "0", not to an
                // empty string.
                builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        fundCodeEt.setText("");
                        transferAmountEt.setText("");
                        fundNameTv.setText("");
                        availableShareTv.setText("0");
                    }
                });
                builder.show();
                break;

            default:
                result = false;
        }
        return result;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SortableListAdapter adapter = (SortableListAdapter) parent.getAdapter();
        // Takes the tapped row's value under column id 2102, or "" if it is absent; setting the
        // text also fires the code field's watcher.
        fundCodeEt.setText(adapter.tableData.getValueOr(position, 2102, ""));
    }


    /**
     * These static getters give code outside the class access to a given page's private views.
     */
    public static EditText getFundCodeEt(LOFCNZCW page) {
        return page.fundCodeEt;
    }

    public static TextView getFundNameTv(LOFCNZCW page) {
        return page.fundNameTv;
    }

    public static TextView getAvailableShareTv(LOFCNZCW page) {
        return page.availableShareTv;
    }

    public static EditText getTransferAmountEt(LOFCNZCW page) {
        return page.transferAmountEt;
    }
}
