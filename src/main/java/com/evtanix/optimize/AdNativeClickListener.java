/*
 * Click handler for an ad backed by a local file. The link is read from the file name. If a link
 * is found, the ad goes either to the href listener or to a submitted request packet plus a
 * tracking event, as for remote ads.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.ad.ADImagePath;
import com.evtanix.android.component.ad.ADViewPapers;

import java.io.File;

public class AdNativeClickListener
  implements View.OnClickListener
{
  final ADViewPapers papers;
  final ADImagePath path;
  
  public AdNativeClickListener(ADViewPapers paramADViewPapers, ADImagePath paramADImagePath)
  {
    this.papers = paramADViewPapers;
    this.path = paramADImagePath;
  }
  
  public void onClick(View paramView)
  {
    // Stays null when the file does not exist or its name has no '#', and then the click does
    // nothing.
    String str = null;
    File localFile = new File(this.path.nativePath);
    if ((localFile != null) && (localFile.exists())) {
      // The name must contain '#', or no link is derived. The text
      // after the first '#' has '_' turned into '/', e.g. "x#a_b" becomes "a/b".
      String[] nameParts = localFile.getName().split("#");
      if (nameParts.length > 1) {
        str = nameParts[1].replaceAll("_", "/");
      }
    }
    if (str != null) {
      if (this.papers.mAdHrefListener != null)
      {
        // The listener receives the path object, not the link derived from the file name.
        this.papers.mAdHrefListener.onAdHrefForward(this.path);
      }
      else
      {
        RequestBase localRequestPacket = new RequestPacket(1, 2710);
        localRequestPacket.setParam(new RuntimeParam(0, str));
        RequestDispatcher.submitTask(localRequestPacket);
        BuriedPointCollector.getInstance(this.papers.getContext()).collect("001205", "\u5e7f\u544a\u4f4d", BuriedPointConstants.ids[0]);
      }
    }
  }
}
