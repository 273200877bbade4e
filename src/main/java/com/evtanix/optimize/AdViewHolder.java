/*
 * Holds one pager page's ImageView so a later load callback can update that page.
 */
package com.evtanix.optimize;

import android.widget.ImageView;

/*******************************************************************************
 * 一个广告位持有者
 */
public class AdViewHolder
{
    public ImageView imageView;
    
    AdViewHolder() {}
}
