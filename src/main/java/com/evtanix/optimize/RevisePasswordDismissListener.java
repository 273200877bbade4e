/*
 * Dismiss listener that calls requestDataB by the component's flag. Flags 1 and 2 pass 0 with 2613
 * and 2614, and flag 3 passes 2614 with 1. Flag 4 makes two calls, 2614 with 1 and then 2617 with
 * 0.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.WeiTuoRevisePassword;

public class RevisePasswordDismissListener implements DialogInterface.OnDismissListener {
    final WeiTuoRevisePassword revisePassword;

    public RevisePasswordDismissListener(WeiTuoRevisePassword password) {
        revisePassword = password;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        switch (WeiTuoRevisePassword.getFlagOf(revisePassword)) {
            case 1:
                RequestDispatcher.requestDataB(2613, 0);
                break;
            case 2:
                RequestDispatcher.requestDataB(2614, 0);
                break;
            case 3:
                // Unlike flag 2, flag 3 passes 1 here, so under flag 3 this listener makes the
                // same call as RevisePasswordDismissCompleteListener.
                RequestDispatcher.requestDataB(2614, 1);
                break;
            case 4:
                RequestDispatcher.requestDataB(2614, 1);
                RequestDispatcher.requestDataB(2617, 0);
                break;
        }
    }
}
