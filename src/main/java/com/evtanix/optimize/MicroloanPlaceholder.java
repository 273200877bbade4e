/*
 * Empty class that declares no fields, constructors or methods of its own.
 */
package com.evtanix.optimize;

public class MicroloanPlaceholder {
}
