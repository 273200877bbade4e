/*
 * Bounded map from a string key to curve data, capped at 50 entries, where a queue records key
 * order for eviction.
 */
package com.evtanix.optimize;

import java.util.Hashtable;
import java.util.concurrent.LinkedBlockingQueue;

/**
 *	缓存类
 */
class CurveCache {

	final CurveDataLoader2 owne;
	int size;
	final int maxSize;
	LinkedBlockingQueue<String> keyQueue;
	Hashtable<String, CurveData2> entryMap;

	CurveCache(CurveDataLoader2 owne) {
		this.owne = owne;
		maxSize = 50;
		keyQueue = new LinkedBlockingQueue<String>();
		entryMap = new Hashtable<String, CurveData2>();
	}

	public boolean put(String key, CurveData2 curveData) {
		if (key == null || "".equals(key) || curveData == null || entryMap == null) {
			return false;
		} else {
			// Only a new key can cause eviction: with 50 keys queued, putting a 51st drops the key
			// at the queue head along with its entry.
			if (!keyQueue.contains(key) && keyQueue.size() >= maxSize) {// 数量达到容量时移除最早的键
				String firstKey = keyQueue.poll();
				entryMap.remove(firstKey);
			}
			entryMap.put(key, curveData);
			// Re-putting a key moves it to the tail, so eviction follows the latest put; get
			// leaves the order untouched.
			keyQueue.remove(key);// 移除此键
			keyQueue.offer(key);// 存入列表末尾
		}
		return true;
	}

	public CurveData2 get(String key) {
		return (entryMap == null || key == null || "".equals(key) || !entryMap.containsKey(key)) ? null : entryMap.get(key);
	}
	
	public void remove(String key) {
		if (entryMap != null && key != null && !"".equals(key)) {
			entryMap.remove(key);
		}
	}
}
