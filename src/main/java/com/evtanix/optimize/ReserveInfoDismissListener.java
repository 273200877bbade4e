/*
 * On dismissal of the dialog from ReserveInfoDialogTask, re-enables auto login. When auto link is
 * still on and isXYyyb is false, it also sends the Ylxx request, resets user state, marks reLoad,
 * and posts a login request with the stored mobile record.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.WeituoLogin;

class ReserveInfoDismissListener implements DialogInterface.OnDismissListener {
    final ReserveInfoDialogTask parent;

    ReserveInfoDismissListener(final ReserveInfoDialogTask parent) {
        this.parent = parent;
    }

    public void onDismiss(final DialogInterface dialogInterface) {
        this.parent.login.skipAutoLogin = false;
        // ReserveInfoOkListener turns auto link off before dismissing, so a successful OK skips
        // this block; closing the dialog another way leaves the flag as it was.
        if (WeituoLogin.accessAutoLinkEnabled(this.parent.login) && !this.parent.login.isXYyyb) {
            WeituoLogin.accessSendYlxxRequest(parent.login);
            WeituoLogin.accessResetUserState(this.parent.login);
            this.parent.login.reLoad = true;
            this.parent.login.postLoginRequest(true, RequestDispatcher.getLoginInfo().getMobileRecord());
        }
    }
}
