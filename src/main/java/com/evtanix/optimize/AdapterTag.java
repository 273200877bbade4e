package com.evtanix.optimize;

/**
 * 空对象标记，仅用于区分构造方法
 */
public class AdapterTag {
}
