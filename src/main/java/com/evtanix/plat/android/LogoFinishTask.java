package com.evtanix.plat.android;

/**
 * The splash time is over: the logo screen opens the main screen.
 */
class LogoFinishTask implements Runnable {

    private final AndroidLogoActivity activity;

    LogoFinishTask(AndroidLogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.enterMain();
    }
}
