package com.evtanix.optimize;

import com.evtanix.android.component.xinan.XNLcKh;

public class ItemInfo {

  public String name;
  public String detail;
  public String label;
  /** The pay fields of a price reply (XNLcKh): the second line of 36721. */
  public String payInfo;
  /** The second line of 36713, Base64-decoded. */
  public String internalPayInfo;
  /** The request text the pay step is sent with. */
  public String requestInfo;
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
