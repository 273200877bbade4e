/*
 * A ListView that shows the host menu and runs several login flows, and also serves as the click,
 * focus, key and checkbox listener for the fields of its login dialogs. Menu entries come from
 * host.xml when that parse yields lists, and from config arrays otherwise. Runtime params
 * (parseRuntimeParam) and server responses (receive) decide whether to submit request packets,
 * send raw requests under sessionId, or post dialog tasks and handler messages that open the rzrq
 * or stock-option relogin dialog. Static accessors at the end expose private state and methods to
 * the helper objects built with this host. Through them, dialog callbacks and later responses
 * share values such as tranAccount, pendingAccount, saveAccountChecked and the last message title
 * and text.
 */
package com.evtanix.android.weituo.component;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Message;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.app.QsConfigManager;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.ListMenuItemModel;
import com.evtanix.optimize.InputFieldManager;
import com.evtanix.optimize.InputEntry;
import com.evtanix.optimize.ItemData;
import com.evtanix.optimize.HkScrollCallback;
import com.evtanix.optimize.WeituoHostMenuItemClickListener;
import com.evtanix.optimize.WeituoHostDialogShiftListener;
import com.evtanix.optimize.WeituoHostCompositeFocusListener;
import com.evtanix.optimize.WeituoHostFillAndCheckTask;
import com.evtanix.optimize.WeituoHostClearAndUncheckTask;
import com.evtanix.optimize.WeituoHostHideAndCheckTask;
import com.evtanix.optimize.WeituoHostSecondLoginConfirmListener;
import com.evtanix.optimize.WeituoHostDismissDialogListener;
import com.evtanix.optimize.WeituoHostDismissFocusListener;
import com.evtanix.optimize.WeituoHostFillAccountTask;
import com.evtanix.optimize.WeituoHostSubmitLoginClickListener;
import com.evtanix.optimize.WeituoHostHideKeyboardTask;
import com.evtanix.optimize.WeituoHostDismissClickListener;
import com.evtanix.optimize.HostDismissListener;
import com.evtanix.optimize.HostCancelClickListener;
import com.evtanix.optimize.HostActionClickListener;
import com.evtanix.optimize.WeituoHostMsgDialogClickListener;
import com.evtanix.optimize.SendRequest2621Task;
import com.evtanix.optimize.SignAgreementDialogTask;
import com.evtanix.optimize.QueryDelayedRequestTask;
import com.evtanix.optimize.WeituoHostQsidCheckTask;
import com.evtanix.optimize.SendRequest3010Task;
import com.evtanix.optimize.WeituoHostNoticeDialogTask;
import com.evtanix.optimize.ConfirmWithMessageDialogTask;
import com.evtanix.optimize.WeituoHostReloginTask;
import com.evtanix.optimize.WeituoHostInfoDialogTask;
import com.evtanix.optimize.WeituoHostInputHolder;
import com.evtanix.optimize.WeituoHandler;
import com.evtanix.optimize.WeituoHostMenuAdapter;
import com.evtanix.optimize.AccountManager;
import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.MainController;
import com.evtanix.optimize.HostItemParser;
import com.evtanix.optimize.UserInfo;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.OptionContractInfo;
import com.evtanix.optimize.PreferenceStore;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.LoginManager;
import com.evtanix.optimize.WeituoAccountInfo;
import com.evtanix.optimize.AccountManager2;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WeituoHost extends ListView implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener, CompoundButton.OnCheckedChangeListener, ComponentLifecycle, ComponentContainer, DataReceiver {
    /**
     * Preference key for the account remembered by the rzrq relogin dialog. Its entries are stored
     * under the name held in loginAccount, except in login style 10000, which reads a fixed name.
     */
    private static final String SAVE_RZRQ_RELOGIN_ACCOUNT_KEY = "_sp_save_rzrq_relogin_account";
    /**
     * Handler message codes 1 to 5. Message 1 carries the page id (3051 or 3052) in msg.obj.
     * Messages 2 and 3 are queued while the rzrq dialog is built, to hide or show its account row.
     */
    public static final int SHOW_RZRQ_RELOGIN_DIALOG = 1;
    public static final int HIDE_RELOGIN_DIALOG_ACCOUNT = 2;
    public static final int SHOW_RELOGIN_DIALOG_ACCOUNT = 3;
    public static final int SHOW_RELOGIN_ACCOUNT = 4;
    public static final int SHOW_STOCK_OPTION_RELOGIN_DIALOG = 5;
    private static final String SAVE_STOCK_OPTION_RELOGIN_ACCOUNT_KEY = "_sp_save_stock_option_relogin_account";
    /**
     * Page ids passed to showRzrqReloginDialog. 3052 hides the account row when the login style is
     * not 10000, and 3051 shows it.
     */
    public static final int RZRQ_RELOGIN_DIALOG_WITH_ACCOUNT = 3051;
    public static final int RZRQ_RELOGIN_DIALOG_WITHOUT_ACCOUNT = 3052;
    /**
     * Instance id from RequestRegistry that raw requests are sent under. It is fetched while
     * loading items and again before most requests, and it keeps its old value when the lookup
     * throws.
     */
    private int sessionId;
    /**
     * Adapter created in loadHostItems, holding one ListMenuItemModel per host item.
     */
    private WeituoHostMenuAdapter adapter;
    /**
     * Holders pairing an input view with its keyboard item. They are read by the focus, click, key
     * and release paths below, which treat null or empty as having no keyboards.
     */
    private ArrayList<WeituoHostInputHolder> inputItems;
    /**
     * Keyboard manager of the relogin dialog shown most recently. It is replaced each time a
     * dialog's inputs are wired.
     */
    private InputFieldManager softKeyboardDialog;
    /**
     * Map exposed to helpers through getParamMap. This class only creates it.
     */
    private HashMap<String, String> paramMap = new HashMap();
    /**
     * Name under which relogin accounts are saved. It comes from the current account's ipAddress,
     * or from the logged-in account id, and stays null when neither is available.
     */
    private String loginAccount;

    private final int funcIdPrimary = 2037;
    private final int funcIdZx = 20257;
    private final int funcIdHbjj = 20412;
    private String[] itemNames;
    private int[] itemPageIds;
    private String[] itemImages;
    /**
     * Name and url of the last MessageResponse, read back by dialog tasks as title and message.
     */
    private String lastMsgContent = null;
    private String lastMsgExtra = null;
    public WeituoHandler handler;
    /**
     * Stock-option account last sent, for example comboId plus "88" from sendAccountQuery.
     */
    private String tranAccount;
    /**
     * Mirrors the save-account checkbox. On response 3044 it decides whether pendingAccount is
     * stored or the saved entry is removed.
     */
    private boolean saveAccountChecked = false;
    private View confirmDialogView;
    private LinearLayout accountLayout;
    private CheckBox saveAccountCb;
    /**
     * Setting is_mz_ggqq_login_mode. When it is 10000, parseRuntimeParam sends the account query
     * directly instead of showing the stock-option dialog.
     */
    private int mzGgqqLoginMode;
    /**
     * Account typed into the rzrq dialog, set by a helper through setPendingAccount and saved on
     * 3044 only when the box is checked.
     */
    private String pendingAccount;
    /**
     * Setting is_ggqq_login_not_append_ext. Zero makes sendAccountQuery append "88" to the account
     * id.
     */
    private int ggqqLoginNotAppendExt;
    private boolean reloginPending = false;
    /**
     * Type-49 runtime param kept when its OptionContractInfo is non-null, so helpers can read it
     * after login through getReloginParam.
     */
    private RuntimeParam pendingRuntimeParam = null;

    /**
     * Each constructor builds the handler that dialog messages are posted to.
     */
    public WeituoHost(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.handler = new WeituoHandler(this, null);
    }

    /**
     * Constructor used when the view is inflated from XML. Only this one starts the application's
     * quit timer.
     */
    public WeituoHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.handler = new WeituoHandler(this, null);
        // Assumes the dispatcher's activity host is present and that its application context is a
        // HexinApplication; otherwise the cast fails.
        HexinApplication hexin = (HexinApplication) RequestDispatcher.getActivityHost().getActivity().getApplicationContext();
        hexin.startQuitTimer();
    }

    public WeituoHost(Context context) {
        super(context);
        this.handler = new WeituoHandler(this, null);
    }

    /**
     * Returns how far a dialog must shift so that a five-key-high keyboard fits below the view.
     * For example, key height 60 gives 300; with screen 1920, visible bottom 1200 and top 400, the
     * free space is 1920 - 1200 - 400 = 320, so the result is -20. A positive result means too
     * little space.
     */
    private int computeKeyboardOffset(View view) {
        Rect r = new Rect();
        view.getGlobalVisibleRect(r);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        return (getResources().getDimensionPixelSize(R.dimen.key_height) * 5) - ((screenHeight - r.bottom) - location[1]);
    }

    /**
     * Wires the dialog's fields to a new keyboard manager whose shift listener moves this dialog.
     * tvs and inputType are read index by index, so inputType must be at least as long as tvs.
     */
    private void handleReloginDialogInputs(Dialog dialog, EditText[] tvs, int[] inputType) {
        this.softKeyboardDialog = null;
        this.softKeyboardDialog = new InputFieldManager(getContext());
        this.softKeyboardDialog.setKeyboardListener((HkScrollCallback) null);
        this.softKeyboardDialog.setKeyboardListener(new WeituoHostDialogShiftListener(this, dialog));
        RequestDispatcher.setPageChange(this.softKeyboardDialog);
        int size = tvs.length;
        for (int i = 0; i < size; i++) {
            // Captures the field's focus listener before addEntry, so the composite gets both this
            // one and whatever listener the field has after addEntry.
            View.OnFocusChangeListener l3 = tvs[i].getOnFocusChangeListener();
            InputEntry entry = new InputEntry(tvs[i], inputType[i]);
            this.softKeyboardDialog.addEntry(entry);
            tvs[i].setOnFocusChangeListener(new WeituoHostCompositeFocusListener(this, tvs[i].getOnFocusChangeListener(), l3));
        }
    }

    /**
     * Builds and shows the rzrq relogin dialog for page 3051 or 3052. This host listens to key,
     * focus and click on both fields and to the save-account box. The saved account is filled by
     * tasks posted to the view queue, so they run after the dialog is shown.
     */
    private void showRzrqReloginDialog(int pageId) {
        this.confirmDialogView = LayoutInflater.from(getContext()).inflate(R.layout.component_weituo_rzrq_relogin_confirmdialog, null);
        this.accountLayout = (LinearLayout) this.confirmDialogView.findViewById(R.id.account_layout);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.JiaoYiDialog);
        builder.setTitle("信用账号登录");
        builder.setView(this.confirmDialogView);
        this.saveAccountCb = (CheckBox) this.confirmDialogView.findViewById(R.id.save_account_cb);
        this.saveAccountCb.setOnCheckedChangeListener(this);
        EditText accountET = (EditText) this.confirmDialogView.findViewById(R.id.account_et);
        accountET.setOnKeyListener(this);
        accountET.setOnFocusChangeListener(this);
        accountET.setOnClickListener(this);
        EditText passwordET = (EditText) this.confirmDialogView.findViewById(R.id.tranction_password_et);
        passwordET.setOnKeyListener(this);
        passwordET.setOnFocusChangeListener(this);
        passwordET.setOnClickListener(this);
        // Setting 10000 switches the password field to input type 1 while keeping the masking
        // transformation.
        if (RequestDispatcher.getSettings().getInt("password_input_char", 0) == 10000) {
            passwordET.setInputType(1);
            passwordET.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Login style 0 prefills the account saved under loginAccount. Style 10000 shows a masked,
        // read-only saved account. Other values leave the field as inflated.
        int loginStyle = RequestDispatcher.getSettings().getInt("is_rzrq_login_style", 0);
        if (loginStyle == 0) {
            String account = PreferenceStore.getString(getContext(), SAVE_RZRQ_RELOGIN_ACCOUNT_KEY, this.loginAccount);
            // A null or empty saved account clears the field and unchecks the box. Otherwise a
            // posted task fills the account and works with the password field.
            if (account == null || "".equals(account)) {
                post(new WeituoHostClearAndUncheckTask(this, accountET));
            } else {
                post(new WeituoHostFillAndCheckTask(this, accountET, account, passwordET));
            }
        } else if (loginStyle == 10000) {
            String account = PreferenceStore.getString(getContext(), SAVE_RZRQ_RELOGIN_ACCOUNT_KEY, "rzrq_relogin_account");
            if (account != null && !"".equals(account)) {
                accountET.setEnabled(false);
                // Masks characters 3 to 7 of the saved account; a shorter one keeps at most its
                // first 3 characters. For example, "123456789012" is shown as "123*****9012".
                accountET.setText(account.substring(0, Math.min(3, account.length())) + "*****"
                        + (account.length() > 8 ? account.substring(8) : ""));
                ((TextView) this.confirmDialogView.findViewById(R.id.tranction_password_tv)).setText("信用密码：");
                post(new WeituoHostHideAndCheckTask(this));
            }
        }
        // Style 10000 sends no row message. Other styles queue message 2 for page 3052 and message
        // 3 otherwise, and these are handled after the dialog is shown.
        if (loginStyle != 10000) {
            if (RZRQ_RELOGIN_DIALOG_WITHOUT_ACCOUNT == pageId) {
                this.handler.sendEmptyMessage(HIDE_RELOGIN_DIALOG_ACCOUNT);
            } else {
                this.handler.sendEmptyMessage(SHOW_RELOGIN_DIALOG_ACCOUNT);
            }
        }
        // The confirm listener gets the page id and login style, so it can treat the masked
        // account of style 10000 differently.
        builder.setPositiveButton("确定", new WeituoHostSecondLoginConfirmListener(this, pageId, passwordET, accountET, loginStyle));
        builder.setNegativeButton("取消", new WeituoHostDismissDialogListener(this));
        builder.create();
        // The inputs are wired after show, because the shift listener needs the Dialog that show
        // returns.
        Dialog dialog = builder.show();
        dialog.setOnDismissListener(new WeituoHostDismissFocusListener(this));
        handleReloginDialogInputs(dialog, new EditText[]{accountET, passwordET}, new int[]{7, 7});
    }

    /**
     * Inflates the stock-option dialog and colours it from theme resources. A null context returns
     * null without inflating anything.
     */
    private Dialog createStockOptionDialog(Context context) {
        Dialog dialog = null;
        if (context != null) {
            dialog = new Dialog(context, R.style.JiaoYiDialog);
            View view = LayoutInflater.from(context).inflate(R.layout.component_weituo_stock_option_relogin_confirmdialog, null);
            view.setBackgroundColor(ResourceUtil.getColor(context, R.color.global_bg));
            ((TextView) view.findViewById(R.id.dialog_title)).setTextColor(ResourceUtil.getColor(context, R.color.text_dark_color));
            view.findViewById(R.id.bottom_line).setBackgroundColor(ResourceUtil.getColor(context, R.color.new_blue));
            EditText accountEditTv = (EditText) view.findViewById(R.id.tranction_account_et);
            accountEditTv.setHintTextColor(ResourceUtil.getColor(getContext(), R.color.text_light_color));
            EditText pwdEditTv = (EditText) view.findViewById(R.id.tranction_password_et);
            pwdEditTv.setHintTextColor(ResourceUtil.getColor(getContext(), R.color.text_light_color));
            Button oKButton = (Button) view.findViewById(R.id.ok_btn);
            oKButton.setBackgroundResource(ResourceUtil.getDrawableRes(context, R.drawable.jiaoyi_dialog_btn_bg));
            oKButton.setTextColor(ResourceUtil.getColor(context, R.color.new_blue));
            Button cancleBtn = (Button) view.findViewById(R.id.cancel_btn);
            cancleBtn.setBackgroundResource(ResourceUtil.getDrawableRes(context, R.drawable.jiaoyi_dialog_btn_bg));
            cancleBtn.setTextColor(ResourceUtil.getColor(context, R.color.text_light_color));
            view.findViewById(R.id.vline1).setBackgroundColor(ResourceUtil.getColor(context, R.color.new_blue));
            dialog.setContentView(view);
        }
        return dialog;
    }

    /**
     * Shows the stock-option login dialog. OK hands both fields and the dialog to the submit
     * listener, and cancel dismisses it. The account saved under loginAccount is filled by a
     * posted task only when it is non-empty.
     */
    private void showStockOptionReloginDialog(int pageId) {
        Dialog dialog = createStockOptionDialog(getContext());
        EditText accountET = (EditText) dialog.findViewById(R.id.tranction_account_et);
        accountET.setOnKeyListener(this);
        accountET.setOnFocusChangeListener(this);
        accountET.setOnClickListener(this);

        EditText passwordET = (EditText) dialog.findViewById(R.id.tranction_password_et);
        passwordET.setOnKeyListener(this);
        passwordET.setOnFocusChangeListener(this);
        passwordET.setOnClickListener(this);

        Button okBtn = (Button) dialog.findViewById(R.id.ok_btn);
        Button cancelBtn = (Button) dialog.findViewById(R.id.cancel_btn);

        String account = PreferenceStore.getString(getContext(), SAVE_STOCK_OPTION_RELOGIN_ACCOUNT_KEY, this.loginAccount);
        if (account != null && !"".equals(account)) {
            post(new WeituoHostFillAccountTask(this, accountET, account, passwordET));
        }

        okBtn.setOnClickListener(new WeituoHostSubmitLoginClickListener(this, accountET, passwordET, dialog));

        cancelBtn.setOnClickListener(new WeituoHostDismissClickListener(this, dialog));

        // The dismiss listener is set before show, so it also covers a dismissal right after
        // showing.
        dialog.setOnDismissListener(new HostDismissListener(this));

        dialog.show();
        // Keyboard wiring happens after show, as in the rzrq dialog.
        handleReloginDialogInputs(dialog, new EditText[]{accountET, passwordET}, new int[]{7, 7});
    }

    /**
     * Sends the stock-option account query built from the LoginManager account id and name. When
     * either is null or empty, nothing is sent and tranAccount keeps its previous value.
     */
    private void sendAccountQuery() {
        LoginManager manager = LoginManager.getInstance(getContext());
        StringBuffer buffer = new StringBuffer();
        String comboId = manager.getAccountId();
        String realId = manager.getAccountName();
        if (comboId != null && !"".equals(comboId) && realId != null && !"".equals(realId)) {
            StringBuffer accountBuffer = new StringBuffer(comboId);
            // With ggqqLoginNotAppendExt 0, an id of "123456" becomes "12345688". That value is
            // stored as tranAccount and sent as control 34305.
            if (this.ggqqLoginNotAppendExt == 0) {
                accountBuffer.append("88");
            }
            this.tranAccount = accountBuffer.toString();
            // The body lists two controls, the account (34305) and the account name (34306), each
            // as an id line and a value line.
            buffer.append("ctrlcount=2\nctrlid_0=34305\nctrlvalue_0=").append(accountBuffer.toString()).append("\nctrlid_1=34306\nctrlvalue_1=").append(realId);
            RequestDispatcher.sendRequestDefault(3600, 22000, this.sessionId, buffer.toString());
        }
    }

    /**
     * Empty: this view sends its requests from the lifecycle and response paths instead.
     */
    @Override
    public void request() {
    }

    /**
     * Asks to confirm leaving. "Yes" hands requestPacket to HostActionClickListener, and "No" goes
     * to the cancel listener.
     */
    public void showLogoutDialog(RequestPacket requestPacket) {
        new AlertDialog.Builder(getContext()).setTitle(getResources().getString(R.string.revise_notice)).setMessage("确定退出委托？").setPositiveButton("是", new HostActionClickListener(this, requestPacket)).setNegativeButton("否", new HostCancelClickListener(this)).create().show();
    }

    public void showMsgDialog(String msgStr) {
        new AlertDialog.Builder(getContext()).setTitle("提示").setMessage(msgStr).setPositiveButton("确定", new WeituoHostMsgDialogClickListener(this)).create().show();
    }

    /**
     * Sends the logout request, resets the local login state, then submits requestPacket.
     */
    public void handleLogout(RequestPacket requestPacket) {

        sendLogoutRequest();
        // The login state is read before the account list and the saved login are cleared. It
        // stays false when AppContext or its user info is null.
        boolean isLogin = false;
        MainController controller = AppContext.getInstance();
        if (controller != null) {
            UserInfo userInfo = controller.getUserInfo();
            if (userInfo != null) {
                isLogin = userInfo.isLoggedIn();
            }
            if (userInfo != null && userInfo.getAccountList().size() != 0) {
                userInfo.getAccountList().clear();
            }
        }
        PreferenceStore.putBoolean(getContext(), "is_restore_gj_zx_login", "_key_guojin_zx_autologin", false);
        AccountManager.getInstance().clearLogin();
        // Only a session that was logged in attaches RuntimeParam(0, 2021) to the packet before it
        // is submitted.
        if (isLogin) {
            requestPacket.setParam(new RuntimeParam(0, Integer.valueOf(2021)));
        }
        RequestDispatcher.submitTask(requestPacket);
    }

    private void sendLogoutRequest() {
        RequestDispatcher.sendPacketWithType(2602, 20307, 10000, 1310720, "");
    }

    /**
     * Parses protocols as a decimal int and posts either the sign-agreement dialog or request
     * 2621. Null or empty does nothing. A non-numeric value makes Integer.parseInt throw
     * NumberFormatException, which is not caught here.
     */
    public void verifyYzzzAgreement(String protocols) {
        if (protocols != null && !"".equals(protocols)) {
            // the agreement state is the 15th bit from the right of the protocol flags
            char[] arrayStr = Integer.toBinaryString(Integer.parseInt(protocols)).toCharArray();
            // 49 is the char '1'. Fewer than 15 binary digits means the bit is clear. For example,
            // "16384" gives "100000000000000", which has 15 digits with '1' at index 0, so request
            // 2621 is posted.
            if (arrayStr.length <= 14 || arrayStr[arrayStr.length - 15] != 49) {
                post(new SignAgreementDialogTask(this));
            } else {
                post(new SendRequest2621Task(this));
            }
        }
    }

