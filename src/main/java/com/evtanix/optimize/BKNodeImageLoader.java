/*
 * Loads a BKNode's icon URL through BitmapLoader and passes a BKNodeImageCallback so that a later
 * completion notifies the node. When a bitmap comes back from the call itself, its themed version
 * is shown in the node's icon view at once. With no icon URL, nothing happens.
 */
package com.evtanix.optimize;

import android.graphics.Bitmap;

import com.evtanix.android.component.firstpage.BKNode;
import com.evtanix.plat.android.HexinApplication;

public class BKNodeImageLoader implements Runnable
{
    final BKNode node;

    public BKNodeImageLoader(BKNode node)
    {
        this.node = node;
    }

    public void run()
    {
        if (BKNode.getIconUrl(this.node) != null)
        {
            Bitmap bitmap = BitmapLoader.getInstance().loadBitmap(HexinApplication.getInstance(), BKNode.getIconUrl(this.node), new BKNodeImageCallback(this), true);

            if (bitmap != null)
            {
                Bitmap normalBitmap = ResourceUtil.getThemeBitmap(bitmap);
                BKNode.getIconView(this.node).setImageBitmap(normalBitmap);
            }
        }
    }
}
