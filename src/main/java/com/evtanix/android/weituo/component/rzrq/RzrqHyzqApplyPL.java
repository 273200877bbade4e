package com.evtanix.android.weituo.component.rzrq;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evtanix.android.view.base.MLinearLayout;
import com.evtanix.optimize.ApplyPlCloseListener;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PlDismissClickListener;
import com.evtanix.optimize.PlGridAdapter;
import com.evtanix.optimize.PlHandler;
import com.evtanix.optimize.PlItem;
import com.evtanix.optimize.PlSubmitClickListener;
import com.evtanix.optimize.TableData;
import com.evtanix.optimize.TableRow;
import com.evtanix.optimize.ToastMaker;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 合约展期批量申请: the open debt contracts as cards (2604/20040); each checked card takes the days
 * to extend it by (at most {@link #MAX_DAYS}) and shows the interest they cost (daily interest
 * 2278 times the days). The checked contracts go in one request, 2604/20041 (2135 the contract
 * numbers, 36713 the days, both comma-separated), after a confirmation.
 */
public class RzrqHyzqApplyPL extends MLinearLayout {

    public static final int PAGE_CONTRACTS = 20040;
    public static final int PAGE_APPLY = 20041;
    /** The longest extension of a contract, and the days a checked card starts with. */
    public static final int MAX_DAYS = 180;

    private static final int WHAT_NO_CONTRACTS = 4;
    private static final int WHAT_CONTRACTS = 5;

    /** The cards' adapter. */
    public PlGridAdapter ta;
    private PlItem[] items = new PlItem[0];
    private Handler handler;
    private CheckBox selectAllBox;
    private Button submitButton;
    private LinearLayout contentLayout;
    private LinearLayout tipLayout;

    public RzrqHyzqApplyPL(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = RzrqTablePage.FRAME_CREDIT;
        PAGE_ID = PAGE_CONTRACTS;
    }

    @Override
    public void initRequest() {
        handler = new PlHandler(this);
        contentLayout = (LinearLayout) findViewById(R.id.rzrq_hyzq_pl_content);
        tipLayout = (LinearLayout) findViewById(R.id.rzrq_hyzq_pl_tip);
        selectAllBox = (CheckBox) findViewById(R.id.rzrq_hyzq_pl_select_all);
        submitButton = (Button) findViewById(R.id.rzrq_hyzq_pl_submit);
        ta = new PlGridAdapter(this, getContext(), R.layout.view_weituo_rzrq_hyzq_pl_item);
        ((ListView) findViewById(R.id.rzrq_hyzq_pl_list)).setAdapter(ta);
        submitButton.setEnabled(false);
        selectAllBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (PlItem item : items) {
                    item.checked = selectAllBox.isChecked();
                    item.volume = selectAllBox.isChecked() ? MAX_DAYS : 0;
                }
                ta.notifyDataSetChanged();
                setSubmitEnabled(RzrqHyzqApplyPL.this, canSubmit(RzrqHyzqApplyPL.this));
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void request() {
        if (!RzrqTablePage.isCreditLoggedIn()) {
            ToastMaker.makeText(getContext(), getResources().getString(R.string.login_first), 4000, 1).show();
            return;
        }
        request0("");
    }

    @Override
    public void handleTableDataReply(FundResponse reply) {
        TableData table = new TableData();
        table.columns.ids = reply.getIds() == null ? new int[0] : reply.getIds();
        table.columns.names = reply.getNames();
        List<TableRow> rows = new ArrayList<TableRow>();
        int count = Math.max(reply.getCount(), 0);
        for (int r = 0; r < count; r++) {
            TableRow row = new TableRow();
            row.values = new String[table.columns.ids.length];
            row.valueIds = new int[table.columns.ids.length];
            for (int c = 0; c < table.columns.ids.length; c++) {
                String[] column = reply.getStringArray(table.columns.ids[c]);
                row.values[c] = column != null && r < column.length ? column[r] : "";
            }
            rows.add(row);
        }
        table.rows = rows;
        items = new PlItem[count];
        for (int i = 0; i < count; i++) {
            items[i] = new PlItem(this, null);
        }
        ta.setTableData(table);
        ta.setItems(rows);
        selectAllBox.setChecked(false);
        setSubmitEnabled(this, false);
        handler.sendEmptyMessage(count == 0 ? WHAT_NO_CONTRACTS : WHAT_CONTRACTS);
    }

    @Override
    public boolean handleTextDataReply(MessageResponse reply) {
        Dialog dialog = DialogFactory.createDialog(getContext(), reply.getName(), reply.getUrl(),
                getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(
                new ApplyPlCloseListener(this, dialog, reply.getCount() == RzrqTablePage.TEXT_OK));
        dialog.show();
        return true;
    }

    private void confirm() {
        StringBuilder text = new StringBuilder();
        for (PlItem item : items) {
            if (item.checked) {
                text.append(item.code).append(" 展期").append(item.volume).append("天, 预计利息").append(item.amount)
                        .append('\n');
            }
        }
        Dialog dialog = DialogFactory.createDialog(getContext(), "批量展期确认", text.toString(), "取消", "确定");
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new PlSubmitClickListener(this, dialog));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new PlDismissClickListener(this, dialog));
        dialog.show();
    }

    /** After the result: a success loads the contracts again. */
    public static void handleDialogClose(RzrqHyzqApplyPL page, boolean succeeded) {
        if (succeeded) {
            page.request();
        }
    }

    /** The checked contracts and their days. */
    public static String buildRequestText(RzrqHyzqApplyPL page) {
        StringBuilder codes = new StringBuilder();
        StringBuilder days = new StringBuilder();
        for (PlItem item : page.items) {
            if (item.checked) {
                codes.append(codes.length() > 0 ? "," : "").append(item.code);
                days.append(days.length() > 0 ? "," : "").append(item.volume);
            }
        }
        return "ctrlcount=2\nctrlid_0=2135\nctrlvalue_0=" + codes + "\nctrlid_1=36713\nctrlvalue_1=" + days;
    }

    /** Some card is checked and every checked card has days within the limit. */
    public static boolean canSubmit(RzrqHyzqApplyPL page) {
        boolean any = false;
        for (PlItem item : page.items) {
            if (item.checked) {
                if (item.volume <= 0 || item.volume > MAX_DAYS) {
                    return false;
                }
                any = true;
            }
        }
        return any;
    }

    public static void setSubmitEnabled(RzrqHyzqApplyPL page, boolean enabled) {
        page.submitButton.setEnabled(enabled);
    }

    /** Called when a card's days change: the button follows. */
    public static void refreshState(RzrqHyzqApplyPL page) {
        setSubmitEnabled(page, canSubmit(page));
    }

    /** The interest of the days at the daily interest. */
    public static String calculateAmount(String dailyInterest, int days) {
        try {
            return String.format(Locale.ROOT, "%.2f", Double.parseDouble(dailyInterest) * days);
        } catch (NumberFormatException | NullPointerException e) {
            return "--";
        }
    }

    public static PlItem[] getItems(RzrqHyzqApplyPL page) {
        return page.items;
    }

    public static CheckBox getSelectAllBox(RzrqHyzqApplyPL page) {
        return page.selectAllBox;
    }

    public static Handler getHandler(RzrqHyzqApplyPL page) {
        return page.handler;
    }

    public static Button getSubmitButton(RzrqHyzqApplyPL page) {
        return page.submitButton;
    }

    /** A checked card shows its days field. */
    public static boolean isInputAreaShown(RzrqHyzqApplyPL page) {
        return true;
    }

    /** The days of a card can be typed (up to the limit). */
    public static boolean isEditable(RzrqHyzqApplyPL page) {
        return true;
    }

    public static int getDefaultVolume(RzrqHyzqApplyPL page) {
        return MAX_DAYS;
    }

    public static int getMaxVolume(RzrqHyzqApplyPL page) {
        return MAX_DAYS;
    }

    public static LinearLayout getContentLayout(RzrqHyzqApplyPL page) {
        return page.contentLayout;
    }

    public static LinearLayout getTipLayout(RzrqHyzqApplyPL page) {
        return page.tipLayout;
    }
}