/**
 * Items are loaded once the XML children exist.
 */
@Override
public void onFinishInflate() {
    loadHostItems();
}

/**
 * Gets the session id, fills the adapter from host.xml or from the config arrays, reads the two
 * stock-option settings, and settles loginAccount. When it has no account and no login, it
 * requests the rzrq login.
 */
private void loadHostItems()
{
    try
    {
        this.sessionId = RequestRegistry.getInstanceId(this);
    }
    catch (RequestException e)
    {
        e.printStackTrace();
    }

    Context cxt = getContext();
    Resources res = cxt.getResources();
    this.adapter = new WeituoHostMenuAdapter(this, getContext());
    ArrayList cstockList = new ArrayList();

    HostItemParser itemBuilder = HostItemParser.getInstance();
    itemBuilder.parse("host.xml");

    List items = itemBuilder.getItemLists();
    // List 0 holds titles, list 1 page ids as decimal strings, and list 2 image names. A
    // non-numeric page id makes Integer.valueOf throw.
    if (items.size() > 0) {
        this.itemNames = new String[((List)items.get(0)).size()];
        ((List)items.get(0)).toArray(this.itemNames);
        this.itemImages = new String[((List)items.get(2)).size()];
        ((List)items.get(2)).toArray(this.itemImages);
        int size1 = ((List)items.get(1)).size();
        this.itemPageIds = new int[size1];
        for (int i = 0; i < size1; i++) {
            this.itemPageIds[i] = Integer.valueOf((String)((List)items.get(1)).get(i)).intValue();
        }
    } else {
        // Fallback when host.xml yields no lists.
        this.itemNames = QsConfigManager.getInstance().getTitles(R.array.weituo_host_item_names);
        this.itemImages = QsConfigManager.getInstance().getImages(R.array.weituo_host_item_images);
        this.itemPageIds = QsConfigManager.getInstance().getFrameIds(R.array.weituo_host_item_pageids);
    }
    // The names array sets the item count. The image and page-id arrays are indexed with it, so
    // they must be at least as long.
    ListMenuItemModel[] mode = new ListMenuItemModel[this.itemNames.length];
    for (int i = 0; i < this.itemNames.length; i++) {
        String title = this.itemNames[i];
        // Image names are looked up as drawables in this package. A name with no match gets id 0.
        int image = res.getIdentifier(this.itemImages[i], "drawable", cxt.getPackageName());
        int pageId = this.itemPageIds[i];
        mode[i] = new ListMenuItemModel(title, image, pageId, false);
    }
    this.adapter.setItems(mode);

    setAdapter(this.adapter);

    this.mzGgqqLoginMode = RequestDispatcher.getSettings().getInt("is_mz_ggqq_login_mode", 0);

    this.ggqqLoginNotAppendExt = RequestDispatcher.getSettings().getInt("is_ggqq_login_not_append_ext", 0);

    // Precedence: the current account's ipAddress, then the logged-in account id. Without either,
    // the rzrq login is requested and loginAccount stays null.
    WeituoAccountInfo yybInfo = AccountManager2.getInstance(getContext()).getCurrentAccount();
    if (yybInfo == null) {
        if (RequestDispatcher.getUserInfo().isLoggedIn())
            this.loginAccount = LoginManager.getInstance(getContext()).getAccountId();
        else
            requestRzrqLogin();
    }
    else
        this.loginAccount = yybInfo.ipAddress;
}

