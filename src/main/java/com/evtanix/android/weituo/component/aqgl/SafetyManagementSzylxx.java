package com.evtanix.android.weituo.component.aqgl;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.android.view.base.MLinearLayout;
import com.evtanix.android.weituo.component.WeituoQueryTablePage;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.SzylxxResultDismissListener;
import com.evtanix.optimize.SzylxxDismissClickListener;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.SafetyTextSetter;
import com.evtanix.optimize.SafetyViewSwitcher;
import com.evtanix.optimize.SzylxxDialogRunnable;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 安全管理 设置预留信息 (page_weituo_safetymanagement_szylxx): the reserved message that the trading
 * login shows to prove the server is the broker's.
 * <ul>
 * <li>The current message is asked for (2601/22480: ctrl 36850, empty when none is set) and shown;
 * without one a prompt says so.</li>
 * <li>A new message (1 to {@link #MAX_LENGTH} characters) is set with the trading password
 * (2601/22481: ctrls 36850 message, 36630 password): 3004 says it was set (the result shows, and
 * closing the dialog goes back to the form and asks again), 3005 why not.</li>
 * </ul>
 */
public class SafetyManagementSzylxx extends MLinearLayout implements View.OnClickListener {

    public static final int FRAME = 2601;
    public static final int PAGE_QUERY = 22480;
    public static final int PAGE_SET = 22481;
    public static final int CTRL_MESSAGE = 36850;
    public static final int CTRL_PASSWORD = 36630;
    public static final int REPLY_SET = 3004;
    public static final int MAX_LENGTH = 20;

    /** Dialog kinds of {@link #showDialog}: a result that reloads the page when closed, a notice. */
    public static final int DIALOG_RESULT = 1;
    public static final int DIALOG_NOTICE = 0;

    private View inputLayout;
    private View resultLayout;
    private View contentView;
    private View promptView;
    private TextView messageView;
    private TextView resultView;
    private EditText messageInput;
    private EditText passwordInput;
    private Button submitButton;

    public SafetyManagementSzylxx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        FRAME_ID = FRAME;
        PAGE_ID = PAGE_QUERY;
        inputLayout = findViewById(R.id.szylxx_input_layout);
        resultLayout = findViewById(R.id.szylxx_result_layout);
        contentView = findViewById(R.id.szylxx_content_layout);
        promptView = findViewById(R.id.szylxx_prompt_tv);
        messageView = (TextView) findViewById(R.id.szylxx_message_tv);
        resultView = (TextView) findViewById(R.id.szylxx_result_tv);
        messageInput = (EditText) findViewById(R.id.szylxx_message_et);
        passwordInput = (EditText) findViewById(R.id.szylxx_password_et);
        submitButton = (Button) findViewById(R.id.szylxx_submit_btn);
        submitButton.setOnClickListener(this);
        resultLayout.setVisibility(View.GONE);
    }

    public static View getInputLayout(SafetyManagementSzylxx page) {
        return page.inputLayout;
    }

    public static View getResultLayout(SafetyManagementSzylxx page) {
        return page.resultLayout;
    }

    public static TextView getMessageView(SafetyManagementSzylxx page) {
        return page.messageView;
    }

    public static View getContentView(SafetyManagementSzylxx page) {
        return page.contentView;
    }

    public static View getPromptView(SafetyManagementSzylxx page) {
        return page.promptView;
    }

    @Override
    public void onForeground() {
    }

    /** Asks for the reserved message (the trading login first). */
    @Override
    public void request() {
        if (!WeituoQueryTablePage.isLoggedIn()) {
            WeituoQueryTablePage.openLogin();
            return;
        }
        super.request();
    }

    @Override
    public void handleCtrlDataReply(CtrlDataReply ctrl) {
        String message = ctrl.getCtrlContent(CTRL_MESSAGE);
        if (message != null && message.length() > 0) {
            post(new SafetyTextSetter(this, message));
            post(new SafetyViewSwitcher(this));
        } else {
            contentView.setVisibility(View.GONE);
            promptView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean handleTextDataReply(MessageResponse reply) {
        if (reply.getCount() == REPLY_SET) {
            resultView.setText(reply.getUrl());
            inputLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            messageInput.setText("");
            passwordInput.setText("");
            post(new SzylxxDialogRunnable(this, DIALOG_RESULT, reply.getName(), reply.getUrl()));
        } else {
            post(new SzylxxDialogRunnable(this, DIALOG_NOTICE, reply.getName(), reply.getUrl()));
        }
        return true;
    }

    /** Shows a message; closing a {@link #DIALOG_RESULT} one goes back to the form and reloads. */
    public void showDialog(int dialogType, String title, String message) {
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(title == null || title.length() == 0 ? getResources().getString(R.string.revise_notice) : title)
                .setMessage(message == null ? "" : message)
                .setPositiveButton(getResources().getString(R.string.button_ok), new SzylxxDismissClickListener(this))
                .create();
        if (dialogType == DIALOG_RESULT) {
            dialog.setOnDismissListener(new SzylxxResultDismissListener(this));
        }
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v != submitButton) {
            return;
        }
        String message = messageInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        if (message.length() == 0 || message.length() > MAX_LENGTH) {
            showDialog(DIALOG_NOTICE, null, "预留信息须为1至" + MAX_LENGTH + "个字符");
            return;
        }
        if (password.length() == 0) {
            showDialog(DIALOG_NOTICE, null, "请输入交易密码");
            return;
        }
        request0(PAGE_SET, "ctrlcount=2\r\nctrlid_0=" + CTRL_MESSAGE + "\r\nctrlvalue_0=" + message
                + "\r\nctrlid_1=" + CTRL_PASSWORD + "\r\nctrlvalue_1=" + password);
    }
}
