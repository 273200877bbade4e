/*
 * Callback for one pager page's asynchronous ad image load. On success it shows the bitmap in that
 * page's ImageView and reports the bitmap, path and position to the ad-load listener, if one is
 * set. On failure it shows the shared default bitmap instead.
 */
package com.evtanix.optimize;

import android.graphics.Bitmap;

import com.evtanix.android.component.ad.ADImagePath;

/*******************************************************************************
 * 加载广告位图片的回调处理
 */
class AdImageLoadCallback implements ImageLoadListener
{
    /**
     * Adapter whose papers object supplies the default bitmap and the ad-load listener.
     */
    final AdPapersPagerAdapter adapter;
     final AdViewHolder holder;
     final ADImagePath path;
    /**
     * Page index passed back to onAdLoad so the listener can tell which slide loaded.
     */
    final int position;
    
    AdImageLoadCallback(AdPapersPagerAdapter paramAdPapersPagerAdapter, AdViewHolder paramAdViewHolder,
            ADImagePath paramADImagePath, int paramInt)
    {
        this.adapter = paramAdPapersPagerAdapter;
        this.holder = paramAdViewHolder;
        this.path = paramADImagePath;
        this.position = paramInt;
    }
    
    public void onImageLoaded(String paramString, Bitmap paramBitmap)
    {
        // A null URL and a null bitmap both count as a failed load.
        if ((paramBitmap != null) && (paramString != null)) {
            this.holder.imageView.setImageBitmap(paramBitmap);
            if (this.adapter.papers.mAdLoadListenerLists != null) {
                this.adapter.papers.mAdLoadListenerLists.onAdLoad(paramBitmap, this.path, this.position);
            }
        } else {
            this.holder.imageView.setImageBitmap(this.adapter.papers.defaultBitmap);
        }
    }
}
