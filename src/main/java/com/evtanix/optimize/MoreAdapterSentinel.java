package com.evtanix.optimize;

/**
 * 仅用于区分适配器构造函数的标记类
 */
public class MoreAdapterSentinel {
}
