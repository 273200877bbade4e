/*
 * When the owner has an image URL, asks BitmapLoader for the bitmap. If one comes back
 * immediately, it is passed through ResourceUtil.getThemeBitmap and set on the owner's image view.
 */
package com.evtanix.optimize;

import android.graphics.Bitmap;

import com.evtanix.android.component.firstpage.qs.TZCKZixunNodeQs;
import com.evtanix.plat.android.HexinApplication;

public class BitmapLoadTask implements Runnable {

    final TZCKZixunNodeQs owner;

    public BitmapLoadTask(TZCKZixunNodeQs owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (TZCKZixunNodeQs.getImageUrl(owner) != null) {
            HexinApplication application = HexinApplication.getInstance();
            Bitmap bitmap = BitmapLoader.getInstance().loadBitmap(application, TZCKZixunNodeQs.getImageUrl(owner),
                    new BitmapRefreshCallback(this), true);
            if (bitmap != null) {
                TZCKZixunNodeQs.getImageView(owner).setImageBitmap(ResourceUtil.getThemeBitmap(bitmap));
            }
        }
    }
}
