package com.evtanix.android.component;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.PhoneVerifyStore2;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.ResourceDataReply;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.WeiTuoPhoneNumCountdownTask;
import com.evtanix.optimize.WeiTuoPhoneNumDismissListener;
import com.evtanix.optimize.WeiTuoPhoneNumFocusClearer;
import com.evtanix.optimize.WeiTuoPhoneNumHandler;
import com.evtanix.optimize.WeiTuoPhoneNumVerifyRequest;
import com.evtanix.optimize.WeiTuoPhoneNumXmlHandler;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.xml.sax.InputSource;

import java.io.StringReader;
import java.nio.charset.Charset;

import javax.xml.parsers.SAXParserFactory;

/**
 * Verification of the trading phone number (手机号验证, frame 3060, opened by the trading login
 * when the phone has not been verified on this device): "获取验证码" asks the server to send a
 * code to the phone (2020/1001, reqtype=wt_confirm_code); its answer is an XML resource whose
 * &lt;wt_confirm_code&gt;&lt;ret code=".."/&gt; tells whether it was sent (0: the button counts
 * down {@link #COUNTDOWN} seconds). "确定" sends the phone and the code
 * ({@link WeiTuoPhoneNumVerifyRequest}, reqtype=check_wt_confirm_code); a text answer with a
 * non-negative id is a success: the phone is kept as verified ({@link PhoneVerifyStore2}), which the
 * trading login then sends with the account.
 */
