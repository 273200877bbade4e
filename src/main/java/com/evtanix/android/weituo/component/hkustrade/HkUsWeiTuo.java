/*
 * Shows a three-tab list of HK/US trading orders (unfinished, finished, cancelled) and lets the
 * user modify or cancel the unfinished ones. A tab button calls setSelectStateBtnTheme, which
 * restyles the tabs, sets the header texts, picks the column ids and stores selectState.
 * refreshOrderList then empties the table and sends that tab's query under the instance id of that
 * tab's receiver. On the unfinished tab a swipe menu sends modify or cancel requests by row index.
 * The modify dialog is built by helpers that reach this page's fields through the static
 * accessors, and validateAndSubmit checks its price and amount before they are sent.
 */
package com.evtanix.android.weituo.component.hkustrade;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.view.PositiveDigtalEditText;
import com.evtanix.android.weituo.component.WeiTuoActionbarFrame;
import com.evtanix.android.weituo.component.hkustrade.view.SwipeMenuListView;
import com.evtanix.optimize.AnimationHolder;
import com.evtanix.optimize.ClearAnimationRunnable;
import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.HkUsWeiTuoConfirmDialogRunnable;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.HkUsWeiTuoUnpermissionCloseClickListener;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.HkUsImeActionListener;
import com.evtanix.optimize.HkUsResponseReceiver;
import com.evtanix.optimize.InputEntry;
import com.evtanix.optimize.InputFieldManager;
import com.evtanix.optimize.ListItemClickSwipeOpener;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.ModifyDialogRunnable;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.PriceDecrementClickListener;
import com.evtanix.optimize.PriceIncrementClickListener;
import com.evtanix.optimize.QuantityAddListener;
import com.evtanix.optimize.QuantitySubtractListener;
import com.evtanix.optimize.HkUsWeiTuoRefreshClickListener;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.ResultTableAdapter2;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.HkUsWeiTuoInfoDialogRunnable;
import com.evtanix.optimize.StockInfo;
import com.evtanix.optimize.SwipeMenuItemClickHandler;
import com.evtanix.optimize.ToastMaker;
import com.evtanix.optimize.UpdateCancelMenuCreator;
import com.evtanix.optimize.UserInfo;
import com.evtanix.optimize.WeiTuoMessageHandler;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 港美股交易
 * 增加滑动删除和单击修改
 * 
 */
public class HkUsWeiTuo extends WeiTuoActionbarFrame implements View.OnClickListener, ComponentLifecycle {
    public static final String TAG = "HkUsWeiTuo";
    public static final String MINSTEP = "1";
    public static final String updateDanzi = "改单确认";
    public static final int STATECANCEL = 2;// 撤单
    /**
     * Same value as STATECMP, so the finished tab takes the STATECHEDAN branch of
     * refreshOrderList.
     */
    public static final int STATECHEDAN = 1;
    public static final int STATEGAIDAN = 0;// 改单
    /**
     * Column ids for the unfinished and cancelled tabs, handed out by getDataIds while currentIds
     * points here; both arrays have 13 entries in matching order.
     */
    public static final int[] mUnCmpIds = {
            2103, 2140, 2127, 2129, 2126, 2128, 2109, 2946, 2102, 2116, 2121,3639, 999
    };// 未完成，已撤单
    /**
     * Ids for the finished tab. The entries at positions 2 and 4 are -1 where mUnCmpIds has 2127
     * and 2126.
     */
    public static final int[] mCmpIds = {
            2103, 2142, -1, 2129, -1, 2128, 2109, 2001, 2102, 2116, 2121,3639, 999
    };// 已完成


    public static final int REMAIN_COUNT = 5;
    public static final String EMPTY = "0";
    /**
     * Compared with adapter.getDirection in validateAndSubmit: "1" selects the buy checks, "2" the
     * sell checks, and any other value skips both.
     */
    public static final String BUY_STATE = "1";
    public static final String SALE_STATE = "2";

