/*
 * Holds one chart curve's request parameters and its loaded results. Each constructor keeps only
 * the low 16 bits of the id. All but the time-based constructor sort the parameters into price,
 * volume, amount and ratio groups through classifyItems. Setters then attach the model, extra
 * data, marker info and per-type sub-curves. reset drops those loaded results but keeps the
 * groups, so the same instance can be filled again.
 */
package com.evtanix.optimize;

import com.evtanix.middleware.data.mobile.StuffCurveStruct;

import java.util.Hashtable;
import java.util.List;

/**
 * 曲线数据类，所有的曲线（价格，量，额等）和数据组对象都将由这里产生
 */
public class CurveData extends PieceHolder {

	private String curveKey;
	private TechCurveData curveModel;

	private CurveResult extraData;

	private StuffCurveStruct stuffCurve;

	private int id, extraIndex = -1;
	private boolean isIndex;

	/**
	 * Only the CurveInfo constructor overwrites these defaults. A curve built from a plain list
	 * keeps curveType 1, scale 1, count 2, scaleType -1 and sortType 0.
	 */
	private int curveType = 1;
	private int scale = 1;
	private int displayMode;
	private int rangeStart, rangeEnd;
	private PageGroup ratioData = null;
	private ItemGroup priceInfo = null, volumeInfo = null, amountInfo = null;
	private String stockName, stockType, stockCodeAlt;

	/**
	 * beginTime stays -1 and timeMap stays null unless the time-based constructor ran; that
	 * constructor seeds timeMap with the single pair beginTime to time.
	 */
	private int beginTime = -1;
	private Hashtable<Integer, Integer> timeMap = null;

	private boolean loaded = false;
	private ErrorInfo markerInfo = null;
	/**
	 * Hashtable rejects null keys and values, so putSubCurve with a null unit throws
	 * NullPointerException.
	 */
	private Hashtable<Integer, CurveSeries> subCurves = new Hashtable<Integer, CurveSeries>();
	private int count = 2;
	private int scaleType = -1;
	private int sortType = 0;

	public CurveData(int curveId, CurveInfo curveInfo, boolean useAltCode) {
		// Keeps only the low 16 bits, so 0x12345 becomes 0x2345. isIndex is still decided from the
		// full, unmasked id.
		id = 0xFFFF & curveId;
		this.isIndex = ColorUtil.isIndexId(curveId);
		pieces = curveInfo.getParams();
		count = curveInfo.getCount();
		curveType = curveInfo.getCurveType();

		scale = curveInfo.getScale();
		scaleType = curveInfo.getScaleType();
		sortType = curveInfo.getSortType();
		classifyItems(pieces, useAltCode);
	}

	/**
	 * 构造函数
	 *
	 * @param curveId   曲线ID
	 * @param items     参数列表
	 * @param useAltKey 是否使用本地label
	 */

	public CurveData(int curveId, List<CurveParam> items, boolean useAltKey) {
		id = 0xFFFF & curveId;
		isIndex = ColorUtil.isIndexId(curveId);
		pieces = items;

		classifyItems(items, useAltKey);
	}

	/**
	 * Builds a time-only curve: no parameters are stored or classified, so every group and
	 * getItems stay null.
	 */
	public CurveData(int curveId, boolean isDayCurve, int beginTime, int time) {
		id = 0xFFFF & curveId;
		isIndex = ColorUtil.isIndexId(curveId);
		this.beginTime = beginTime;
		timeMap = new Hashtable<Integer, Integer>();
		timeMap.put(this.beginTime, time);
	}

	/**
	 * A piece can fall into several groups because the checks are separate ifs, not an else-if
	 * chain. Groups are created lazily, so a getter returns null when no piece matched. Existing
	 * groups are not cleared, so each call appends. A null list changes nothing.
	 */
	public void classifyItems(List<CurveParam> items, boolean useAltKey) {
		if (items == null)
			return;
		final int len = items.size();
		for (int i = 0; i < len; i++) {
			CurveParam param = items.get(i);
			// Skipped parameters contribute to no group.
			if (param.isSkipped())
				continue;
			PieceData piece = items.get(i).getPieceData();

			if (piece.isAmount()) {
				if (amountInfo == null)
					amountInfo = new ItemGroup();
				String fieldId = piece.getFieldId(0);
				// Amount and volume items always honour the hidden-code and local-label flags,
				// whatever useAltKey is.
				String code = piece.isCodeHidden() ? null : piece.getCode();
				String label = piece.hasLocalLabel() ? piece.getLocalLabel() : fieldId;// 使用本地label标示逻辑
				amountInfo.addItem(code, label, "--", fieldId);
				amountInfo.addPiece(param);
			}

			if (piece.isVolume()) {
				if (volumeInfo == null)
					volumeInfo = new ItemGroup();
				String fieldId = piece.getFieldId(0);
				String code = piece.isCodeHidden() ? null : piece.getCode();
				String label = piece.hasLocalLabel() ? piece.getLocalLabel() : fieldId;// 使用本地label标示逻辑
				volumeInfo.addItem(code, label, "--", fieldId);
				volumeInfo.addPiece(param);
			}

			if (piece.isMainPrice() || piece.isSubPrice()) {
				if (priceInfo == null)
					priceInfo = new ItemGroup();
				// Pieces of class 8238 or 8239 get a null initial value instead of the "--"
				// placeholder used for every other price item.
				boolean isNewsCurve = (piece.getClassId() == 8238 || piece.getClassId() == 8239);
				String initValue = isNewsCurve ? null : "--";
				String fieldId = piece.getFieldId(0);
				String code, label;
				// Without useAltKey the code is shown even when marked hidden, and the label is
				// always the raw field id.
				if (useAltKey) {
					code = piece.isCodeHidden() ? null : piece.getCode();
					label = piece.hasLocalLabel() ? piece.getLocalLabel() : fieldId;// 使用本地label标示逻辑
				} else {
					code = piece.getCode();
					label = fieldId;
				}
				// Records on the parameter itself whether it is the main or a sub price,
				// overwriting any earlier flag.
				if (piece.isMainPrice()) {
					param.setMainPrice(true);
				} else {
					param.setMainPrice(false);
				}
				priceInfo.addItem(code, label, initValue, fieldId);
				priceInfo.addPiece(param);
			}

			// Ratio pieces go into a PageGroup that stores only the parameter, with no display
			// item.
			if (piece.isRatio() || piece.isRatioIndicator()) {
				if (ratioData == null)
					ratioData = new PageGroup();
				ratioData.addPiece(param);
			}
		}
	}

