package com.evtanix.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.evtanix.android.component.ad.OpeningAdvertising;
import com.evtanix.optimize.ThreadPool;

/**
 * Background refresh after the app has closed (Hexin sets an alarm for it on exit): with
 * ad_flag = OpeningAdvertising.OPEND_AD it brings the launch-screen ads up to date, so the next
 * start shows them without waiting. It stops itself when done.
 */
public class AppUpgradeService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        int flag = intent != null ? intent.getIntExtra(OpeningAdvertising.AD_FLAG, 0) : 0;
        if (flag != OpeningAdvertising.OPEND_AD) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    new OpeningAdvertising(AppUpgradeService.this).requestAdListData();
                } finally {
                    stopSelf(startId);
                }
            }
        });
        return START_NOT_STICKY;
    }
}
