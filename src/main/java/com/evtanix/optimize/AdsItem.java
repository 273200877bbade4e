/*
 * Holds one ad slot's image URL, link URL, stat id and owning AdsYunYing; a new item starts
 * enabled.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.firstpage.AdsYunYing;

public class AdsItem
{
    public boolean enabled;
    public String imageUrl;
    public String linkUrl;
    public String statId;
    final AdsYunYing owner;

    public AdsItem(AdsYunYing owner)
    {
        this.owner = owner;
        this.enabled = true;
    }
}
