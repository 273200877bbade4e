/*
 * Dismiss listener that calls requestDataB with second argument 1. The first number depends on the
 * component's flag and matches the one RevisePasswordConfirmClick sends: 2613 for flag 1, 2614 for
 * flags 2 and 3, and 2617 for flag 4. Any other flag makes no call.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.WeiTuoRevisePassword;

public class RevisePasswordDismissCompleteListener implements DialogInterface.OnDismissListener {
    final WeiTuoRevisePassword revisePassword;

    public RevisePasswordDismissCompleteListener(WeiTuoRevisePassword password) {
        revisePassword = password;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        switch (WeiTuoRevisePassword.getFlagOf(revisePassword)) {
            case 1:
                RequestDispatcher.requestDataB(2613, 1);
                break;
            case 2:
                RequestDispatcher.requestDataB(2614, 1);
                break;
            case 3:
                RequestDispatcher.requestDataB(2614, 1);
                break;
            case 4:
                RequestDispatcher.requestDataB(2617, 1);
                break;
        }
    }
}
