package com.evtanix.optimize;

/**
 * Empty type, taken but not read by FirstPageListAdapter's public constructor.
 */
public class PlaceholderArgA {}
