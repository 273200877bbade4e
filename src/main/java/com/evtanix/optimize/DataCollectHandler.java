package com.evtanix.optimize;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Collects one user-behaviour record (see BuriedPointCollector). */
public interface DataCollectHandler {
	void onCollect(String eventId, String parentCode, String resourceName, Map<String, String> params,
			Context context, HashMap<String, String> tags, String tabTitle);
}
