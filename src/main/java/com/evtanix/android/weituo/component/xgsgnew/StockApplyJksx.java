package com.evtanix.android.weituo.component.xgsgnew;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.android.view.AutoScaleTextView;
import com.evtanix.android.view.base.MLinearLayout;
import com.evtanix.android.weituo.component.WeituoQueryTablePage;
import com.evtanix.optimize.ApplyItem;
import com.evtanix.optimize.ApplyOnClickListener;
import com.evtanix.optimize.CancelDismissListener;
import com.evtanix.optimize.CloseDismissListener;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.JksxColumnAdapter;
import com.evtanix.optimize.JksxFieldUpdater;
import com.evtanix.optimize.JksxHandler;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDismissListener;
import com.evtanix.optimize.TableData;
import com.evtanix.optimize.TableRow;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.List;

/**
 * 中签缴款 (page_weituo_stock_apply_jksx, frame 3851): the lots won that wait for payment
 * (3846/20442: 2102 code, 2103 name, 2128 shares won, 2127 price, 2129 amount due, 2141 day) and
 * the account's cash against them (3846/20441: ctrl 36844). Checked rows are paid for the shares
 * typed (at most those won; what stays unpaid can be paid later, 资金补缴, or given up, 放弃认购):
 * 3846/20439 with ctrls 36847 "jk", 2102 and 36615 the codes and shares joined by ","; 3004 says
 * it was done, 3005 why not.
 */
public class StockApplyJksx extends MLinearLayout {

    public static final int FRAME = 3846;
    public static final int PAGE_LIST = 20442;
    public static final int PAGE_INFO = 20441;
    public static final int PAGE_SUBMIT = 20439;
    public static final int REPLY_DONE = 3004;
    static final int WHAT_LIST_EMPTY = 4;
    static final int WHAT_LIST = 5;

    private final Handler handler = new JksxHandler(this);
    private JksxColumnAdapter adapter;
    private JksxFieldUpdater infoUpdater;
    private ApplyItem[] applyItems = new ApplyItem[0];
    private String[] defaultVolumes = new String[0];
    private View listLayout;
    private View emptyLayout;
    private TextView valueText;
    private Button applyButton;

