/*
 * Static tables keyed by a qsid string give integer codes, broker names, limits and allowed id
 * lists, each filled once by a static block. Getters that take a key look it up directly, while
 * the others first read the current qsid through getCurrentQsid on every call. A missing key falls
 * back to a fixed default, so none of the typed getters returns null. Keys compare as whole
 * strings, so "023" and "23" are different entries.
 */
package com.evtanix.optimize;

import android.support.v4.util.ArrayMap;

import java.util.Map;

public final class QsConfig {
	private static final Map<String, Integer> marketIds = new ArrayMap<String, Integer>();
	private static final Map<String, Integer> secondaryIds = new ArrayMap<String, Integer>();
	private static final Map<String, String> brokerNames = new ArrayMap<String, String>();
	private static final Map<String, Integer> serverCodes = new ArrayMap<String, Integer>();
	private static final Map<String, Integer> currentLimits = new ArrayMap<String, Integer>();
	private static final Map<String, Integer[]> allowedIds = new ArrayMap<String, Integer[]>();
	private static final Map<String, Integer> thresholds = new ArrayMap<String, Integer>();
	private static boolean configLoaded = false;

	static {
		marketIds.put("73", 4014);
		marketIds.put("1000", 4016);
		marketIds.put("166", 4009);
		marketIds.put("339", 4010);
		marketIds.put("191", 4023);
		marketIds.put("181", 4011);
		marketIds.put("322", 4018);
		marketIds.put("023", 4020);
		marketIds.put("333", 4027);
		marketIds.put("16", 4024);
	}

	static {
		secondaryIds.put("73", 4015);
		secondaryIds.put("339", 4013);
		secondaryIds.put("191", 4038);
		secondaryIds.put("322", 4019);
		secondaryIds.put("023", 4021);
		secondaryIds.put("333", 4030);
		secondaryIds.put("16", 4029);
	}

	static {
		brokerNames.put("73", "Example Broker A");
		brokerNames.put("181", "Example Broker B");
	}

	static {
		serverCodes.put("191", 3474);
		serverCodes.put("181", 3474);
		serverCodes.put("322", 3474);
		serverCodes.put("023", 3474);
	}

	static {
		currentLimits.put("73", 5000);
		currentLimits.put("023", 2312);
	}

	static {
		allowedIds.put("023", new Integer[] { 5029, 5027, 5027, 2704, 2705,
				2706, 2707, 2708, 2709 });
	}

	static {
		thresholds.put("023", 2815);
	}

	/**
	 * Returns the mapped value, or defaultValue when the key is absent or mapped to null, so a
	 * null default can still give null.
	 */
	public static <T> T getOrDefault(Map<String, T> map, String key,
			T defaultValue) {
		return (map.get(key) != null) ? map.get(key)
				: defaultValue;
	}

	public static int getMarketId(String key) {
		// An unknown or null key gives 3999, while "73" gives 4014.
		return marketIds.get(key) == null ? 3999 : marketIds.get(key);
	}

	public static int getSecondaryId() {
		return getOrDefault(secondaryIds, getCurrentQsid(), Integer.valueOf(3998));
	}

	public static String getBrokerName(String key) {
		// A null key and a key with no entry both give an empty string, never null.
		return key == null ? "" : ((brokerNames.get(key) == null) ? ""
				: brokerNames.get(key));
	}

	public static boolean isCurrentQsid(String qsid) {
		// False for a null argument; otherwise it compares against the qsid read at this moment.
		return (qsid != null) && qsid.equals(getCurrentQsid());
	}

	public static int getServerCode(String key) {
		return serverCodes.get(key) == null ? 2602 : serverCodes.get(key);
	}

	public static boolean checkConfigLoaded() {
		// 2602 is getServerCode's default, so any current qsid with a serverCodes entry ("191",
		// "181", "322", "023") sets the flag. Once set, it stays true for the process even if the
		// qsid later changes.
		if (getCurrentServerCode() != 2602) {
			configLoaded = true;
		}
		return configLoaded;
	}

	public static int getCurrentServerCode() {
		return getServerCode(getCurrentQsid());
	}

	/**
	 * Re-read on every call, so each current-qsid getter needs RequestDispatcher.getActivityHost()
	 * to be available. A null qsid matches no entry, so the defaults apply.
	 */
	private static String getCurrentQsid() {
		String qsid = null;
		ParamParser clientInfo = new ParamParser(RequestDispatcher.getActivityHost().getActivity());
		qsid = clientInfo.getProperty("qsid");
		return qsid;
	}

	public static int getCurrentLimit() {
		return getOrDefault(currentLimits, getCurrentQsid(), Integer.valueOf(2790));
	}

	public static boolean isAllowedId(int id) {
		// With no list for the current qsid, the fallback holds only 0, so isAllowedId(0) is then
		// true and every other id false; each element is unboxed for the comparison.
		Integer[] ids = getOrDefault(allowedIds, getCurrentQsid(), new Integer[]{0});
		boolean result = false;
		for (Integer localId : ids) {
			if (id == localId) {
				result = true;
				break;
			}
		}
		return result;
	}

	public static int getCurrentThreshold() {
		return getOrDefault(thresholds, getCurrentQsid(), Integer.valueOf(-1));
	}
}
