package com.evtanix.plat.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.evtanix.android.component.ad.OpeningAdvertising;
import com.evtanix.android.view.LaunchView;
import com.evtanix.optimize.HttpRequestHelper;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.ThreadPool;

import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The launcher screen: shows the splash (layout R.layout.page_logo) for a moment, then opens the
 * main screen and closes. Once an opening-ad list has been downloaded, the splash shows its ad
 * (OpeningAdvertising.getOpeningPic) for the ad's time and reports the show to the ad service.
 */
public class AndroidLogoActivity extends Activity {

    /** How long the splash shows, in milliseconds. */
    public static final long SPLASH_MILLIS = 1500L;

    private final Handler handler = new Handler();
    private final Runnable enterMain = new LogoFinishTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        LaunchView launchView = (LaunchView) getLayoutInflater().inflate(R.layout.page_logo, null);
        setContentView(launchView);
        long delay = SPLASH_MILLIS;
        OpeningAdvertising opening = new OpeningAdvertising(this);
        if (opening.getOpenAdListFromCache() != null) {
            final OpeningAdvertising.ShowOpenAdDataModel ad = opening.getOpeningPic();
            if (ad.showAdPic != null && ad.showAdTime > 0) {
                launchView.setBitmap(ad.showAdPic);
                launchView.setAdShowStatus(true);
                delay = ad.showAdTime * 1000L;
                if (ad.statisticUrl != null) {
                    ThreadPool.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                HttpRequestHelper.request(ad.statisticUrl, null, true);
                            } catch (Exception e) {
                                Logger.logWarn("AndroidLogoActivity", "opening ad report: " + e);
                            }
                        }
                    });
                }
            }
        }
        handler.postDelayed(enterMain, delay);
    }

    /** Opens the main screen, passing on what this screen was started with (links, pushes). */
    void enterMain() {
        if (isFinishing()) {
            return;
        }
        Intent main = new Intent(this, Hexin.class);
        Intent start = getIntent();
        if (start != null) {
            main.setData(start.getData());
            if (start.getExtras() != null) {
                main.putExtras(start.getExtras());
            }
        }
        startActivity(main);
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(enterMain);
        super.onDestroy();
    }
}
