/*
 * Shows a launcher screen while the framework's fixed web views are attached and the
 * account-opening page is preloaded, then moves to OpenMainActivity after a delay. onCreate
 * inflates the layout, finds the views and calls webViewPrepare, which attaches the web views and
 * registers a receiver for the unzip-complete broadcast. If H5 upgrade is supported and unzipping
 * has not finished, the launch waits for that broadcast; otherwise preloading starts at once. Each
 * path posts a delayed message that the handler turns into startMainActivity. Pressing back
 * cancels any pending message and exits the framework.
 */
package com.jalvirex.android.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.WebViewManager;
import com.android.thinkive.framework.util.PreferencesUtil;
import com.android.thinkive.framework.view.MyWebView;
import com.jalvirex.android.common.Constant;
import com.jalvirex.android.common.OpenWebViewClient;
import com.jalvirex.android.widget.htextview.HTextView;
import com.jalvirex.android.widget.htextview.HTextViewType;
import com.jalvirex.mobile.account.R;
import com.jalvirex.mobile.account.tools.MyLogger;

import java.util.List;

public class SplashActivity extends Activity {
    /**
     * Message code the handler treats as the signal to leave this screen; onBackPressed removes
     * pending messages with this code.
     */
    private static final int LAUNCHER_FLAG = 4096;
    /**
     * Delay in milliseconds between starting the preload and opening the main screen.
     */
    private static final int LAUNCHER_TIME = 2567;

    /**
     * Holds the fixed web views while this screen shows; startMainActivity empties it before
     * finishing.
     */
    private FrameLayout mContainer;

    private ImageView logo;
    HTextView version;

    /**
     * Created with no Looper argument, so it handles messages on the thread that built the
     * activity; any code other than LAUNCHER_FLAG is ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LAUNCHER_FLAG:
                    startMainActivity();
                    break;
                default:
                    break;
            }
        }
    };

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // On this path the page is preloaded without the OpenWebViewClient that the other
            // paths pass, and the launch delay starts only once the unzip has completed.
            if (action.equals("com.jalvirex.android.h5.unzip.complete")) {
                WebViewManager.getInstance().preLoad(OpenWebFragment.url, Constant.OPEN_MODEL_NAME,true);
                mHandler.sendEmptyMessageDelayed(LAUNCHER_FLAG, LAUNCHER_TIME);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fxc_kh_activity_launcher);
        initView();
        webViewPrepare();
    }

    private void initView() {
        mContainer = findViewById(R.id.fv_webview_container);

        logo = findViewById(R.id.fxc_kh_launcher_logo);
        version = findViewById(R.id.fxc_kh_launcher_version);
    }

    private void webViewPrepare() {
        // Each web view is added to the container so it sits in this window's view tree while the
        // preload runs.
        List<MyWebView> fixdWebViewList = WebViewManager.getInstance().getFixedWebViewList();
        for (MyWebView webView : fixdWebViewList) {
            mContainer.addView(webView);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jalvirex.android.h5.unzip.complete");
        // The receiver is registered before the state check, so a completion broadcast sent after
        // the check still starts the launch; onDestroy unregisters it.
        registerReceiver(mReceiver, intentFilter);
        if (WebViewManager.getInstance().isSupportH5Upgrade()) {
            WebViewManager.unZipState unZipState = WebViewManager.getInstance()
                    .getH5UnZipState();
            // Any other state posts nothing here, so leaving this screen depends on the
            // unzip-complete broadcast.
            if (unZipState == WebViewManager.unZipState.STATUS_FINISHED) {
                WebViewManager.getInstance().preLoad(OpenWebFragment.url, Constant.OPEN_MODEL_NAME,true,
                        new OpenWebViewClient(this));
                mHandler.sendEmptyMessageDelayed(LAUNCHER_FLAG, LAUNCHER_TIME);

            }
            MyLogger.e("unZipState = " + unZipState.ordinal());
        } else {
            WebViewManager.getInstance().preLoad(OpenWebFragment.url, Constant.OPEN_MODEL_NAME,true,
                    new OpenWebViewClient(this));
            mHandler.sendEmptyMessageDelayed(LAUNCHER_FLAG, LAUNCHER_TIME);
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clearing the pending message stops startMainActivity from opening the main screen after
        // the framework has exited.
        if (mHandler.hasMessages(LAUNCHER_FLAG)) {
            mHandler.removeMessages(LAUNCHER_FLAG);
        }
        ThinkiveInitializer.getInstance().exit();


    }

    final void startMainActivity() {
        Intent mainIntent = new Intent(this, OpenMainActivity.class);
        // Copies the extras of the intent that started this screen, so values passed here reach
        // OpenMainActivity.
        mainIntent.putExtras(getIntent());
        startActivity(mainIntent);
        // 移除webview
        while (0 < mContainer.getChildCount()) {
            mContainer.removeViewAt(0);
        }
        finish();
        // Called just after finish so these animations replace the default transition.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);

    }

    /**
     * Preference key read by isFirstLauncher.
     */
    public static final String IS_FIRST_LAUNCHER = "is_first_launcher";


    /**
     * Fades in, drops from 188 px above and scales from 0 to 1, all together under one shared
     * bounce interpolator. It starts after a 100 ms offset and runs for 1550 ms.
     */
    private void initBounceAnim() {
        AnimationSet as = new AnimationSet(true);
        TranslateAnimation ta = new TranslateAnimation(0.0f, 0.0f, -188, 0);
        Animation aa = AnimationUtils
                .loadAnimation(this, android.R.anim.fade_in);
        ScaleAnimation sa = new ScaleAnimation(0, 1, 0, 1);
        aa.setFillAfter(true);
        as.addAnimation(aa);
        as.addAnimation(ta);
        as.addAnimation(sa);
        as.setStartOffset(100);
        as.setDuration(1550);
        as.setInterpolator(this, android.R.anim.bounce_interpolator);
        as.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Once the logo settles, the version text is restyled, and 188 ms later its text
                // is animated in line style.
                version.setTextColor(Color.parseColor("#2F7BCC"));
                version.setBackgroundColor(Color.parseColor("#f2f2f2"));

                version.setAnimateType(HTextViewType.LINE);
                version.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        version.animateText("示例手机开户V4.0");
                    }
                }, 188);

            }
        });
        logo.startAnimation(as);
        logo.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    public static boolean isFirstLauncher(Context mContext) {
        // Returns true when the key has never been stored, so a fresh install counts as a first
        // launch.
        return PreferencesUtil.getBoolean(mContext, IS_FIRST_LAUNCHER, true);
    }



}
