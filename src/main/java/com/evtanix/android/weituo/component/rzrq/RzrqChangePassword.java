package com.evtanix.android.weituo.component.rzrq;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.evtanix.optimize.ChangePasswordCancelListener;
import com.evtanix.optimize.ChangePasswordClickListener;
import com.evtanix.optimize.ChangePasswordDismissListener;
import com.evtanix.optimize.ChangePasswordHandler;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PasswordFocusListener;
import com.evtanix.optimize.PasswordTextWatcher;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.UiEvent;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 信用账户修改密码: the credit account's trading password (layout tag "trade", 2617/20611) or
 * fund password ("fund", 2617/20612): 36630 old, 36631 new, 36632 repeated. A new password has 6
 * to 18 letters or digits, not all the same and not a run (123456, abcdef). A changed trading
 * password (3053) ends the credit session: the page goes back for a new login.
 */
public class RzrqChangePassword extends RzrqPage {

    public static final int FRAME_PASSWORD = 2617;
    public static final int PAGE_TRADE = 20611;
    public static final int PAGE_FUND = 20612;
    /** The answer of a changed password. */
    public static final int TEXT_CHANGED = 3053;

    private static final int MIN_LENGTH = 6;
    private static final int MAX_LENGTH = 18;

    private Handler handler;
    private EditText oldPasswordInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    private int remindId = -1;
    private int showType;

    public RzrqChangePassword(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = FRAME_PASSWORD;
    }

    @Override
    public void initRequest() {
        showType = "fund".equals(getTag()) ? 2 : 1;
        PAGE_ID = showType == 1 ? PAGE_TRADE : PAGE_FUND;
        handler = new ChangePasswordHandler(this, null);
        oldPasswordInput = (EditText) findViewById(R.id.rzrq_old_password);
        newPasswordInput = (EditText) findViewById(R.id.rzrq_new_password);
        confirmPasswordInput = (EditText) findViewById(R.id.rzrq_confirm_password);
        PasswordFocusListener focusListener = new PasswordFocusListener(this, null);
        newPasswordInput.setOnFocusChangeListener(focusListener);
        confirmPasswordInput.setOnFocusChangeListener(focusListener);
        newPasswordInput.addTextChangedListener(new PasswordTextWatcher(this, null));
        findViewById(R.id.rzrq_password_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /** Nothing to ask for: the page is a form. */
    @Override
    public void request() {
    }

    private void submit() {
        String old = oldPasswordInput.getText().toString();
        String fresh = newPasswordInput.getText().toString();
        String again = confirmPasswordInput.getText().toString();
        int what = old.length() == 0 ? 3 : fresh.length() == 0 ? 4 : again.length() == 0 ? 5 : !fresh.equals(again) ? 6
                : fresh.length() < MIN_LENGTH || fresh.length() > MAX_LENGTH ? 8 : 0;
        if (what != 0) {
            handler.sendEmptyMessage(what);
            return;
        }
        if (matchesRemind7Rule(this, fresh) || matchesRemind6Rule(this, fresh) || matchesRemind8Rule(this, fresh)) {
            handler.sendEmptyMessage(7);
            return;
        }
        if (!checkCreditLogin(null, 0)) {
            return;
        }
        hideSoftKeyboard(confirmPasswordInput);
        request0("ctrlcount=3\nctrlid_0=36630\nctrlvalue_0=" + old + "\nctrlid_1=36631\nctrlvalue_1=" + fresh
                + "\nctrlid_2=36632\nctrlvalue_2=" + again);
    }

    @Override
    public boolean handleTextDataReply(MessageResponse reply) {
        handler.sendMessage(handler.obtainMessage(1, reply));
        return true;
    }

    /** The answer: shown; the form empties when it closes. */
    public static void handleReply(RzrqChangePassword page, MessageResponse reply) {
        Dialog dialog = DialogFactory.createDialog(page.getContext(), reply.getName(), reply.getUrl(),
                page.getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new ChangePasswordClickListener(page, reply.getCount(), dialog));
        dialog.setOnDismissListener(new ChangePasswordDismissListener(page));
        dialog.show();
    }

    public static void showAlert(RzrqChangePassword page, String title, String message) {
        Dialog dialog = DialogFactory.createDialog(page.getContext(), title, message, page.getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new ChangePasswordCancelListener(page, dialog));
        dialog.show();
    }

    public static void showRemind(RzrqChangePassword page, int stringId) {
        showAlert(page, "提示：", page.getResources().getString(stringId));
    }

    /** A changed trading password ends the credit session: back to the login. */
    public static void goBack(RzrqChangePassword page) {
        com.evtanix.optimize.AppContext.getInstance().getUserInfo().setRzrqLoggedIn(false);
        RequestDispatcher.submitTask(new UiEvent(0));
    }

    /** A full-length password of one character only (111111, aaaaaa). */
    public static boolean matchesRemind7Rule(RzrqChangePassword page, String text) {
        return text != null && text.length() >= MIN_LENGTH && text.replace(text.substring(0, 1), "").length() == 0;
    }

    /** A full-length run of digits or letters going up or down (123456, fedcba). */
    public static boolean matchesRemind6Rule(RzrqChangePassword page, String text) {
        if (text == null || text.length() < MIN_LENGTH) {
            return false;
        }
        int step = text.charAt(1) - text.charAt(0);
        if (step != 1 && step != -1) {
            return false;
        }
        for (int i = 2; i < text.length(); i++) {
            if (text.charAt(i) - text.charAt(i - 1) != step) {
                return false;
            }
        }
        return true;
    }

    /** A character that is neither a letter nor a digit. */
    public static boolean matchesRemind8Rule(RzrqChangePassword page, String text) {
        return text != null && !text.matches("[0-9A-Za-z]*");
    }

    public static boolean hasLengthLimit(RzrqChangePassword page) {
        return true;
    }

    public static int getMinLength(RzrqChangePassword page) {
        return MIN_LENGTH;
    }

    public static int getMaxLength(RzrqChangePassword page) {
        return MAX_LENGTH;
    }

    public static int getRemindId(RzrqChangePassword page) {
        return page.remindId;
    }

    public static void setRemindId(RzrqChangePassword page, int id) {
        page.remindId = id;
    }

    /** 1 the trading password, 2 the fund password. */
    public static int getShowType(RzrqChangePassword page) {
        return page.showType;
    }

    public static Handler getHandler(RzrqChangePassword page) {
        return page.handler;
    }

    public static EditText getOldPasswordInput(RzrqChangePassword page) {
        return page.oldPasswordInput;
    }

    public static EditText getNewPasswordInput(RzrqChangePassword page) {
        return page.newPasswordInput;
    }

    public static EditText getConfirmPasswordInput(RzrqChangePassword page) {
        return page.confirmPasswordInput;
    }
}
