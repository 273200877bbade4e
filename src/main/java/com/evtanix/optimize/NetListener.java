package com.evtanix.optimize;

/** A holder of network data that drops it when released (QsConfigManager). */
public interface NetListener {
	void release();
}
