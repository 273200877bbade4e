package com.evtanix.optimize;

import android.widget.TextView;

public class TextAutoSizer {
   private static float measureTextWidth(TextView view, String text) {
      return view == null?0.0F:view.getPaint().measureText(text) + (float)(view.getPaddingLeft() + view.getPaddingRight());
   }

   /**
    * Drops the size by one unit per call and recurses until text plus padding plus a 5px margin
    * fits under maxWidth, or the size can no longer drop without going below zero. Each step
    * re-measures with the new size.
    */
   public static void shrinkTextSize(TextView view, String text, float textSize, float maxWidth) {
      if(textSize >= 1.0F && measureTextWidth(view, text) + 5.0F >= maxWidth) {
         --textSize;
         view.setTextSize(textSize);
         shrinkTextSize(view, text, textSize, maxWidth);
      }

   }
}
