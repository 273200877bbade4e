/*
 * Click handler for a page whose ad image comes from a remote path. When the ad has a non-empty
 * link, it either hands the ad to the papers object's href listener or, with no listener set,
 * submits a request packet carrying the link and records a tracking event.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.ad.ADImagePath;

/*******************************************************************************
 * 广告位：点击时，进行跳转处理
 */
class AdItemClickListener implements View.OnClickListener
{
    final AdPapersPagerAdapter adapter;
    final ADImagePath path;
    
    AdItemClickListener(AdPapersPagerAdapter paramAdPapersPagerAdapter, ADImagePath paramADImagePath)
    {
        this.adapter = paramAdPapersPagerAdapter;
        this.path = paramADImagePath;
    }
    
    public void onClick(View paramView)
    {
        // A null path, a null link or an empty link makes the click do nothing.
        if ((this.path != null) && (this.path.link != null) && (this.path.link.length() > 0)) {
            if (this.adapter.papers.mAdHrefListener != null)
            {
                // A registered listener takes over fully, so no request packet or tracking event
                // is produced in this branch.
                this.adapter.papers.mAdHrefListener.onAdHrefForward(this.path);
            }
            else
            {
                RequestBase localRequestPacket = new RequestPacket(1, 2710);
                localRequestPacket.setParam(new RuntimeParam(0, this.path.link));
                RequestDispatcher.submitTask(localRequestPacket);
                BuriedPointCollector.getInstance(this.adapter.papers.getContext())
                        .collect("001205", "\u5e7f\u544a\u4f4d", BuriedPointConstants.ids[0]);
            }
        }
    }
}