	public PageGroup getRatioData() {
		return ratioData;
	}

	public int getId() {
		return id;
	}

	public List<CurveParam> getItems() {
		return pieces;
	}

	public void setItems(List<CurveParam> items) {
		this.pieces = items;
	}

	public void setCurveModel(TechCurveData perspectiveCurve) {
		this.curveModel = perspectiveCurve;
	}

	public TechCurveData getCurveModel() {
		return curveModel;
	}

	public ItemGroup getPriceInfo() {
		return priceInfo;
	}

	public ItemGroup getVolumeInfo() {
		return volumeInfo;
	}

	public ItemGroup getAmountInfo() {
		return amountInfo;
	}

	public int getDisplayMode() {
		return displayMode;
	}

	public void setDisplayMode(int mode) {
		displayMode = mode;
	}

	public int getRangeStart() {
		return rangeStart;
	}

	public int getSortType() {
		return sortType;
	}

	public void setRangeStart(int start) {
		this.rangeStart = start;
	}

	public void setRangeEnd(int end) {
		this.rangeEnd = end;
	}

	public CurveResult getExtraData() {
		return extraData;
	}

	public void setExtraData(CurveResult pack) {
		this.extraData = pack;
	}

	public String getStockName() {
		return stockName;
	}

	public void setStockName(String stockName) {
		this.stockName = stockName;
	}

	public String getStockType() {
		return stockCodeAlt;
	}

	public void setStockType(String stockType) {
		this.stockCodeAlt = stockType;
	}

	public StuffCurveStruct getStuffCurve() {
		return stuffCurve;
	}

	public void setStuffCurve(StuffCurveStruct stuffCurve) {
		this.stuffCurve = stuffCurve;
	}

	public CurveSeries getSubCurve(int type) {
		return subCurves.get(type);
	}

	public void putSubCurve(int type, CurveSeries unit) {
		subCurves.put(type, unit);
	}

	public int getCount() {
		return count;
	}

	public int getCurveType() {
		return curveType;
	}

	public int getBeginTime() {
		return beginTime;
	}

	public Hashtable<Integer, Integer> getTimeMap() {
		return timeMap;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setLoaded(boolean completed) {
		this.loaded = completed;
	}

	public ErrorInfo getMarkerInfo() {
		return markerInfo;
	}

	public void setMarkerInfo(ErrorInfo markerInfo) {
		this.markerInfo = markerInfo;
	}

	public String getStockCodeAlt() {
		return stockType;
	}

	public void setStockCodeAlt(String stockCodeAlt) {
		this.stockType = stockCodeAlt;
	}

	public String getCurveKey() {
		return curveKey;
	}

	public void setCurveKey(String stockCodeAlt) {
		this.curveKey = stockCodeAlt;
	}

	public int getScale() {
		return scale;
	}

	public int getScaleType() {
		return scaleType;
	}

	public int getExtraIndex() {
		return extraIndex;
	}

	public void setExtraIndex(int extraIndex) {
		this.extraIndex = extraIndex;
	}

	/**
	 * Clears the loaded results and sub-curves but keeps the classified groups, id, range and
	 * loaded flag; the ratio group is made visible again.
	 */
	public void reset() {
		if (ratioData != null) {
			ratioData.setVisible(true);
		}
		subCurves.clear();
		curveModel = null;
		extraData = null;
		markerInfo = null;
		stuffCurve = null;
	}

	/**
	 * The kind of data the curve is requested for (0 K-line, 1 time-share).
	 */
	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	/**
	 * Starts at 0 and is set only through setDataType; no constructor touches it.
	 */
	private int dataType;
}
