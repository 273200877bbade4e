package com.evtanix.optimize;

// SKELETON
public class PieceData {
}
