/*
 * Shows the page's stored toast message in a Toast; the message is read when the task runs, not
 * when it is created.
 */
package com.evtanix.optimize;

import android.widget.Toast;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanbfjczy;

public class MicroloanbfjczyToastTask implements Runnable {

    final WeituoMicroloanbfjczy page;
    public MicroloanbfjczyToastTask(WeituoMicroloanbfjczy page)
    {
        this.page = page;
    }

    @Override
    public void run() {
        Toast toast = Toast.makeText(page.getContext(), WeituoMicroloanbfjczy.getToastMessage(page), 2000);
        toast.show();

    }

}
