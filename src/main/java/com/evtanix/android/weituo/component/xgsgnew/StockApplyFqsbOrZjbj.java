package com.evtanix.android.weituo.component.xgsgnew;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.android.view.base.MLinearLayout;
import com.evtanix.android.weituo.component.WeituoQueryTablePage;
import com.evtanix.optimize.ApplyClickListener;
import com.evtanix.optimize.ApplyFqsbHandler;
import com.evtanix.optimize.ApplyRecord;
import com.evtanix.optimize.ApplyRequestClickListener;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.FqsbOrZjbjCancelClickListener;
import com.evtanix.optimize.DismissRefreshClickListener;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.StockApplyGridAdapter;
import com.evtanix.optimize.StockApplyTextUpdater;
import com.evtanix.optimize.TableData;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 放弃认购 (frame 3852, page_weituo_stock_apply_fqsb_or_zjbj) or 资金补缴 (frame 3853,
 * page_weituo_stock_apply_zjbj: the root's tag "zjbj"): the lots won that can be given up (not yet paid for) or
 * paid late (paid in part), from 3846/20443 (ctrl 36847 "fq" | "bj"): 2102 code, 2103 name, 2945
 * market, 2128 shares won, 2199 the most for this, 2129 amount, 2105 state; and the account's cash
 * (3846/20441: ctrl 36844). Checked rows with shares go to 3846/20439 (ctrls 36847, 2102 and 36615
 * joined by ","); 3004 says it was done (closing it reloads), 3005 why not.
 */
public class StockApplyFqsbOrZjbj extends MLinearLayout implements View.OnClickListener {

    public static final int FRAME = 3846;
    public static final int PAGE_LIST = 20443;
    public static final int PAGE_INFO = 20441;
    public static final int PAGE_SUBMIT = 20439;
    public static final int REPLY_DONE = 3004;
    static final int WHAT_EMPTY = 4;
    static final int WHAT_LIST = 5;
    static final int WHAT_NONE_CHECKED = 6;

    private final Handler handler = new ApplyFqsbHandler(this);
    private StockApplyGridAdapter adapter;
    private StockApplyTextUpdater limitUpdater;
    private ApplyRecord[] applyItems = new ApplyRecord[0];
    private boolean zjbj;
    private View listLayout;
    private View emptyLayout;
    private View actionView;
    private TextView limitInfoView;
    private Button applyButton;

    public StockApplyFqsbOrZjbj(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        FRAME_ID = FRAME;
        PAGE_ID = PAGE_LIST;
        zjbj = "zjbj".equals(getTag());
        listLayout = findViewById(R.id.xgsg_fqsb_list_layout);
        emptyLayout = findViewById(R.id.xgsg_fqsb_empty);
        actionView = findViewById(R.id.xgsg_fqsb_action_layout);
        limitInfoView = (TextView) findViewById(R.id.xgsg_fqsb_limit_tv);
        applyButton = (Button) findViewById(R.id.xgsg_fqsb_apply_btn);
        applyButton.setOnClickListener(this);
        applyButton.setText(zjbj ? R.string.zjbj_apply : R.string.fqsb_apply);
        findViewById(R.id.xgsg_fqsb_refresh_btn).setOnClickListener(new ApplyClickListener(this));
        setApplyButtonEnabled(this, false);
        adapter = new StockApplyGridAdapter(this, getContext(), R.layout.view_stock_apply_fqsb_item);
        ((ListView) findViewById(R.id.xgsg_fqsb_list)).setAdapter(adapter);
        limitUpdater = new StockApplyTextUpdater(this);
        limitUpdater.protocolId = FRAME;
        limitUpdater.subId = PAGE_INFO;
    }

    // ---- accessors of the page's helpers ----

    public static ApplyRecord[] getApplyItems(StockApplyFqsbOrZjbj page) {
        return page.applyItems;
    }

    public static Handler getHandler(StockApplyFqsbOrZjbj page) {
        return page.handler;
    }

    public static boolean isZjbjMode(StockApplyFqsbOrZjbj page) {
        return page.zjbj;
    }

    public static Button getApplyButton(StockApplyFqsbOrZjbj page) {
        return page.applyButton;
    }

    public static void setApplyButtonEnabled(StockApplyFqsbOrZjbj page, boolean enabled) {
        page.applyButton.setEnabled(enabled);
    }

    public static int getCheckedCount(StockApplyFqsbOrZjbj page) {
        int n = 0;
        for (ApplyRecord item : page.applyItems) {
            if (item.checked) {
                n++;
            }
        }
        return n;
    }

    public static View getListLayout(StockApplyFqsbOrZjbj page) {
        return page.listLayout;
    }

    public static View getEmptyLayout(StockApplyFqsbOrZjbj page) {
        return page.emptyLayout;
    }

    /** The button row is hidden while there is nothing to act on. */
    public static boolean shouldHideActionView(StockApplyFqsbOrZjbj page) {
        return page.applyItems.length == 0;
    }

    public static View getActionView(StockApplyFqsbOrZjbj page) {
        return page.actionView;
    }

    public static TextView getLimitInfoView(StockApplyFqsbOrZjbj page) {
        return page.limitInfoView;
    }

    /** The submission: the business, the codes and the shares of the checked rows. */
    public static String getRequestText(StockApplyFqsbOrZjbj page) {
        StringBuilder codes = new StringBuilder();
        StringBuilder volumes = new StringBuilder();
        for (ApplyRecord item : page.applyItems) {
            if (item.checked && item.volume > 0) {
                String sep = codes.length() == 0 ? "" : ",";
                codes.append(sep).append(item.stockCode);
                volumes.append(sep).append(item.volume);
            }
        }
        return "ctrlcount=3\nctrlid_0=36847\nctrlvalue_0=" + page.business() + "\nctrlid_1=2102\nctrlvalue_1=" + codes
                + "\nctrlid_2=36615\nctrlvalue_2=" + volumes;
    }

    /** Loads the lots and the cash again; with refresh the form starts empty. */
    public static void requestRefresh(StockApplyFqsbOrZjbj page, boolean refresh) {
        if (refresh) {
            page.applyItems = new ApplyRecord[0];
            setApplyButtonEnabled(page, false);
        }
        page.request();
    }

    private String business() {
        return zjbj ? "bj" : "fq";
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
        request0("ctrlcount=1\nctrlid_0=36847\nctrlvalue_0=" + business());
        limitUpdater.request();
    }

    @Override
    public void handleTableDataReply(FundResponse reply) {
        TableData table = XgsgTables.toTableData(reply);
        applyItems = new ApplyRecord[table.rows.size()];
        for (int i = 0; i < applyItems.length; i++) {
            applyItems[i] = new ApplyRecord(this, limitUpdater);
        }
        adapter.setTableData(table);
        adapter.setItems(table.rows);
        setApplyButtonEnabled(this, false);
        handler.sendEmptyMessage(applyItems.length == 0 ? WHAT_EMPTY : WHAT_LIST);
    }

    @Override
    public boolean handleTextDataReply(MessageResponse reply) {
        boolean done = reply.getCount() == REPLY_DONE;
        Dialog dialog = DialogFactory.createDialog(getContext(), reply.getName(), reply.getUrl(),
                getResources().getString(R.string.ok_str));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new DismissRefreshClickListener(this, dialog, done));
        dialog.show();
        return true;
    }

    /** The button: the checked rows' shares, confirmed in a dialog. */
    @Override
    public void onClick(View v) {
        StringBuilder message = new StringBuilder();
        for (ApplyRecord item : applyItems) {
            if (item.checked && item.volume > 0) {
                message.append(item.stockName).append("（").append(item.stockCode).append("）")
                        .append(zjbj ? "补缴" : "放弃").append(item.volume).append("股\n");
            }
        }
        if (message.length() == 0) {
            handler.sendEmptyMessage(WHAT_NONE_CHECKED);
            return;
        }
        Dialog dialog = DialogFactory.createDialog(getContext(), zjbj ? "资金补缴确认" : "放弃认购确认",
                message.toString().trim(), getResources().getString(R.string.button_cancel),
                getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new ApplyRequestClickListener(this, dialog));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new FqsbOrZjbjCancelClickListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onRemove() {
        limitUpdater.onRemove();
        super.onRemove();
    }
}