public PageViewState getTitleStruct()
{
    PageViewState pageViewState = new PageViewState();
    pageViewState.setTitleBarVisible(false);
    return pageViewState;
}

public boolean getBottomVisiable()
{
    return true;
}

public boolean onMenuItemSelected(MenuItem item)
{
    return false;
}

/**
 * Marks frame 2680 as current in the action bar frame each time this container comes forward.
 */
public void onComponentContainerForeground()
{
    WeiTuoActionbarFrame.curFrameid = 2680;
}

public void onComponentContainerBackground()
{
}

public void onComponentContainerRemove()
{
}

public void onPageFinishInflate()
{
}

public int OnNotifyProcess(String arg)
{
    return 0;
}

public void onBackground()
{
}

/**
 * Asks for the rzrq login when no one is logged in, repaints the background, and installs a new
 * menu click listener each time.
 */
public void onForeground()
{
    if (!AppContext.getInstance().getUserInfo().isLoggedIn())
        requestRzrqLogin();
    applyBackgroundColor();
    setOnItemClickListener(new WeituoHostMenuItemClickListener(this));
}

public void onRemove()
{
}

public void onActivity()
{
}

public void lock()
{
}

public void unlock()
{
}

/**
 * Type 49 starts the stock-option login, and type 34 with value 4 starts the rzrq login chain. Any
 * other param, or null, does nothing.
 */
