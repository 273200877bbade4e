/*
 * Message handler for the ad pager. Message 105 passes a list of images to setImage. Message 106
 * restores the default image when a resource id is set and resets the last request time.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.ad.ADViewPapers;

import java.util.ArrayList;

public class AdPapersHandler extends Handler
{
    final ADViewPapers papers;
    
    public AdPapersHandler(ADViewPapers paramADViewPapers)
    {
        this.papers = paramADViewPapers;
    }
    
    public void handleMessage(Message paramMessage)
    {
        switch (paramMessage.what)
        {
            case 105:
                // obj must be an ArrayList for this message, or the cast throws
                // ClassCastException.
                ArrayList localArrayList = (ArrayList)paramMessage.obj;
                this.papers.setImage(localArrayList);
                break;
            case 106:
                if (this.papers.resId != 0) {
                    this.papers.setDeafaultImage();
                }
                // Reset to zero whether or not the default image was restored.
                this.papers.lastRequestOPLogoTime = 0L;
                break;
        }
        super.handleMessage(paramMessage);
    }
}
