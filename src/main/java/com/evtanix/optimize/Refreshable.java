package com.evtanix.optimize;

// SKELETON
public interface Refreshable {
}
