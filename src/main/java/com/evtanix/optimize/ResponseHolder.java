package com.evtanix.optimize;

public class ResponseHolder {
  public int code;
  public String message;
  public int flag;
  public ResponseData data;
  /** The first company of a company-list answer (XNLcKh). */
  public OrgInfo detail;
  /** The answer's totalCount. */
  public int totalCount;

  private ResponseHolder() {
    // Defaults: code -9999, empty message, flag 0, and data null until set.
    code = -9999;
    message = "";
    flag = 0;
  }

  /**
   * The runnable argument is not stored. It only selects this public constructor.
   */
  public ResponseHolder(NoDataToastRunnable dummyRunnable) {
    this();
  }
}
