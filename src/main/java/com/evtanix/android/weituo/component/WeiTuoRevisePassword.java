/*
 * Implements a password-change form with three input fields for the old, new and repeated
 * password. It checks the input locally and sends a change request through RequestDispatcher, then
 * shows a dialog once the server replies. A flag read from the XML attributes picks one of four
 * kinds of change, and that choice sets the title, the extra validation branch and the ids sent
 * with the request. onFinishInflate wires the views and reads the settings, onForeground and
 * onBackground switch the theme and the soft-input mode, and submit runs from the confirm button
 * or from the editor action of the repeat field. Static accessor methods expose private state and
 * helpers to the separate listener and task classes that the dialogs and text fields use.
 */
package com.evtanix.android.weituo.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.CurrentPage;
import com.evtanix.optimize.ToastMaker;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.RevisePasswordClickListener;
import com.evtanix.optimize.RevisePasswordConfirmClick;
import com.evtanix.optimize.RevisePasswordCancelClick;
import com.evtanix.optimize.RevisePasswordDismissListener;
import com.evtanix.optimize.RevisePasswordCloseClick;
import com.evtanix.optimize.RevisePasswordDismissCompleteListener;
import com.evtanix.optimize.RevisePasswordSubmitTask;
import com.evtanix.optimize.RevisePasswordRetryTask;
import com.evtanix.optimize.RevisePasswordLengthFocusListener;
import com.evtanix.optimize.RevisePasswordTextWatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.ActionInfo;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.LoginManager;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.regex.Pattern;

/**
 * The view is its own click, focus, checked-change and editor-action listener for its child views.
 * It also receives responses that RequestRegistry routes to the instance id it holds.
 */