    /**
     * Number of tabs. It sizes responseReceivers, whose slots are indexed by selectState from 0 to
     * 2.
     */
    public static final int TOTAL_TAB = 3;

    public static final int HANDLER_UPDATE_ADAPTER_DATA = 1;
    private ResultTableAdapter2 adapter;
    private LinearLayout titleBarLayout;
    private TextView marketValueView;//市值
    private TextView profitView;//盈亏
    private TextView holdingView;//持仓
    private TextView costView;//成本
    private RelativeLayout refreshLayout;
    private ImageView refreshImage;
    private RotateAnimation refreshAnimation;
    private SwipeMenuListView codeListView;
    private Button completedButton;//已完成
    private Button uncompletedButton;//未完成
    private Button cancelButton;//已撤单
    private PositiveDigtalEditText quantityEdit;//数量
    private PositiveDigtalEditText priceEdit;//价格
    private Dialog orderDialog;
    /**
     * Row of the order being modified, set by clearItemStatus; validateAndSubmit reads that row's
     * direction, quantity and price from the adapter.
     */
    private int selectedIndex;
    private InputFieldManager inputManager;
    /**
     * One receiver per tab, so each tab's query is sent under its own instance id from
     * getInstanceId.
     */
    private HkUsResponseReceiver[] responseReceivers = new HkUsResponseReceiver[TOTAL_TAB];

    {
        // Runs in the instance initializer, before any constructor body, so all three slots are
        // filled before getInstanceId or unregisterRequests can run.
        for (int i = 0; i < TOTAL_TAB; i++) {
            responseReceivers[i] = new HkUsResponseReceiver(this);
        }
    }
    /**
     * Switched between mUnCmpIds and mCmpIds by setSelectStateBtnTheme.
     */
    private int[] currentIds = mUnCmpIds;
    /**
     * STATEUNCMP is a compile-time constant, so using it above its declaration is legal and gives
     * 0.
     */
    private int selectState = STATEUNCMP;//默认显示 未完成； 此处是 0  ！！！

    public static final int STATEUNCMP = 0;// 未完成
    public static final int STATECMP = 1;// 完成

    /**
     * Exposed to the helper classes through getHandler.
     */
    private Handler messageHandler = new WeiTuoMessageHandler(this);

    public HkUsWeiTuo(Context context) {
        super(context);
    }

    public HkUsWeiTuo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HkUsWeiTuo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void unlock() {
    }

    public int OnNotifyProcess(String paramString) {
        return 0;
    }

    @Override
    public void onBackground() {
    }

    /**
     * applyTheme also reapplies the current tab through setSelectStateBtnTheme, which reinstalls
     * the swipe menu on the unfinished tab. The tab's list is then fetched again.
     */
    @Override
    public void onForeground() {
        applyTheme();
        refreshOrderList(selectState);

    }

    @Override
    public void onRemove() {
        // Drops all three receivers, releases the input manager, then empties and releases the
        // adapter. Afterwards getAdapter and getQueryTarget return null.
        unregisterRequests();
        inputManager = null;
        if (adapter != null) {
            adapter.setColors(null);
            adapter.setRows(null);
            adapter.notifyDataSetChanged();
            adapter = null;
        }

    }

