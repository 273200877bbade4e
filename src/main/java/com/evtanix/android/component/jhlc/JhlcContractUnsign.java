package com.evtanix.android.component.jhlc;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.evtanix.optimize.ContractUnsignDialogClickListener;
import com.evtanix.optimize.ContractUnsignDismissListener;
import com.evtanix.optimize.ContractUnsignListUpdater;
import com.evtanix.optimize.ContractUnsignPanel;
import com.evtanix.optimize.ContractUnsignSpinnerUpdater;
import com.evtanix.optimize.ContractUnsignTask;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.NoRecordToastTask;
import com.evtanix.optimize.Response;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Cancelling the contract of a collective-plan product (集合理财合同解约, frame 3009): the signed
 * contracts (page 20253: 2102 code, 2103 name, 36681 day) in a table and a drop-down; the chosen
 * one is cancelled after confirmation (page 20254, 36685 the code). The answer 3004 reports it;
 * 3094 asks to show the contracts again.
 */
public class JhlcContractUnsign extends JhlcContractBase implements View.OnClickListener {

    public static final int FRAME = 3009;
    public static final int PAGE = 20253;
    private static final String[] DEFAULT_ITEMS = {"暂无已签署的合同"};

    private String[] items;
    private String[] codes;
    private String selectedCode;
    private String selectedItem;
    private boolean firstLoad = true;

    public JhlcContractUnsign(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = FRAME;
        PAGE_ID = PAGE;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.jhlc_sign).setOnClickListener(this);
    }

    @Override
    public void onForeground() {
    }

    @Override
    protected String[] choices() {
        return items;
    }

    @Override
    protected PopupWindow.OnDismissListener dismissListener() {
        return new ContractUnsignDismissListener(this);
    }

    @Override
    public void onHexinSpinnerItemClick(AdapterView<?> parent, LinearLayout row, int position, long id, int selected) {
        closeChoices();
        selectedCode = codes[position];
        selectedItem = items[position];
        updateSpinner(this, spinnerLayout, items, position);
    }

    @Override
    public void receive(Response response) {
        post(new ContractUnsignTask(this, response));
    }

    @Override
    public void onClick(View v) {
        if (selectedCode == null) {
            new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("请选择要解约的合同")
                    .setPositiveButton("确定", null).show();
            return;
        }
        new AlertDialog.Builder(getContext()).setTitle("解约确认").setMessage("确定解除合同：" + selectedItem + "？")
                .setPositiveButton("确定", new ContractUnsignDialogClickListener(this, 3004))
                .setNegativeButton("取消", null).show();
    }

    private void handle(Response reply) {
        if (reply instanceof FundResponse) {
            FundResponse table = (FundResponse) reply;
            if (!readColumns(table)) {
                return;
            }
            ContractUnsignPanel list = new ContractUnsignPanel(this);
            fillRows(table, list);
            String[] c = table.getStringArray(2102);
            String[] n = table.getStringArray(2103);
            int count = c == null ? 0 : table.getCount();
            codes = new String[count];
            items = new String[count];
            for (int i = 0; i < count; i++) {
                codes[i] = c[i];
                items[i] = c[i] + " " + (n == null ? "" : n[i]);
            }
            selectedCode = count > 0 ? codes[0] : null;
            selectedItem = count > 0 ? items[0] : null;
            post(new ContractUnsignListUpdater(this, list, columnNames));
            if (count == 0 && !firstLoad) {
                post(new NoRecordToastTask(this));
            }
            firstLoad = false;
        } else if (reply instanceof MessageResponse) {
            MessageResponse text = (MessageResponse) reply;
            new AlertDialog.Builder(getContext()).setTitle(text.getName()).setMessage(text.getUrl())
                    .setPositiveButton("确定", new ContractUnsignDialogClickListener(this,
                            text.getCount() == 3004 ? 3094 : text.getCount())).show();
        }
    }

    public static void handleData(JhlcContractUnsign page, Response reply) {
        page.handle(reply);
    }

    public static int getFrameId(JhlcContractUnsign page) {
        return FRAME;
    }

    public static int getPageId(JhlcContractUnsign page) {
        return PAGE;
    }

    /** The id under which the contracts come back. */
    public static int getQueryInstanceId(JhlcContractUnsign page) {
        return page.getInstanceId();
    }

    /** The id under which the cancel's answer comes back (the page's own). */
    public static int getUnsignInstanceId(JhlcContractUnsign page) {
        return page.getInstanceId();
    }

    /** The cancel's text before its control count. */
    public static String getRequestPrefix() {
        return "ctrlcount=";
    }

    /** The cancel's text between the control count and the code. */
    public static String getRequestSeparator() {
        return "\nctrlid_0=36685\nctrlvalue_0=";
    }

    public static String getSelectedCode(JhlcContractUnsign page) {
        return page.selectedCode;
    }

    public static void setSelectedCode(JhlcContractUnsign page, String code) {
        page.selectedCode = code;
    }

    public static void setSelectedItem(JhlcContractUnsign page, String item) {
        page.selectedItem = item;
    }

    public static String[] getItems(JhlcContractUnsign page) {
        return page.items;
    }

    public static String[] getDefaultItems(JhlcContractUnsign page) {
        return DEFAULT_ITEMS;
    }

    public static RelativeLayout getSpinnerLayout(JhlcContractUnsign page) {
        return page.spinnerLayout;
    }

    public static int[] getColumnIds(JhlcContractUnsign page) {
        return page.columnIds;
    }

    public static String[] getColumnNames(JhlcContractUnsign page) {
        return page.columnNames;
    }

    /** The column ids the header shows. */
    public static int[] getHeaderTypes(JhlcContractUnsign page) {
        return page.columnIds;
    }

    public static BaseAdapter getAdapter(JhlcContractUnsign page) {
        return page.simpleListAdapter;
    }

    public static void setFirstLoad(JhlcContractUnsign page, boolean first) {
        page.firstLoad = first;
    }

    public static void updateSpinner(JhlcContractUnsign page, RelativeLayout layout, String[] items, int index) {
        page.post(new ContractUnsignSpinnerUpdater(page, items, layout, index));
    }
}
