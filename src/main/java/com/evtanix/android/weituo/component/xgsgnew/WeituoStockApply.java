package com.evtanix.android.weituo.component.xgsgnew;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evtanix.android.weituo.component.WeituoQueryTablePage;
import com.evtanix.optimize.ApplyCheckRequest;
import com.evtanix.optimize.ApplyStockListClickListener;
import com.evtanix.optimize.ApplyConfirmListener;
import com.evtanix.optimize.ApplyDialogDismissListener;
import com.evtanix.optimize.ApplyPriceWatcher;
import com.evtanix.optimize.ApplyScrollCallback;
import com.evtanix.optimize.ApplySubmitListener;
import com.evtanix.optimize.ApplyTouchListener;
import com.evtanix.optimize.ApplyVolumeWatcher;
import com.evtanix.optimize.ApplyConfirmCancelClickListener;
import com.evtanix.optimize.ApplyMessageCloseClickListener;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.EmptyRequestCallback;
import com.evtanix.optimize.InputEntry;
import com.evtanix.optimize.InputFieldManager;
import com.evtanix.optimize.NewStockApplyRequest;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.ApplyStockPopupDismissListener;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockInfo;
import com.evtanix.optimize.StockInfoRequest;
import com.evtanix.optimize.ApplyStockListAdapter;
import com.evtanix.optimize.WeituoApplyRequest;
import com.evtanix.optimize.WeituoFundRequest;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 新股申购 (page_weituo_newstock_apply, frame 3846): subscribes one of today's new shares.
 * <ul>
 * <li>The account's quota (WeituoApplyRequest 3846/20435, 20035 for a credit account: 2171
 * market, 2121 shares) and today's shares (WeituoFundRequest 3846/20437) load when the page comes
 * to the front; the share line opens today's shares, and a share chosen is asked for
 * (StockInfoRequest 3846/20432, 20452: its price, limit and what the account may subscribe).</li>
 * <li>The subscription (NewStockApplyRequest 3846/20433, 20453: 2102 code, 2127 price, 36615
 * amount, reqctrl 4507) is answered by text 3016 with its terms: OK confirms it (ApplyCheckRequest
 * 3846/20434, 20454: reqctrl 2001, 36641=1), answered by 3004 (done) or 3005 (refused).</li>
 * </ul>
 * A share handed over by the opening page (type 1/21 StockInfo) fixes the share; a type 5 value
 * "rzrq" makes it the credit account's subscription (the alternate pages).
 */
public class WeituoStockApply extends LinearLayout implements ComponentLifecycle, ComponentContainer {

    public static final int FRAME = 3846;
    static final String RZRQ = "rzrq";

    private NewStockApplyView applyView;
    private final NewStockApplyModel applyModel = new NewStockApplyModel();
    private NewStockModel stockModel;
    private final NewStockTable stockTable = new NewStockTable();
    private final NewStockSelection selection = new NewStockSelection();
    private ApplyStockListAdapter stockAdapter;
    private WeituoApplyRequest quotaRequest;
    private WeituoFundRequest fundRequest;
    private StockInfoRequest stockInfoRequest;
    private NewStockApplyRequest writeRequest;
    private ApplyCheckRequest checkRequest;
    /** The step a tap on the button (or OK of the confirm dialog) sends. */
    private EmptyRequestCallback applyRequest;
    private InputFieldManager keyboard;
    private PopupWindow stockPopup;
    private boolean rzrq;
    private boolean priceValid;
    private boolean volumeValid;
    private int pageId;
    private int confirmPageId;
    private int writePageId;
    private int stockInfoPageId;

