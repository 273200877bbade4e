package com.evtanix.android.weituo.component.ggqq;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.evtanix.optimize.StockOptionPasswordResultClickListener;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.StockOptionPasswordCheckDismissClickListener;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PasswordDialogDismissListener;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RevisePasswordHandler;
import com.evtanix.optimize.UiEvent;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 修改期权密码 (frame 1178): the options password (1178/22016: 36630 old, 36631 new, 36632 again;
 * 6 to 18 characters). After the change (3121) the page closes.
 */
public class StockOptionRevisePassword extends StockOptionPage implements View.OnClickListener {

    public static final int FRAME = 1178;
    public static final int PAGE_REVISE = 22016;
    static final int MIN_LENGTH = 6;
    static final int MAX_LENGTH = 18;

    private final Handler handler = new RevisePasswordHandler(this, null);
    private EditText oldPasswordEdit;
    private EditText newPasswordEdit;
    private EditText confirmPasswordEdit;
    private boolean finished;

    public StockOptionRevisePassword(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        FRAME_ID = FRAME;
        oldPasswordEdit = (EditText) findViewById(R.id.revise_old_password);
        newPasswordEdit = (EditText) findViewById(R.id.revise_new_password);
        confirmPasswordEdit = (EditText) findViewById(R.id.revise_confirm_password);
        findViewById(R.id.revise_submit).setOnClickListener(this);
    }

    public static int getFrameId(StockOptionRevisePassword p) {
        return FRAME;
    }

    public static Handler getHandler(StockOptionRevisePassword p) {
        return p.handler;
    }

    public static EditText getOldPasswordEdit(StockOptionRevisePassword p) {
        return p.oldPasswordEdit;
    }

    public static EditText getNewPasswordEdit(StockOptionRevisePassword p) {
        return p.newPasswordEdit;
    }

    public static EditText getConfirmPasswordEdit(StockOptionRevisePassword p) {
        return p.confirmPasswordEdit;
    }

    @Override
    public void onClick(View v) {
        String old = oldPasswordEdit.getText().toString();
        String changed = newPasswordEdit.getText().toString();
        String again = confirmPasswordEdit.getText().toString();
        int problem = old.length() == 0 ? 3 : changed.length() == 0 ? 4 : again.length() == 0 ? 5
                : !changed.equals(again) ? 6 : changed.length() < MIN_LENGTH || changed.length() > MAX_LENGTH ? 7 : 0;
        if (problem != 0) {
            handler.sendEmptyMessage(problem);
            return;
        }
        request0(FRAME, PAGE_REVISE, "ctrlcount=3\nctrlid_0=36630\nctrlvalue_0=" + old + "\nctrlid_1=36631\nctrlvalue_1="
                + changed + "\nctrlid_2=36632\nctrlvalue_2=" + again);
    }

    @Override
    public void receive(Response response) {
        if (response instanceof MessageResponse) {
            handler.sendMessage(Message.obtain(handler, 1, response));
        }
    }

    /** The answer; its dialog clears the fields, and closes the page after a change. */
    public static void handleResponse(StockOptionRevisePassword p, MessageResponse text) {
        Dialog dialog = DialogFactory.createDialog(p.getContext(), text.getTitle(), text.getMessage(),
                p.getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new StockOptionPasswordResultClickListener(p, text.getId(), dialog));
        dialog.setOnDismissListener(new PasswordDialogDismissListener(p, text.getId()));
        dialog.show();
    }

    /** A check of the input failed. */
    public static void showDialog(StockOptionRevisePassword p, String title, String message) {
        Dialog dialog = DialogFactory.createDialog(p.getContext(), title, message, p.getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new StockOptionPasswordCheckDismissClickListener(p, dialog));
        dialog.show();
    }

    /** The password was changed: back to the page before (once). */
    public static void finishRevise(StockOptionRevisePassword p) {
        if (!p.finished) {
            p.finished = true;
            RequestDispatcher.submitTask(new UiEvent(1));
        }
    }
}
