package com.evtanix.plat.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The battery runs low while the main screen is open: the user is told that real-time quotes
 * drain it.
 */
public class BetteryLowReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_LOW.equals(intent.getAction())) {
            Toast.makeText(context, R.string.battery_low_notice, Toast.LENGTH_LONG).show();
        }
    }
}
