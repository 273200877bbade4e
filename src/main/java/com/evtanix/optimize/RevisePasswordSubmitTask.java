/*
 * Runnable that passes its two stored texts to the component's showInfoDialogOf when run, so the
 * caller chooses the thread the dialog is shown on.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeiTuoRevisePassword;

public class RevisePasswordSubmitTask implements Runnable {
    final WeiTuoRevisePassword revisePassword;
    final String firstText;
    final String secondText;

    public RevisePasswordSubmitTask(WeiTuoRevisePassword password, String first, String second) {
        revisePassword = password;
        firstText  = first;
        secondText = second;
    }

    @Override
    public void run() {
        WeiTuoRevisePassword.showInfoDialogOf(revisePassword, firstText, secondText);
    }
}
