package com.evtanix.middleware.data.mobile;

import com.evtanix.optimize.PacketReader;
import com.evtanix.optimize.Response;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;

/**
 * Curve reply: the rows of an intraday or K-line curve as columns of doubles by data id (1 is the
 * time or date of each row), split into the main series ({@link #mainStuffData}: prices, volume)
 * and the technical series ({@link #stuffData}), plus extra data by id (4 the stock code, 32769
 * the curve type, 32772 the page id, 33282 the curve name, ...).
 * <p>
 * Payload layout on the wire (see PrimaryConnection): byte flags ({@link #FLAG_REAL} an update
 * of the realtime rows, {@link #FLAG_EVENT} pushed without a request, {@link #FLAG_FULL} the whole
 * curve, {@link #FLAG_EXCLUSIVE} not to be shared between pages), int rows; int n and n main
 * series {int id, rows doubles}; int n and n technical series, the same; int n and n extra data
 * {int id, byte kind (0 int, 1 string), value}.
 */
public class StuffCurveStruct extends Response {
	public static final int FLAG_REAL = 0x01;
	public static final int FLAG_EVENT = 0x02;
	public static final int FLAG_FULL = 0x04;
	public static final int FLAG_EXCLUSIVE = 0x08;

	/** The value of a point that has no data. */
	public static final double INVALID = -0x80000000;

	public Hashtable<Integer, double[]> mainStuffData = new Hashtable<Integer, double[]>();
	public Hashtable<Integer, double[]> stuffData = new Hashtable<Integer, double[]>();
	/** A copy of the technical series the curve loader keeps across merges and puts back. */
	public Hashtable<Integer, double[]> backupData;
	private final Hashtable<Integer, Object> extData = new Hashtable<Integer, Object>();
	private int flags;
	private int rows;
	private boolean dirty;
	private boolean cached;
	private byte[] rawData;

	/**
	 * Decodes a curve payload; the payload is kept as the raw data (what the K-line cache stores).
	 *
	 * @throws IOException when the payload is shorter than it says
	 */
	public static StuffCurveStruct decode(byte[] payload) throws IOException {
		PacketReader reader = new PacketReader(new ByteArrayInputStream(payload));
		StuffCurveStruct curve = new StuffCurveStruct();
		curve.rawData = payload;
		curve.flags = reader.readUnsignedByte();
		curve.rows = reader.readInt();
		readSeries(reader, curve.rows, curve.mainStuffData);
		readSeries(reader, curve.rows, curve.stuffData);
		int extras = reader.readInt();
		for (int i = 0; i < extras; i++) {
			int id = reader.readInt();
			Object value = reader.readUnsignedByte() == 0 ? (Object) reader.readInt() : reader.readString();
			if (value != null) {
				curve.extData.put(id, value);
			}
		}
		reader.close();
		return curve;
	}

	private static void readSeries(PacketReader reader, int rows, Hashtable<Integer, double[]> into)
			throws IOException {
		int n = reader.readInt();
		for (int i = 0; i < n; i++) {
			int id = reader.readInt();
			double[] values = new double[rows];
			for (int r = 0; r < rows; r++) {
				values[r] = reader.readDouble();
			}
			into.put(id, values);
		}
	}

	/** Marks a curve read back from the local cache. */
	public void markCached() {
		cached = true;
	}

	public boolean isCached() {
		return cached;
	}

	/** The rows of the curve. */
	public int getCount() {
		return rows;
	}

	public int getRowCount() {
		return rows;
	}

	public int getDataCount() {
		return rows;
	}

	public boolean isEmpty() {
		return rows <= 0;
	}

	public boolean isEmptyData() {
		return rows <= 0 || (mainStuffData.isEmpty() && stuffData.isEmpty());
	}

	/** The technical series, null when the curve has none. */
	public Hashtable<Integer, double[]> getDataTable() {
		return stuffData.isEmpty() ? null : stuffData;
	}

	/** A series by data id, main series first. */
	public double[] getColumn(int id) {
		double[] column = mainStuffData.get(id);
		return column != null ? column : stuffData.get(id);
	}

	/** A technical series by data id, or null. */
	public Object getStuffData(int id) {
		return stuffData.get(id);
	}

	public boolean hasExtData(int id) {
		return extData.containsKey(id);
	}

	public Object getExtData(int id) {
		return extData.get(id);
	}

	public boolean hasData(int id) {
		return extData.containsKey(id);
	}

	public Object getData(int id) {
		return extData.get(id);
	}

	public boolean hasDataId(int id) {
		return extData.containsKey(id);
	}

	public boolean hasExtraData(int id) {
		return extData.containsKey(id);
	}

	public Object getExtraData(int id) {
		return extData.get(id);
	}

	public byte[] getRawData() {
		return rawData;
	}

	public boolean isRealData() {
		return (flags & FLAG_REAL) != 0;
	}

	public boolean isEventData() {
		return (flags & FLAG_EVENT) != 0;
	}

	public boolean isFullData() {
		return (flags & FLAG_FULL) != 0;
	}

	public void setAllData(boolean full) {
		flags = full ? (flags | FLAG_FULL) : (flags & ~FLAG_FULL);
	}

	public boolean isExclusive() {
		return (flags & FLAG_EXCLUSIVE) != 0;
	}

	/** True once the rows were changed by a merge, so the raw data no longer matches them. */
	public boolean isDirty() {
		return dirty;
	}

	/**
	 * The series ends where an older series had index oldEndIndex: the older points after it are
	 * appended (this series first, then old[oldEndIndex + 1 ...]).
	 */
	public void mergeWithEnd(int id, double[] old, int oldEndIndex, int curveType, String code) {
		double[] current = seriesOf(id).get(id);
		int tail = old.length - oldEndIndex - 1;
		double[] merged = new double[current.length + tail];
		System.arraycopy(current, 0, merged, 0, current.length);
		System.arraycopy(old, oldEndIndex + 1, merged, current.length, tail);
		seriesOf(id).put(id, merged);
		dirty = true;
	}

	/**
	 * The series starts where an older series had index oldStartIndex: the older points before it
	 * are put in front (old[0 .. oldStartIndex - 1], then this series).
	 */
	public void mergeWithStart(int id, double[] old, int oldStartIndex) {
		double[] current = seriesOf(id).get(id);
		double[] merged = new double[oldStartIndex + current.length];
		System.arraycopy(old, 0, merged, 0, oldStartIndex);
		System.arraycopy(current, 0, merged, oldStartIndex, current.length);
		seriesOf(id).put(id, merged);
		dirty = true;
	}

	private Hashtable<Integer, double[]> seriesOf(int id) {
		return stuffData.containsKey(id) ? stuffData : mainStuffData;
	}

	/**
	 * Sets the row count after merges: every series gets that length (a series that was not
	 * merged keeps its values at the start and the rest has no data), and the curve keeps the type
	 * and code it was merged under.
	 */
	public void resizeData(int newSize, int curveType, String code) {
		resize(mainStuffData, newSize);
		resize(stuffData, newSize);
		rows = newSize;
		extData.put(32769, curveType);
		if (code != null) {
			extData.put(4, code);
		}
		dirty = true;
	}

	private static void resize(Hashtable<Integer, double[]> series, int size) {
		for (Map.Entry<Integer, double[]> entry : series.entrySet()) {
			double[] values = entry.getValue();
			if (values.length != size) {
				double[] sized = new double[size];
				int keep = Math.min(size, values.length);
				System.arraycopy(values, 0, sized, 0, keep);
				for (int i = keep; i < size; i++) {
					sized[i] = INVALID;
				}
				entry.setValue(sized);
			}
		}
	}
}
