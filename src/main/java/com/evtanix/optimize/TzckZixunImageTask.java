/*
 * Loads the node's image from its URL through BitmapLoader, passing a TzckZixunImageCallback so
 * the node refreshes its image when the download ends. A bitmap returned at once goes through
 * ResourceUtil.getThemeBitmap before it is set on the image view. A null URL skips everything.
 */
package com.evtanix.optimize;

import android.graphics.Bitmap;

import com.evtanix.android.component.firstpage.TZCKZixunNode;
import com.evtanix.plat.android.HexinApplication;

public class TzckZixunImageTask implements Runnable {
    final TZCKZixunNode node;

    public TzckZixunImageTask(TZCKZixunNode node) {
        this.node = node;
    }

    @Override
    public void run() {
        if (TZCKZixunNode.getImageUrl(node) != null) {
            Bitmap bitmap = BitmapLoader.getInstance().loadBitmap(HexinApplication.getInstance(), TZCKZixunNode.getImageUrl(node), new TzckZixunImageCallback(this), true);
            if (bitmap != null) {
                TZCKZixunNode.getImageView(node).setImageBitmap(ResourceUtil.getThemeBitmap(bitmap));
            }
        }
    }
}
