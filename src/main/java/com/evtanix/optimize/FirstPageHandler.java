package com.evtanix.optimize;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evtanix.android.component.FirstPageQS;

/**
 * The home grid's UI thread side of the operation logo: 0 starts loading it (when it is due),
 * 1 shows the loaded bitmap, 2 hides the logo and the broker's ad block.
 */
public class FirstPageHandler extends Handler {

    private final FirstPageQS page;

    public FirstPageHandler(FirstPageQS page) {
        super(Looper.getMainLooper());
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                FirstPageQS.accessRefreshIfStale(page);
                break;
            case 1:
                FirstPageQS.accessOperationLogo(page).setImageBitmap((Bitmap) msg.obj);
                FirstPageQS.accessSetSelfAdsVisible(page, true);
                break;
            case 2:
                FirstPageQS.accessSetSelfAdsVisible(page, false);
                break;
            default:
                break;
        }
    }
}