public class WeiTuoPhoneNumVerify extends LinearLayout implements ComponentLifecycle, ComponentContainer,
        DataReceiver, View.OnClickListener {

    public static final int FRAME = 2020;
    public static final int PAGE = 1001;
    /** Seconds before another code can be asked for. */
    public static final int COUNTDOWN = 60;

    private final Handler handler = new WeiTuoPhoneNumHandler(this);
    private final WeiTuoPhoneNumCountdownTask countdownTask = new WeiTuoPhoneNumCountdownTask(this);
    private EditText phoneInput;
    private EditText codeInput;
    private Button sendCodeButton;
    private String buttonText;
    private int countdown;
    /** The code of the last &lt;wt_confirm_code&gt; answer; -1: none or not a number. */
    private int resultCode = -1;
    /** The phone and code of the verification sent. */
    private String verifyPhone;
    private String verifyCode;

    public WeiTuoPhoneNumVerify(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        phoneInput = (EditText) findViewById(R.id.wt_phone_num_input);
        codeInput = (EditText) findViewById(R.id.wt_confirm_code_input);
        sendCodeButton = (Button) findViewById(R.id.wt_send_code_button);
        buttonText = sendCodeButton.getText().toString();
        sendCodeButton.setOnClickListener(this);
        findViewById(R.id.wt_verify_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String phone = phoneInput.getText().toString().trim();
        if (!isPhoneNumber(phone)) {
            showMessage("请输入正确的手机号码");
            return;
        }
        if (v.getId() == R.id.wt_send_code_button) {
            int instanceId = getInstanceId();
            if (instanceId < 0) {
                showMessage("请求发送失败，请稍后重试");
                return;
            }
            RequestDispatcher.sendRequestDefault(FRAME, PAGE, instanceId,
                    "host=wtverify\r\nurl=verify?reqtype=wt_confirm_code&phone=" + phone);
        } else {
            String code = codeInput.getText().toString().trim();
            if (code.length() == 0) {
                showMessage("请输入验证码");
                return;
            }
            handler.post(new WeiTuoPhoneNumFocusClearer(this));
            verifyPhone = phone;
            verifyCode = code;
            try {
                RequestRegistry.send(new WeiTuoPhoneNumVerifyRequest(this, phone, code));
            } catch (RequestException e) {
                e.printStackTrace();
                verifyPhone = null;
                verifyCode = null;
                showMessage("请求发送失败，请稍后重试");
            }
        }
    }

    private static boolean isPhoneNumber(String phone) {
        return phone.matches("1\\d{10}");
    }

    private int getInstanceId() {
        try {
            return RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            e.printStackTrace();
            return -1;
        }
    }

    private void showMessage(String message) {
        new AlertDialog.Builder(getContext()).setTitle("提示").setMessage(message)
                .setPositiveButton("确定", new WeiTuoPhoneNumDismissListener(this)).show();
    }

    /** The page asks nothing when shown. */
    @Override
    public void request() {
    }

    /** The answer to "获取验证码" (an XML resource). */
    @Override
    public void receive(Response response) {
        if (response instanceof ResourceDataReply) {
            handler.sendMessage(handler.obtainMessage(2, response));
        } else if (response instanceof MessageResponse) {
            handler.sendMessage(handler.obtainMessage(1, response));
        }
    }

    /** An answer to the verification, passed on by the request. */
    public static void handleVerifyReply(WeiTuoPhoneNumVerify page, Response response) {
        if (response instanceof MessageResponse) {
            page.handler.sendMessage(page.handler.obtainMessage(1, response));
        }
    }

    /** A text answer: the verification's result (a negative id: refused), else a notice. */
    public static void handleEntryReply(WeiTuoPhoneNumVerify page, MessageResponse reply) {
        String text = reply.getUrl();
        if (reply.getCount() >= 0 && page.verifyPhone != null) {
            new PhoneVerifyStore2(page.getContext()).saveCredentials(page.verifyPhone, page.verifyCode, true);
            page.verifyPhone = null;
            page.verifyCode = null;
        }
        page.showMessage(text == null || text.length() == 0 ? "验证失败" : text);
    }

    /** The XML answer to "获取验证码": the code was sent (0) or not. */
    public static void handleResourceReply(WeiTuoPhoneNumVerify page, ResourceDataReply reply) {
        page.resultCode = -1;
        byte[] data = reply.getData();
        if (data != null) {
            try {
                SAXParserFactory factory = SAXParserFactory.newInstance();
                factory.setNamespaceAware(true);
                factory.newSAXParser().parse(new InputSource(new StringReader(new String(data, Charset.forName("GBK")))),
                        new WeiTuoPhoneNumXmlHandler(page));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (page.resultCode == 0) {
            page.countdown = COUNTDOWN;
            page.sendCodeButton.setEnabled(false);
            page.sendCodeButton.setTextColor(Color.GRAY);
            page.handler.removeCallbacks(page.countdownTask);
            page.handler.post(page.countdownTask);
        } else {
            page.showMessage("验证码发送失败，请检查手机号码");
        }
    }

    /** The body of the verification of the phone with the code. */
    public static String buildVerifyRequest(WeiTuoPhoneNumVerify page, String phone, String captcha) {
        return "host=wtverify\r\nurl=verify?reqtype=check_wt_confirm_code&phone=" + phone + "&code=" + captcha;
    }

    public static void setResultCode(WeiTuoPhoneNumVerify page, int code) {
        page.resultCode = code;
    }

    public static int getCountdown(WeiTuoPhoneNumVerify page) {
        return page.countdown;
    }

    public static void decreaseCountdown(WeiTuoPhoneNumVerify page) {
        page.countdown--;
    }

    public static Button getSendCodeButton(WeiTuoPhoneNumVerify page) {
        return page.sendCodeButton;
    }

    public static String getButtonText(WeiTuoPhoneNumVerify page) {
        return page.buttonText;
    }

    public static Handler getHandler(WeiTuoPhoneNumVerify page) {
        return page.handler;
    }

    public static EditText getPhoneNumberInput(WeiTuoPhoneNumVerify page) {
        return page.phoneInput;
    }

    public static EditText getCodeInput(WeiTuoPhoneNumVerify page) {
        return page.codeInput;
    }

    @Override
    public PageViewState getTitleStruct() {
        PageViewState state = new PageViewState();
        state.setTitle("手机号验证");
        return state;
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
        handler.post(new WeiTuoPhoneNumFocusClearer(this));
    }

    @Override
    public void onRemove() {
        handler.removeCallbacksAndMessages(null);
        RequestRegistry.removeInstance(this);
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

    @Override
    public boolean getBottomVisiable() {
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
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }
}
