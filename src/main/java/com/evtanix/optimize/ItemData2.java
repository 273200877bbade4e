/*
 * Plain data holder: four strings defaulting to empty, and an items vector that starts null.
 */
package com.evtanix.optimize;

import java.util.HashMap;
import java.util.Vector;

public class ItemData2 {
   public String name = "";
   public String value = "";
   public String code = "";
   public String message = "";
   public Vector<HashMap<String, String>> items = null;
}
