package com.evtanix.optimize;

// SKELETON (data helper, being written)
public class CurveRenderer {
}
