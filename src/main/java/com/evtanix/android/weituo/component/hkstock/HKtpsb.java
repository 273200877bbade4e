package com.evtanix.android.weituo.component.hkstock;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtanix.android.weituo.component.HexinSpinnerExpandView;
import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentContainerListener;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.DecimalInputWatcher;
import com.evtanix.optimize.HKtpsbDismissListener;
import com.evtanix.optimize.HKtpsbHandler;
import com.evtanix.optimize.HKtpsbHideKeyboardRunnable;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.ToastMaker;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 港股通投票申报 (frame 3331): the vote of a HK Connect holder on a company's meeting. The code
 * (5 digits) brings the stock, the meetings it announced and the shares that can vote
 * (3331/21641: ctrl 2103, 36720 the meetings "编号 名称" one a line, 36721 the shares); the
 * meeting is chosen from a list; the motion and the shares for, against and abstaining make the
 * vote (3331/21642: ctrls 2102, 36722 meeting, 36723 motion, 36724 for, 36725 against, 36726
 * abstain), answered by text 3008 (accepted) or 3009 (refused).
 */
public class HKtpsb extends LinearLayout implements ComponentLifecycle, ComponentContainer, DataReceiver,
        ComponentContainerListener, View.OnClickListener {

    public static final int FRAME_ID = 3331;
    public static final int PAGE_STOCK = 21641;
    public static final int PAGE_VOTE = 21642;
    public static final int TEXT_ACCEPTED = 3008;

    /** The list of meetings while it is open. */
    public HexinSpinnerExpandView popupData;

    private Handler handler;
    private EditText codeEdit;
    private TextView nameView;
    private TextView meetingView;
    private EditText motionEdit;
    private EditText forEdit;
    private EditText againstEdit;
    private EditText abstainEdit;
    private TextView sharesView;
    private Button submitButton;
    private PopupWindow popup;
    private String[] meetings = new String[0];
    private String meetingNo;

    public HKtpsb(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        handler = new HKtpsbHandler(this);
        codeEdit = (EditText) findViewById(R.id.tpsb_code);
        nameView = (TextView) findViewById(R.id.tpsb_name);
        meetingView = (TextView) findViewById(R.id.tpsb_meeting);
        motionEdit = (EditText) findViewById(R.id.tpsb_motion);
        forEdit = (EditText) findViewById(R.id.tpsb_for);
        againstEdit = (EditText) findViewById(R.id.tpsb_against);
        abstainEdit = (EditText) findViewById(R.id.tpsb_abstain);
        sharesView = (TextView) findViewById(R.id.tpsb_shares);
        submitButton = (Button) findViewById(R.id.tpsb_submit);
        forEdit.addTextChangedListener(new DecimalInputWatcher(this, forEdit));
        againstEdit.addTextChangedListener(new DecimalInputWatcher(this, againstEdit));
        abstainEdit.addTextChangedListener(new DecimalInputWatcher(this, abstainEdit));
        meetingView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearStock();
                if (s.length() == 5) {
                    RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_STOCK, getInstanceId(),
                            "ctrlcount=1\r\nctrlid_0=2102\r\nctrlvalue_0=" + s);
                }
            }
        });
    }

    public static void showNotice(HKtpsb page, String notice) {
        ToastMaker.makeText(page.getContext(), notice, 4000, 1).show();
    }

    /** The stock, its meetings and the shares that can vote arrived. */
    public static void handleReply(HKtpsb page, CtrlDataReply reply) {
        String name = reply.getValue(2103);
        page.nameView.setText(name == null ? "" : name);
        String list = reply.getValue(36720);
        page.meetings = list == null || list.length() == 0 ? new String[0] : list.split("\n");
        String shares = reply.getValue(36721);
        page.sharesView.setText(shares == null ? "" : shares);
        page.meetingNo = null;
        page.meetingView.setText(page.meetings.length == 0 ? page.getResources().getString(R.string.tpsb_no_meeting)
                : page.getResources().getString(R.string.tpsb_choose_meeting));
    }

    /** The vote's answer. */
    public static void handleTextMessage(HKtpsb page, String text) {
        showNotice(page, text);
    }

    private void clearStock() {
        nameView.setText("");
        sharesView.setText("");
        meetings = new String[0];
        meetingNo = null;
        meetingView.setText("");
    }

    @Override
    public void onClick(View v) {
        if (v == meetingView) {
            showMeetings();
        } else if (v == submitButton) {
            submit();
        }
    }

    private void showMeetings() {
        if (meetings.length == 0) {
            return;
        }
        popupData = (HexinSpinnerExpandView) LayoutInflater.from(getContext())
                .inflate(R.layout.component_weituo_login_yyb_list, null);
        popupData.setAdapter(getContext(), meetings, 0, this);
        popup = new PopupWindow(popupData, meetingView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOnDismissListener(new HKtpsbDismissListener(this));
        popup.showAsDropDown(meetingView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id, int listId) {
        String meeting = meetings[position];
        meetingNo = meeting.split(" ")[0];
        meetingView.setText(meeting);
        if (popup != null) {
            popup.dismiss();
        }
    }

    private void submit() {
        String code = codeEdit.getText().toString();
        String motion = motionEdit.getText().toString().trim();
        String problem = null;
        if (code.length() != 5) {
            problem = getResources().getString(R.string.stock_not_exist);
        } else if (meetingNo == null) {
            problem = getResources().getString(R.string.tpsb_choose_meeting);
        } else if (!ColorUtil.isInteger(motion)) {
            problem = getResources().getString(R.string.tpsb_motion_empty);
        } else if (amount(forEdit) + amount(againstEdit) + amount(abstainEdit) <= 0) {
            problem = getResources().getString(R.string.tpsb_amount_empty);
        }
        if (problem != null) {
            showNotice(this, problem);
            return;
        }
        post(new HKtpsbHideKeyboardRunnable(this, submitButton));
        StringBuilder text = new StringBuilder("ctrlcount=6");
        int[] ids = {2102, 36722, 36723, 36724, 36725, 36726};
        String[] values = {code, meetingNo, motion, number(forEdit), number(againstEdit), number(abstainEdit)};
        for (int i = 0; i < ids.length; i++) {
            text.append("\r\nctrlid_").append(i).append('=').append(ids[i]);
            text.append("\r\nctrlvalue_").append(i).append('=').append(values[i]);
        }
        RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_VOTE, getInstanceId(), text.toString());
    }

    private static String number(EditText edit) {
        String s = edit.getText().toString().trim();
        return s.length() == 0 ? "0" : s;
    }

    private static double amount(EditText edit) {
        String s = number(edit);
        return ColorUtil.isNumber(s) ? Double.parseDouble(s) : 0;
    }

    private int getInstanceId() {
        try {
            return RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            return -1;
        }
    }

    @Override
    public void request() {
    }

    @Override
    public void receive(Response response) {
        if (response instanceof CtrlDataReply) {
            handler.sendMessage(handler.obtainMessage(1, response));
        } else if (response instanceof MessageResponse) {
            MessageResponse text = (MessageResponse) response;
            handler.sendMessage(handler.obtainMessage(2, text.getUrl()));
            if (text.getCount() == TEXT_ACCEPTED) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        motionEdit.setText("");
                        forEdit.setText("");
                        againstEdit.setText("");
                        abstainEdit.setText("");
                    }
                });
            }
        }
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    @Override
    public void onRemove() {
        RequestRegistry.unregister(this);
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
    public PageViewState getTitleStruct() {
        PageViewState title = new PageViewState();
        title.setTitle(getResources().getString(R.string.tpsb_title));
        return title;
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
}
