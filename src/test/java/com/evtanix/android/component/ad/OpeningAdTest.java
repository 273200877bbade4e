package com.evtanix.android.component.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.ImageView;

import com.evtanix.plat.android.AndroidLogoActivity;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.Hexin;
import com.evtanix.plat.android.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;

/**
 * The ads asked for once the app reaches the server: the broker's banner list
 * (HxBannerAdManagerQs) and its pictures; the opening-ad list and picture, which the next start's
 * splash shows for the ad's time (3 s, reporting the show) before the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OpeningAdTest {

    @Test
    public void bannerAdsFetchedAndTheNextSplashShowsTheOpeningAd() throws Exception {
        // a new process: the ad managers hold the application of the process they started in
        reset(HxBannerAdManager.class);
        reset(HxBannerAdManagerQs.class);
        AppSupport.launch();
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        File qsList = new File(cache, "banner_ad_list_qs.txt");
        File banner = new File(cache, "bannerad/banner2.png");
        File opening = new File(cache, "adimages/opening1.png");
        for (int i = 0; i < 50 && !(qsList.exists() && banner.exists() && opening.exists()); i++) {
            Ui.waitFor(100);
        }
        assertTrue(qsList.exists() && banner.exists() && opening.exists());

        // the splash of the next start, and how long it shows before the main screen comes
        Activity[] splash = new Activity[1];
        long[] shown = new long[2];
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Splash() {
            @Override
            public void onActivityCreated(Activity a, Bundle b) {
                if (a instanceof AndroidLogoActivity) {
                    splash[0] = a;
                    shown[0] = SystemClock.uptimeMillis();
                } else if (a instanceof Hexin && splash[0] != null) {
                    shown[1] = SystemClock.uptimeMillis();
                }
            }
        });
        AppSupport app = AppSupport.launch();
        for (int i = 0; i < 50 && !(app.activity() instanceof Hexin); i++) {
            app.settle(100);
        }
        assertEquals(Hexin.class, app.activity().getClass());
        ImageView ad = (ImageView) splash[0].findViewById(splash[0].getResources().getIdentifier("launch_ad", "id",
                splash[0].getPackageName()));
        assertTrue(ad.getDrawable() != null);
        assertTrue(shown[1] - shown[0] + " ms", shown[1] - shown[0] >= 3000);
        String asked = new String(new java.net.URL("http://127.0.0.1:8080/home/requests").openStream().readAllBytes(), "UTF-8");
        assertTrue(asked, asked.contains("/ad/banner/qs") && asked.contains("/ad/show"));
    }

    private static void reset(Class<?> manager) throws ReflectiveOperationException {
        java.lang.reflect.Field f = manager.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Lifecycle callbacks that hear only what they override. */
    private abstract static class Splash implements android.app.Application.ActivityLifecycleCallbacks {
        public void onActivityCreated(Activity a, Bundle b) {
        }

        public void onActivityStarted(Activity a) {
        }

        public void onActivityResumed(Activity a) {
        }

        public void onActivityPaused(Activity a) {
        }

        public void onActivityStopped(Activity a) {
        }

        public void onActivitySaveInstanceState(Activity a, Bundle b) {
        }

        public void onActivityDestroyed(Activity a) {
        }
    }
}
