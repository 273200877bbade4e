package com.evtanix.optimize;

/**
 * Kinds of dialog title: normal, special, or informational prompt.
 */
public enum DialogTitleType {
  /**
   * 普通标题类型
   */
  TITLENOR,
  /**
   * 特殊标题类型
   */
  TITLESP,
  /**
   * 信息提示类型
   */
  INFO
}
