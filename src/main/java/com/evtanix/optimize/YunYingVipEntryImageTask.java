package com.evtanix.optimize;

import android.graphics.Bitmap;

import com.evtanix.android.component.firstpage.qs.VIPEntryNodeQsYunYing;
import com.evtanix.plat.android.HexinApplication;

public class YunYingVipEntryImageTask implements Runnable {

    final VIPEntryNodeQsYunYing owner;

    public YunYingVipEntryImageTask(VIPEntryNodeQsYunYing vipEntryNodeQsYunYing) {
        owner = vipEntryNodeQsYunYing;
    }

    @Override
    public void run() {
        // Does nothing without an image URL.
        if (VIPEntryNodeQsYunYing.getImageUrl(owner) != null) {
            // The owner itself is passed as the load callback.
            Bitmap bitmap = BitmapLoader.getInstance().loadBitmap(HexinApplication.getInstance(),
                    VIPEntryNodeQsYunYing.getImageUrl(owner), owner, true);
            // The result is stored on the owner even when it is null.
            VIPEntryNodeQsYunYing.setBitmap(owner, bitmap);
            // Only a non-null bitmap is scaled and shown.
            if (VIPEntryNodeQsYunYing.getBitmap(owner) != null) {
                VIPEntryNodeQsYunYing.getImageView(owner).setImageBitmap(ResourceUtil.getThemeBitmap(VIPEntryNodeQsYunYing.getBitmap(owner)));
            }
        }
    }

}
