package com.evtanix.optimize;

import android.widget.Button;
import android.widget.TextView;

/**
 * Caches a row's views in its tag so recycled rows skip findViewById.
 */
public class OrgListViewHolder {
  TextView orgName;
  TextView orgCode;
  Button buyButton;

  OrgListViewHolder() {}
}
