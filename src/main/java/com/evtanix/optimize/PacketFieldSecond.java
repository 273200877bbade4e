package com.evtanix.optimize;

/** The second part of a capital page's request: the newer reply's table data. */
public class PacketFieldSecond extends PacketField {
}
