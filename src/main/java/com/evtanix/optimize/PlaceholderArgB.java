package com.evtanix.optimize;

/**
 * Empty type, taken but not read by XsrmPageAdapter's public constructor.
 */
public class PlaceholderArgB {}
