/*
 * Fills URL templates in which '^' stands for '&' and the %1$s and %2$s slots are replaced as
 * plain text. It also checks a stock's market id against a fixed set of ten ids.
 */
package com.evtanix.optimize;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public final class MarketIdUtils {
   private static final Set<String> SUPPORTED_IDS = new HashSet<>(10);

   static {
      if(!SUPPORTED_IDS.isEmpty()) {
         SUPPORTED_IDS.clear();
      }

      SUPPORTED_IDS.add("17");
      SUPPORTED_IDS.add("18");
      SUPPORTED_IDS.add("19");
      SUPPORTED_IDS.add("20");
      SUPPORTED_IDS.add("33");
      SUPPORTED_IDS.add("34");
      SUPPORTED_IDS.add("35");
      SUPPORTED_IDS.add("36");
      SUPPORTED_IDS.add("145");
      SUPPORTED_IDS.add("146");
   }

   /**
    * For template "q?c=%1$s%2$s^t=1", code 300033 and market 17, the result is
    * "q?c=17:300033&t=1". With no market the slot is dropped, giving "q?c=300033&t=1".
    */
   public static String formatMarketUrl(String template, String stockCode) {
      String replaced = template.replace('^', '&');
      String marketId = RequestDispatcher.getPageValue(stockCode);
      String url;
      if(marketId != null) {
         url = replaced.replace("%1$s", marketId + ":");
      } else {
         url = replaced.replace("%1$s", "");
      }

      String result = url;
      if(stockCode != null) {
         result = url.replace("%2$s", stockCode);
      }

      Log.e("marketId", result);
      return result;
   }

   public static String formatUrl(String template, String value) {
      String replaced = template.replace('^', '&');
      String result = replaced;
      if(value != null) {
         result = replaced.replace("%1$s", value);
      }

      return result;
   }

   /**
    * A null market lookup is not in the set, so the result is false.
    */
   public static boolean isSupportedId(String stockCode) {
      return SUPPORTED_IDS.contains(RequestDispatcher.getPageValue(stockCode));
   }
}
