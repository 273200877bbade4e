/*
 * Moves the first seven characters to the one-based slots listed in PERMUTATION and leaves every
 * later character in place, so "abcdefgh" becomes "fgaecbdh".
 */
package com.evtanix.optimize;

public class CharPermuter {
   private static String PERMUTATION = "3,6,5,7,4,1,2";

   public static String permute(String text) {
      String[] positions = PERMUTATION.split(",");
      char[] source = text.toCharArray();
      char[] result = text.toCharArray();

      for(int i = 0; i < positions.length && i < text.length(); ++i) {
         int position = Integer.parseInt(positions[i]);
         if(position < text.length() && position <= positions.length) {
            result[position - 1] = source[i];
         }
      }

      return new String(result);
   }
}