public void parseRuntimeParam(RuntimeParam param)
{
    if ((param != null) && (param.getValueType() == 49)) {

        if ((OptionContractInfo)param.getValue() != null) {
            this.pendingRuntimeParam = param;
        }
        UserInfo mUserInfo = AppContext.getInstance().getUserInfo();
        // A session already logged in to options submits packet 3601. Mode 10000 sends the account
        // query. Otherwise the stock-option dialog opens for page 3075.
        if ((mUserInfo != null) && mUserInfo.isOptionLogin()) {
            RequestDispatcher.submitTask(new RequestPacket(0, 3601));
        } else if (this.mzGgqqLoginMode == 10000) {
            sendAccountQuery();
        } else {
            showStockOptionReloginDialog(3075);
        }
    } else if ((param != null) && (param.getValueType() == 34)) {
        UserInfo info = RequestDispatcher.getUserInfo();
        // The first type-34 param only marks the host as entered. Later ones act on their value.
        if (!info.isHostEntered()) {
            info.setHostEntered(true);
        }
        else
        {
            // The value must be an Integer, or the cast fails.
            int type = ((Integer)param.getValue()).intValue();
            if (type == 4) {
                try {
                    this.sessionId = RequestRegistry.getInstanceId(this);
                } catch (RequestException e) {
                    e.printStackTrace();
                }
                UserInfo userInfo = AppContext.getInstance().getUserInfo();

                // Order: not logged in requests the login; rzrq already logged in submits 2647;
                // the skip setting sends request 1989; otherwise the dialog with account row is
                // shown through handler message 1.
                if (!userInfo.isLoggedIn()) {
                    requestRzrqLogin();
                } else if (userInfo.isRzrqLoggedIn()) {
                    RequestDispatcher.submitTask(new RequestPacket(0, 2647));
                } else if (isSkipRzrqLogin())
                    RequestDispatcher.sendRequestDefault(2602, 1989, this.sessionId, "reqctrl=2020\nctrlcount=1\nctrlid_0=2916\nctrlvalue_0=1");
                else {
                    Message msg = new Message();
                    msg.obj = Integer.valueOf(RZRQ_RELOGIN_DIALOG_WITH_ACCOUNT);
                    msg.what = SHOW_RZRQ_RELOGIN_DIALOG;
                    this.handler.sendMessage(msg);
                }
            }
        }
    }
}

