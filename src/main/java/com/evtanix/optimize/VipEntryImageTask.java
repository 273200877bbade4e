/*
 * Loads the VIP entry icon from the node's URL, stores the loader's result on the node, and, when
 * that result is not null, shows ResourceUtil.getThemeBitmap of it on the icon view. The node is
 * passed as the loader callback, so it is told when a download ends. A null URL leaves the stored
 * bitmap untouched.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.firstpage.VIPEntryNode;
import com.evtanix.plat.android.HexinApplication;

public class VipEntryImageTask implements Runnable {
    final VIPEntryNode node;

    public VipEntryImageTask(VIPEntryNode node) {
        this.node = node;
    }

    @Override
    public void run() {
        if (VIPEntryNode.getIconUrl(node) != null) {
            // The stored bitmap is replaced even when the loader returns null, so the node then
            // holds null.
            VIPEntryNode.setIconBitmap(node, BitmapLoader.getInstance().loadBitmap(HexinApplication.getInstance(), VIPEntryNode.getIconUrl(node), node, true));
            if (VIPEntryNode.getIconBitmap(node) != null) {
                VIPEntryNode.getIconView(node).setImageBitmap(ResourceUtil.getThemeBitmap(VIPEntryNode.getIconBitmap(node)));
            }
        }
    }
}
