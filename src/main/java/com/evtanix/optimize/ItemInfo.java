package com.evtanix.optimize;

import com.evtanix.android.component.xinan.XNLcKh;

public class ItemInfo {

  public String name;
  public String detail;
  public String label;
  final XNLcKh owner;

  private ItemInfo(XNLcKh owner) {
    this.owner = owner;
  }

  /**
   * The runnable argument is ignored. Only owner is kept.
   */
  public ItemInfo(XNLcKh owner, NoDataToastRunnable dummyRunnable) {
    this(owner);
  }
}
