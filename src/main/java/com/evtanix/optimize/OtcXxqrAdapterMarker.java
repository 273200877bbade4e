/*
 * Empty class with no fields or methods; OtcXxqrAdapter's public constructor takes an instance of
 * it.
 */
package com.evtanix.optimize;

public class OtcXxqrAdapterMarker {
}
