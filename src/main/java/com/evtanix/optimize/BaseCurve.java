/*
 * Abstract base for a chart curve that holds its shared state: the source struct, an optional
 * comparison struct, date and time lists, the data window and two integer-keyed maps of per-index
 * series and value ranges. Subclasses fill seriesMap and rangeMap, and the getters here read them
 * by key, returning null or zero when a map is empty or has no entry. The constructors decode the
 * bit mask once through ColorUtil into inFlagA and inFlagC. setVersion derives singleMode from the
 * version, so the two always agree.
 */
package com.evtanix.optimize;

import com.evtanix.middleware.data.mobile.StuffCurveStruct;

import java.util.ArrayList;

public abstract class BaseCurve {
	public static int defaultPeriod = 3;
	public static int[] shortPeriods = { 1, 3, 5, 7, 9, 13, 17 };
	public static int[] longPeriods = { 2, 4, 6, 8, 11, 16, 21 };
	public static final int[] fastPeriods = { 3, 7, 11, 15, 21, 28, 37 };
	public static final int[] slowPeriods = { 4, 8, 13, 20, 29, 37, 45 };
	public static final int[] signalPeriods = { 7, 8, 9, 11 };
	public static final int[] scalePowers = { 1, 10, 100, 1000, 10000, 100000,
			1000000, 10000000, 100000000 };

	protected int version;
	protected String stockName;
	protected String stockType;

	protected String title;
	protected boolean singleMode;
	protected StuffCurveStruct curveStruct;
	protected int pointCount;
	protected int width;

	protected ArrayList<String> dateList;
	protected ArrayList<String> timeList;
	protected int dataStart;
	protected int dataEnd;

	protected ValueRange curveInfo;

	boolean flagZ = false;
	boolean flagA = false;
	boolean flagB = false;
	boolean flagC = false;

	protected SparseMap rangeMap = new SparseMap();
	protected SparseMap seriesMap = new SparseMap();
	protected boolean inFlagA;
	protected boolean inFlagC;
	protected CurveValueHolder request;

	protected StuffCurveStruct compareStruct;

	/**
	 * Only the two ColorUtil checks run here; request stays null unless the two-argument
	 * constructor is used.
	 */
	public BaseCurve(int curveFlags) {
		inFlagA = ColorUtil.checkFlagA(curveFlags);
		inFlagC = ColorUtil.checkFlagC(curveFlags);
	}

	public BaseCurve(int curveFlags, CurveValueHolder request) {
		inFlagA = ColorUtil.checkFlagA(curveFlags);
		inFlagC = ColorUtil.checkFlagC(curveFlags);
		this.request = request;
	}

	public int getPointCount() {
		return pointCount;
	}

	/**
	 * Returns null when the map is empty or has no entry at that key; an entry of another type
	 * would throw ClassCastException on the cast.
	 */
	public ChartSeries getSeriesInfo(int seriesIndex) {
		if (seriesMap != null && !seriesMap.isEmpty()) {
			Object entry = seriesMap.get(seriesIndex);
			return (entry != null) ? (ChartSeries) entry : null;
		}
		return null;
	}

	/**
	 * Uses the values of the series at key 1 as the data length, and returns 0 when that series is
	 * absent, is not a ChartSeries or has a null array.
	 */
	public int getDataLength() {
		int size = 0;
		if (seriesMap != null && !seriesMap.isEmpty()) {
			Object entry = seriesMap.get(1);
			if (entry != null && entry instanceof ChartSeries) {
				double[] info = ((ChartSeries) entry).getValues();
				if (info != null) {
					size = info.length;
				}
			}
		}
		return size;
	}

	/**
	 * Returns the extra object of the series at that key, not its values array.
	 */
	public Object getValue(int index) {
		if (seriesMap != null && !seriesMap.isEmpty()) {
			Object entry = seriesMap.get(index);
			return (entry != null) ? ((ChartSeries) entry).getExtra() : null;
		}
		return null;
	}

	public ValueRange getSeries(int index) {
		if (rangeMap != null && !rangeMap.isEmpty()) {
			Object entry = rangeMap.get(index);
			return (entry != null) ? (ValueRange) entry : null;
		}
		return null;
	}

	/**
	 * Version 0 turns singleMode on and any other value turns it off, so setting version 2 after 0
	 * clears the mode again.
	 */
	public void setVersion(int version) {
		this.version = version;
		if (version == 0) {
			singleMode = true;
		} else {
			singleMode = false;
		}
	}

	public int getVersion() {
		return version;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public boolean isSingleMode() {
		return singleMode;
	}

	public StuffCurveStruct getCurveStruct() {
		return curveStruct;
	}

	public void setCurveStruct(StuffCurveStruct curveStruct) {
		this.curveStruct = curveStruct;
	}
	
	public StuffCurveStruct getCompareStruct() {
		return compareStruct;
	}
	
	public void setCompareStruct(StuffCurveStruct compareStruct){
		this.compareStruct = compareStruct;
	}

	public int getDataStart() {
		return dataStart;
	}

	public int getDataEnd() {
		return dataEnd;
	}

	public ValueRange getInfo() {
		return curveInfo;
	}
	
	public void setFlagB(boolean flag) {
		flagB = flag;
	}
	
	public CurveValueHolder getRequest(){
		return request;
	}

	public boolean isFlagC() {
		return flagC;
	}

	public void setFlagC(boolean flagC) {
		this.flagC = flagC;
	}
}