/**
 * Acts only on MessageResponse. Its count picks the action, and its name and url are kept as the
 * title and text that later dialog tasks show.
 */
public void receive(Response msg)
{
    if ((msg instanceof MessageResponse)) {
        MessageResponse protocolCompatObj = (MessageResponse)msg;
        int type = protocolCompatObj.getCount();
        this.lastMsgContent = protocolCompatObj.getName();
        this.lastMsgExtra = protocolCompatObj.getUrl();

        switch (type) {
            // 3044 marks rzrq as logged in. With the box checked, pendingAccount is saved under
            // loginAccount, but only when it is non-null. With the box unchecked, the saved entry
            // is removed. A delayed query is then posted.
            case 3044:
                AppContext.getInstance().getUserInfo().setRzrqLoggedIn(true);
                if (this.saveAccountChecked) {
                    if (this.pendingAccount != null)
                        PreferenceStore.putString(getContext(), SAVE_RZRQ_RELOGIN_ACCOUNT_KEY, this.loginAccount, this.pendingAccount);
                } else {
                    PreferenceStore.remove(getContext(), SAVE_RZRQ_RELOGIN_ACCOUNT_KEY, this.loginAccount);
                }
                post(new QueryDelayedRequestTask(this));
                return;
            case 3058:
            case 3049:
                post(new WeituoHostQsidCheckTask(this));
                return;
            // Codes not handled above go through this second switch. Any remaining code shows the
            // stored title and text in an info dialog.
            default:
                switch (type) {
                    case 36807:
                        post(new SendRequest3010Task(this));
                        break;
                    case 3073:
                    case 3074:
                        post(new WeituoHostNoticeDialogTask(this, type));
                        break;
                    case 3100:
                        post(new ConfirmWithMessageDialogTask(this));
                        break;
                    case 3121:
                        post(new WeituoHostReloginTask(this));
                        break;
                    case 3080:
                        Message msg2 = new Message();
                        msg2.obj = Integer.valueOf(RZRQ_RELOGIN_DIALOG_WITHOUT_ACCOUNT);
                        msg2.what = SHOW_RZRQ_RELOGIN_DIALOG;
                        this.handler.sendMessage(msg2);
                        break;
                    // 4100 carries the protocol flags in the url field.
                    case 4100:
                        verifyYzzzAgreement(this.lastMsgExtra);
                        break;

                    default:
                        post(new WeituoHostInfoDialogTask(this));

                        break;
                }
        }
    }
}

