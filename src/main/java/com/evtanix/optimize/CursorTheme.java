package com.evtanix.optimize;

// SKELETON
public enum CursorTheme {
}
