/*
 * Sends a password-change request when the dialog button is pressed. The three entered values are
 * packed into one CRLF-separated key=value text. The component's flag, and for flags 2 and 3 its
 * rzrq mode, picks the two leading request numbers and the trailing reqctrl. Every branch passes
 * the component's instance id as the third argument, and a flag other than 1 to 4 sends nothing.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.WeiTuoRevisePassword;

public class RevisePasswordConfirmClick implements DialogInterface.OnClickListener {
    final WeiTuoRevisePassword revisePassword;
    final String firstValue;
    final String secondValue;
    final String thirdValue;

    public RevisePasswordConfirmClick(WeiTuoRevisePassword password, String first, String second, String third) {
        revisePassword   = password;
        firstValue  = first;
        secondValue = second;
        thirdValue  = third;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int whichButton) {
        String action;
        // The first argument is 2613 for flag 1, 2614 for flags 2 and 3, and 2617 for flag 4. The
        // password dismiss listeners pass these same numbers to requestDataB under the same flags.
        switch (WeiTuoRevisePassword.getFlagOf(revisePassword)) {
            case 1:
                // Values are appended as they are, in control order 36630, 36631, 36632. For
                // example, values a, b and c give ctrlvalue_0=a, ctrlvalue_1=b and ctrlvalue_2=c,
                // each followed by CRLF, then reqctrl=4554.
                action = "ctrlcount=3\r\nctrlid_0=36630\r\nctrlvalue_0=" + firstValue +
                        "\r\nctrlid_1=36631\r\nctrlvalue_1=" + secondValue +
                        "\r\nctrlid_2=36632\r\nctrlvalue_2=" + thirdValue + "\r\nreqctrl=4554";
                RequestDispatcher.sendRequestDefault(2613, 1814, WeiTuoRevisePassword.getInstanceIdOf(revisePassword), action);
                break;
            case 2:
                // In rzrq mode, flags 2 and 3 both end with reqctrl=1839. They differ only in the
                // second argument: 1839 for flag 2 and 1838 for flag 3.
                if (WeiTuoRevisePassword.isRzrqModeOf(revisePassword)) {
                    action = "ctrlcount=3\r\nctrlid_0=36630\r\nctrlvalue_0=" + firstValue +
                            "\r\nctrlid_1=36631\r\nctrlvalue_1=" + secondValue +
                            "\r\nctrlid_2=36632\r\nctrlvalue_2=" + thirdValue + "\r\nreqctrl=1839";
                    RequestDispatcher.sendRequestDefault(2614, 1839, WeiTuoRevisePassword.getInstanceIdOf(revisePassword), action);
                } else {
                    // Outside rzrq mode, flag 2 sends reqctrl=4558 with 1815, while flag 3 sends
                    // reqctrl=3810 with 1833.
                    action = "ctrlcount=3\r\nctrlid_0=36630\r\nctrlvalue_0=" + firstValue +
                            "\r\nctrlid_1=36631\r\nctrlvalue_1=" + secondValue +
                            "\r\nctrlid_2=36632\r\nctrlvalue_2=" + thirdValue + "\r\nreqctrl=4558";
                    RequestDispatcher.sendRequestDefault(2614, 1815, WeiTuoRevisePassword.getInstanceIdOf(revisePassword), action);
                }
                break;
            case 3:
                if (WeiTuoRevisePassword.isRzrqModeOf(revisePassword)) {
                    action = "ctrlcount=3\r\nctrlid_0=36630\r\nctrlvalue_0=" + firstValue +
                            "\r\nctrlid_1=36631\r\nctrlvalue_1=" + secondValue +
                            "\r\nctrlid_2=36632\r\nctrlvalue_2=" + thirdValue + "\r\nreqctrl=1839";
                    RequestDispatcher.sendRequestDefault(2614, 1838, WeiTuoRevisePassword.getInstanceIdOf(revisePassword), action);
                } else {
                    action = "ctrlcount=3\r\nctrlid_0=36630\r\nctrlvalue_0=" + firstValue +
                            "\r\nctrlid_1=36631\r\nctrlvalue_1=" + secondValue +
                            "\r\nctrlid_2=36632\r\nctrlvalue_2=" + thirdValue + "\r\nreqctrl=3810";
                    RequestDispatcher.sendRequestDefault(2614, 1833, WeiTuoRevisePassword.getInstanceIdOf(revisePassword), action);
                }
                break;
            case 4:
                action = "ctrlcount=3\r\nctrlid_0=36630\r\nctrlvalue_0=" + firstValue +
                        "\r\nctrlid_1=36631\r\nctrlvalue_1=" + secondValue +
                        "\r\nctrlid_2=36632\r\nctrlvalue_2=" + thirdValue + "\r\nreqctrl=";
                RequestDispatcher.sendRequestDefault(2617, 20611, WeiTuoRevisePassword.getInstanceIdOf(revisePassword), action);
                break;
        }
    }
}