/**
 * When setting constKey is 10000, sends request netOkPacketId under a fresh session id. A
 * RequestException skips only that send. Packet defaultPacketId is submitted in every case.
 */
private void sendLoginRequest(String constKey, int defaultPacketId, int netOkPacketId)
{
    if (RequestDispatcher.getSettings().getInt(constKey, 0) == 10000) {
        try {
            this.sessionId = RequestRegistry.getInstanceId(this);
            RequestDispatcher.sendRequestDefault(2601, netOkPacketId, this.sessionId, "");
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }
    RequestDispatcher.submitTask(new RequestPacket(0, defaultPacketId));
}

/**
 * Same pattern as sendLoginRequest, using setting has_to_hbjj_request and request 20412, then
 * submits packet paramInt.
 */
private void sendHbjjRequest(int paramInt)
{
    if (RequestDispatcher.getSettings().getInt("has_to_hbjj_request", 0) == 10000) {
        try {
            this.sessionId = RequestRegistry.getInstanceId(this);
            RequestDispatcher.sendRequestDefault(2604, 20412, this.sessionId, "");
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }
    RequestDispatcher.submitTask(new RequestPacket(0, paramInt));
}

/**
 * Any non-zero setting counts as skip, not just 10000.
 */
public boolean isSkipRzrqLogin() {
    int skipRzrq = RequestDispatcher.getSettings().getInt("skip_rzrq_khjy", 0);
    return skipRzrq != 0;
}

/**
 * Keeps saveAccountChecked equal to the box state for the 3044 response.
 */
public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
        this.saveAccountChecked = true;
    } else {
        this.saveAccountChecked = false;
    }
}

