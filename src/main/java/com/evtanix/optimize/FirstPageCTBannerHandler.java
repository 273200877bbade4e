package com.evtanix.optimize;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.caitong.FirstPageCT;

public class FirstPageCTBannerHandler extends Handler {
    final FirstPageCT page;

    private FirstPageCTBannerHandler(FirstPageCT page) {
        this.page = page;
    }

    public FirstPageCTBannerHandler(FirstPageCT page, FirstPageRefreshRunnable runnable) {
        this(page);
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            case 1:
                FirstPageCT.getImageView(this.page).setImageBitmap((Bitmap)message.obj);
                FirstPageCT.setImageShown(this.page, true);
                break;
            case 2:
                switch(message.arg1) {
                    case 0:
                        FirstPageCT.setImageShown(this.page, false);
                        return;
                    default:
                        FirstPageCT.setImageShown(this.page, true);
                        return;
                }
            default:
                break;
        }

    }
}
