package com.evtanix.android.component;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.PreferenceStore;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.SimpleDatabaseSwitchListener;
import com.evtanix.optimize.UiEvent;
import com.evtanix.optimize.UserInfo4;
import com.evtanix.optimize.UserInfoCompleteHandler;
import com.evtanix.optimize.UserInfoCompleteReceiver;
import com.evtanix.optimize.UserInfoDismissCloseListener;
import com.evtanix.optimize.UserInfoDismissReportListener;
import com.evtanix.optimize.UserInfoHideExtraViewsTask;
import com.evtanix.optimize.UserInfoHideViewsTask;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.net.URLEncoder;

/**
 * Completing the user's details (page_userinfo_complete, frame 2016): real name, phone, e-mail
 * and address (the last three optional, hidden when the broker asks only for the name), sent to
 * the server (2016/1002, proxy host userinfo); its answer (&lt;ret code msg/&gt;) is shown. The
 * extra row keeps the "simple database" choice of the user.
 */
public class UserInfoComplete extends LinearLayout implements ComponentLifecycle, View.OnClickListener {

    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText emailEdit;
    private EditText addressEdit;
    private View firstOptional;
    private View secondOptional;
    private View thirdOptional;
    private View extraView;
    private View extraHintView;
    private final Handler handler = new UserInfoCompleteHandler(this, null);

    public UserInfoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nameEdit = (EditText) findViewById(R.id.userinfo_name);
        phoneEdit = (EditText) findViewById(R.id.userinfo_phone);
        emailEdit = (EditText) findViewById(R.id.userinfo_email);
        addressEdit = (EditText) findViewById(R.id.userinfo_address);
        firstOptional = findViewById(R.id.userinfo_optional1);
        secondOptional = findViewById(R.id.userinfo_optional2);
        thirdOptional = findViewById(R.id.userinfo_optional3);
        extraView = findViewById(R.id.userinfo_extra);
        extraHintView = findViewById(R.id.userinfo_extra_hint);
        findViewById(R.id.userinfo_submit).setOnClickListener(this);
        findViewById(R.id.userinfo_later).setOnClickListener(this);
        CheckBox simple = (CheckBox) findViewById(R.id.userinfo_simple_database);
        UserInfo4 info = RequestDispatcher.getLoginInfo();
        if (info != null && info.getUserName() != null) {
            simple.setChecked(PreferenceStore.getBoolean(getContext(), "simple_database", info.getUserName(), false));
            simple.setOnCheckedChangeListener(new SimpleDatabaseSwitchListener(this));
            if (phoneEdit.getText().length() == 0 && !info.isMtUser()) {
                phoneEdit.setText(info.getUserName());
            }
        } else {
            post(new UserInfoHideExtraViewsTask(this));
        }
        post(new UserInfoHideViewsTask(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.userinfo_later) {
            Dialog dialog = new AlertDialog.Builder(getContext()).setTitle(getDialogTitle(this))
                    .setMessage(R.string.userinfo_later_notice).setPositiveButton(getOkButtonText(this), null).create();
            dialog.setOnDismissListener(new UserInfoDismissReportListener(this));
            dialog.show();
            RequestDispatcher.submitTask(new UiEvent(1));
            return;
        }
        String name = nameEdit.getText().toString().trim();
        if (name.length() == 0) {
            Toast.makeText(getContext(), R.string.userinfo_name_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        UserInfo4 info = RequestDispatcher.getLoginInfo();
        String account = info == null || info.getUserName() == null ? "" : info.getUserName();
        String text = "host=userinfo\r\nurl=complete?account=" + encode(account) + "&name=" + encode(name)
                + "&phone=" + encode(phoneEdit.getText().toString().trim())
                + "&email=" + encode(emailEdit.getText().toString().trim())
                + "&address=" + encode(addressEdit.getText().toString().trim());
        new UserInfoCompleteReceiver(this).sendText(text);
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return s;
        }
    }

    public static Handler getHandler(UserInfoComplete page) {
        return page.handler;
    }

    public static String getDialogTitle(UserInfoComplete page) {
        return page.getResources().getString(R.string.userinfo_dialog_title);
    }

    public static String getSuccessMessage(UserInfoComplete page) {
        return page.getResources().getString(R.string.userinfo_success);
    }

    public static String getOkButtonText(UserInfoComplete page) {
        return page.getResources().getString(R.string.button_ok);
    }

    /** The details were taken: the notice, then the page closes. */
    public static void showResultDialog(UserInfoComplete page, String title, String message) {
        Dialog dialog = new AlertDialog.Builder(page.getContext()).setTitle(title).setMessage(message)
                .setPositiveButton(getOkButtonText(page), null).create();
        dialog.setOnDismissListener(new UserInfoDismissCloseListener(page));
        dialog.show();
        RequestDispatcher.submitTask(new UiEvent(1));
    }

    /** Whether the broker asks only for the name (setting userinfo_only_name). */
    public static boolean shouldHideViews(UserInfoComplete page) {
        return RequestDispatcher.getSettings() != null
                && RequestDispatcher.getSettings().getInt("userinfo_only_name", 0) == 10000;
    }

    public static View getFirstOptionalView(UserInfoComplete page) {
        return page.firstOptional;
    }

    public static View getSecondOptionalView(UserInfoComplete page) {
        return page.secondOptional;
    }

    public static View getThirdOptionalView(UserInfoComplete page) {
        return page.thirdOptional;
    }

    public static View getExtraView(UserInfoComplete page) {
        return page.extraView;
    }

    public static View getExtraHintView(UserInfoComplete page) {
        return page.extraHintView;
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onRemove() {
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

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
    }
}
