package com.evtanix.optimize;

import android.widget.Button;

import com.evtanix.android.component.LoginQSNew;

/**
 * The wait before the SMS code can be asked for again: the register button shows the seconds
 * left and is disabled until they are gone.
 */
public class CountdownTask implements Runnable {

    private final LoginQSNew page;

    public CountdownTask(LoginQSNew page) {
        this.page = page;
    }

    @Override
    public void run() {
        int seconds = LoginQSNew.getCountdown(page);
        Button button = LoginQSNew.getRegisterButton(page);
        String text = LoginQSNew.getRegisterText(page);
        if (seconds > 0) {
            button.setEnabled(false);
            button.setText(text + "(" + seconds + ")");
            LoginQSNew.setCountdown(page, seconds - 1);
            LoginQSNew.getHandler(page).postDelayed(this, 1000);
        } else {
            button.setEnabled(true);
            button.setText(text);
        }
    }
}
