package com.evtanix.optimize;

/**
 * Empty type, taken but not read by JyPageAdapter's public constructor.
 */
public class PlaceholderArgC {}
