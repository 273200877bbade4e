/*
 * Empty type, passed only to select LineItemAdapter's public constructor.
 */
package com.evtanix.optimize;

public class LineItemAdapterMarker {
}
