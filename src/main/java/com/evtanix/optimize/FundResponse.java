package com.evtanix.optimize;

import java.util.Hashtable;
import java.util.Iterator;

/**
 * Holds response fields assigned from outside this class. Only intValues exists after
 * construction, so the lookups fall back to null, 0 or false.
 */
public class FundResponse extends Response {
	protected int[] ids;
	protected String[] names;
	protected int[] flags;
	protected byte[] data;
	protected int count;
	protected int limit;
	protected String title;
	protected Hashtable<Integer, String[]> stringArrays;
	protected Hashtable<Integer, int[]> intArrays;
	protected Hashtable<Integer, Object> objects;
	protected Hashtable<Integer, Integer> intValues;
	protected boolean enabled;

	public FundResponse(boolean enabled) {
		this.enabled = enabled;
		intValues = new Hashtable<Integer, Integer>();
	}

	public String getTitle() {
		return title;
	}

	public String[] getNames() {
		return names;
	}

	public int[] getIds() {
		return ids;
	}

	public String[] getStringArray(int id) {
		String[] va = null;
		if (stringArrays != null && stringArrays.size() > 0) {
			Object o = stringArrays.get(id);
			if (o instanceof String[]) {
				va = (String[]) o;
			}
		}
		return va;
	}

	public int[] getIntArray(int id) {
		int[] tempid = null;
		if (intArrays != null && intArrays.size() > 0) {
			Object o = intArrays.get(id);
			if (o instanceof int[]) {
				tempid = (int[]) o;
			}
		}
		return tempid;
	}

	public Object getObject(int key) {
		if (objects == null || objects.size() <= 0)
			return null;
		else
			return objects.get(key);
	}

	/**
	 * Returns 0 both for a missing key and for a stored 0; use hasKey to tell them apart.
	 */
	public int getInt(int key) {
		if (intValues != null && intValues.size() > 0) {
			Object o = intValues.get(key);
			if (o instanceof Integer) {
				return (int) o;
			}
		}
		return 0;
	}

	public boolean hasKey(int key) {
		return intValues != null ? intValues.containsKey(key) : false;
	}

	public int getCount() {
		return count;
	}

	public int getLimit() {
		return limit;
	}

	public int[] getFlags() {
		return flags;
	}

	public byte[] getData() {
		return data;
	}

	/**
	 * Returns null, not an empty array, when stringArrays is unset. Key order follows Hashtable
	 * iteration, not numeric order.
	 */
	public int[] getKeys() {
		int[] keys = null;
		if (stringArrays != null) {
			keys = new int[stringArrays.size()];
			int j = 0;
			Iterator<Integer> it = stringArrays.keySet().iterator();
			while (it.hasNext()) {
				keys[j] = it.next();
				++j;
			}
		}
		return keys;
	}

	/** Column values by column id; the same as {@link #getStringArray(int)}. */
	public String[] getData(int id) {
		return getStringArray(id);
	}

	public String[] getStringValues(int id) {
		return getStringArray(id);
	}

	public String[] getColumnData(int id) {
		return getStringArray(id);
	}

	/** Column colours by column id; the same as {@link #getIntArray(int)}. */
	public int[] getDataColor(int id) {
		return getIntArray(id);
	}

	public int[] getIntValues(int id) {
		return getIntArray(id);
	}

	/** The type flags of an attribute; the same as {@link #getInt(int)}. */
	public int getDataType(int id) {
		return getInt(id);
	}

	/** Rows in this reply; the same as {@link #getCount()}. */
	public int getRowCount() {
		return count;
	}

	/**
	 * Rows of the whole table on the server: the integer attribute 34056 when the reply carries
	 * it, else the rows in this reply.
	 */
	public int getTotalCount() {
		Object total = getObject(34056);
		return ((getInt(34056) & 0x7000) == 0x2000 && total instanceof Integer) ? (Integer) total : count;
	}

	public String[] getCaptions() {
		return names;
	}

	public int[] getColumnIds() {
		return ids;
	}

	public int[] getDataIds() {
		return ids;
	}
}