    public StockApplyJksx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        FRAME_ID = FRAME;
        PAGE_ID = PAGE_LIST;
        listLayout = findViewById(R.id.xgsg_jksx_list_layout);
        emptyLayout = findViewById(R.id.xgsg_jksx_empty);
        valueText = (TextView) findViewById(R.id.xgsg_jksx_value_tv);
        applyButton = (Button) findViewById(R.id.xgsg_jksx_apply_btn);
        applyButton.setOnClickListener(new ApplyOnClickListener(this));
        setApplyButtonEnabled(this, false);
        adapter = new JksxColumnAdapter(this, getContext(), R.layout.view_stock_apply_jksx_item);
        ((ListView) findViewById(R.id.xgsg_jksx_list)).setAdapter(adapter);
        infoUpdater = new JksxFieldUpdater(this);
        infoUpdater.protocolId = FRAME;
        infoUpdater.subId = PAGE_INFO;
    }

    // ---- accessors of the page's helpers ----

    public static ApplyItem[] getApplyItems(StockApplyJksx page) {
        return page.applyItems;
    }

    /** The shares won of each row: the amount a checked row starts with. */
    public static String[] getDefaultVolumes(StockApplyJksx page) {
        return page.defaultVolumes;
    }

    public static Handler getHandler(StockApplyJksx page) {
        return page.handler;
    }

    public static TextView getValueText(StockApplyJksx page) {
        return page.valueText;
    }

    public static Button getApplyButton(StockApplyJksx page) {
        return page.applyButton;
    }

    public static void setApplyButtonEnabled(StockApplyJksx page, boolean enabled) {
        page.applyButton.setEnabled(enabled);
    }

    public static boolean hasCheckedItem(StockApplyJksx page) {
        for (ApplyItem item : page.applyItems) {
            if (item.checked) {
                return true;
            }
        }
        return false;
    }

    public static View getListLayout(StockApplyJksx page) {
        return page.listLayout;
    }

    public static View getEmptyLayout(StockApplyJksx page) {
        return page.emptyLayout;
    }

    /** A caption or value of a row's columns. */
    public static AutoScaleTextView createColumnView(StockApplyJksx page, Context context) {
        AutoScaleTextView view = new AutoScaleTextView(context);
        view.setTextSize(14);
        view.setSingleLine(true);
        view.setPadding(0, 4, 0, 4);
        return view;
    }

    /** The payment request: "jk", the codes and the shares of the checked rows. */
    public static String getRequestParams(StockApplyJksx page) {
        StringBuilder codes = new StringBuilder();
        StringBuilder volumes = new StringBuilder();
        for (int i = 0; i < page.applyItems.length; i++) {
            ApplyItem item = page.applyItems[i];
            if (!item.checked) {
                continue;
            }
            String sep = codes.length() == 0 ? "" : ",";
            codes.append(sep).append(page.adapter.tableData.getValue(i, 2102));
            volumes.append(sep).append(item.code);
        }
        return "ctrlcount=3\nctrlid_0=36847\nctrlvalue_0=jk\nctrlid_1=2102\nctrlvalue_1=" + codes
                + "\nctrlid_2=36615\nctrlvalue_2=" + volumes;
    }

    /**
     * Pays for the checked rows once their shares are checked and the payment is confirmed in a
     * dialog (confirm: the callers always ask).
     */
    public static void doApply(StockApplyJksx page, boolean confirm) {
        StringBuilder message = new StringBuilder();
        for (int i = 0; i < page.applyItems.length; i++) {
            ApplyItem item = page.applyItems[i];
            if (!item.checked) {
                continue;
            }
            long shares = parse(item.code);
            long won = parse(page.defaultVolumes[i]);
            if (shares <= 0 || shares > won) {
                page.showMessage("缴款数量须在1至" + won + "股之间");
                return;
            }
            message.append(page.adapter.tableData.getValue(i, 2103)).append("：缴款").append(shares).append("股\n");
        }
        if (message.length() == 0) {
            return;
        }
        Dialog dialog = DialogFactory.createDialog(page.getContext(), "缴款确认", message.toString().trim(),
                page.getResources().getString(R.string.button_cancel), page.getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new RequestDismissListener(page, dialog));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new CancelDismissListener(page, dialog));
        dialog.show();
    }

    private void showMessage(String message) {
        Dialog dialog = DialogFactory.createDialog(getContext(), getResources().getString(R.string.notice), message,
                getResources().getString(R.string.ok_str));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new CloseDismissListener(this, dialog));
        dialog.show();
    }

    // ---- requests and replies ----

    @Override
    public void onForeground() {
    }

    /** Loads the lots and the cash (the trading login first). */
    @Override
    public void request() {
        if (!WeituoQueryTablePage.isLoggedIn()) {
            WeituoQueryTablePage.openLogin();
            return;
        }
        super.request();
        infoUpdater.request();
    }

    @Override
    public void handleTableDataReply(FundResponse reply) {
        TableData table = XgsgTables.toTableData(reply);
        List<TableRow> rows = table.rows;
        applyItems = new ApplyItem[rows.size()];
        defaultVolumes = new String[rows.size()];
        for (int i = 0; i < rows.size(); i++) {
            applyItems[i] = new ApplyItem(this, infoUpdater);
            defaultVolumes[i] = table.getValueOr(i, 2128, "");
        }
        adapter.setTableData(table);
        adapter.setItems(rows);
        setApplyButtonEnabled(this, false);
        handler.sendEmptyMessage(rows.isEmpty() ? WHAT_LIST_EMPTY : WHAT_LIST);
    }

    @Override
    public boolean handleTextDataReply(MessageResponse reply) {
        Dialog dialog = DialogFactory.createDialog(getContext(), reply.getName(), reply.getUrl(),
                getResources().getString(R.string.ok_str));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new CloseDismissListener(this, dialog));
        dialog.show();
        if (reply.getCount() == REPLY_DONE) {
            request();
        }
        return true;
    }

    @Override
    public void onRemove() {
        infoUpdater.onRemove();
        super.onRemove();
    }

    private static long parse(String text) {
        try {
            return text == null ? 0 : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
