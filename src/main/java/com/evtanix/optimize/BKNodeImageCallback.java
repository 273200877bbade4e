/*
 * Passes a finished bitmap download to BKNode.onImageLoaded for the node of the loader that
 * started it.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.firstpage.BKNode;

class BKNodeImageCallback implements BitmapLoadCallback
{
    final BKNodeImageLoader loader;

    BKNodeImageCallback(BKNodeImageLoader loader)
    {
        this.loader = loader;
    }

    public void onBitmapDownloadComplete()
    {
        BKNode.onImageLoaded(this.loader.node);
    }
}