/**
 * Handles only key-down (action 0). For back (keycode 4) it hides the shown input keyboards and
 * consumes the event when the last one hidden has type 0. Otherwise it returns the ListView's
 * onKeyDown result.
 */
public boolean onKey(View view, int keyCode, KeyEvent event) {
    boolean result = false;
    if (event.getAction() == 0) {
        result = super.onKeyDown(keyCode, event);
        if (keyCode == 4 && findMatchingInputIndex(null) == 0) {
            return true;
        }
    }
    return result;
}

/**
 * Gaining focus and clicking both route the field to findMatchingInputIndex.
 */
public void onFocusChange(View view, boolean hasFocus) {
    if (hasFocus) {
        findMatchingInputIndex(view);
    }
}

public void onClick(View view) {
    findMatchingInputIndex(view);
}

/**
 * Submits packet 2602 with its login requirement turned off, so it is not blocked by the missing
 * login.
 */
private void requestRzrqLogin() {
    RequestPacket requestPacket = new RequestPacket(0, 2602);
    requestPacket.setNeedLogin(false);
    RequestDispatcher.submitTask(requestPacket);
}

/**
 * Shows the keyboard of the holder whose view is focusedView, posting a task to hide the system
 * keyboard, and hides every other shown keyboard. Returns the type of the last holder whose
 * keyboard was hidden, or -1 when none was hidden or there are no holders.
 */
private int findMatchingInputIndex(View focusedView) {
    if (this.inputItems == null || this.inputItems.size() <= 0) {
        return -1;
    }
    int focusedInputType = -1;
    for (int i = 0; i < this.inputItems.size(); i++) {
        WeituoHostInputHolder itemHolder = this.inputItems.get(i);
        if (!(itemHolder == null || itemHolder.item == null)) {
            ItemData inputItem = itemHolder.item;
            // Passing null matches only holders with no view, so onKey uses it to hide keyboards.
            if (itemHolder.view == focusedView) {
                post(new WeituoHostHideKeyboardTask(this, focusedView));
                showSoftKeyboard(inputItem);
                // older platforms need the system keyboard suppressed by hand
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    if (focusedView instanceof AutoCompleteTextView) {
                        ((AutoCompleteTextView) focusedView).setRawInputType(0);
                    } else if (focusedView instanceof EditText) {
                        ((EditText) focusedView).setRawInputType(0);
                    }
                }
            } else if (hideSoftKeyboardIfShown(inputItem)) {
                // When several keyboards are hidden, the last one's type wins.
                focusedInputType = itemHolder.type;
            }
        }
    }
    return focusedInputType;
}

/**
 * Shows the item only when it is not already showing.
 */
private void showSoftKeyboard(ItemData inputItem) {
    if (!inputItem.isShowing()) {
        inputItem.show(true, getContext());
    }
}

/**
 * Returns true only when the item was showing and has now been hidden.
 */
private boolean hideSoftKeyboardIfShown(ItemData inputItem) {
    if (!inputItem.isShowing()) {
        return false;
    }
    inputItem.hide();
    return true;
}

/**
 * Hides and releases every non-null keyboard item, leaving the list itself in place.
 */
private void releaseInputsAndClose() {
    if (this.inputItems != null && this.inputItems.size() > 0) {
        for (int i = 0; i < this.inputItems.size(); i++) {
            WeituoHostInputHolder itemHolder = this.inputItems.get(i);
            if (!(itemHolder == null || itemHolder.item == null)) {
                ItemData inputItem = itemHolder.item;
                inputItem.hide();
                inputItem.release();
            }
        }
    }
}