    public WeituoStockApply(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        applyView = (NewStockApplyView) findViewById(R.id.xgsg_apply_view);
        stockModel = new NewStockModel(getContext());
        quotaRequest = new WeituoApplyRequest(this);
        fundRequest = new WeituoFundRequest(this);
        stockInfoRequest = new StockInfoRequest(this, quotaRequest);
        stockAdapter = new ApplyStockListAdapter(this, quotaRequest);
        writeRequest = new NewStockApplyRequest(this);
        checkRequest = new ApplyCheckRequest(this);
        applyRequest = writeRequest;
        applyView.getStockContentView().setOnClickListener(new ApplyStockListClickListener(this));
        applyView.getApplyButton().setOnClickListener(new ApplySubmitListener(this));
        applyView.getApplyVolumnEdit().addTextChangedListener(new ApplyVolumeWatcher(this));
        applyView.getApplyPriceEdit().addTextChangedListener(new ApplyPriceWatcher(this));
        applyView.setOnTouchListener(new ApplyTouchListener(this));
        applyView.setStockContent(getContext().getString(R.string.select_new_stock));
    }

    // ---- accessors of the page's helpers ----

    public static NewStockApplyView getApplyView(WeituoStockApply page) {
        return page.applyView;
    }

    public static NewStockApplyModel getApplyModel(WeituoStockApply page) {
        return page.applyModel;
    }

    public static NewStockModel getStockModel(WeituoStockApply page) {
        return page.stockModel;
    }

    public static NewStockTable getStockTable(WeituoStockApply page) {
        return page.stockTable;
    }

    public static ApplyStockListAdapter getStockAdapter(WeituoStockApply page) {
        return page.stockAdapter;
    }

    public static NewStockSelection getSelectedStock(WeituoStockApply page) {
        return page.selection;
    }

    /** The code today's shares are narrowed to. */
    public static String getStockFilter(WeituoStockApply page) {
        return page.selection.getCode();
    }

    public static boolean isStockFixed(WeituoStockApply page) {
        return page.selection.isFixed();
    }

    public static StockInfoRequest getStockInfoRequest(WeituoStockApply page) {
        return page.stockInfoRequest;
    }

    public static EmptyRequestCallback getApplyRequest(WeituoStockApply page) {
        return page.applyRequest;
    }

    public static InputFieldManager getKeyboardManager(WeituoStockApply page) {
        return page.keyboard;
    }

    /** How far the form scrolls up while the keyboard shows: up to the amount field. */
    public static int getScrollOffset(WeituoStockApply page) {
        View volume = page.applyView.getApplyVolumnEdit();
        return Math.max(volume.getTop() - volume.getHeight(), 0);
    }

    public static boolean isRzrq(WeituoStockApply page) {
        return page.rzrq;
    }

    /** The credit account's subscription uses the alternate pages (20452-20454). */
    public static boolean isAltPageMode(WeituoStockApply page) {
        return page.rzrq;
    }

    /** Whether the quota may be asked for: a trading account is logged in. */
    public static boolean canRequest(WeituoStockApply page) {
        return WeituoQueryTablePage.isLoggedIn();
    }

    public static boolean isStockReady(WeituoStockApply page) {
        return page.stockModel.isReady();
    }

    public static boolean isPriceValid(WeituoStockApply page) {
        return page.priceValid;
    }

    public static void setPriceValid(WeituoStockApply page, boolean valid) {
        page.priceValid = valid;
    }

    public static boolean isVolumeValid(WeituoStockApply page) {
        return page.volumeValid;
    }

    public static void setVolumeValid(WeituoStockApply page, boolean valid) {
        page.volumeValid = valid;
    }

    public static int getPageId(WeituoStockApply page) {
        return page.pageId;
    }

    public static void setPageId(WeituoStockApply page, int id) {
        page.pageId = id;
    }

    public static int getConfirmPageId(WeituoStockApply page) {
        return page.confirmPageId;
    }

    public static void setConfirmPageId(WeituoStockApply page, int id) {
        page.confirmPageId = id;
    }

    public static int getWritePageId(WeituoStockApply page) {
        return page.writePageId;
    }

    public static void setWritePageId(WeituoStockApply page, int id) {
        page.writePageId = id;
    }

    public static int getStockInfoPageId(WeituoStockApply page) {
        return page.stockInfoPageId;
    }

    public static void setStockInfoPageId(WeituoStockApply page, int id) {
        page.stockInfoPageId = id;
    }

