package com.evtanix.plat.android;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import com.evtanix.optimize.BasePage;
import com.evtanix.optimize.FrameIdMapper;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.SinglePage;
import com.evtanix.optimize.StockInfo;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The landscape screen of a frame that has one (the main activity starts it with request code 1
 * when the device turns): extras landscapeFrameId, stockCode and stockName. Back, or turning the
 * device back to portrait, returns to the main activity with portraitFrameId and the stock shown
 * here kept as the application's action data.
 */
public class LandscapeActivity extends Activity {

    private int landscapeFrameId;
    private BasePage page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.landscape_frame);
        Bundle extras = getIntent().getExtras();
        landscapeFrameId = extras != null ? extras.getInt("landscapeFrameId") : 0;
        page = RequestDispatcher.getStockTable(landscapeFrameId, -1);
        if (page == null) {
            finishWithResult();
            return;
        }
        String stockCode = extras.getString("stockCode");
        if (stockCode != null) {
            RuntimeParam param = new RuntimeParam(1,
                    new StockInfo(extras.getString("stockName"), stockCode));
            param.prepare();
            page.setActionData(param);
        }
        ViewGroup host = (ViewGroup) findViewById(R.id.landscape_screen);
        host.addView(page.getView(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (page != null) {
            page.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (page != null) {
            page.onPause();
        }
    }

    /** Turned back to portrait (请旋转屏幕返回竖屏): back to the portrait page. */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            finishWithResult();
        }
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    /** Back to portrait: the portrait frame of this one, with the stock shown here. */
    private void finishWithResult() {
        if (page instanceof SinglePage && ((SinglePage) page).getStockCode() != null) {
            SinglePage single = (SinglePage) page;
            HexinApplication app = (HexinApplication) getApplication();
            app.setActionData(new RuntimeParam(1,
                    new StockInfo(single.getStockName(), single.getStockCode())));
        }
        Intent data = new Intent();
        data.putExtra("portraitFrameId", FrameIdMapper.getPortraitFrameId(landscapeFrameId, 0));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (page != null) {
            page.onDestroy();
            page = null;
        }
        super.onDestroy();
    }
}
