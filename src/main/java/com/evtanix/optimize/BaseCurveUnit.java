package com.evtanix.optimize;

// SKELETON (data helper, being written)
public abstract class BaseCurveUnit extends CurveItem {
}
