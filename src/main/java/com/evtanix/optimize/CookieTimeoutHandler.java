/*
 * Writes a cookie-refresh timeout to the remote log for every message it receives, regardless of
 * content.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

public final class CookieTimeoutHandler extends Handler {
   @Override
   public void handleMessage(Message message) {
      Logger.logErrorRemote("CookieUpdateWebView", "CookieUpdateWebView refresh cookie timeout!", true);
   }
}
