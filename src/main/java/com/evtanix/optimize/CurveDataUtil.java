/*
 * Collects static helpers for technical-curve data: two smoothing formulas, exact checks for
 * sentinel numbers, typed reads of ext-data keys from a StuffCurveStruct, cache validity and reuse
 * checks through RequestDispatcher, and the merge of a cached curve with a newly received one
 * along their key-1 series. It also builds request tags and file paths and resolves indicator
 * parameters, looking each name up in index maps A, B and C in that order. applyIndicatorParams
 * pairs those parameters with curve ids gathered from TechGroup lists by the collect and diff
 * helpers, then writes the rebuilt ChartDataSet into the caller's map. Shared state is the mutable
 * public static curveTypeId and periodLabelFormats, which is filled once in a static block;
 * mergeCurveFile locks on the class.
 */
package com.evtanix.optimize;

import com.evtanix.middleware.data.mobile.StuffCurveStruct;
import com.evtanix.plat.android.HexinApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class CurveDataUtil {
	public static long curveIndexPrimary = 1;
	/**
	 * applyIndicatorParams compares this to the data set index, so only the data set at this index
	 * receives series that are added from the TechGroup list; any write to it changes which data
	 * set that is.
	 */
	public static long curveTypeId = 1;
	
	/**
	 * Gives the new value weight 2/(p+1) and the previous result weight (p-1)/(p+1). With
	 * candidate 10, p 3 and rPrev 4: (20 + 8) / 4 = 7. When p is -1 the division is by zero, which
	 * in double arithmetic gives infinity or NaN and throws nothing.
	 */
	public final static double emaStep(double candidate, double p/** periodall */, double rPrev) {
		return (2.0 * candidate + (p - 1.0) * rPrev) / (p + 1.0);
	}

	/**
	 * Gives candidate the weight p1/dRatio and dRuler the remainder. With candidate 10, dRatio 3,
	 * p1 1 and dRuler 4: (10 + 2*4) / 3 = 6. When dRatio is 0 the result is infinity or NaN.
	 */
	public final static double weightedSmooth(double candidate, double dRatio, double p1/** period or numerator */,
											  double dRuler/** denominator */) {
		return (p1 * candidate + (dRatio - p1) * dRuler) / dRatio;
	}
	
	/**
	 * 判断double是否为无效值，包括INT的最小值, -2147483648
	 * @param value
	 * @return 无效值true 有效值false
	 */
	public final static boolean isInvalidValue(double value) {
		// Negating the int literal 0x80000000 overflows back to Integer.MIN_VALUE, so the
		// comparison is with -2147483648.0; only that exact double matches.
		return value == -0x80000000;
	}
	
	/**
	 * 判断double是否为无效值，包括INT的最小值, -0x7fffffff 0x7fffffff 0x80000000
	 * @param value
	 * @return 无效值true 有效值false
	 */
	public final static boolean isInvalidOrMax(double value) {
		// Matches three exact values: +2147483647, -2147483647 and the sentinel from
		// isInvalidValue. Nearby values such as 2147483646.5 do not match.
		return value == -0x7fffffff || value == 0x7fffffff || isInvalidValue(value);
	}
	
	/**
	 * 判断技术曲线是否有效
	 * @param stuffCurve
	 * @return
	 */
	public static boolean isCurveValid(StuffCurveStruct stuffCurve){
		// The checks short-circuit from left to right, and a null stuffCurve throws at the first
		// call. Having ext key 33282 set, the same key getCurveName reads, is enough to make the
		// curve invalid. Reuse mode being on also makes every curve invalid here, which is the
		// opposite of what isCurveReusable requires.
		return !stuffCurve.hasExtData(33282) && 
			!stuffCurve.isEmptyData() && 
			!RequestDispatcher.isReuseMode() && 
			!stuffCurve.isDirty() && 
			stuffCurve.getDataTable() != null;
	}
	
	/**
	 * 判断数据能否复用
	 * @param stuffCurve
	 * @return true 可以复用 false 不可以复用
	 */
	public static boolean isCurveReusable(StuffCurveStruct stuffCurve){
		// The page id is passed to the dispatcher only for a curve that is not exclusive, is
		// clean, and holds an Integer under ext key 32772. This happens before reuse mode is
		// checked, so the dispatcher can be updated even when the method returns false.
		boolean pageReusable = false;
		if (!stuffCurve.isExclusive()) {
			Object pageId = stuffCurve.getExtData(32772);
			if (pageId instanceof Integer && !stuffCurve.isDirty()) {
				pageReusable = RequestDispatcher.setPageIdIfChanged((Integer) pageId);
			}
		}
		// All four conditions must hold. pageReusable already implies the curve is not exclusive,
		// so the repeated isExclusive check does not change the result.
		return RequestDispatcher.isReuseMode()
			&& pageReusable
			&& !stuffCurve.isExclusive()
			&& stuffCurve.getDataTable() != null;
	}
	
	
	/**
	 * 获取曲线的名字
	 * @param stuffCurve
	 * @return
	 */
	public static String getCurveName(StuffCurveStruct stuffCurve){
		// A null curve, a missing key or a value that is not a String all give "", never null.
		if(stuffCurve != null){
			if(stuffCurve.hasExtData(33282)){
				Object curveName = stuffCurve.getExtData(33282);
				if(curveName instanceof String){
					return (String)curveName;
				}
			}
		}
		return "";
	}
	
	
	/**
	 * 获取技术曲线总数据和附加数据的类型
	 * @param stuffCurve
	 * @return
	 */
	public static int getCurveType(StuffCurveStruct stuffCurve){
		// -1 stands for "no type": the curve is null, the key is missing, or the value is not an
		// Integer.
		if(stuffCurve != null){
			if(stuffCurve.hasExtData(32769)){
				Object curveType = stuffCurve.getExtData(32769);
				if(curveType instanceof Integer){
					return (Integer)curveType;
				}
			}
		}
		return -1;
	}
	
	/**
	 * 获取股票代码
	 * @param stuffCurve
	 * @return
	 */
	public static String getCurveCode(StuffCurveStruct stuffCurve){
		// Unlike getCurveName this returns null when there is nothing usable; mergeCurveFile
		// treats null and "" the same way.
		if(stuffCurve != null){
			if(stuffCurve.hasExtData(4)){
				Object curveCode = stuffCurve.getExtData(4);
				if(curveCode instanceof String){
					return (String)curveCode;
				}
			}
		}
		return null;
	}
	
	
	/**
	 * 复制技术曲线和其相关数据的数据部分
	 * @param src
	 * @return
	 */
	public static Hashtable<Integer,double[]> copyCurveData(StuffCurveStruct src, boolean mainStuff){
		// The result is never null. It is empty when the chosen source table is null or empty, and
		// values that are not double[] are left out.
		Hashtable<Integer, double[]> destStuffData = new Hashtable<Integer, double[]>();
		// mainStuff selects which of the two tables on src is copied.
		Hashtable stuffData = mainStuff ? src.mainStuffData : src.stuffData;
		if(stuffData != null && stuffData.size() > 0){
			Set<Integer> keys = stuffData.keySet();
			Iterator<Integer> iter = keys.iterator();
			while(iter.hasNext()){
				int tmpKey = iter.next();
				Object tmpValue = stuffData.get(tmpKey);
				if(tmpValue instanceof double[]){
					double[] srcData = (double[])tmpValue;
					double[] destData = new double[srcData.length];
					// Each array gets its own copy, so writing to a returned array leaves the
					// arrays held by src unchanged.
					System.arraycopy(srcData, 0, destData, 0, srcData.length);
					destStuffData.put(tmpKey, destData);
				}
			}
			
		}
		return destStuffData;
		
	}

	/**
	 * Returns null when preFile is null or has no stock code. Returns preFile unchanged when
	 * curFile is null, has no code, or differs from preFile in code or type. Otherwise it returns
	 * curFile, after merging in preFile's arrays when their key-1 series overlap at one end.
	 */
	public static synchronized StuffCurveStruct mergeCurveFile(StuffCurveStruct preFile, StuffCurveStruct curFile){
		if(preFile == null){
			return null;
		}
		int preCurveType = getCurveType(preFile);//前缓存的数据类型
		String preCurveCode = getCurveCode(preFile);//前缓存的股票代码
		if(preCurveCode == null || "".equals(preCurveCode)){
			return null;
		}
		if(curFile != null){
			int curCurveType = getCurveType(curFile);//当前缓存数据类型
			String curCurveCode = getCurveCode(curFile);//当前缓存的股票代码
			if(curCurveCode == null || "".equals(curCurveCode)){
				return preFile;
			}
			if(preCurveCode.equals(curCurveCode) && preCurveType == curCurveType){//判定合并条件，股票代码和数据类型
				Object preGlod = preFile.getStuffData(1);
				Object curGlod = curFile.getStuffData(1);
				if(preGlod instanceof double[] && curGlod instanceof double[]){
					double[] preGLOD = (double[])preGlod;
					double[] curGLOD = (double[])curGlod;
					// curFile's key-1 array must be non-empty, because its first and last entries
					// are the values searched for in preFile.
					double newStartGlod = curGLOD[0];
					double newEndGlod = curGLOD[curGLOD.length-1];
					int oldStartIndex = -1;
					int oldEndIndex = -1;
					// The whole array is scanned and the last match wins. Because of the else-if,
					// a one-element new series, whose start equals its end, can only set
					// oldStartIndex. Example: pre [1,2,3,4] and cur [3,4,5] give oldStartIndex 2
					// and oldEndIndex -1.
					for(int i=0; i<preGLOD.length; i++){
						if(preGLOD[i] == newStartGlod){
							oldStartIndex = i;
						}else if(preGLOD[i] == newEndGlod){
							oldEndIndex = i;
						}
					}
					// No overlap at either end. The tag is saved first, then the stored data for
					// this stock and type is cleared, and null is returned so the caller drops the
					// cache.
					if(oldStartIndex == -1 && oldEndIndex == -1){//老文件不包含新文件开头和结尾数据
						saveCurveTag(preCurveType, preCurveCode);
						removeCurveTag(preCurveType, preCurveCode);
						preFile = null;
						return preFile;
					}else if(oldStartIndex >= 0 && oldEndIndex >= 0){
						return preFile;
					}else{
						// Exactly one end matched. oldEnd counts old entries after the matched
						// end, or, when only the start matched, the old entries before it.
						// Example: pre [1,2,3,4] and cur [3,4,5] give oldEnd 2 and newSize 5.
						// Example: pre [3,4,5,6] and cur [1,2,3] give oldEnd 4-0-1 = 3 and newSize
						// 6.
						int oldStart = oldStartIndex >= 0 ? oldStartIndex : 0;//不包含新文件开头数据时从0开始
						int oldEnd = oldEndIndex >= 0 ? (preGLOD.length - oldEndIndex - 1) : oldStart;//老文件在新文件结尾之后的数据个数
						int newLength = curGLOD.length;
						int newSize = newLength + oldEnd;
						// Every key of curFile is merged using preFile's array for that key and
						// the matched index in preFile. An end match is used in preference to a
						// start match. Keys that preFile lacks as double[] are only logged.
						Set<Integer> curKeySet = curFile.stuffData.keySet();
						Iterator<Integer> curIter = curKeySet.iterator();
						while(curIter.hasNext()){
							int tmpKey = curIter.next();
							Logger.logDebug("Curve_Data", "Curve_Data_mergeFile:key="+tmpKey);
							Object sobj = preFile.getStuffData(tmpKey);
							if(oldEndIndex >= 0 && sobj instanceof double[]){
								curFile.mergeWithEnd(tmpKey, (double[])sobj, oldEndIndex, preCurveType, preCurveCode);
							}else if(oldStartIndex >= 0 && sobj instanceof double[]){
								curFile.mergeWithStart(tmpKey, (double[])sobj, oldStartIndex);
							}else {
								Logger.logError("Curve_Data", "Curve_Data_mergeFile:key="+tmpKey+",newSize="+newSize+",sobj="+sobj);
							}
						}
						Logger.logDebug("Curve_Data", "Curve_Data-----end");
						// Runs only after every key has been merged, using the size worked out
						// before the loop.
						curFile.resizeData(newSize, preCurveType, preCurveCode);
					}
				}
				// Matching code and type are enough to return curFile, even when either key-1
				// value is not a double[] and no merge took place.
				return curFile;
			}
		}
		return preFile;
	}
	/**
	 * Does nothing when the code is null or empty, or when the dispatcher has no StateHelper.
	 */
	public static void saveCurveTag(int dataType, String stockCode){
		if(stockCode == null || "".equals(stockCode)){
			return;
		}
		StateHelper stateHelper = RequestDispatcher.getStateHelper();
		if(stateHelper != null){
			stateHelper.saveTag(stockCode, dataType);
		}
	}
	
	/**
	 * Unlike saveCurveTag there is no empty-code check. The cleared path is built from the code
	 * and the type turned into text, as buildKlineFilePath does.
	 */
	public static void removeCurveTag(int dataType, String stockCode){
		StateHelper stateHelper = RequestDispatcher.getStateHelper();
		if(stateHelper != null){
			String curveFilePathKLine = buildKlineFilePath(stockCode, "" + dataType);
			stateHelper.clearData(curveFilePathKLine, StateHelper.buildDataIds(1, 352, 4));//清除指定股票的数据
		}
	}
	
	/**
	 * 根据技术id确认技术后台tag
	 * @param techId 技术id
	 * @return 后台技术参数
	 */
	public static String getTechTag(int techId) {
		// Three ids map to the empty tag and unknown ids map to "other", so a caller can tell "no
		// tag needed" apart from "not recognised". For example, 7130 gives "tech=BBD".
		String techTag = "";
		switch (techId) {
			case 7001:
			case 7002:
			case 7101:
				techTag = "";
				break;
			case 7030:
			case 7130:
			case 7031:
			case 7131:
			techTag = "tech=BBD";
			break;
		case 7032:
			techTag = "tech=DDE";
			break;
		case 7033:
			techTag = "tech=ZLJG";
			break;
		case 7115:
			techTag = "tech=SAR";
			break;
		case 7132:
			techTag = "tech=DDJE";
			break;
		case 7133:
			techTag = "tech=ZLMM";
			break;
		case 7134:
			techTag = "tech=TJ";
			break;
		case 7135:
			techTag = "tech=QKX";
			break;
		default:
			techTag = "other";
			break;
		}
		return techTag;
	}

	/**
	 * 根据技术id确认技术所需要的在线时间tag
	 * @param techId 技术id
	 * @return 在线时间请求参数
	 */
	public static String getOnlineTimeTag(int techId) {
		// Only id 7133 gets a tag. It starts with CRLF so that it forms a separate line when
		// appended to a request. With no login info, or an empty online time, the value sent is
		// "0"; an online time of "120" gives "\r\nonlinetime=120".
		String onlineTimeTag = "";
		switch(techId) {
			case 7133:
				UserInfo4 loginInfo = RequestDispatcher.getLoginInfo();
				String onlinetime = "0";
				if(loginInfo != null) {
					onlinetime = loginInfo.getOnlineTime();
					if(onlinetime == null || "".equals(onlinetime)) {
						onlinetime = "0";
					}
				}
				onlineTimeTag = "\r\nonlinetime=" + onlinetime;
				break;
				default:
					break;
		}
		return onlineTimeTag;
	}

	/**
	 *
	 * @param fuquan 复权类型
	 * @return 复权后缀
	 */
	public static String getFuquanTag(int fuquan) {
		// Only 0, 10 and 1 produce a suffix; any other value gives "".
		String fuquanTag = "";
		switch (fuquan) {
			case 0:
				fuquanTag = "Fuquan=67";
				break;
			case 10:
				fuquanTag = "Fuquan=81";
				break;
			case 1:
				fuquanTag = "Fuquan=66";
				break;
			default:
				fuquanTag = "";
				break;
		}
		return fuquanTag;
	}

	/**
	 * Returns true for an empty keys array. A null map or a null array throws
	 * NullPointerException.
	 */
	public static boolean containsAllKeys(HashMap<String, String> params, String[] keys){
		for(int i=0; i<keys.length; i++){
			if(!params.containsKey(keys[i])){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 获取指标参数
	 * @param indicatorParam
	 * @param indexName 指标名，支持macd、kdj、wr、rsi
	 * @return
	 */
	public static HashMap<String, String> buildIndicatorParams(CurveCloudParam indicatorParam,
                                                               String indexName) {
		// A null name or "macd" takes the MACD branch. Any other name besides kdj, wr and rsi
		// matches no branch and returns null. The default lookup throws only when indicatorParam
		// is null; when a parameter is "-1" the defaults are used and may be null.
		HashMap<String, String> paramMap = null;
		if(indexName != null && !"macd".equals(indexName)) {//云参数
			if("kdj".equals(indexName)) {
				if(indicatorParam == null) {
					paramMap = getKdjCloudParams();
					if(paramMap == null) {
						throw new NullPointerException("getKDJDefaultParam return null");
					}
				} else {
					// If any of the three parameters is "-1", all of the cloud defaults are used
					// in place of the caller's values.
					if("-1".equals(indicatorParam.thirdParam) || "-1".equals(indicatorParam.firstParam)
							|| "-1".equals(indicatorParam.secondParam)) {
						paramMap = getKdjCloudParams();
					} else {
						// LinkedHashMap keeps the keys in insertion order: K, D, J.
						paramMap = new LinkedHashMap<>();
						paramMap.put("K", indicatorParam.firstParam);
						paramMap.put("D", indicatorParam.secondParam);
						paramMap.put("J", indicatorParam.thirdParam);
					}
				}
			} else if ("wr".equals(indexName)) {
				if (indicatorParam == null) {
					paramMap = getWrCloudParams();
					if (paramMap == null) {
						throw new NullPointerException("getWRDefaultParam return null");
					}
				} else {
					// WR uses only firstParam, but a "-1" in any of the three parameters still
					// falls back to the defaults.
					if ("-1".equals(indicatorParam.thirdParam) || "-1".equals(indicatorParam.firstParam)
							|| "-1".equals(indicatorParam.secondParam)) {
						paramMap = getWrCloudParams();
					} else {
						paramMap = new LinkedHashMap<>();
						paramMap.put("PERIOD0", indicatorParam.firstParam);
					}
				}
			}else if ("rsi".equals(indexName)) {
				if (indicatorParam == null) {
					paramMap = getRsiCloudParams();
					if (paramMap == null) {
						throw new NullPointerException("getRsiDefaultParam return null");
					}
				} else {
					if ("-1".equals(indicatorParam.thirdParam) || "-1".equals(indicatorParam.firstParam)
							|| "-1".equals(indicatorParam.secondParam)) {
						paramMap = getRsiCloudParams();
					} else {
						paramMap = new LinkedHashMap<>();
						paramMap.put("PERIOD0", indicatorParam.firstParam);
						paramMap.put("PERIOD1", indicatorParam.secondParam);
						paramMap.put("PERIOD2", indicatorParam.thirdParam);
					}
				}
			}
			
		} else {//当前默认都是补充macd
			if(indicatorParam == null) {
				paramMap = getMacdCloudParams();
				if(paramMap == null) {
					throw new NullPointerException("getMacdDefaultParam return null");
				}
			} else {
				if("-1".equals(indicatorParam.thirdParam) || "-1".equals(indicatorParam.firstParam)
						|| "-1".equals(indicatorParam.secondParam)) {
					paramMap = getMacdCloudParams();
				} else {
					// The parameters go in reversed: thirdParam becomes DEA, secondParam DIF_L and
					// firstParam DIF_S.
					paramMap = new LinkedHashMap<>();
					paramMap.put("DEA", indicatorParam.thirdParam);
					paramMap.put("DIF_L", indicatorParam.secondParam);
					paramMap.put("DIF_S", indicatorParam.firstParam);

				}
			}
		}
		return paramMap;
	}

	/**
	 * Searches map A, then B, then C, and stops at the first match; returns null when the name is
	 * in none of them. The three helpers below differ from this one only in the name they look up.
	 */
	private static HashMap<String, String> getMacdCloudParams() {
		String indexName = "MACD";
		IndexManager indexManager = IndexManager.getInstance();
		IndexInfo indexInfoA = IndexManager.findIndex(indexManager.getIndexMapA(), indexName);
		if(indexInfoA == null) {
			indexInfoA = IndexManager.findIndex(indexManager.getIndexMapB(), indexName);
		}
		if(indexInfoA == null) {
			indexInfoA = IndexManager.findIndex(indexManager.getIndexMapC(), indexName);
		}
		return indexInfoA != null ? indexInfoA.getParams() : null;
	}

	private static HashMap<String, String> getKdjCloudParams() {
		String indexName = "KDJ_CLOUD";
		IndexManager indexManager = IndexManager.getInstance();
		IndexInfo indexInfoA = IndexManager.findIndex(indexManager.getIndexMapA(), indexName);
		if(indexInfoA == null) {
			indexInfoA = IndexManager.findIndex(indexManager.getIndexMapB(), indexName);
		}
		if(indexInfoA == null) {
			indexInfoA = IndexManager.findIndex(indexManager.getIndexMapC(), indexName);
		}
		return indexInfoA != null ? indexInfoA.getParams() : null;
	}
	private static HashMap<String, String> getWrCloudParams() {
		String indexName = "WR_CLOUD";
		IndexManager indexManager = IndexManager.getInstance();
		IndexInfo indexInfoA = IndexManager.findIndex(indexManager.getIndexMapA(), indexName);
		if(indexInfoA == null) {
			indexInfoA = IndexManager.findIndex(indexManager.getIndexMapB(), indexName);
		}
		if(indexInfoA == null) {
			indexInfoA = IndexManager.findIndex(indexManager.getIndexMapC(), indexName);
		}
		return indexInfoA != null ? indexInfoA.getParams() : null;
	}
	private static HashMap<String, String> getRsiCloudParams() {
		String indexName = "RSI_CLOUD";
		IndexManager indexManager = IndexManager.getInstance();
		IndexInfo indexInfoA = IndexManager.findIndex(indexManager.getIndexMapA(), indexName);
		if(indexInfoA == null) {
			indexInfoA = IndexManager.findIndex(indexManager.getIndexMapB(), indexName);
		}
		if(indexInfoA == null) {
			indexInfoA = IndexManager.findIndex(indexManager.getIndexMapC(), indexName);
		}
		return indexInfoA != null ? indexInfoA.getParams() : null;
	}
	
	/**
	 * Upper-cases the name with the default locale and then compares it with a fixed set, so "sar"
	 * and "Sar" both match. A null name gives false.
	 */
	public static boolean isCloudIndicator(String indName) {
		if(indName != null) {
			indName = indName.toUpperCase(Locale.getDefault());
			if ("SAR".equals(indName) ||
					"SQDB".equals(indName) ||
					"DPQYB".equals(indName) ||
					"DDJL".equals(indName) ||
					"ZLMM".equals(indName) ||
					"BBD".equals(indName) ||
					"MACD_CLOUD".equals(indName) ||
					"DDJE".equals(indName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Keyed by curve type, an underscore and the parameter key, for example "7139_PERIOD1".
	 * Formats containing %s receive the period value; the others ignore it.
	 */
	private static HashMap<String, String> periodLabelFormats = new HashMap<String, String>();
	static {
		periodLabelFormats.put("7138_PERIOD0", "WR:");
		periodLabelFormats.put("7106_PERIOD0", "WR:");
		periodLabelFormats.put("7139_PERIOD0", "RSI%s:");
		periodLabelFormats.put("7139_PERIOD1", "RSI%s:");
		periodLabelFormats.put("7139_PERIOD2", "RSI%s:");
		periodLabelFormats.put("7105_PERIOD0", "RSI%s:");
		periodLabelFormats.put("7105_PERIOD1", "RSI%s:");
		periodLabelFormats.put("7105_PERIOD2", "RSI%s:");
		periodLabelFormats.put("7112_PERIOD0", "CCI:");
		periodLabelFormats.put("7107_PERIOD0", "VR:");
		periodLabelFormats.put("7116_PERIOD0", "BIAS1:");
		periodLabelFormats.put("7116_PERIOD1", "BIAS2:");
		periodLabelFormats.put("7116_PERIOD2", "BIAS3:");
	}

	/**
	 * 判断是否为 周期key
	 * @param key
	 * @return
	 */
	public static boolean isPeriodKey(String key) {
		// Exact, case-sensitive match on PERIOD0 to PERIOD5; a null key throws
		// NullPointerException.
		return key.equals("PERIOD0") || key.equals("PERIOD1") || key.equals("PERIOD2") ||
				key.equals("PERIOD3") || key.equals("PERIOD4") || key.equals("PERIOD5");
	}

	/**
	 * 返回ids中同时包含于excludeId、且不等于当前显示模式的id
	 * @param ids
	 * @param excludeId
	 * @return
	 */
	public static ArrayList<Integer> filterIdsExcludingCurrent(ArrayList<Integer> ids, ArrayList<Integer> excludeId) {
 		// Keeps ids that appear in excludeId and differ from the current display mode, in their
 		// original order and with duplicates kept. A null excludeId gives an empty list.
 		ArrayList<Integer> res = new ArrayList<>();
		Iterator<Integer> iterator = ids.iterator();
		int currentDisplayMode = HexinApplication.getInstance().getDisplayMode();
		while (iterator.hasNext()) {
			int next = iterator.next();
			if (excludeId != null && excludeId.contains(next)) {
				if (currentDisplayMode != next) {
					res.add(next);
				}
			}

		}
		return res;
	}

	/**
	 * Builds a new ChartDataSet holding only the ids in paramMap. Curves that are present are
	 * edited in place, and missing ids listed by diffCurveKeys are built from the TechGroups, only
	 * for data set curveTypeId. The result is stored under position. When paramMap is null, the
	 * original data set is stored unchanged.
	 */
	public static void applyIndicatorParams(int position,
											HashMap<Integer, HashMap<String, String>> paramMap,
											ChartDataSet chartDataSet, HashMap<Integer, ChartDataSet> dataSetMap, List<TechGroup> list) {
		ChartDataSet originalDataSet = chartDataSet;
		ChartDataSet modifiedDataSet = new ChartDataSet();
		Set<Integer> specialIds = null;
		if (list != null) {
			HashMap<Integer, HashMap<String, String>> diffMap =
					CurveDataUtil.diffCurveKeys(list);
			// These are the ids the user is permitted to see that are valid and not marked invalid
			// in any group.
			specialIds = diffMap.keySet();
		}
		if (paramMap != null) {
			// 遍历所有数据集
			for (int i = 0; i < originalDataSet.getDataSetCount(); i++) {
				HashMap<Integer, CurveInfo> originalCurveSeriesMap = originalDataSet.getDataSet(i);
				HashMap<Integer, CurveInfo> modifiedCurveSeriesMap = new LinkedHashMap<>();
				// The output order follows paramMap's key order, not the order of the original
				// data set.
				Set<Integer> configIds = paramMap.keySet();
				Set<Integer> curveIds = originalCurveSeriesMap.keySet();
				// 遍历所有指标
				for (Integer id : configIds) {
					if (curveIds.contains(id)) {
						// 取到所需类型的map
						HashMap<String, String> map = paramMap.get(id);
						// 处理此指标
						CurveInfo originalCurveSeries = originalCurveSeriesMap.get(id);
						int type = originalCurveSeries.getCurveId();
						// 指标的图形参数
						List<CurveParam> params = originalCurveSeries.getParams();
						// 遍历图形参数
						for (int j = 0; j < params.size(); j++) {
							CurveParam curveParam = params.get(j);
							PieceData pieceData = curveParam.getPieceData();
							String[] paramKeys = pieceData.getParamKeys();
							// 修改图形参数
							if (paramKeys != null) {
								// A "NONE" entry disables every keyed parameter of the curve and
								// skips the label pass below for that parameter.
								if (map.containsKey("NONE")) {
									curveParam.setDisabled(true);
									continue;
								}
								// An empty map neither enables nor disables the parameter; the
								// label pass below still runs on whatever indices it already
								// holds.
								if (map.size() != 0) {
									// For a cloud indicator that lacks keys, the params are taken
									// from map C or else map D and copied into map A. Because map
									// is scoped to this curve, the replacement also applies to the
									// later parameters of the same curve.
									if (!containsAllKeys(map, paramKeys)){
										IndexManager manager = IndexManager.getInstance();
										String indicator = manager.getIndexName(id);
										if (CurveDataUtil.isCloudIndicator(indicator)) {
											IndexInfo widgetIndicator = null;
											if (IndexManager.containsIndex(manager.getIndexMapC(), indicator)){
												widgetIndicator	= IndexManager.findIndex(manager.getIndexMapC(), indicator);
											}
											else if (IndexManager.containsIndex(manager.getIndexMapD(), indicator)){
												widgetIndicator = IndexManager.findIndex(manager.getIndexMapD(), indicator);
											}

											if (widgetIndicator != null) {
												map = widgetIndicator.getParams();
											}
											IndexInfo selfIndicator = IndexManager.findIndex(manager.getIndexMapA(), indicator);
											manager.updateIndex(manager.getIndexMapA(), selfIndicator, widgetIndicator);
										}
									}
									// 这里遍历 pieceData.getParamKeys()
									if (containsAllKeys(map, paramKeys)) {
										int[] paramIndexList = new int[paramKeys.length];
										for (int k = 0; k < paramKeys.length; k++) {
											// Each value must be an integer string, or
											// Integer.parseInt throws NumberFormatException. The
											// indices follow the order of paramKeys.
											paramIndexList[k] = Integer.parseInt(map.get(paramKeys[k]));
										}
										pieceData.setParamIndices(paramIndexList);
										// 需要特殊处理一下对应 WR RSI CCI VR BIAS
										if (paramKeys.length == 1 && isPeriodKey(paramKeys[0])) {
											String label = type + "_" + paramKeys[0];
											if (periodLabelFormats.containsKey(label)) {
												pieceData.setLabel(String.format(periodLabelFormats.get(label),
														Integer.parseInt(map.get(paramKeys[0]))));
											} else {
												pieceData.setLabel("M" + Integer.parseInt(map.get(paramKeys[0])) + ":");
											}

										}
										curveParam.setDisabled(false);
									} else {
										curveParam.setDisabled(true);
									}
								}
							}

							String key = pieceData.getKey();
							// 这里单独处理一些特殊情况 -- 例如WR, RSI
							int[] paramIndices = pieceData.getParamIndices();
							if (paramIndices != null) {
								int index;
								if (paramIndices.length == 1) {
									index = paramIndices[0];
								} else if (j < paramIndices.length){
									index = paramIndices[j];
								} else {
									index = 0;
								}
								if (key != null && isPeriodKey(key)) {
									String mapKey = type + "_" + key;
									if (periodLabelFormats.containsKey(mapKey)) {
										pieceData.setLabel(String.format(periodLabelFormats.get(mapKey), index));
									} else {
										pieceData.setLabel("M" + index + ":");
									}
								}
							}
						}

						// The same CurveInfo object is stored, so the edits above are also visible
						// through the original data set.
						modifiedCurveSeriesMap.put(id, originalCurveSeries);
					} else {
						if (specialIds != null && specialIds.contains(id)
								&& i == CurveDataUtil.curveTypeId) {
							CurveInfo addSeries = new CurveInfo();
							String name = collectCurveNames(list).get(id);
							String stockCode = findCurveTitle(id, list);
							// When no name is found, the series keeps no name or id and is not
							// registered, but it still receives the parameters found for the id.
							if (name != null) {
								addSeries.setName(name);
								addSeries.setCurveId(id);
								syncCurveRecord(name, stockCode, id);
							}
							List<CurveParam> param = findCurveItems(id, list);
							for (CurveParam par : param) {
								addSeries.getParams().add(par);
							}
							modifiedCurveSeriesMap.put(id, addSeries);
						}
					}
				}
				modifiedDataSet.addDataSet(modifiedCurveSeriesMap);
			}
			// The data set-level settings are copied over so that the rebuilt set replaces the
			// original completely.
			modifiedDataSet.setPrecision(originalDataSet.getPrecision());
			modifiedDataSet.setType(originalDataSet.getType());
			modifiedDataSet.setPeriod(originalDataSet.getPeriod());
			modifiedDataSet.setUnit(originalDataSet.getUnit());
			originalDataSet = modifiedDataSet;
		}

		dataSetMap.put(position, originalDataSet);
	}

	/**
	 * Returns the alternate stock code of the first group whose drawLines contains id, skipping
	 * groups with null drawLines; returns "" when no group does.
	 */
	private static String findCurveTitle(Integer id, List<TechGroup> list) {
		String stockCode = "";
		for (TechGroup techGroup : list) {
			Hashtable<Integer, CurveData> drawLines = techGroup.getDrawLines();
			if (drawLines == null) {
				continue;
			}
			for (int sid : drawLines.keySet()) {
				if (sid == id) {
					CurveData data = drawLines.get(sid);
					stockCode = data.getStockCodeAlt();
					return stockCode;
				}
			}
		}
		return stockCode;
	}

	/**
	 * Registers the curve in both directions: by id to code and name, and by name to code and id.
	 */
	private static void syncCurveRecord(String name, String stockCode, Integer id) {
		IndexManager.getInstance().putCurveMapping(id, stockCode, name);
		IndexManager.getInstance().putCurveMapping(name, stockCode, id);
	}

	/**
	 * 将参数合并在一起 向map 添加configureIds中的指标
	 * @param paramMap 参数
	 * @param configureIds 配置文件
	 * @return
	 */
	public static HashMap<Integer, HashMap<String, String>> mergeParamMaps
	(HashMap<Integer, HashMap<String, String>> paramMap, List<TechGroup> configureIds) {
		// Starts from a copy of paramMap. Ids the user may see that are marked invalid are removed
		// from the configured set, and the loop empties the invalid-id map as it goes. Configured
		// ids not already present are then added with empty maps.
		HashMap<Integer, HashMap<String, String>> map = new HashMap<>();
		HashMap<Integer, HashMap<String, String>> configureIdMap = collectPrimaryKeys(configureIds);
		HashMap<Integer, HashMap<String, String>> secondaryConfigureIdMap = collectSecondaryKeys(configureIds);

		for (Integer id : paramMap.keySet()) {
			map.put(id, paramMap.get(id));
		}
		Logger.logInfo("curvedata", "merge_begin" + Arrays.toString(map.keySet().toArray()));
		for (Iterator<Integer> iter = secondaryConfigureIdMap.keySet().iterator(); iter.hasNext(); ) {
			Integer i = iter.next();
			if (secondaryConfigureIdMap.containsKey(i)) {
				iter.remove();
				configureIdMap.remove(i);
			}
			if(secondaryConfigureIdMap.containsKey(i)) {
				iter.remove();
				map.remove(i);
			}
 		}

		// Entries from paramMap win over configured ones. Example: paramMap {7105:{PERIOD0:6}}
		// with configured ids {7105, 7138} and none invalid gives {7105:{PERIOD0:6}, 7138:{}}. The
		// empty map for 7138 leaves its parameters as they are in applyIndicatorParams.
		for (Integer id : configureIdMap.keySet()) {
			if (!map.containsKey(id)) {
				map.put(id, configureIdMap.get(id));
			}
		}
		Logger.logInfo("curvedata", "merge_after" + Arrays.toString(map.keySet().toArray()));
		return map;
	}
	/**
	 * 将无效参数指标过滤
	 * @param configureIds
	 * @return
	 */
	public static HashMap<Integer, HashMap<String, String>> diffCurveKeys(List<TechGroup> configureIds) {
		// Returns the permitted valid ids minus the permitted invalid ids, each mapped to an empty
		// map.
		HashMap<Integer, HashMap<String, String>> configureIdMap = collectPrimaryKeys(configureIds);
		HashMap<Integer, HashMap<String, String>> secondaryConfigureIdMap = collectSecondaryKeys(configureIds);
		Iterator<HashMap.Entry<Integer, HashMap<String, String>>> entries = configureIdMap.entrySet().iterator();
		while (entries.hasNext()) {
			HashMap.Entry<Integer, HashMap<String, String>> entry = entries.next();
			int key = entry.getKey();
			if (secondaryConfigureIdMap.containsKey(key)) {
				entries.remove();
				configureIdMap.remove(key);
			}
		}
		return configureIdMap;
	}
	/**
	 *  requst中所有的id
	 * @param configureIds
	 * @return
	 */
	public static HashMap<Integer, HashMap<String, String>> collectPrimaryKeys(List<TechGroup> configureIds) {
		// An id is added the first time a group listing it has at least one sid that passes
		// ColorUtil.containsCode for the user's sid. If one group denies the id, a later group can
		// still add it. Each value is a new empty map. A group with valid ids must have non-null
		// sids.
		HashMap<Integer, HashMap<String, String>> configureIdMap = new HashMap<Integer, HashMap<String, String>>();
		for (TechGroup con : configureIds) {
			int[] validIds = con.getValidIds();
			if (validIds != null) {
				for (int id : validIds) {
					HashMap<String, String> map = new HashMap<String, String>();
					if (!configureIdMap.containsKey(id)) {
						boolean isStockRight = false;
						int[] sids = con.getSids();
						String userSid = RequestDispatcher.getUserSid();
						for (int sid : sids) {
							if (ColorUtil.containsCode(userSid, sid)) {
								isStockRight = true;
								break;
							}
						}
						if (isStockRight) {
							configureIdMap.put(id, map);
						}
					}
				}
			}
		}
		return configureIdMap;
	}

	/**
	 * Maps each valid id found among its group's drawLines keys to that line's curve key. No
	 * permission check is made, and a later group overwrites an earlier one.
	 */
	public static HashMap<Integer, String> collectCurveNames(List<TechGroup> configureIds) {
			HashMap<Integer, String> configureIdMap = new HashMap<Integer, String>();
			for (TechGroup con : configureIds) {
				int[] validIds = con.getValidIds();
				if (validIds != null) {
					for (int id : validIds) {
						Hashtable<Integer, CurveData> drawLines = con.getDrawLines();
						if (drawLines == null) {
							continue;
						}
						for (int sid : drawLines.keySet()) {
							if (sid == id) {
								CurveData data = drawLines.get(id);
								String name = data.getCurveKey();
								configureIdMap.put(id, name);
							}
						}
					}
				}
			}
			return configureIdMap;
	}

	/**
	 * Returns the item list of the first matching CurveData as that object gives it, so the caller
	 * shares those CurveParam objects. When nothing matches, a new empty list is returned.
	 */
	public static List<CurveParam> findCurveItems(int id, List<TechGroup> list) {
		List<CurveParam> emptyList = new ArrayList<>();
		for (TechGroup techGroup : list) {
			Hashtable<Integer, CurveData> drawLines = techGroup.getDrawLines();
			if (drawLines == null) {
				continue;
			}
			for (int sid : drawLines.keySet()) {
				if (sid == id) {
					CurveData data = drawLines.get(sid);
					List<CurveParam> priceItems = data.getItems();
					return priceItems;
				}
			}
		}
		return emptyList;
	}

	/**
	 * Works like collectPrimaryKeys, with the same permission rule, but reads each group's invalid
	 * ids.
	 */
	public static HashMap<Integer, HashMap<String, String>> collectSecondaryKeys(List<TechGroup> configureIds) {
		HashMap<Integer, HashMap<String, String>> configureIdMap = new HashMap<Integer, HashMap<String, String>>();
		for (TechGroup con : configureIds) {
			int[] validIds = con.getInvalidIds();
			if (validIds != null) {
				for (int id : validIds) {
					HashMap<String, String> map = new HashMap<String, String>();
					if (!configureIdMap.containsKey(id)) {
						boolean isStockRight = false;
						int[] sids = con.getSids();
						String userSid = RequestDispatcher.getUserSid();
						for (int sid : sids) {
							if (ColorUtil.containsCode(userSid, sid)) {
								isStockRight = true;
								break;
							}
						}
						if (isStockRight) {
							configureIdMap.put(id, map);
						}
					}
				}
			}
		}
		return configureIdMap;
	}

	/**
	 *
	 * @param value
	 * @param type 处理数据类型
	 * @return
	 */
	public static int mapCurveCode(int value, int type){
		// Only value 33541 is mapped: type 1 gives 7003 and type 0 gives 7102. Every other input
		// gives 0.
		int code = 0;
		switch(value){
		case 33541:
			if(type == 1){
				code = 7003;
			}else if(type == 0){
				code = 7102;
			}
			break;
		}
		return code;
	}
	
	/**
	 * 加载技术曲线数据
	 */
	public static StuffCurveStruct loadCurveStruct(RequestInfo requestInfo){
		// Needs a StateHelper, a request and a stock code, or it returns null. Load type 0 reads a
		// path with a parameter and prints any exception, returning null. Load type 1 reads by
		// path alone without a catch. Any other load type returns null.
		StateHelper stateHelper = RequestDispatcher.getStateHelper();
		StuffCurveStruct curveStruct = null;
		if(stateHelper != null && requestInfo != null && requestInfo.stockCode != null){
			if(requestInfo.getLoadType() == 0){
				try {
					curveStruct = stateHelper.loadCurve(requestInfo.getDataPath(), requestInfo.getDataParam());
				} catch (RequestException e) {
					e.printStackTrace();
				}catch (Exception e) {
					e.printStackTrace();
				}
			}else if(requestInfo.getLoadType() == 1){
				curveStruct = stateHelper.loadCurve(requestInfo.getDataPath());
			}
		}
		return curveStruct;
	}
	
	/**
	 * No escaping is done: stock code X1 and type 1 give a name ending in KLINE_X1_1.dat.
	 */
	public static String buildKlineFilePath(String stockCode, String klineType){
		return "/hexin/kline2/KLINE_" + stockCode + "_" + klineType + ".dat";
	}
	
	public static String buildFenshiFileName(String stockCode){
		return "FENSHI_" + stockCode;
	}
	
	/**
	 * 合并新旧图形到一个CurveData中
	 * @param oldCurveData
	 * @param newCurveData
	 * @return 合并后的曲线
	 */
	public static CurveData mergeCurveItems(CurveData oldCurveData, CurveData newCurveData){
		// A null newCurveData returns oldCurveData itself. Otherwise a new CurveData is built with
		// the old id and the new display mode and id, holding the new items first and then the old
		// ones.
		CurveData drawLine = oldCurveData;
		if(newCurveData != null){
			drawLine = new CurveData(oldCurveData.getId(), true, newCurveData.getDisplayMode(), newCurveData.getId());
			List<CurveParam> items = new ArrayList<CurveParam>();
			List<CurveParam> oldCurveItems = oldCurveData.getItems();
			List<CurveParam> newCurveItems = newCurveData.getItems();
			ArrayList<Integer> oldBoxRelatedIndexList = new ArrayList<Integer>();
			ArrayList<Integer> newLineRelatedIndexList = new ArrayList<Integer>();
			ArrayList<Integer> newBoxRelatedIndexList = new ArrayList<Integer>();
			if(newCurveItems != null){
				for(CurveParam item : newCurveItems){
					items.add(item);
					PieceData pieceData = item.getPieceData();
					int[] indexList = pieceData.getIndexList();
					if(indexList != null){
						for(int i : indexList){
							newLineRelatedIndexList.add(i);
						}
					}
				}
			}
			if(oldCurveItems != null){
				for(CurveParam item : oldCurveItems){
					PieceData pieceData = item.getPieceData();
					// An old item with class id 8200 gets its own indices plus every index used by
					// the new items, de-duplicated in first-seen order. Example: new index lists
					// [5] and [6] with old [1,5] give [1,5,6]. The lists are not reset between
					// items, so a later 8200 item also gets earlier items' indices.
					if(pieceData != null && pieceData.getClassId() == 8200){
						int[] indexList = pieceData.getIndexList();
						if(indexList != null){
							for(int i = 0; i < indexList.length; i++){
								oldBoxRelatedIndexList.add(indexList[i]);
							}
							for(int i : oldBoxRelatedIndexList){
								if(newBoxRelatedIndexList.indexOf(i) == -1){
									newBoxRelatedIndexList.add(i);
								}
							}
							for(int i : newLineRelatedIndexList){
								if(newBoxRelatedIndexList.indexOf(i) == -1){
									newBoxRelatedIndexList.add(i);
								}
							}
							int[] indexListResult = new int[newBoxRelatedIndexList.size()];
							for(int i = 0; i < newBoxRelatedIndexList.size(); i++){
								indexListResult[i] = newBoxRelatedIndexList.get(i);
							}
							pieceData.setIndexList(indexListResult);
							pieceData.setIndexList(indexListResult);
							item.setPieceData(pieceData);
						}
					}
					items.add(item);
				}
			}
			
			drawLine.setStockName(newCurveData.getStockName());
			drawLine.setStockType(newCurveData.getStockType());
			drawLine.setItems(items);
			// Old items are classified with true and new items with false, both after the combined
			// list is set.
			drawLine.classifyItems(oldCurveItems, true);
			drawLine.classifyItems(newCurveItems, false);
			drawLine.setLoaded(true);
		}
		return drawLine;
	}
	
	/**
	 * Periods from 1000 to 2000 inclusive count as custom: 1500 gives true and 999 gives false.
	 * This overload needs a non-null r and request.
	 */
	public static boolean isCustomPeriod(RequestInfo r) {
		return r.getRequest().getPeriod() >= 1000 && r.getRequest().getPeriod() <= 2000;
	}
	
	/**
	 * Unlike the RequestInfo overload, a null param gives false instead of throwing.
	 */
	public static boolean isCustomPeriod(CurveParams param) {
		return param != null 
				&& param.getPeriod() >= 1000 
				&& param.getPeriod() <= 2000;
	}

}
