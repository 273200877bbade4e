package com.evtanix.optimize;

/*
 * Marker type that selects the public constructors of classes whose
 * single-argument constructor is private.
 */
public class ConstructorMarker {
}