    /** Opens today's shares under the share line; a tap asks for the share. */
    public static void showStockList(final WeituoStockApply page, ApplyStockListAdapter adapter) {
        if (adapter.getCount() == 0) {
            return;
        }
        ListView list = new ListView(page.getContext());
        list.setAdapter(adapter);
        list.setBackgroundColor(page.getResources().getColor(R.color.global_bg));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                page.selectStock(position);
            }
        });
        View anchor = page.applyView.getStockContentView();
        page.stockPopup = new PopupWindow(list, anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        page.stockPopup.setOnDismissListener(new ApplyStockPopupDismissListener(page));
        page.stockPopup.showAsDropDown(anchor);
    }

    /** The list of today's shares closed. */
    public static void onPopupDismiss(WeituoStockApply page) {
        page.stockPopup = null;
    }

    /** Asks to confirm the terms the server gave (text 3016); OK confirms the subscription. */
    public static void showConfirmDialog(WeituoStockApply page, String message) {
        page.applyRequest = page.checkRequest;
        Dialog dialog = DialogFactory.createDialog(page.getContext(), page.getResources().getString(R.string.xgsg_confirm_title),
                message, page.getResources().getString(R.string.button_cancel), page.getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new ApplyConfirmListener(page, dialog));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new ApplyConfirmCancelClickListener(page, dialog));
        dialog.setOnDismissListener(new ApplyDialogDismissListener(page));
        dialog.show();
    }

    /** The confirm dialog closed: the button sends a new subscription again. */
    public static void onApplyDialogDismiss(WeituoStockApply page) {
        page.applyRequest = page.writeRequest;
    }

    /** Shows an answer of the server; the form empties after a subscription was taken. */
    public static void showMessage(WeituoStockApply page, String message) {
        Dialog dialog = DialogFactory.createDialog(page.getContext(), page.getResources().getString(R.string.revise_notice),
                message == null ? "" : message, page.getResources().getString(R.string.ok_str));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new ApplyMessageCloseClickListener(page, dialog));
        dialog.show();
        page.applyView.getApplyVolumnEdit().setText("");
        page.quotaRequest.request();
    }

    private void selectStock(int position) {
        if (stockPopup != null) {
            stockPopup.dismiss();
        }
        StockInfo stock = stockTable.getStock(position);
        if (stock != null) {
            applyView.setStockContent(stockTable.getItemText(position));
            applyView.getApplyVolumnEdit().setText("");
            stockInfoRequest.requestStockInfo2(stock.stockCode);
        }
    }

    // ---- lifecycle ----

    @Override
    public void onForeground() {
        if (keyboard == null || !keyboard.isReady()) {
            keyboard = new InputFieldManager(getContext());
            keyboard.addEntry(new InputEntry(applyView.getApplyVolumnEdit(), 4));
            keyboard.setKeyboardListener(new ApplyScrollCallback(this));
            RequestDispatcher.setPageChange(keyboard);
        }
        if (!WeituoQueryTablePage.isLoggedIn()) {
            WeituoQueryTablePage.openLogin();
            return;
        }
        quotaRequest.request();
        fundRequest.request();
    }

    /** A share handed over fixes the share; a type 5 "rzrq" selects the credit account. */
    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param == null) {
            return;
        }
        if (param.getValue() instanceof StockInfo) {
            selection.setCode(((StockInfo) param.getValue()).stockCode);
        } else if (param.getValueType() == 5 && RZRQ.equals(param.getValue())) {
            rzrq = true;
        }
    }

    @Override
    public void onBackground() {
        if (keyboard != null) {
            keyboard.hideKeyboard();
        }
    }

    @Override
    public void onRemove() {
        RequestRegistry.removeInstance(quotaRequest);
        RequestRegistry.removeInstance(fundRequest);
        RequestRegistry.removeInstance(stockInfoRequest);
        RequestRegistry.removeInstance(writeRequest);
        RequestRegistry.removeInstance(checkRequest);
        if (keyboard != null) {
            keyboard.release();
            keyboard = null;
        }
    }

    @Override
    public PageViewState getTitleStruct() {
        PageViewState state = new PageViewState();
        state.setTitle(getResources().getString(R.string.xgsg_apply_title));
        return state;
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onComponentContainerForeground() {
    }

    @Override
    public void onComponentContainerBackground() {
    }

    @Override
    public void onComponentContainerRemove() {
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }
}
