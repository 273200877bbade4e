package com.belravo.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.belravo.sdk.cardcapture.IdCardConfirmActivity;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.Ui;

/** For the web hall tests: opens the hall from its home grid entry; finds its web view. */
final class HallSupport {

    private HallSupport() {
    }

    /** Taps the home grid entry and returns the hall (or mall) it opens. */
    static CordovaWebViewActivity open(AppSupport app, String entry) {
        app.tap(entry);
        assertTrue(app.activity().getClass().getName(), app.activity() instanceof CordovaWebViewActivity);
        return (CordovaWebViewActivity) app.activity();
    }

    /** Taps the ID card camera's shutter; returns the confirm screen it opens. */
    static Activity shoot(AppSupport app, Activity camera) {
        Ui.tap(camera, "iv_camera");
        pending = shadowOf(camera).getNextStartedActivityForResult().intent;
        app.settle(500);
        assertTrue(app.activity().getClass().getName(), app.activity() instanceof IdCardConfirmActivity);
        return app.activity();
    }

    private static Intent pending;

    /** The system's part: the finished screen's result goes to the screen that started it (by shoot). */
    static void deliver(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(pending, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        pending = null;
    }

    /** The first web view under v, or null. */
    static WebView findWeb(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWeb(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