/**
 * Back is consumed only when a shown keyboard was closed. Otherwise the event goes to the ListView
 * as usual.
 */
public boolean dispatchKeyEvent(KeyEvent event) {
    if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || !checkForSoftKeyBoards()) {
        return super.dispatchKeyEvent(event);
    }
    return true;
}

/**
 * Hides the first showing keyboard and returns true. Each back press closes at most one.
 */
public boolean checkForSoftKeyBoards() {
    boolean found = false;
    if (this.inputItems != null) {
        for (int i = 0; i < this.inputItems.size(); i++) {
            WeituoHostInputHolder itemHolder = this.inputItems.get(i);
            if (!(itemHolder == null || itemHolder.item == null)) {
                ItemData item = itemHolder.item;
                if (item.isShowing()) {
                    item.hide();
                    return true;
                }
            }
        }
    }
    return found;
}

/**
 * Applied on each foreground so the theme colour is re-read.
 */
private void applyBackgroundColor() {
    setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.global_bg));
}

// ---- accessors of the helpers (handler, dialog tasks and listeners, menu click) ----

public static WeituoHostMenuAdapter getMenuAdapter(WeituoHost host) {
    return host.adapter;
}

public static String[] getItemNames(WeituoHost host) {
    return host.itemNames;
}

/**
 * The helpers share this same map instance, not a copy.
 */
public static HashMap<String, String> getParamMap(WeituoHost host) {
    return host.paramMap;
}

public static int getSessionId(WeituoHost host) {
    return host.sessionId;
}

public static void setSessionId(WeituoHost host, int sessionId) {
    host.sessionId = sessionId;
}

public static int getMzGgqqLoginMode(WeituoHost host) {
    return host.mzGgqqLoginMode;
}

public static void requestRzrqLoginFlow(WeituoHost host) {
    host.requestRzrqLogin();
}

public static void invokeSendHbjjRequest(WeituoHost host, int pageId) {
    host.sendHbjjRequest(pageId);
}

public static void invokeSendAccountQuery(WeituoHost host) {
    host.sendAccountQuery();
}

public static void invokeSendLoginRequest(WeituoHost host, String constKey, int defaultPacketId, int netOkPacketId) {
    host.sendLoginRequest(constKey, defaultPacketId, netOkPacketId);
}

/** Title and text of the last server notice. */
public static String getDialogTitle(WeituoHost host) {
    return host.lastMsgContent;
}

public static String getDialogMessage(WeituoHost host) {
    return host.lastMsgExtra;
}

/** The credit login dialog's account row and save-account box (hidden for 3052). */
public static View getHeaderView(WeituoHost host) {
    return host.accountLayout;
}

/**
 * Returns the same checkbox as getSaveAccountCb.
 */
public static View getFooterView(WeituoHost host) {
    return host.saveAccountCb;
}

public static CheckBox getSaveAccountCb(WeituoHost host) {
    return host.saveAccountCb;
}

/** Handler message 1: the credit login dialog for the page (3051 with account, 3052 without). */
public static void handleSelectMessage(WeituoHost host, int pageId) {
    host.showRzrqReloginDialog(pageId);
}

/** Handler message 5: the stock-option login dialog. */
public static void handleUpdateMessage(WeituoHost host, int pageId) {
    host.showStockOptionReloginDialog(pageId);
}

/** The keyboard manager of the login dialog shown. */
public static InputFieldManager getSoftKeyboard(WeituoHost host) {
    return host.softKeyboardDialog;
}

/**
 * Lets the dialog shift listener ask for the offset of the focused field.
 */
public static int calcKeyboardOffset(WeituoHost host, View view) {
    return host.computeKeyboardOffset(view);
}

/** Moves the focus to the field and shows its keyboard. */
public static void handleFocusedView(WeituoHost host, EditText view) {
    // Requests focus first, then shows this field's keyboard and hides the others.
    view.requestFocus();
    host.findMatchingInputIndex(view);
}

public static void releaseInputs(WeituoHost host) {
    host.releaseInputsAndClose();
}

public static void setPendingAccount(WeituoHost host, String account) {
    // Saved only if the 3044 response arrives while the box is checked.
    host.pendingAccount = account;
}

/** The stock-option account last sent, remembered for a relogin. */
public static void setLastLoginAccount(WeituoHost host, String account) {
    host.tranAccount = account;
}

/**
 * tranAccount, set by sendAccountQuery or setLastLoginAccount.
 */
public static String getReloginAccount(WeituoHost host) {
    return host.tranAccount;
}

/** The name the remembered accounts are stored under: the trading account logged in. */
public static String getReloginAccountKey(WeituoHost host) {
    return host.loginAccount;
}

/**
 * Null until a type-49 param with a non-null contract arrives.
 */
public static RuntimeParam getReloginParam(WeituoHost host) {
    return host.pendingRuntimeParam;
}

/** Whether the stock-option login was sent (the chosen stock is kept for after it). */
public static void setLoginSubmitted(WeituoHost host, boolean submitted) {
    host.reloginPending = submitted;
}

/**
 * Reads the flag that setLoginSubmitted stores.
 */
public static boolean isStockItemKept(WeituoHost host) {
    return host.reloginPending;
}
}
