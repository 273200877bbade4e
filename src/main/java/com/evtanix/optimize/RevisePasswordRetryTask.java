/*
 * Runnable that shows the component's info dialog with the two stored texts, so the dialog appears
 * on whichever thread later runs the task.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeiTuoRevisePassword;

public class RevisePasswordRetryTask implements Runnable {
    final WeiTuoRevisePassword revisePassword;
    final String firstText;
    final String secondText;

    public RevisePasswordRetryTask(WeiTuoRevisePassword password, String first, String second) {
        revisePassword = password;
        firstText  = first;
        secondText = second;
    }

    @Override
    public void run() {
        WeiTuoRevisePassword.showInfoDialogOf(revisePassword, firstText, secondText);
    }
}
