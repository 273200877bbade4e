/*
 * Runnable that shows a DataCenterNode's image when the node says its image URL should load. It
 * fetches through BitmapLoader without a callback. Only a non-null bitmap that is not recycled is
 * set, in its themed form, and the view is then made visible (0 is View.VISIBLE).
 */
package com.evtanix.optimize;

import android.graphics.Bitmap;

import com.evtanix.android.component.firstpage.DataCenterNode;
import com.evtanix.plat.android.HexinApplication;

public class DataCenterImageTask implements Runnable
{
    final DataCenterNode node;

    public DataCenterImageTask(DataCenterNode node)
    {
        this.node = node;
    }

    public void run()
    {
        if (DataCenterNode.shouldLoad(this.node, DataCenterNode.getImageUrl(this.node)))
        {
            Bitmap bitmap = BitmapLoader.getInstance().loadBitmap(HexinApplication.getInstance(), DataCenterNode.getImageUrl(this.node), null, false);

            if (bitmap != null && !bitmap.isRecycled())
            {
                DataCenterNode.getImageView(this.node).setImageBitmap(ResourceUtil.getThemeBitmap(bitmap));
                DataCenterNode.getImageView(this.node).setVisibility(0);
            }
        }
    }
}