    /**
     * 清除所有的注册
     */
    private void unregisterRequests() {
        for (int i = 0; i < TOTAL_TAB; i++) {
            RequestRegistry.unregister(responseReceivers[i]);
        }
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void lock() {
    }

    @Override
    public void parseRuntimeParam(RuntimeParam paramRuntimeParam) {
        // Only a StockInfo value has an effect: it clears the stock held on the dispatcher's user
        // info. The value itself is not kept by this page.
        if (paramRuntimeParam != null) {
            Object value = paramRuntimeParam.getValue();
            if ((value instanceof StockInfo)) {
                UserInfo userInfo = RequestDispatcher.getUserInfo();
                if (userInfo != null) {
                    userInfo.setStockInfo(null);
                }
            }
        }
    }


    private void startClearAnimation() {
        // post puts ClearAnimationRunnable on the view's message queue, so it runs on the UI
        // thread.
        post(new ClearAnimationRunnable(this));
    }

    private void handleCtrlDataReply(final CtrlDataReply ctrlDataReply) {
        // Posted like the animation stop, so the modify dialog is built on the UI thread from the
        // reply.
        post(new ModifyDialogRunnable(this, ctrlDataReply));
    }

    private void bindPriceButtons(TextView buyorsale, final EditText editText,
                                  String buyOneText, final TextView cuting, TextView downingView,
                                  TextView upingView, final String mType) {

        // Puts the starting price in the input and in the hidden cuting view, with the cursor at
        // the end. The up and down listeners share the input, cuting and mType.
        editText.setText(buyOneText);
        setCursorToLast(editText);
        cuting.setText(buyOneText);
        cuting.setVisibility(View.INVISIBLE);
        // 价格增减按钮事件
        PriceIncrementClickListener upPriceListener = new PriceIncrementClickListener(this, editText, cuting, mType);
        upingView.setOnClickListener(upPriceListener);
        PriceDecrementClickListener downPriceListener = new PriceDecrementClickListener(this, editText, cuting, mType);
        downingView.setOnClickListener(downPriceListener);
        cuting.setText(buyOneText);
    }

    @SuppressWarnings("unused")
    private void bindQuantityButtons(String showName, PositiveDigtalEditText textView,
                                     TextView cutingView, TextView downingView, TextView upingView) {
        // 数量增减按钮事件
        cutingView.setVisibility(View.INVISIBLE);
        QuantityAddListener upQuantityListener = new QuantityAddListener(this, textView, cutingView, showName);
        upingView.setOnClickListener(upQuantityListener);
        QuantitySubtractListener downQuantityListener = new QuantitySubtractListener(this, textView, cutingView, showName);
        downingView.setOnClickListener(downQuantityListener);
    }

    private void initInputManager(EditText priceInput, EditText quantityInput) {

        // Builds the manager only when there is none or it reports not ready, so repeated calls
        // reuse the same entries. Price is added before quantity.
        if (inputManager == null || !inputManager.isReady()) {
            inputManager = new InputFieldManager(getContext());
            final InputEntry priceEntry = new InputEntry(priceInput, 8);
            inputManager.addEntry(priceEntry);
            final InputEntry quantityEntry = new InputEntry(quantityInput, 7);
            inputManager.addEntry(quantityEntry);
            // Uses the quantityEdit field rather than quantityInput, so setCountEdit must already
            // have run.
            quantityEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
            quantityEdit.setImeActionLabel(getContext().getString(R.string.confirm_button), EditorInfo.IME_ACTION_DONE);
            HkUsImeActionListener listener = new HkUsImeActionListener(this);
            inputManager.setEventListener(listener);
            // The manager is kept in inputManager and is also handed to the dispatcher.
            RequestDispatcher.setPageChange(inputManager);
        }
    }

    private void validateAndSubmit() {
        // When either input is null, nothing is checked or sent, but the dialog is still dismissed
        // below.
        if (quantityEdit != null && priceEdit != null) {
            final String quantity = quantityEdit.getText().toString();
            final String price = priceEdit.getText().toString();
            // A null adapter skips every check and submits the inputs as typed.
            if (adapter != null) {
                final String type = adapter.getDirection(selectedIndex);
                final int maxVol = adapter.getQuantity(selectedIndex);
                final double totalMoney = adapter.getPrice(selectedIndex);
                if (BUY_STATE.equals(type)) {
                    // If either string fails the number check, the order is not sent.
                    if (!ColorUtil.isNumber(price) || !ColorUtil.isNumber(quantity)) {
                        return;
                    }
                    // A negative row value skips the zero and funds checks, and the order is
                    // submitted.
                    if (totalMoney >= 0) {
                        // 输入的买入数量不为零
                        int buyCount = (int) Double.parseDouble(quantity);
                        if (buyCount == 0) {
                            ToastMaker.makeText(getContext(), getContext().getResources().getString(R.string.buy_volume_notice), 4000, 1).show();
                            return;
                            // 账户可用金额无法购买输入价格及数量的股票；
                        } else if (buyCount * Double.parseDouble(price) > totalMoney) {
                            ToastMaker.makeText(getContext(), getContext().getResources().getString(R.string.buy_volume_notice2), 4000,
                                    1).show();
                            return;
                        }

                    }
                } else if (SALE_STATE.equals(type)) {
                    if (!ColorUtil.isNumber(quantity)) {
                        return;
                    }
                    if (maxVol >= 0) {
                        // 输入的卖出数量为零
                        int saleCount = (int) Double.parseDouble(quantity);
                        if (saleCount == 0) {
                            ToastMaker.makeText(getContext(), getContext().getResources().getString(R.string.sale_volume_notice), 4000, 1).show();
                            return;
                            // 输入的卖出数量超过最大可卖数量
                        } else if (saleCount > maxVol) {
                            ToastMaker.makeText(getContext(), getContext().getResources().getString(R.string.sale_volume_notice2), 4000, 1).show();
                            return;
                        }
                    }
                }
            }

            // Reached when every check passes or is skipped. Each early return above leaves the
            // dialog open so the user can correct the inputs.
            submitOrder(price, quantity);
        }

        if (orderDialog != null) {
            orderDialog.dismiss();
        }
    }

    /**
     * On an editor action from the price input, focus moves to the quantity input with the cursor
     * at the end; from the quantity input, the order is validated and submitted. actionId is not
     * checked.
     */
    public void handleOnImeActionEvent(int actionId, View view) {
        if (view == priceEdit) {
            quantityEdit.requestFocus();
            setCursorToLast(quantityEdit);
        } else if (view == quantityEdit) {
            validateAndSubmit();
        }
    }

    /**
     * 发送 刷新状态的数据请求
     */
    private void sendRefreshRequest() {
        // Empty body, sent under the current tab's instance id. It is reached through
        // confirmCancel.
        RequestDispatcher.sendRequestDefault(3307, 22107, getInstanceId(), "");
    }

    private void submitOrder(String price, String quantity) {
        // Fields are joined with CRLF. For example, price 3.5 and amount 200 give
        // "reqtype=196608\r\nprice=3.5\r\nmount=200\r\n", with the values inserted as typed.
        RequestDispatcher.sendRequestDefault(3309, 22109, getInstanceId(), "reqtype=196608\r\nprice=" + price + "\r\nmount=" + quantity + "\r\n");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views are looked up only after inflation; applyTheme and the tab switching rely on these
        // fields being set.
        initViews();
    }

    private void initViews() {
        titleBarLayout = (LinearLayout) findViewById(R.id.titlebar_layout);
        marketValueView = (TextView) findViewById(R.id.shizhi);
        profitView = (TextView) findViewById(R.id.yingkui);
        holdingView = (TextView) findViewById(R.id.chicangandcanuse);
        costView = (TextView) findViewById(R.id.chengbenandnewprice);
        // Created and bound to the list before any tab query runs, so clearTable has an adapter to
        // empty.
        adapter = new ResultTableAdapter2(this);
        codeListView = (SwipeMenuListView) findViewById(R.id.codelist);
        codeListView.setAdapter(adapter);
        completedButton = (Button) findViewById(R.id.completedlistbtn);
        completedButton.setOnClickListener(this);
        uncompletedButton = (Button) findViewById(R.id.uncompletelistbtn);
        uncompletedButton.setOnClickListener(this);
        cancelButton = (Button) findViewById(R.id.cancellistbtn);
        cancelButton.setOnClickListener(this);
    }

    private void initListMenu(SwipeMenuListView listView) {
        // 给QListView加上侧滑的menu
        listView.setMenuCreator(new UpdateCancelMenuCreator(this));
        listView.setOnMenuItemClickListener(new SwipeMenuItemClickHandler(this));
        listView.setOnItemClickListener(new ListItemClickSwipeOpener(this, listView));
    }

    /**
    * @Description: 去掉侧滑menu和点击监听
    */
    public void clearListMenuFuction(SwipeMenuListView listView) {
        listView.setMenuCreator(null);
        listView.setOnMenuItemClickListener(null);
        listView.setOnItemClickListener(null);
    }

    private void showUnpermissionDialog() {
        Dialog dialog = DialogFactory.createDialog(getContext(),
                getResources().getString(R.string.system_info),
                getResources().getString(R.string.hkustrade_transaction_unpermission),
                getResources().getString(R.string.ok_str));
        dialog.show();
        // The ok button is looked up on the dialog after it is shown, and its listener holds both
        // the page and the dialog.
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new HkUsWeiTuoUnpermissionCloseClickListener(this, dialog));
    }

