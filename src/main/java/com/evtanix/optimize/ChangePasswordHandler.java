/*
 * Handler that turns numbered messages into UI actions on an RzrqChangePassword page. Message 1
 * passes the MessageResponse reply to handleReply, and 2 empties the old, new and confirm password
 * fields. Messages 3 to 8 each show a 提示 alert: missing old password, missing new password,
 * missing repeat, a mismatch, the revise_notice_remind5 text, and the allowed length range.
 * Unknown codes are ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.rzrq.RzrqChangePassword;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ChangePasswordHandler extends Handler {
    final RzrqChangePassword page;

    private ChangePasswordHandler(RzrqChangePassword page) {
        this.page = page;
    }

    public ChangePasswordHandler(RzrqChangePassword page, ChangePasswordClickListener access) {
        this(page);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // For message 1, msg.obj must be a MessageResponse, or the cast throws.
                RzrqChangePassword.handleReply(page, (MessageResponse) msg.obj);
                break;
            case 2:
                // All three fields are cleared together, so no half-filled form is left after a
                // dialog closes.
                RzrqChangePassword.getOldPasswordInput(page).setText("");
                RzrqChangePassword.getNewPasswordInput(page).setText("");
                RzrqChangePassword.getConfirmPasswordInput(page).setText("");
                break;
            case 3:
                RzrqChangePassword.showAlert(page, "提示：", "请输入原密码！");
                break;
            case 4:
                RzrqChangePassword.showAlert(page, "提示：", "请输入新密码！");
                break;
            case 5:
                RzrqChangePassword.showAlert(page, "提示：", "请再次输入新密码！");
                break;
            case 6:
                RzrqChangePassword.showAlert(page, "提示：", "新密码输入不一致！");
                break;
            case 7:
                // This alert text comes from resources, unlike the literal alerts around it.
                RzrqChangePassword.showAlert(page, "提示：", page.getResources().getString(R.string.revise_notice_remind5));
                break;
            case 8:
                // Built from the page's current limits each time; for example, min 6 and max 18
                // give 新密码应为6位~18位!.
                RzrqChangePassword.showAlert(page, "提示：", "新密码应为" + RzrqChangePassword.getMinLength(page) + "位~"
                        + RzrqChangePassword.getMaxLength(page) + "位!");
                break;
            default:
                break;
        }
    }
}
