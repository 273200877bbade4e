package com.evtanix.optimize;

/** The first part of a capital page's request: the earlier reply's table data. */
public class PacketFieldFirst extends PacketField {
}
