package com.evtanix.plat.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The launcher screen: shows the splash (layout R.layout.page_logo) for a moment, then opens the
 * main screen and closes.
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
        setContentView(R.layout.page_logo);
        handler.postDelayed(enterMain, SPLASH_MILLIS);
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