    private void applyTheme() {
        // Colours the page, headers, divider lines and list. setSelectStateBtnTheme then restyles
        // the tab buttons and re-runs that tab's menu setup and header texts.
        final int teColor = ResourceUtil.getColor(getContext(), R.color.text_dark_color);
        this.setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.global_bg));
        titleBarLayout.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.jiaoyi_fenlei_title_bar_bg));
        marketValueView.setTextColor(teColor);
        profitView.setTextColor(teColor);
        holdingView.setTextColor(teColor);
        costView.setTextColor(teColor);

        findViewById(R.id.line1).setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.list_divide_color));
        findViewById(R.id.line2).setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.list_divide_color));
        findViewById(R.id.middle_line).setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.list_divide_color));

        codeListView.setDivider(new ColorDrawable(ResourceUtil.getColor(getContext(), R.color.list_divide_color)));
        codeListView.setDividerHeight(1);
        codeListView.setSelector(ResourceUtil.getDrawableRes(getContext(), R.drawable.list_item_pressed_bg));
        setSelectStateBtnTheme(selectState);

    }

    public void sendIndexRequest(int keytype, int index) {
        // keytype 0 sends request 22108 for the row; keytype 1 adds keydown=ok and ctrlcount=1 and
        // sends 22106. For index 3 and keytype 1 the body is
        // "reqtype=196608\r\nkeydown=ok\r\nctrlcount=1\r\nindex=3\r\n". Nothing is sent for index
        // -1, a null adapter or any other keytype.
        StringBuilder requestStr = new StringBuilder();
        if (adapter != null) {
            if (index != -1) {
                if (keytype == 0) {
                    requestStr.append("reqtype=196608" + "\r\n").append("index=" + index + "\r\n");
                    RequestDispatcher.sendRequestDefault(2683, 22108, getInstanceId(), requestStr.toString());
                } else if (keytype == 1) {
                    requestStr.append("reqtype=196608" + "\r\n").append("keydown=ok" + "\r\n").append("ctrlcount=1" + "\r\n").append("index=" + index + "\r\n");
                    RequestDispatcher.sendRequestDefault(2683, 22106, getInstanceId(), requestStr.toString());
                }
            }
        }
    }


    /**
     * 刷新交易委托列表
     * @param mState 委单类型
     */
    private void refreshOrderList(int mState) {
        // The table is emptied and all receivers dropped before the query goes out. Unfinished
        // sends 22103, finished sends 22102 with one control field, cancelled sends 22110, and any
        // other state sends nothing.
        clearTable();//清空数据，有adapter的刷新功能
        unregisterRequests();//删除观察者
        if (mState == STATEUNCMP) {//未完成
            RequestDispatcher.sendRequestDefault(3303, 22103, getInstanceId(), "");
        } else if (mState == STATECHEDAN) {//已完成
            RequestDispatcher.sendRequestDefault(3303, 22102, getInstanceId(),
                    "ctrlcount=1\r\nctrlid_0=36917\r\nctrlvalue_0=ok");
        } else if (mState == STATECANCEL) {//已撤单
            RequestDispatcher.sendRequestDefault(3303, 22110, getInstanceId(), "");
            clearTable();//清空数据，有adapter的刷新功能
        }
    }


    private void clearTable() {
        // Needs the adapter, so it must not run after onRemove has cleared it.
        adapter.setRows(null);
        adapter.setColors(null);
        adapter.notifyDataSetChanged();
    }


    /**
    * @Description: 提示框 
    * @param title 标题
    * @param message 消息
    * @param context 
    */
    public void showDialog(String title, String message, Context context) {
        // Posted, so the confirm dialog is created on the UI thread.
        post(new HkUsWeiTuoConfirmDialogRunnable(this, title, message));
    }

    /**
    * @Description:  提示框
    * @param titel 标题
    * @param msg 消息
    * @param mType 类型
    */
    private void showDialogLater(String titel, String msg, final int mType) {
        // A null message shows no dialog at all.
        if (msg != null) {
            final String title = titel;
            final String message = msg;
            post(new HkUsWeiTuoInfoDialogRunnable(this, title, message));
        }
    }

    /**
     * 获取当前的refresh ID
     * @return int
     */
    private int getInstanceId() {
        int id = 0;
        try {
            // Asks the registry for the id of the current tab's receiver. On RequestException the
            // trace is printed and 0 is returned, and the caller still sends its request with that
            // 0.
            id = RequestRegistry.getInstanceId(responseReceivers[selectState]);
        } catch (RequestException e) {
            e.printStackTrace();
        }
        return id;
    }



    /**
    * @Description: 设置按钮状态 
    * @param state 0 为未完成 ， 1 为已完成 2 为 撤单
    */
    private void setSelectStateBtnTheme(int state) {
        // Each branch sets all three buttons' background and text colour, so the tabs never keep a
        // stale look. selectState is written only after the branch, so the previous tab is current
        // until then.
        if (state == STATEUNCMP) {
            // 未完成时加载侧滑菜单
            initListMenu(codeListView);
            //切换到 撤单
            cancelButton.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.click_button_right_normal));
            cancelButton.setTextColor(ResourceUtil.getColor(getContext(), R.color.new_red));
            //切换到 已完成
            completedButton.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.weituo_unclick_middle));
            completedButton.setTextColor(ResourceUtil.getColor(getContext(), R.color.new_red));
            //切换到 未完成
            uncompletedButton.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.click_button_left_selected));
            uncompletedButton.setTextColor(getResources().getColor(R.color.kline_toolbar_setting_cfqclick));
            //未完成时
            marketValueView.setText(R.string.hkustrade_transaction_uncomplete_two);
            profitView.setText(R.string.hkustrade_transaction_uncomplete_three);
            holdingView.setText(R.string.hkustrade_transaction_uncomplete_four);
            currentIds = mUnCmpIds;
        } else if (state == STATECANCEL) {//切换到 撤单
            clearListMenuFuction(codeListView);// 切换到撤单，去除侧滑菜单
            //切换到 撤单
            cancelButton.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.click_button_right_selected));
            cancelButton.setTextColor(getResources().getColor(R.color.kline_toolbar_setting_cfqclick));
            //切换到 已完成
            completedButton.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.weituo_unclick_middle));
            completedButton.setTextColor(ResourceUtil.getColor(getContext(), R.color.new_red));
            //切换到 未完成
            uncompletedButton.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.click_button_left_normal));
            uncompletedButton.setTextColor(ResourceUtil.getColor(getContext(), R.color.new_red));
            //撤单时 显示文字
            marketValueView.setText(R.string.hkustrade_transaction_cancel_two);
            profitView.setText(R.string.hkustrade_transaction_uncomplete_three);
            holdingView.setText(R.string.hkustrade_transaction_uncomplete_four);
            // The cancelled tab reuses the unfinished tab's column ids.
            currentIds = mUnCmpIds;
        } else if (state == STATECMP) {//  切换到已完成
            clearListMenuFuction(codeListView);// 去除侧滑菜单
            //已撤单
            cancelButton.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.click_button_right_normal));
            cancelButton.setTextColor(ResourceUtil.getColor(getContext(), R.color.new_red));
            //已完成
            completedButton.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.weituo_click_middle));
            completedButton.setTextColor(getResources().getColor(R.color.kline_toolbar_setting_cfqclick));
            //未完成
            uncompletedButton.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.click_button_left_normal));
            uncompletedButton.setTextColor(ResourceUtil.getColor(getContext(), R.color.new_red));
            marketValueView.setText(R.string.hkustrade_transaction_complete_two);
            profitView.setText(R.string.hkustrade_transaction_complete_three);
            holdingView.setText(R.string.hkustrade_transaction_complete_four);
            currentIds = mCmpIds;
        }
        selectState = state;
    }

    @Override
    public PageViewState getTitleStruct() {
        AnimationHolder animationBean = new AnimationHolder();
        PageViewState pageViewState = animationBean.createTitleStruct(getContext());
        // The refresh control and its icon are found by tags 3000 and 3001 in the title's right
        // view. refreshLayout, refreshImage and refreshAnimation stay null until this has run.
        refreshLayout = (RelativeLayout) pageViewState.getRightView().findViewWithTag(3000);
        refreshLayout.setOnClickListener(new HkUsWeiTuoRefreshClickListener(this));
        refreshImage = (ImageView) pageViewState.getRightView().findViewWithTag(3001);
        refreshAnimation = animationBean.getRefreshAnimation();
        return pageViewState;
    }

    @Override
    public void onClick(View v) {

        if (v == completedButton) {// 以完成
            setSelectStateBtnTheme(STATECMP);
        } else if (v == uncompletedButton) {// 未完成
            setSelectStateBtnTheme(STATEUNCMP);
        } else if (v == cancelButton) {// 最后一个已撤单
            setSelectStateBtnTheme(STATECANCEL);
        }
        // Refreshes even when the tapped tab is already the current one.
        refreshOrderList(selectState);// 切换界面时刷新界面
    }

    /**
    * @Description: 设置光标到末尾
    * @param editText 
    */
    public void setCursorToLast(EditText editText) {
        // Puts the cursor after the last character; for "12.5" the selection goes to 4.
        Editable etable = editText.getText();
        if (etable != null) {
            String value = etable.toString();
            if (value != null) {
                Selection.setSelection(etable,
                        value.length());
            }
        }

    }

    // Accessors of the page's helpers (dialogs, receivers, list menu) in com.evtanix.optimize.

    /** A tap on a swipe-menu button of an unfinished order: 0 modify (改单), 1 cancel (撤单). */
    public void onSwipeMenuItemClick(int index, int position) {
        // Any index other than 0 or 1 sends nothing. position goes unchanged into the request's
        // index field.
        if (index == 0) {
            sendIndexRequest(0, position);
        } else if (index == 1) {
            sendIndexRequest(1, position);
        }
    }

    public static ResultTableAdapter2 getAdapter(HkUsWeiTuo page) {
        // Same field as getQueryTarget.
        return page.adapter;
    }

    /** The list of the current tab; null once the page is removed (nothing to reload then). */
    public static ResultTableAdapter2 getQueryTarget(HkUsWeiTuo page) {
        return page.adapter;
    }

    public static int[] getDataIds(HkUsWeiTuo page) {
        // mUnCmpIds or mCmpIds, whichever the last tab switch chose.
        return page.currentIds;
    }

    public static Handler getHandler(HkUsWeiTuo page) {
        return page.messageHandler;
    }

    /** The current tab: STATEUNCMP, STATECMP or STATECANCEL. */
    public static int getPageType(HkUsWeiTuo page) {
        return page.selectState;
    }

    public static int getRequestType(HkUsWeiTuo page) {
        // Same value as getPageType.
        return page.selectState;
    }

    /** Loads the list of the tab again. */
    public static void requestData(HkUsWeiTuo page, int state) {
        page.refreshOrderList(state);
    }

    public static void requestQuery(HkUsWeiTuo page, int state) {
        // Same call as requestData.
        page.refreshOrderList(state);
    }

    /** A reply arrived: the refresh icon stops turning. */
    public static void notifyReceived(HkUsWeiTuo page) {
        page.startClearAnimation();
    }

    public static ImageView getRefreshIcon(HkUsWeiTuo page) {
        return page.refreshImage;
    }

    public static RotateAnimation getRefreshAnimation(HkUsWeiTuo page) {
        return page.refreshAnimation;
    }

    /** The modify dialog's data (code, name, price, amount...) arrived. */
    public static void handlePriceResponse(HkUsWeiTuo page, CtrlDataReply reply) {
        page.handleCtrlDataReply(reply);
    }

    public static void showMessageDialog(HkUsWeiTuo page, String title, String message, int type) {
        page.showDialogLater(title, message, type);
    }

    /** The order cannot be modified in its state (partly filled). */
    public static void showStatusHint(HkUsWeiTuo page) {
        page.showUnpermissionDialog();
    }

    /** The order of the row is the one the modify dialog works on. */
    public static void clearItemStatus(HkUsWeiTuo page, int position) {
        // validateAndSubmit later reads the direction, quantity and price of the row at this
        // position.
        page.selectedIndex = position;
    }

    /** The user confirmed the cancel the server described (3024): the server carries it out. */
    public static void confirmCancel(HkUsWeiTuo page) {
        // Sends sendRefreshRequest's empty 3307/22107 request under the current tab's instance id.
        page.sendRefreshRequest();
    }

    public static void submitModify(HkUsWeiTuo page) {
        page.validateAndSubmit();
    }

    public static Dialog getModifyDialog(HkUsWeiTuo page) {
        // validateAndSubmit dismisses whatever dialog is stored here.
        return page.orderDialog;
    }

    public static void setModifyDialog(HkUsWeiTuo page, Dialog dialog) {
        page.orderDialog = dialog;
    }

    public static PositiveDigtalEditText getPriceEdit(HkUsWeiTuo page) {
        // The price input that validateAndSubmit reads and that handleOnImeActionEvent compares
        // against.
        return page.priceEdit;
    }

    public static void setPriceEdit(HkUsWeiTuo page, PositiveDigtalEditText edit) {
        page.priceEdit = edit;
    }

    public static PositiveDigtalEditText getCountEdit(HkUsWeiTuo page) {
        return page.quantityEdit;
    }

    public static void setCountEdit(HkUsWeiTuo page, PositiveDigtalEditText edit) {
        // Must be set before bindStepButtons, which configures this field's keyboard action.
        page.quantityEdit = edit;
    }

    public static InputFieldManager getInputManager(HkUsWeiTuo page) {
        return page.inputManager;
    }

    public static void setInputManager(HkUsWeiTuo page, InputFieldManager manager) {
        page.inputManager = manager;
    }

    /** Puts the price and amount inputs of the modify dialog on the trading keyboard. */
    public static void bindStepButtons(HkUsWeiTuo page, EditText priceInput, EditText quantityInput) {
        page.initInputManager(priceInput, quantityInput);
    }

    public static void updatePriceRow(HkUsWeiTuo page, TextView code, EditText priceInput, String price,
            TextView formerPrice, TextView down, TextView up, String market) {
        // Forwards to bindPriceButtons, where code becomes buyorsale and market becomes mType.
        page.bindPriceButtons(code, priceInput, price, formerPrice, down, up, market);
    }

    public static void updateCountRow(HkUsWeiTuo page, String step, PositiveDigtalEditText countInput,
            TextView formerCount, TextView down, TextView up) {
        // Forwards to bindQuantityButtons, with step passed as showName.
        page.bindQuantityButtons(step, countInput, formerCount, down, up);
    }
}