public class WeiTuoRevisePassword extends WeiTuoActionbarFrame implements View.OnClickListener,
        View.OnFocusChangeListener, CompoundButton.OnCheckedChangeListener, TextView.OnEditorActionListener,
        ComponentLifecycle, DataReceiver {
    /**
     * Flag value 1. It selects the JIAOYI_XIUGAI branches in submit and getTitleStruct. In
     * chuancai mode it compares the old password with LoginManager's getAccountName value.
     */
    public static final int JIAOYI_XIUGAI = 1;

    /**
     * Flag value 2. Together with FORCE_XIUGAI, this is the only flag for which submit reads
     * weituo_rzmode and may set rzrqMode. In chuancai mode it compares the old password with the
     * getAccountToken value.
     */
    public static final int COMMUNICATION_XIUGAI = 2;

    /**
     * Flag value 3. It has no case in the chuancai switch, so only the generic chuancai checks
     * apply before sending.
     */
    public static final int FORCE_XIUGAI = 3;

    /**
     * Flag value 4. It sends with frame 2617. In chuancai mode the old password is not checked
     * against a stored value, and the new password is only checked against the getAccountToken
     * value.
     */
    public static final int FINANCE_XIUGAI = 4;

    /**
     * Matches strings made only of the ASCII digits 0-9. Because of the `*`, the empty string also
     * matches.
     */
    private static final Pattern digitsPattern = Pattern.compile("^[0-9]*$");

    /**
     * Three identical digits in a row. containsRepeat flags any password that contains one, for
     * example "a1115" because it contains "111".
     */
    private static final String[] repeatedDigitStrings = { "111", "222", "333", "444", "555", "666", "777", "888",
            "999", "000" };

    /**
     * Ascending and descending digit runs. Any three-character window of the password that appears
     * inside either string counts as a sequence, such as "345" or "210". A wrap-around window such
     * as "901" does not match.
     */
    private static final String[] sequenceStrings = { "0123456789", "9876543210" };

    /**
     * Stays -1 unless readAttributes finds a nonzero attribute. With -1 no switch case in submit
     * matches, so the input is validated but no request is sent, and getTitleStruct sets no title.
     */
    private int flag = -1;

    private LinearLayout rectLayout;

    private EditText formerPassword;

    private EditText newPassword;

    private EditText repeatPassword;

    private Button confirmButton;

    /**
     * Set from RequestRegistry and passed with every request so that replies come back to this
     * view. It keeps its previous value (initially -1) when the lookup throws.
     */
    private int instanceId = -1;

    /**
     * Set in initConfig and set again in submit's chuancai path. When the length-limit setting is
     * off it is 10000 and the minimum is 0. The value is also exposed through getMaxLengthOf.
     */
    private int maxPasswordLength;

    private int minPasswordLength;

    private CheckBox showPasswordCheckBox;

    /**
     * Created on the thread that builds the view. receive posts its dialog tasks through it
     * instead of showing them directly.
     */
    private Handler handler = new Handler();

    /**
     * A zero-size EditText added in initViews. onBackground moves focus onto it so that none of
     * the password fields keeps focus.
     */
    private EditText focusGrabber = null;

    /**
     * Guards initViews so that the listeners and focusGrabber are added only once, even if
     * inflation finishes more than once.
     */
    private boolean initialized = false;

    /**
     * Turns on the extra checks in submit. It is true only when is_chuancai_revisepassword equals
     * exactly 10000.
     */
    private boolean chuancaiMode = false;

    /**
     * When true, initConfig removes the length caps and gives the new and repeat fields their own
     * focus listener and text watcher instead.
     */
    private boolean changchengStyle = false;

    /**
     * This class only stores and returns this value, through setPendingCode and getPendingCode.
     */
    private int pendingCode = -1;

    /**
     * Set in submit when the flag is 2 or 3 and weituo_rzmode is 10000. Nothing resets it, so once
     * true it stays true for this view. It selects the alternate message strings and request ids.
     */
    private boolean rzrqMode = false;

    // Accessors used by the page's listener and task classes
    public static int getFlagOf(WeiTuoRevisePassword password) {
        return password.flag;
    }

    public static void showToastOf(WeiTuoRevisePassword password, int toastId) {
        password.showToast(toastId);
    }

    public static void showInfoDialogOf(WeiTuoRevisePassword password, String header, String messages) {
        password.showInfoDialog(header, messages);
    }

    public static boolean containsSequenceOf(WeiTuoRevisePassword password, String content) {
        return password.containsSequence(content);
    }

    public static int getInstanceIdOf(WeiTuoRevisePassword password) {
        return password.instanceId;
    }

    /**
     * Returns the value it was given, so a caller can store and use it in one expression.
     */
    public static int setPendingCode(WeiTuoRevisePassword password, int pendingCode) {
        password.pendingCode = pendingCode;
        return pendingCode;
    }

    public static boolean containsRepeatOf(WeiTuoRevisePassword password, String content) {
        return password.containsRepeat(content);
    }

    public static boolean isRzrqModeOf(WeiTuoRevisePassword password) {
        return password.rzrqMode;
    }

    public static boolean isNotDigitsOf(WeiTuoRevisePassword password, String content) {
        return password.isNotDigits(content);
    }

    public static boolean isCustomStyleOf(WeiTuoRevisePassword password) {
        return password.changchengStyle;
    }

    public static int getMaxLengthOf(WeiTuoRevisePassword password) {
        return password.maxPasswordLength;
    }

    public static int getPendingCode(WeiTuoRevisePassword password) {
        return password.pendingCode;
    }

    /**
     * Reads the attributes before inflation completes, so the flag is already known when initViews
     * tests it during onFinishInflate.
     */
    public WeiTuoRevisePassword(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    public WeiTuoRevisePassword(Context context) {
        this(context, null, 0);
    }

    public WeiTuoRevisePassword(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public int getFlag() {
        return this.flag;
    }

    /**
     * Index 0 of the RevisePassword styleable is the flag. A value of 0 counts as unset and keeps
     * -1. recycle must follow every obtainStyledAttributes call so that the TypedArray can be
     * reused.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.RevisePassword);

        int iflag = ta.getInt(0, 0);
        if (iflag != 0) {
            this.flag = iflag;
        }

        ta.recycle();
    }

    /**
     * initViews must run before initConfig, because initConfig dereferences the fields that
     * initViews looks up and adds filters and listeners to them.
     */
    @Override
    protected void onFinishInflate() {
        initViews();

        initConfig();

        super.onFinishInflate();
    }

    /**
     * Runs on every onForeground, so the colors and drawables are read again through ResourceUtil
     * each time the page returns. It assumes the layout contains the splt1 and splt2 views.
     */
    private void applyTheme() {
        setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.global_bg));

        rectLayout.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(),
                R.drawable.jiaoyi_login_round_rectangle_normal));

        TextView splt1 = (TextView) findViewById(R.id.splt1);
        splt1.setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.list_divide_color));
        TextView splt2 = (TextView) findViewById(R.id.splt2);
        splt2.setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.list_divide_color));

        formerPassword.setTextColor(ResourceUtil.getColor(getContext(), R.color.text_dark_color));
        newPassword.setTextColor(ResourceUtil.getColor(getContext(), R.color.text_dark_color));
        repeatPassword.setTextColor(ResourceUtil.getColor(getContext(), R.color.text_dark_color));

        confirmButton.setBackgroundResource(ResourceUtil
                .getDrawableRes(getContext(), R.drawable.weituo_blue_button));
    }

    private void initViews() {
        if (!initialized) {
            rectLayout = (LinearLayout) findViewById(R.id.rect);

            // Only the exact value 10000 turns the mode on. The default 0 or any other value
            // leaves it off.
            int chuancai = RequestDispatcher.getSettings().getInt("is_chuancai_revisepassword", 0);
            if (chuancai == 10000) {
                chuancaiMode = true;
            }
            formerPassword = (EditText) findViewById(R.id.formerpassword);
            newPassword = (EditText) findViewById(R.id.newpassword);
            repeatPassword = (EditText) findViewById(R.id.repeatpassword);
            confirmButton = (Button) findViewById(R.id.confirm);
            showPasswordCheckBox = (CheckBox) findViewById(R.id.check_box);
             int hexinbighint = RequestDispatcher.getSettings().getInt("password_input_char", 0);
             // Only when the flag is JIAOYI_XIUGAI and the setting is 10000, the fields become
             // plain text input with password masking, so the keyboard offers letters while the
             // characters stay hidden. This works only because the constructor has already set the
             // flag.
             if(flag == JIAOYI_XIUGAI && hexinbighint == 10000){
                 formerPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                 repeatPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                 newPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                 formerPassword.setTransformationMethod(PasswordTransformationMethod.getInstance()); 
                 //使密码不可见
                 repeatPassword.setTransformationMethod(PasswordTransformationMethod.getInstance()); 
                 //使密码不可见
                 newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance()); 
                 //使密码不可见
             }
             
            // onFocusChange in this class is empty. In changcheng style, initConfig later replaces
            // the focus listeners of the new and repeat fields.
            formerPassword.setOnFocusChangeListener(this);
            newPassword.setOnFocusChangeListener(this);
            repeatPassword.setOnFocusChangeListener(this);
            formerPassword.setOnEditorActionListener(this);
            newPassword.setOnEditorActionListener(this);
            repeatPassword.setOnEditorActionListener(this);
            int is_set = RequestDispatcher.getSettings().getInt("check_box_is_displayed_in_password_page", 0);

            // The checkbox is shown and wired only when the setting is 10000 and the view exists.
            // Otherwise its visibility stays as the layout defines it, and toggling it does
            // nothing.
            if (is_set == 10000 && showPasswordCheckBox != null) {
                showPasswordCheckBox.setVisibility(View.VISIBLE);
                showPasswordCheckBox.setOnCheckedChangeListener(this);
            }

            if (confirmButton != null) {
                confirmButton.setOnClickListener(this);
            }

            initialized = true;

            // 创建不可见的EditText，防止激活软键盘
            focusGrabber = new EditText(getContext());
            // Zero width and height keep the field invisible, while focusable-in-touch-mode lets
            // requestFocusFromTouch move focus onto it.
            focusGrabber.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            focusGrabber.setFocusable(true);
            focusGrabber.setFocusableInTouchMode(true);
            addView(focusGrabber);
        }
    }

    private void initConfig() {
        try {
            // A failed lookup is only printed. The lookup is repeated at the end of this method.
            instanceId = RequestRegistry.getInstanceId(this);
        } catch (RequestException e1) {
            e1.printStackTrace();
        }

        int changcheng = RequestDispatcher.getSettings().getInt("is_changcheng_passwordstyle", 0);
        if (changcheng == 10000) {
            changchengStyle = true;
        }

        // 是否限制密码位数
        int is_pass_nums = RequestDispatcher.getSettings().getInt("is_limit_password_nums", 0);
        // When limiting is on, the bounds come from string resources. Any parse or lookup
        // exception falls back to 16 and 6. When limiting is off, the values 10000 and 0 are used.
        if (is_pass_nums == 10000) {
            try {
                maxPasswordLength = Integer.parseInt(getResources().getString(R.string.password_maxlen));
                minPasswordLength = Integer.parseInt(getResources().getString(R.string.password_minlen));
            } catch (Exception e) {
                maxPasswordLength = 16;
                minPasswordLength = 6;
            }
        } else {
            maxPasswordLength = 10000;
            minPasswordLength = 0;
        }

        if (changchengStyle) {
            // A LengthFilter of Integer.MAX_VALUE replaces every existing filter on the field,
            // including a maxLength set in the layout, so input is not capped. Length is then
            // handled by the listener and watcher classes that receive this page.
            formerPassword.setFilters(new InputFilter[] { new InputFilter.LengthFilter(Integer.MAX_VALUE) });
            newPassword.setFilters(new InputFilter[] { new InputFilter.LengthFilter(Integer.MAX_VALUE) });
            repeatPassword.setFilters(new InputFilter[] { new InputFilter.LengthFilter(Integer.MAX_VALUE) });

            newPassword.setOnFocusChangeListener(new RevisePasswordLengthFocusListener(this, null));
            repeatPassword.setOnFocusChangeListener(new RevisePasswordLengthFocusListener(this, null));

            newPassword.addTextChangedListener(new RevisePasswordTextWatcher(this, null));
            repeatPassword.addTextChangedListener(new RevisePasswordTextWatcher(this, null));
        } else {
            // This local variable shadows the field flag. It holds the restrict_rzrq_pass_length
            // setting, not the page's flag.
            int flag = RequestDispatcher.getSettings().getInt("restrict_rzrq_pass_length", 0);
            if (flag == 10000) {
                // Caps each of the three fields at 6 characters. The filter array replaces any
                // filters set earlier.
                formerPassword.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
                newPassword.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
                repeatPassword.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
            }
        }

        confirmButton.setOnClickListener(this);

        try {
            instanceId = RequestRegistry.getInstanceId(this);
        } catch (RequestException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        submit(view);
    }

    private void submit(View view) {
        // Only the confirm button starts validation. Other views passed in do nothing. The first
        // check that fails shows a dialog and stops, in this order: empty old, empty new, empty
        // repeat, mismatch, the chuancai checks, and then the request is sent.
        if (view != null) {
            if (view == confirmButton) {
                String oldPassword = formerPassword.getText().toString();
                String newPasswordStr = newPassword.getText().toString();
                String repeatPasswordStr = repeatPassword.getText().toString();

                // rzrqMode is updated only for flags 2 and 3. For other flags it keeps whatever
                // value it already has.
                if (this.flag == FORCE_XIUGAI || this.flag == COMMUNICATION_XIUGAI) {
                    /**
                     * 如果返回10000为融资融券版面
                     */
                    int ret = RequestDispatcher.getSettings().getInt("weituo_rzmode", 0);
                    if (10000 == ret) {
                        rzrqMode = true;
                    }
                }

                // Each empty field has its own message. rzrqMode picks the alternate set, for
                // example remind14 instead of remind1 for an empty old password.
                if (oldPassword == null || "".equals(oldPassword)) {
                    showMessage(rzrqMode ? R.string.revise_notice_remind14
                            : R.string.revise_notice_remind1);
                } else if (newPasswordStr == null || "".equals(newPasswordStr)) {
                    showMessage(rzrqMode ? R.string.revise_notice_remind15
                            : R.string.revise_notice_remind2);
                } else if (repeatPasswordStr == null || "".equals(repeatPasswordStr)) {
                    showMessage(rzrqMode ? R.string.revise_notice_remind16
                            : R.string.revise_notice_remind3);
                } else if (!newPasswordStr.equals(repeatPasswordStr)) {
                    // 两次输入的密码不一致
                    showMessage(rzrqMode ? R.string.revise_notice_remind17
                            : R.string.revise_notice_remind4);
                } else {
                    // These checks only run when is_chuancai_revisepassword is 10000. The old
                    // password is compared with the passwords held by LoginManager. If the
                    // other stored password is empty, the "same as the other password" check is
                    // skipped.
                    if (chuancaiMode) {
                        if (!newPasswordStr.equals(repeatPasswordStr)) {
                            showMessage(R.string.revise_notice_remind4);
                            return;
                        }

                        // These values are compared as plain strings with equals. A null
                        // getAccountName value makes the JIAOYI_XIUGAI old-password check fail and
                        // shows remind11.
                        LoginManager wtLoginManager = LoginManager.getInstance(getContext());
                        String jiaoYiPwd = wtLoginManager.getAccountName();
                        String txPwd = wtLoginManager.getAccountToken();

                        // Example: with flag 1, an old password "123456" passes only if
                        // getAccountName returns "123456". A new password equal to a non-empty
                        // getAccountToken value is rejected with remind10. FORCE_XIUGAI and -1
                        // match no case and go on to the generic checks.
                        switch (flag) {
                        case JIAOYI_XIUGAI:
                            if (!oldPassword.equals(jiaoYiPwd)) {
                                showMessage(R.string.revise_notice_remind11);
                                return;
                            }

                            if (!"".equals(txPwd)) {
                                if (newPasswordStr.equals(txPwd)) {
                                    showMessage(R.string.revise_notice_remind10);
                                    return;
                                }
                            }
                            break;
                        case COMMUNICATION_XIUGAI:
                            if (!oldPassword.equals(txPwd)) {
                                showMessage(R.string.revise_notice_remind11);
                                return;
                            }

                            if (!"".equals(jiaoYiPwd)) {
                                if (newPasswordStr.equals(jiaoYiPwd)) {
                                    showMessage(R.string.revise_notice_remind10);
                                    return;
                                }
                            }
                            break;
                        case FINANCE_XIUGAI:
                            if (!"".equals(txPwd)) {
                                if (newPasswordStr.equals(txPwd)) {
                                    showMessage(R.string.revise_notice_remind18);
                                    return;
                                }
                            }
                            break;
                        }
                        
                        if (newPasswordStr.equals(oldPassword)) {
                        	showMessage(R.string.revise_notice_remind13);
                            return;
                        }

                        // This minimum of 6 applies in chuancai mode whatever the limit setting
                        // is, so "12345" is rejected even when limiting is off.
                        if (newPasswordStr.length() < 6) {
                            showMessage(R.string.revise_notice_remind12);
                            return;
                        }

                        // The bounds are read again on each submit. Example: with bounds 6 and 16,
                        // a 17-character password builds a message containing 6 and 16, shows it
                        // and stops.
                        int is_pass_nums = RequestDispatcher.getSettings().getInt("is_limit_password_nums", 0);
                        if (is_pass_nums == 10000) {
                            try {
                                maxPasswordLength = Integer.parseInt(getResources().getString(R.string.password_maxlen));
                                minPasswordLength = Integer.parseInt(getResources().getString(R.string.password_minlen));
                            } catch (Exception e) {
                                maxPasswordLength = 16;
                                minPasswordLength = 6;
                            }
                            if (newPasswordStr.length() < minPasswordLength
                                    || newPasswordStr.length() > maxPasswordLength) {
                                StringBuffer strBuffer = new StringBuffer();
                                strBuffer.append("新密码应为");
                                strBuffer.append(minPasswordLength);
                                strBuffer.append("位~");
                                strBuffer.append(maxPasswordLength);
                                strBuffer.append("位!");
                                showMessageDialog(strBuffer.toString());
                                return;
                            }
                        }
                        //检测密码复杂度
                        if (containsSequence(newPasswordStr) || containsRepeat(newPasswordStr)) {
                            showConfirmDialog(R.string.revise_notice_remind9, oldPassword, newPasswordStr,
                                    repeatPasswordStr);
                            return;
                        }
                    }
                    // Each case builds the same CRLF-separated key=value payload with three
                    // controls holding the old, new and repeated passwords. The cases differ in
                    // the reqctrl value and the ids passed to sendRequestDefault. With no matching
                    // flag nothing is sent.
                    switch (flag) {
                    case JIAOYI_XIUGAI:
                        String content = "ctrlcount=3\r\nctrlid_0=36630\r\nctrlvalue_0=" + oldPassword
                                + "\r\nctrlid_1=36631\r\nctrlvalue_1=" + newPasswordStr
                                + "\r\nctrlid_2=36632\r\nctrlvalue_2=" + repeatPasswordStr + "\r\nreqctrl=4554";
                        RequestDispatcher.sendRequestDefault(2613, 1814, this.instanceId, content);
                        break;
                    case COMMUNICATION_XIUGAI:
                        // rzrqMode selects different ids and a different reqctrl than the non-rzrq
                        // branch below.
                        if (rzrqMode) {
                            content = "ctrlcount=3\r\nctrlid_0=36630\r\nctrlvalue_0=" + oldPassword
                                    + "\r\nctrlid_1=36631\r\nctrlvalue_1=" + newPasswordStr
                                    + "\r\nctrlid_2=36632\r\nctrlvalue_2=" + repeatPasswordStr + "\r\nreqctrl=1839";
                            RequestDispatcher.sendRequestDefault(2614, 1839,
                                    this.instanceId, content);
                        } else {
                            content = "ctrlcount=3\r\nctrlid_0=36630\r\nctrlvalue_0=" + oldPassword
                                    + "\r\nctrlid_1=36631\r\nctrlvalue_1=" + newPasswordStr
                                    + "\r\nctrlid_2=36632\r\nctrlvalue_2=" + repeatPasswordStr + "\r\nreqctrl=4558";
                            RequestDispatcher.sendRequestDefault(2614, 1815, this.instanceId, content);
                        }
                        break;
                    case FORCE_XIUGAI:
                        if (rzrqMode) {
                            content = "ctrlcount=3\r\nctrlid_0=36630\r\nctrlvalue_0=" + oldPassword
                                    + "\r\nctrlid_1=36631\r\nctrlvalue_1=" + newPasswordStr
                                    + "\r\nctrlid_2=36632\r\nctrlvalue_2=" + repeatPasswordStr + "\r\nreqctrl=1839";
                            RequestDispatcher.sendRequestDefault(2614, 1838,
                                    this.instanceId, content);
                        } else {
                            content = "ctrlcount=3\r\nctrlid_0=36630\r\nctrlvalue_0=" + oldPassword
                                    + "\r\nctrlid_1=36631\r\nctrlvalue_1=" + newPasswordStr
                                    + "\r\nctrlid_2=36632\r\nctrlvalue_2=" + repeatPasswordStr + "\r\nreqctrl=3810";
                            RequestDispatcher.sendRequestDefault(2614, 1833, this.instanceId, content);
                        }
                        break;
                    case FINANCE_XIUGAI:// 修改资金密码
                        content = "ctrlcount=3\r\nctrlid_0=36630\r\nctrlvalue_0=" + oldPassword
                                + "\r\nctrlid_1=36631\r\nctrlvalue_1=" + newPasswordStr
                                + "\r\nctrlid_2=36632\r\nctrlvalue_2=" + repeatPasswordStr + "\r\nreqctrl=";
                        RequestDispatcher.sendRequestDefault(2617, 20611, this.instanceId, content);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns without showing anything when the message resource is empty. The cancel button gets
     * RevisePasswordClickListener with this page.
     */
    private void showConfirmDialog(int notice, final String old, final String newpwd, final String repwd) {
        String ok = getContext().getResources().getString(R.string.label_ok_key);
        String title = getContext().getResources().getString(R.string.notice);
        String msg = getContext().getResources().getString(notice);
        if (msg == null || "".equals(msg)) {
            return;
        }

        new AlertDialog.Builder(getContext()).setTitle(title).setMessage(msg)
                .setPositiveButton(ok, new RevisePasswordConfirmClick(this, old, newpwd, repwd))
                .setNegativeButton(R.string.button_cancel, new RevisePasswordClickListener(this)).create().show();
    }

    /**
     * Slides a three-character window along the input and returns true at the first window found
     * inside either sequence string. Inputs shorter than 3 return false. Example: for "a3456" the
     * windows are "a34" and then "345", which matches the ascending run.
     */
    private boolean containsSequence(String content) {
        boolean result = false;
        int len = content.length();
        int maxStart = len - 3;

        if (len >= 3) {
            for (int i = 0; i <= maxStart; i++) {
                String s = content.substring(i, i + 3);
                for (String seq : sequenceStrings) {
                    if (seq.indexOf(s) >= 0) {
                        return true;
                    }
                }
            }
        }

        return result;
    }

    /**
     * A plain substring search for the digit triples only, so "aaa" is not flagged and "7770" is.
     */
    private boolean containsRepeat(String content) {
        boolean result = false;
        for (String rds : repeatedDigitStrings) {
            if (content.indexOf(rds) >= 0) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * True when any character is not 0-9. The empty string returns false because the pattern
     * accepts zero characters.
     */
    private boolean isNotDigits(String content) {
        return !digitsPattern.matcher(content).matches();
    }

    @Override
    public void request() {
    }

    /**
     * Queries the registry again on each call and caches the result. If the lookup throws, it
     * returns the last known id.
     */
    public int getInstanceid() {
        try {
            instanceId = RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            e.printStackTrace();
        }
        return instanceId;
    }

    private void showMessage(int msgRes) {
        String message = getContext().getResources().getString(msgRes);
        showMessageDialog(message);
    }

    /**
     * Shows nothing for a null or empty message. The dialog built by DialogFactory must contain an
     * ok_btn view. Its click listener receives the dialog, and a separate listener reacts to the
     * dismissal.
     */
    private void showMessageDialog(String message) {
        String ok = getContext().getResources().getString(R.string.label_ok_key);
        String title = getContext().getResources().getString(R.string.notice);
        if (message == null || "".equals(message)) {
            return;
        }

        Dialog dialog = DialogFactory.createDialog(getContext(), title, message, ok);

        View okButton = dialog.findViewById(R.id.ok_btn);
        okButton.setOnClickListener(new RevisePasswordCancelClick(this, dialog));

        DialogInterface.OnDismissListener orderDismissListener = new RevisePasswordDismissListener(this);
        dialog.setOnDismissListener(orderDismissListener);
        dialog.show();
    }

    /**
     * Appends ":" to the header. Unlike showMessageDialog, it has no empty-message check. It is
     * reached through showInfoDialogOf.
     */
    private void showInfoDialog(String header, String messages) {
        String ok = getContext().getResources().getString(R.string.label_ok_key);
        Dialog dialog = DialogFactory.createDialog(getContext(), header + ":", messages, ok);
        View okButton = dialog.findViewById(R.id.ok_btn);
        okButton.setOnClickListener(new RevisePasswordCloseClick(this, dialog));

        dialog.setOnDismissListener(new RevisePasswordDismissCompleteListener(this));
        dialog.show();
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onRemove() {
        // After this call responses are no longer routed to this view through its instance id.
        RequestRegistry.unregister(this);
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }

    @Override
    public void parseRuntimeParam(RuntimeParam paramRuntime) {
        // The cast to ActionInfo runs only after the value-type test passes, because &&
        // short-circuits. Only action id 6812 submits the packet.
        if(paramRuntime.getValueType()==30&&((ActionInfo)paramRuntime.getValue()).getActionId()==6812){
            RequestDispatcher.submitTask(new RequestPacket(1,1722));
        }

    }
    /**
     * Always returns 0 without reading data.
     */
    public int OnNotifyProcess(String data) {
        return 0;
    }

    /**
     * true hides the soft keyboard state and pans; false only pans. It does nothing when there is
     * no host page or activity.
     */
    private void setInputMethod(boolean imeOnInMain) {
        CurrentPage page = RequestDispatcher.getActivityHost();
        if (page != null) {
            Activity ac = page.getActivity();
            if (ac != null) {
                if (imeOnInMain) {
                    ac.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                } else {
                    ac.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                }
            }
        }
    }

    @Override
    public void onBackground() {
        // 切换view时把焦点引到不可见EditText，并隐藏输入法
        if (Build.VERSION.SDK_INT >= 14) {
            setInputMethod(false);
        }
        focusGrabber.requestFocus();
        focusGrabber.requestFocusFromTouch();

    }

    @Override
    public void onForeground() {
        // The theme is applied again on each return to the foreground, not only once at inflation.
        applyTheme();
        if (Build.VERSION.SDK_INT >= 14) {
            setInputMethod(true);
        }
    }

    /**
     * Message 2602 is handled as a successful change. Any other message takes the failure path.
     * Both paths use resource strings when the message is not a MessageResponse or its fields are null.
     */
    @Override
    public void receive(Response message) {
        // On success the user is marked as logged out before the follow-up request is built. That
        // request carries the response wrapped in a RuntimeParam of type 3 and does not require
        // login. The dialog is then posted through the handler.
        if (message.getFrameId() == 2602) {
            String header = null;
            String content = null;
            if (message instanceof MessageResponse) {
                MessageResponse entry = (MessageResponse) message;
                header = entry.getName();
                content = entry.getUrl();
            }

            if (header == null) {
                header = getContext().getResources().getString(R.string.system_info);
            }
            if (content == null) {
                content = getContext().getResources().getString(R.string.password_modify_success);
            }
            RequestDispatcher.getUserInfo().setLoggedIn(false);
            RequestDispatcher.sendPacketWithType(2602, 20307, 10000, 1310720, "");

            RequestPacket request = new RequestPacket(0, 2602);
            RuntimeParam rp = new RuntimeParam(3, message);
            rp.prepare();
            request.setParam(rp);
            request.setNeedLogin(false);
            RequestDispatcher.submitTask(request);

            // Posting defers the dialog to the handler's looper thread after the requests above
            // have been issued.
            handler.post(new RevisePasswordSubmitTask(this, header, content));
        } else {
            String header = null;
            String content = null;
            if (message instanceof MessageResponse) {
                MessageResponse entry = (MessageResponse) message;
                header = entry.getName();
                content = entry.getUrl();
            }
            if (header == null) {
                header = getContext().getResources().getString(R.string.system_info);
            }
            if (content == null) {
                content = getContext().getResources().getString(R.string.not_support_modify_success);
            }

            // The failure path sends nothing else and only posts RevisePasswordRetryTask with the
            // header and content.
            handler.post(new RevisePasswordRetryTask(this, header, content));
        }
    }

    /**
     * Empty. Focus changes on the fields are ignored here.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any editor action on the repeat field submits as if the confirm button were tapped.
        // Returning false leaves the default action handling in place.
        if (v == repeatPassword) {
            submit(confirmButton);
        }

        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Reads the checkbox itself instead of the isChecked parameter. These agree because this
        // checkbox is the only view that registers this listener.
        boolean Checked = showPasswordCheckBox.isChecked();
        if (Checked) {
            // HideReturnsTransformationMethod shows the typed characters, and
            // PasswordTransformationMethod in the else branch masks them again.
            formerPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); // 使密码可见

            repeatPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

            newPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

        } else {
            formerPassword.setTransformationMethod(PasswordTransformationMethod.getInstance()); // 使密码不可见
            repeatPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

            newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

    }

    @Override
    public PageViewState getTitleStruct() {
        PageViewState ps = new PageViewState();
        // Flags 2 and 3 get a title only when weituo_rzmode is 10000. Otherwise, and for flag -1,
        // the returned state carries no title.
        if (this.flag == FORCE_XIUGAI || this.flag == COMMUNICATION_XIUGAI) {
            /**
             * 如果返回10000为融资融券版面
             */
            int ret = RequestDispatcher.getSettings().getInt("weituo_rzmode", 0);
            if (10000 == ret) {
                ps.setTitle(getContext().getResources().getString(R.string.modify_title_str));
            }
        } else if (flag == JIAOYI_XIUGAI) {
            ps.setTitle(getContext().getResources().getString(R.string.ptwt_xgjymm_title));
        } else if (flag == FINANCE_XIUGAI) {
            ps.setTitle(getContext().getResources().getString(R.string.ptwt_xgzjmm_title));
        }

        return ps;
    }

    private void showToast(int toastId) {
        // Reached through showToastOf from the helper classes. The text is looked up from the
        // resource id on each call.
        ToastMaker toaster = ToastMaker.makeText(getContext(), getResources().getString(toastId), 4000,
                3);
        toaster.setGravity(17);
        toaster.show();
    }
}
