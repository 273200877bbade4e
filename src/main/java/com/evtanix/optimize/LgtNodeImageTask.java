/*
 * Loads the node's icon from its URL through BitmapLoader and sets it on the icon view if a bitmap
 * comes back at once. Otherwise, the LgtNodeImageCallback asks the node to refresh its icon when
 * the download ends. Nothing happens when the node has no icon URL.
 */
package com.evtanix.optimize;

import android.graphics.Bitmap;

import com.evtanix.android.component.firstpage.LGTNode;
import com.evtanix.plat.android.HexinApplication;

public class LgtNodeImageTask implements Runnable {
    final LGTNode node;

    public LgtNodeImageTask(LGTNode node) {
        this.node = node;
    }

    @Override
    public void run() {
        if (LGTNode.getIconUrl(node) != null) {
            Bitmap bitmap = BitmapLoader.getInstance().loadBitmap(HexinApplication.getInstance(), LGTNode.getIconUrl(node), new LgtNodeImageCallback(this), true);
            if (bitmap != null) {
                LGTNode.getIconView(node).setImageBitmap(bitmap);
            }
        }
    }
}
