/*
 * Hosts the page for adding price-warning conditions for one stock. parseRuntimeParam builds a
 * StockHQData from the passed StockInfo, loads the market-data header and inflates one
 * PrewarningCondition row per item that PriceWarningConditions returns for the market type.
 * onForeground styles the views and wires the push/SMS selector; request asks for data on the
 * stock, and receive posts the returned fields or message text back to the UI thread.
 * submitWarnings joins the checked rows into a query string and sends it through
 * PriceWarningRequest with the chosen delivery type. Shared state is stockInfo, the conditions
 * list and selectedWarnType, and onRemove unregisters the page and its requests.
 */
package com.evtanix.android.component;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtanix.optimize.ConditionCancelListener;
import com.evtanix.optimize.DialogDismissListener;
import com.evtanix.optimize.PushOpenListener;
import com.evtanix.optimize.AddConditionClickListener;
import com.evtanix.optimize.ConditionSubmitListener;
import com.evtanix.optimize.ConditionDataRunnable;
import com.evtanix.optimize.ToastRunnable;
import com.evtanix.optimize.PriceWarningRequest;
import com.evtanix.optimize.PrewarningEventListener;
import com.evtanix.optimize.StockHQData;
import com.evtanix.optimize.TitleBarFactory;
import com.evtanix.optimize.PriceWarningConditions;
import com.evtanix.optimize.ConditionItem;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.CurrentPage;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.UserInfo4;
import com.evtanix.optimize.RequestBase;
import com.evtanix.optimize.UiEvent;
import com.evtanix.optimize.ChangeUserEvent;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockInfo;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.CharPermuter;
import com.evtanix.optimize.PreferenceStore;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PrewraningAddCondition extends RelativeLayout implements View.OnClickListener, ComponentLifecycle, ComponentContainer, DataReceiver {
    /**
     * Field ids read from each FundResponse in receive. Id 4 is handled there as a single object,
     * and the order of this array fixes the order of the ids and colors arrays passed to
     * ConditionDataRunnable.
     */
    private static final int[] fieldIds = { 10, 34318, 34315, 55, 4 };
    private ScrollView mainView;
    private PrewarningHangqingContainer hangqingContainer;
    private LinearLayout warnTypeLayout;
    private ImageView warnTypeIcon;
    private TextView warnTypeTitle;
    private LinearLayout warnTypeMenuView;
    private TextView warnPushText;
    private TextView warnSmsText;
    private LinearLayout warnConditionLayout;
    private ImageView warnConditionIcon;
    private TextView warnConditionTitle;
    private TextView yunyingText;

    private LinearLayout conditionsLayout; // 内嵌预报警条件组, 动态创建相关自选股报警条件
    /**
     * Holds one row per item from PriceWarningConditions, in the same order as the children of
     * conditionsLayout. submitWarnings pairs row i with key i, so this order matters. The list is
     * null until loadConditions runs.
     */
    private List<PrewarningCondition> conditions;

    private PrewarningCondition noticeCondition; // 公告类预警条件
    private TextView pushTip;
    private LinearLayout pushTipLayout;

    /**
     * Counts request() calls made while logged out. Only the first of them switches user instead
     * of sending the stock request.
     */
    private int requestCount = 0;

    /**
     * Set only by parseRuntimeParam and null until then. submitWarnings opens the account page
     * when it is still null.
     */
    private StockHQData stockInfo = null;

    DecimalFormat priceFormat = new DecimalFormat("#0.00");

    private int selectedWarnType = 0; // 0推送 1短信通知

    PriceWarningRequest currentRequest = null; // kept so it can be unregistered on remove

    public PrewarningEventListener eventListener = null; // unregistered on remove

    /**
     * Static bridges that forward to private members or fields so code outside the class can reach
     * them. Each one dereferences the given instance, so it must not be null.
     */
    public static int getValueColor(PrewraningAddCondition condition, int color) {
        return condition.resolveValueColor(color);
    }

    public static void updateStockInfo(PrewraningAddCondition condition, StockHQData info) {
        // Needs loadConditions to have run first, because conditions is null before that.
        condition.applyStockInfo(info);
    }

    public static void setConditionsEditable(PrewraningAddCondition condition, boolean canEdit) {
        condition.setEditable(canEdit);
    }

    public static boolean checkLoginAvailable(PrewraningAddCondition condition) {
        return condition.isLoginAvailable();
    }

    public static void doSubmitWarnings(PrewraningAddCondition condition) {
        condition.submitWarnings();
    }

    public static StockHQData getStockInfo(PrewraningAddCondition condition) {
        return condition.stockInfo;
    }

    public static PrewarningHangqingContainer getHangqingContainer(PrewraningAddCondition condition) {
        return condition.hangqingContainer;
    }

    public static void doOpenAccountPage(PrewraningAddCondition condition) {
        condition.openAccountPage();
    }

    public PrewraningAddCondition(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PrewraningAddCondition(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrewraningAddCondition(Context context) {
        super(context);
    }

    /**
     * Child views exist only once inflation finishes, so the lookups in initViews must run here
     * rather than in the constructors.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        mainView = (ScrollView) findViewById(R.id.main_view);
        hangqingContainer = (PrewarningHangqingContainer) findViewById(R.id.hq_layout);
        warnTypeLayout = (LinearLayout) findViewById(R.id.warn_type_layout);
        warnTypeIcon = (ImageView) findViewById(R.id.warn_type_icon);
        warnTypeTitle = (TextView) findViewById(R.id.warn_type_title);
        warnTypeMenuView = (LinearLayout) findViewById(R.id.warn_type_menu_view);
        warnPushText = (TextView) findViewById(R.id.warn_push_text);
        warnSmsText = (TextView) findViewById(R.id.warn_sms_text);
        warnConditionLayout = (LinearLayout) findViewById(R.id.warn_condition_layout);
        warnConditionIcon = (ImageView) findViewById(R.id.warn_condition_icon);
        warnConditionTitle = (TextView) findViewById(R.id.warn_condition_title);
        yunyingText = (TextView) findViewById(R.id.yunying_text);
        // The notice row comes from the layout rather than from PriceWarningConditions, so it is
        // named here and never enters the conditions list.
        noticeCondition = (PrewarningCondition) findViewById(R.id.notice);
        noticeCondition.setConditionName(getResources().getString(R.string.price_warning_gonggao_tip));
        pushTip = (TextView) findViewById(R.id.push_tip);
        pushTipLayout = (LinearLayout) findViewById(R.id.push_tip_layout);
    }

    /**
     * Colours every static view from the current resources. It runs on each onForeground, so the
     * push/SMS highlight is redrawn from selectedWarnType to match what onClick last set.
     */
    private void applyTheme() {
        setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.global_bg));

        int textdarkColor = ResourceUtil.getColor(getContext(), R.color.text_dark_color);
        int textLightColor = ResourceUtil.getColor(getContext(), R.color.text_light_color);
        int cionindicatorColor = ResourceUtil.getColor(getContext(), R.color.new_blue);
        int listdivideColor = ResourceUtil.getColor(getContext(), R.color.list_divide_color);

        // 标题描述区
        setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.global_bg));
        warnTypeLayout.setBackgroundColor(ResourceUtil.getColor(getContext(),
                R.color.stock_price_prewarning_subtitle_bar_color));
        warnTypeIcon.setBackgroundColor(cionindicatorColor);
        warnTypeTitle.setTextColor(textdarkColor);
        warnTypeMenuView
                .setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.stock_warning_type_menu_bg));

        // Uses the same highlight as onClick: the selected option gets the selected drawable and
        // white text, and the other gets a transparent background and light text.
        if (selectedWarnType == 0) {
            warnPushText.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(),
                    R.drawable.stock_warning_type_menu_selected));
            warnPushText.setTextColor(getResources().getColor(R.color.white));
            warnSmsText.setTextColor(textLightColor);
            warnSmsText.setBackgroundResource(R.drawable.transparent);
        } else {
            warnSmsText.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(),
                    R.drawable.stock_warning_type_menu_selected));
            warnSmsText.setTextColor(getResources().getColor(R.color.white));
            warnPushText.setTextColor(textLightColor);
            warnPushText.setBackgroundResource(R.drawable.transparent);
        }

        warnConditionLayout.setBackgroundColor(ResourceUtil.getColor(getContext(),
                R.color.stock_price_prewarning_subtitle_bar_color));
        warnConditionIcon.setBackgroundColor(cionindicatorColor);
        warnConditionTitle.setTextColor(textdarkColor);
        yunyingText.setTextColor(textLightColor);
        noticeCondition.setConditionType(6);
        pushTip.setTextColor(textLightColor);

        findViewById(R.id.line7).setBackgroundColor(listdivideColor);
        findViewById(R.id.line8).setBackgroundColor(listdivideColor);
        findViewById(R.id.line9).setBackgroundColor(listdivideColor);
        findViewById(R.id.line10).setBackgroundColor(listdivideColor);
        findViewById(R.id.line11).setBackgroundColor(listdivideColor);
        findViewById(R.id.line12).setBackgroundColor(listdivideColor);

        findViewById(R.id.hq_layout).setBackgroundColor(
                ResourceUtil.getColor(getContext(), R.color.stock_price_prewarning_hangqing_bar_color));
    }

    /**
     * Rebuilds the rows from scratch. Clearing the list and the layout first means a second
     * parseRuntimeParam replaces the rows instead of appending to them. stockInfo must already be
     * set, since its market type picks the condition set.
     */
    private void loadConditions() {
        if (conditions == null) {
            conditions = new ArrayList<PrewarningCondition>();
        }
        conditions.clear();

        if (conditionsLayout == null) {
            conditionsLayout = (LinearLayout) findViewById(R.id.conditions);
        }
        conditionsLayout.removeAllViews();
        PriceWarningConditions pwconds = new PriceWarningConditions(stockInfo.getMarketType(), getContext());
        List<ConditionItem> warningConditions = pwconds.getConditions();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < warningConditions.size(); i++) {
            ConditionItem cond = warningConditions.get(i);
            PrewarningCondition condition = (PrewarningCondition) inflater.inflate(
                    R.layout.component_prewarning_condition, null);
            condition.setConditionName(cond.getName());
            condition.setConditionUnit(cond.getUnit());
            condition.setConditionType(cond.getType());
            condition.setConditionParent(mainView);
            condition.setDecilmalPointPlaces(pwconds.getStyleCode());
            conditions.add(condition);
            // LayoutParams(-1, -2) give each row MATCH_PARENT width and WRAP_CONTENT height inside
            // the vertical layout.
            conditionsLayout.addView(condition, new LayoutParams(-1, -2));
        }
        // The notice row is shown only for the two market types that isSpecialStock checks and is
        // hidden otherwise.
        if (isSpecialStock()) {
            noticeCondition.setVisibility(View.VISIBLE);
        } else {
            noticeCondition.setVisibility(View.GONE);
        }
    }

    /**
     * Compares the market type string with "33" and "17". A null market type gives false.
     */
    private boolean isSpecialStock() {
        return String.valueOf(33).equals(stockInfo.getMarketType())
                || String.valueOf(17).equals(stockInfo.getMarketType());
    }

    /**
     * Passes the same quote object to every current row. Rows built by a later loadConditions do
     * not receive it.
     */
    private void applyStockInfo(StockHQData stockInfo) {
        for (int i = 0; i < conditions.size(); i++) {
            conditions.get(i).setStockHQInfo(stockInfo);
        }
    }

    private void bindClickListeners() {
        warnPushText.setOnClickListener(this);
        warnSmsText.setOnClickListener(this);
    }

    /**
     * With true, the window resizes to make room for the soft keyboard and starts with the
     * keyboard hidden. With false, the window pans instead. Nothing happens when there is no host
     * page or activity.
     */
    private void setInputMethod(boolean hasIputType) {
        CurrentPage host = RequestDispatcher.getActivityHost();
        if (host != null) {
            Activity activity = host.getActivity();
            if (activity != null) {
                if (hasIputType) {
                    activity.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                } else {
                    activity.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                }
            }
        }
    }

    /**
     * The body is CRLF then stockcode=…; for example, code 123456 gives "\r\nstockcode=123456".
     * The request is tagged with this view's registry instance id. Nothing is sent if stockInfo is
     * null or the code is empty, and a send failure is only printed.
     */
    private void sendStockCodeRequest() {
        if (stockInfo != null) {
            String stockcode = stockInfo.getStockCode();
            if (!TextUtils.isEmpty(stockcode)) {
                String content = "\r\n" + "stockcode=" + stockcode;
                try {
                    RequestDispatcher.sendRequestDefault(2205, 1260, RequestRegistry.getInstanceId(this), content);
                } catch (RequestException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens the mobile-binding page in the common browser layout, with its title and URL taken
     * from resources. onClick uses it when the user has no mobile number on record.
     */
    private void openBindMobileBrowser() {
        RequestBase request = new RequestPacket(0, 2804);
        RuntimeParam param = new RuntimeParam(19, null);
        String url = getContext().getResources().getString(R.string.zone_url_bindMobile);
        param.setValue(CommonBrowserLayout.createCommonBrowserEnity(getContext().getResources()
                .getString(R.string.mobile_bind_title), url, "no"));
        request.setParam(param);
        RequestDispatcher.submitTask(request);
    }

    /**
     * Returns false when there is no login info, the user is a guest, or the dispatcher reports a
     * logout. It returns true otherwise.
     */
    private boolean isLoginAvailable() {
        UserInfo4 loginedEntity = RequestDispatcher.getLoginInfo();
        boolean isLogined = true;
        if (loginedEntity == null || loginedEntity.isGuest() || RequestDispatcher.isLoggedOut()) {
            isLogined = false;
        }
        return isLogined;
    }

    /**
     * Builds a two-button dialog. ok_btn gets ConditionCancelListener and cancel_btn gets
     * DialogDismissListener, and both hold this view and the dialog.
     */
    private void showLoginDialog() {
        String signinTxt = getResources().getString(R.string.btn_signin_str);
        String cancelTxt = getResources().getString(R.string.button_cancel);
        String title = getResources().getString(R.string.notice);
        String txtMsg = getResources().getString(R.string.price_warning_notice6);
        Dialog dialog = DialogFactory.createDialog(getContext(), title, txtMsg, cancelTxt, signinTxt);
        View ok = dialog.findViewById(R.id.ok_btn);
        ok.setOnClickListener(new ConditionCancelListener(PrewraningAddCondition.this, dialog));
        View cancel = dialog.findViewById(R.id.cancel_btn);
        cancel.setOnClickListener(new DialogDismissListener(PrewraningAddCondition.this, dialog));
        dialog.show();
    }

    /**
     * Builds the warning request in stages and stops at the first stage that fails. Missing stock
     * data or no checked row opens the account page. A checked row with null content, missing
     * login info or a CharPermuter error returns silently. A disabled push setting shows a dialog
     * instead of sending.
     */
    private void submitWarnings() {
        if (stockInfo == null || stockInfo.getStockName() == null || stockInfo.getStockCode() == null) {
            this.openAccountPage();
            return;
        }
        StringBuffer stockselect = new StringBuffer();
        StringBuilder conditionBuffer = new StringBuilder();
        // Key i prefixes the value of row i, so the row order must line up with these six entries.
        // For example, a third row with content 12.50 adds "c,12.50|", and a fifth row adds
        // "e,5,12.50|".
        String[] key = new String[] { "a,", "b,", "c,", "d,", "e,5,", "f,5," };
        for (int i = 0; i < conditions.size(); i++) {
            PrewarningCondition cond = conditions.get(i);
            if (cond.isButtonChecked()) {
                String value = cond.getConditionContent();
                // A null content from any checked row aborts the whole submission, even when the
                // other rows are filled in.
                if (value == null) {
                    return;
                }
                conditionBuffer.append(key[i]).append(value).append("|");
            }
        }
        // The notice row carries no value, only the marker "g|".
        if (noticeCondition.isButtonChecked()) {
            conditionBuffer.append("g").append("|");
        }
        String arr0 = null;
        // arr0 drops the trailing separator, so "a,10|g|" becomes "a,10|g".
        if (conditionBuffer.length() > 0) {
            arr0 = conditionBuffer.substring(0, conditionBuffer.length() - 1);
        }
        // An empty buffer here means no row was checked, the notice row included.
        String stockcode = conditionBuffer.toString();
        if (stockcode == null || "".equals(stockcode)) {
            this.openAccountPage();
            return;
        }
        UserInfo4 user = RequestDispatcher.getLoginInfo();
        if (user == null || this.stockInfo == null) {
            return;
        }
        // userId comes from the account key, trimmed, or is empty when the key is missing.
        // accountKey is the user name.
        String userId = (user.getAccountKey() == null) ? "" : user.getAccountKey().trim();
        String stockCode = this.stockInfo.getStockCode();

        String stockName = this.stockInfo.getStockName();
        String accountKey = user.getUserName(); // 用户帐号
        String userid = "";
        String account = "";
        // Both values pass through CharPermuter.permute before they enter the query. Any exception
        // is logged and ends the submission.
        try {
            userid = CharPermuter.permute(userId);
            account = CharPermuter.permute(accountKey);
        } catch (Exception e) {
            Logger.printStdout(e.toString());
            return;
        }
        if (arr0 != null && arr0.length() > 0) {
            try {
                // With code 123456 and arr0 "a,10|g", this yields
                // account=…&userid=…&stockcode=123456&stockname=…&arr0=a,10|g. Only account and
                // stockname are URL-encoded. If encoding throws, stockselect stays empty and
                // nothing is sent below.
                stockselect.append("account=" + URLEncoder.encode(account.trim(), "UTF-8") + "&" + "userid=" + userid
                        + "&" + "stockcode=" + stockCode + "&" + "stockname=" + URLEncoder.encode(stockName, "UTF-8")
                        + "&" + "arr0=" + arr0);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (stockselect != null && stockselect.length() != 0) {
            String sharekey = "push_setting.dat";
            String name = "open_push";
            // Push delivery needs the open_push flag in push_setting.dat, which is read with a
            // default of true. When the flag is false, the dialog offers to turn it on and nothing
            // is sent.
            if (selectedWarnType == 0) {
                boolean flag = PreferenceStore.getBoolean(this.getContext(), sharekey, name, true);
                if (!flag) {
                    Dialog dialog = DialogFactory.createDialog(getContext(), "提示",
                            "您尚未开启示例应用的推送提醒功能", "立即开启");
                    Button ok = (Button) dialog.findViewById(R.id.ok_btn);
                    ok.setOnClickListener(new PushOpenListener(PrewraningAddCondition.this, dialog));
                    dialog.show();
                    return;
                }
                // The final query ends like …&arr0=a,10|g&pushwarning=1&smswarning=0&iswebapp=1.
                // Any selectedWarnType other than 0 or 1 sends nothing.
                stockselect.append("&pushwarning=1&smswarning=0");
            } else if (selectedWarnType == 1) {
                stockselect.append("&pushwarning=0&smswarning=1");
            } else {
                return;
            }
            stockselect.append("&iswebapp=1");
            currentRequest = new PriceWarningRequest(this, stockselect.toString());
            currentRequest.request();
        }
    }

    /**
     * Submits UiEvent(1) to the dispatcher. submitWarnings uses this when there is no stock data
     * or no checked condition.
     */
    private void openAccountPage() {
        RequestDispatcher.submitTask(new UiEvent(1));
    }

    /**
     * The centre of the title bar holds the two-tab menu. The add tab is drawn selected, and the
     * my-warning tab is drawn normal and wired to AddConditionClickListener. The right side is a
     * "finished" text button wired to ConditionSubmitListener.
     */
    @Override
    public PageViewState getTitleStruct() {
        PageViewState pageViewState = new PageViewState();

        View menuView = LayoutInflater.from(getContext()).inflate(R.layout.view_stock_prewarning_menu, null);
        Button addWarning = (Button) menuView.findViewById(R.id.add_warning_btn);
        Button myWarning = (Button) menuView.findViewById(R.id.my_warning_btn);

        addWarning.setTextColor(ResourceUtil.getColor(getContext(), R.color.stock_price_prewarning_color));
        addWarning.setBackgroundResource(R.drawable.stock_warning_menu_left_selected);
        myWarning.setTextColor(ResourceUtil.getColor(getContext(), R.color.stock_price_prewarning_unselected_color));
        myWarning.setBackgroundResource(R.drawable.stock_warning_menu_right_normal);
        myWarning.setOnClickListener(new AddConditionClickListener(this));

        pageViewState.setCenterView(menuView);
        pageViewState.setRightView(TitleBarFactory.createTextButton(getContext(), getContext().getResources()
                .getString(R.string.price_warning_finished), 1, new ConditionSubmitListener(this)));

        return pageViewState;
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

    /**
     * Results go through post(), so ConditionDataRunnable and ToastRunnable run on this view's UI
     * thread whatever thread delivers the response.
     */
    @Override
    public void receive(Response message) {
        if (message instanceof FundResponse) {
            FundResponse data = (FundResponse) message;
            String[][] ids = new String[fieldIds.length][];
            int[][] colors = new int[fieldIds.length][];
            // For every id except 4, both a string array and an int colour array are read. Id 4
            // becomes one-element arrays whose string stays null when the object is null and whose
            // colour is -1.
            for (int i = 0; i < fieldIds.length; i++) {
                if (fieldIds[i] != 4) {
                    ids[i] = data.getStringArray(fieldIds[i]);
                    colors[i] = data.getIntArray(fieldIds[i]);
                } else // field 4 is delivered as a single object
                {
                    ids[i] = new String[1];
                    Object obj = data.getObject(fieldIds[i]);
                    if (obj != null) {
                        ids[i][0] = obj.toString();
                    }

                    colors[i] = new int[1];
                    colors[i][0] = -1;
                }
            }

            post(new ConditionDataRunnable(this, ids, colors));
        } else if (message instanceof MessageResponse) {
            // The text comes from getUrl. Null or empty text shows nothing; otherwise it is shown
            // through ToastRunnable.
            final MessageResponse data = (MessageResponse) message;
            String content = data.getUrl();
            if (content == null || content.length() <= 0) {
                return;
            }
            post(new ToastRunnable(this, content));
        }
    }

    /**
     * Maps a raw colour to a theme colour. -1 gives the dark text colour, Color.GREEN gives
     * new_green, and any other value, 0 included, gives new_red. -1 is also the colour receive
     * stores for field 4.
     */
    private int resolveValueColor(int color) {
        int result = 0;
        if (color == -1) {
            result = ResourceUtil.getColor(getContext(), R.color.text_dark_color);
        } else if (color == Color.GREEN) {
            result = ResourceUtil.getColor(getContext(), R.color.new_green);
        } else {
            result = ResourceUtil.getColor(getContext(), R.color.new_red);
        }
        return result;
    }

    /**
     * While logged out, the first call submits ChangeUserEvent and sends nothing, and every later
     * logged-out call sends the stock request. For example, logged out, call 1 switches user and
     * call 2 sends. When logged in, every call sends and requestCount stays unchanged.
     */
    @Override
    public void request() {
        if (RequestDispatcher.isLoggedOut()) {
            requestCount++;
            if (requestCount == 1) {
                RequestDispatcher.submitTask(new ChangeUserEvent(1, 0, false));
            } else {
                sendStockCodeRequest();
            }
        } else {
            sendStockCodeRequest();
        }
    }

    /**
     * Every click needs a usable login. Otherwise the login dialog opens and the current selection
     * stays as it is.
     */
    @Override
    public void onClick(View view) {
        if (!isLoginAvailable()) {
            showLoginDialog();
            return;
        }
        // Tapping the option that is already selected does nothing. Switching back to push also
        // shows the push tip again.
        if (view == warnPushText) {
            if (selectedWarnType == 1) {
                selectedWarnType = 0;
                warnPushText.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(),
                        R.drawable.stock_warning_type_menu_selected));
                warnPushText.setTextColor(getResources().getColor(R.color.white));
                warnSmsText.setTextColor(ResourceUtil.getColor(getContext(), R.color.text_light_color));
                warnSmsText.setBackgroundResource(R.drawable.transparent);
                pushTipLayout.setVisibility(View.VISIBLE);
            }
        } else if (view == warnSmsText) {
            // Switching to SMS needs a mobile number on record. Without one, the binding page
            // opens and selectedWarnType stays 0. With one, the highlight moves to SMS and the
            // push tip is hidden.
            if (selectedWarnType == 0) {
                UserInfo4 info = RequestDispatcher.getLoginInfo();
                String mobile = null;
                if (info != null) {
                    mobile = info.getMobileRecord();
                }
                if (mobile == null || "".equals(mobile)) {
                    openBindMobileBrowser();
                } else {
                    selectedWarnType = 1;
                    warnPushText.setTextColor(ResourceUtil.getColor(getContext(), R.color.text_light_color));
                    warnPushText.setBackgroundResource(R.drawable.transparent);
                    warnSmsText.setTextColor(getResources().getColor(R.color.white));
                    warnSmsText.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(),
                            R.drawable.stock_warning_type_menu_selected));
                    pushTipLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Returns the soft keyboard to pan mode when the page leaves the foreground.
     */
    @Override
    public void onBackground() {
        setInputMethod(false);
    }

    /**
     * Sets resize mode, reapplies the theme from selectedWarnType, rewires the push/SMS listeners,
     * hides yunyingText and makes the rows read-only.
     */
    @Override
    public void onForeground() {
        setInputMethod(true);
        applyTheme();
        bindClickListeners();

        hideYunyingText();

        // conditions may not exist here if parseRuntimeParam did not load them; setEditable then
        // changes nothing.
        setEditable(false);
    }

    /**
     * Applies to every row in conditions but not to the notice row. It does nothing before
     * loadConditions has run.
     */
    private void setEditable(boolean canEdit) {
        if (conditions == null) {
            return;
        }
        for (int i = 0; i < conditions.size(); i++) {
            conditions.get(i).setConditionContentEditable(canEdit);
        }
    }

    private void hideYunyingText() {
        yunyingText.setVisibility(View.GONE);
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }

    /**
     * Ignores params whose value is not a StockInfo. A null stock code only logs, which leaves
     * stockInfo set but the rows unloaded. A null market type is looked up by stock code first,
     * because both the header and the rows depend on it.
     */
    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValue() instanceof StockInfo) {
            StockInfo info = (StockInfo) param.getValue();
            stockInfo = new StockHQData(info.stockName, info.stockCode, info.marketId);
            if (stockInfo.getStockCode() == null) {
                Logger.logDialog("PrewraningAddCondition -> parseRuntimeParam null of error");
            } else {
                if (stockInfo.getMarketType() == null) {
                    String dimen = RequestDispatcher.getPageValue(stockInfo.getStockCode());
                    stockInfo.setMarketType(dimen);
                }
                hangqingContainer.loadHangqingLayout(stockInfo.getMarketType());
                loadConditions();
            }

        }
    }

    public int OnNotifyProcess(String event) {
        return 0;
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void onPageFinishInflate() {
    }

    /**
     * Unregisters this view, the current warning request and the event listener from
     * RequestRegistry, then drops all rows and header views. The notice row stays in the layout.
     */
    @Override
    public void onRemove() {
        RequestRegistry.unregister(this);
        if (currentRequest != null) {
            RequestRegistry.unregister(currentRequest);
        }

        // remove listener
        if (eventListener != null) {
            RequestRegistry.unregister(eventListener);
        }

        // clear resource
        if (conditions != null) {
            conditions.clear();
        }
        if (conditionsLayout != null) {
            conditionsLayout.removeAllViews();
        }
        hangqingContainer.removeAllViews();
    }
}
