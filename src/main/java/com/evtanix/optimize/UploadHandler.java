package com.evtanix.optimize;

/** Uploads the collected records (see BuriedPointCollector). */
public interface UploadHandler {
	void uploadAll();
}
