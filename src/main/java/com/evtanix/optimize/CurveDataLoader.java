/*
 * Builds indicator curves for chart requests and reports them through a ResultCallback, using its
 * own HandlerThread for received data. loadCurveData is the entry point: it stores the filter,
 * index map and tech groups, prepares a CurveData for each request, replays data a request already
 * holds, and then either submits a network request or calls requestData. handleStuffData and
 * handleMergedData check a received struct against its request and pass it to dispatchData or
 * dispatchStuffData. Those build a CurveResult per request with buildCurve and hand batches to the
 * callback. techState, techGroups, techIndexMap and the RequestManager's request lists are shared
 * by all these paths, and callback is used without a null check.
 */
package com.evtanix.optimize;

import android.os.HandlerThread;
import android.os.Message;

import com.evtanix.middleware.data.mobile.StuffCurveStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class CurveDataLoader {
	/**
	 * requestTech sends requests whose isDataReady is true to dayLineLoader and all others to
	 * minuteLoader.
	 */
	MainRequestReceiver dayLineLoader = new MainRequestReceiver(this);
	CurveSubUintRequest minuteLoader = new CurveSubUintRequest(this);
	/**
	 * Assigned in loadCurveData. While it is null, applyFilterFlag disables filtering and
	 * collectIndexTech adds every extra tech.
	 */
	private IdConvertorConfig techFilter;
	/**
	 * techType and dataType are overwritten for each request in loadCurveData from that request's
	 * ChartDataSet precision and type.
	 */
	int techType;
	/**
	 * Fixed at 1 and used as the first part of the request code built by sendRequest and
	 * requestCurve.
	 */
	private int requestType = 1;
	int dataType;
	int dataMode = 1;
	/**
	 * Given to every TechCurveData through setDataLevel. It is private and only set here, so it
	 * stays 1.
	 */
	private int dataLevel = 1;
	/**
	 * Outer key is a request data type, inner key 0 or 1. collectIndexTech reads inner list 1 for
	 * requests whose isDataReady is false. loadCurveData replaces the whole map.
	 */
	public HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> techIndexMap = new HashMap<>();
	/**
	 * findTechData iterates this without a null check. loadCurveData assigns it before its first
	 * prepareTechData call.
	 */
	public List<TechGroup> techGroups = null;
	/**
	 * Passed to every TechCurveData built here. buildCurve sets its mode before loading a model, so
	 * the mode set for one tech is the one in force for the next.
	 */
	private CurveValueHolder techState = new CurveValueHolder();
	public RequestManager requestManager = new RequestManager(this);
	/**
	 * Passed to StateHelper on every submit, so network results for those requests come back
	 * through it.
	 */
	CacheHandler<ResponseData> netCallback = new CacheCallback(this);
	public ResultCallback callback;
	/**
	 * The thread name is a static final constant with a literal value, so it is already set when
	 * this initializer runs, even though it is declared below.
	 */
	private HandlerThread handlerThread = new HandlerThread(TECH_HANDLER_THREAD_NAME);
	private static final String TECH_HANDLER_THREAD_NAME = "handler_thread";
	/**
	 * Built in the constructor from the started thread's looper and cleared by release, so
	 * receiveData must not run after release.
	 */
	CurveHandler handler;

	// Maps a tech type to its group: 0 or 1, -1 when the type is not known.
	int classifyTech(int techType2) {
		// For example, 6 gives 1, 4 gives 0 and 11 stays -1.
		int ret = -1;
		switch (techType2) {
			case 0:
			case 1:
			case 4:
			case 5:
				ret = 0;
				break;
			case 2:
			case 3:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
				ret = 1;
				break;
			default:
				break;
		}
		return ret;
	}

	/**
	 * With no StateHelper nothing is sent. Data type 0 uses the kline path for stock and period,
	 * package 352 and length 4. Type 1 uses the fenshi file name, package 416 and length 8. Any
	 * other type submits a null path with package 0.
	 */
	private void sendRequest(CopyOnWriteArrayList<RequestInfo> requestList, String stockCode, int period, int dataType2) {
		StateHelper stateHelper = RequestDispatcher.getStateHelper();
		String filePath = null;
		int packageId = 0;
		int dataLen = 4;
		if (stateHelper != null) {
			if (dataType2 == 0) {
				packageId = 352;
				filePath = CurveDataUtil.buildKlineFilePath(stockCode, "" + period);
			} else if (dataType2 == 1) {
				filePath = CurveDataUtil.buildFenshiFileName(stockCode);
				packageId = 416;
				dataLen = 8;
			}
			stateHelper.submit(filePath, StateHelper.buildRequestCode(this.requestType, packageId, dataLen), this.netCallback, requestList);
		}
	}

	/**
	 * Reuses the visible CurveData for techId through findTechData, or builds a new one from data
	 * set 0, then data set 1. If techId is in neither set, it returns without giving requestInfo a
	 * data source. loadCurveData passes the value length, the request period and the data type as
	 * the third, fourth and fifth arguments.
	 */
	private void prepareTechData(int techId, boolean isKline, int period, int requestType2, int dataBaseCount, RequestInfo requestInfo, ChartDataSet dataSet) {
		CurveData curveData = findTechData(techId);
		if (curveData == null) {
			CurveInfo technology = null;
			if (dataSet.getDataSet(0).get(Integer.valueOf(techId)) != null) {
				technology = dataSet.getDataSet(0).get(Integer.valueOf(techId));
				curveData = new CurveData(techId, technology, true);
			} else if (dataSet.getDataSet(1).get(Integer.valueOf(techId)) != null) {
				technology = dataSet.getDataSet(1).get(Integer.valueOf(techId));
				curveData = new CurveData(techId, technology, true);
			}
			if (curveData == null) {
				return;
			}
			// Only a newly built CurveData gets setRangeStart. A reused one is reset instead.
			curveData.setRangeStart(period);
		} else {
			curveData.reset();
		}
		curveData.setRangeEnd(requestType2);
		curveData.setDataType(dataBaseCount);
		// If the cloud tech has no visible CurveData, the cloud part of the request is switched
		// off. Otherwise the request's source becomes the result of mergeCurveItems.
		if (requestInfo.isEnabled()) {
			CurveData cloudData = findTechData(requestInfo.getCloudRequest().getTechId());
			if (cloudData == null) {
				requestInfo.setEnabled(false);
			} else {
				curveData = CurveDataUtil.mergeCurveItems(curveData, cloudData);
			}
		}
		requestInfo.setDataSource(curveData);
	}

	/**
	 * Returns the first CurveData for techId in a group where at least one of the group's sids
	 * matches the user sid through ColorUtil.containsCode. A group that holds the curve but has no
	 * matching sid is skipped, and the search goes on. The match is reset before it is returned.
	 * Returns null when no group qualifies.
	 */
	private CurveData findTechData(int techId) {
		for (TechGroup techGroup : this.techGroups) {
			CurveData curveData = techGroup.getDrawLines().get(techId);
			if (curveData != null) {
				int[] sids = techGroup.getSids();
				String userSid = RequestDispatcher.getUserSid();
				int length = sids.length;
				boolean has = false;
				int i = 0;
				while (true) {
					if (i >= length) {
						break;
					} else if (ColorUtil.containsCode(userSid, sids[i])) {
						has = true;
						break;
					} else {
						i++;
					}
				}
				if (has) {
					curveData.reset();
					return curveData;
				}
			}
		}
		return null;
	}

	private CurveResult fetchTechCurve(StuffCurveStruct curveStruct, CurveData curveData, RequestInfo requestInfo) {
		// This is the plain path: no cloud value lists, no cloud series, and mode 1.
		return buildCurve(curveStruct, curveData, null, null, null, requestInfo, 1);
	}

	/**
	 * If the struct carries data id 33282, the first call creates a model holding it as its extra
	 * struct. Later calls replace the model only for extra techs or id 7115, copying state,
	 * reloading the old curve and merging the new one; other ids keep their old model. Without
	 * that id, every call builds a fresh TechCurveData, copies state from the old model and loads
	 * the struct. It also applies cloud data and merges the extra struct again when the old model
	 * had one. Returns null when curveData or curveStruct is null.
	 */
	private CurveResult buildCurve(StuffCurveStruct curveStruct, CurveData curveData, ArrayList<String> arrayList, ArrayList<String> arrayList2, CurveSeries cloudCurve, RequestInfo requestInfo, int dataMode2) {
		if (curveData == null) {
			return null;
		}
		// The cloud series is stored before the struct null check, so a series from onNetData is
		// kept even when no struct is loaded yet. Later calls find it through getSubCurve.
		if (cloudCurve != null) {
			int id = this.requestManager.getTechId(requestInfo);
			curveData.putSubCurve(id, cloudCurve);
			Logger.logInfo("curvedata", "netTech_httpData:Techid=" + id + "set");
		}
		if (curveData == null || curveStruct == null) {
			return null;
		}
		List<CurveParam> items = curveData.getItems();
		StuffCurveStruct oldCurve = curveData.getStuffCurve();
		TechCurveData oldCurveObj = curveData.getCurveModel();
		if (curveStruct.hasDataId(33282)) {
			if (oldCurveObj == null) {
				TechCurveData techObj = new TechCurveData(curveData.getId(), this.techState);
				techObj.setExtraStruct(curveStruct);
				curveData.setCurveModel(techObj);
				applyFilterFlag(techObj, curveData);
			} else if (ColorUtil.isExtraTech(curveData.getId()) || curveData.getId() == 7115) {
				TechCurveData techObj2 = new TechCurveData(curveData.getId(), this.techState);
				TechCurveData.copyState(oldCurveObj, techObj2);
				if (oldCurve != null) {
					techObj2.loadCurveData(oldCurve, items);
				}
				techObj2.mergeCurveData(curveStruct, items);
				curveData.setCurveModel(techObj2);
			}
		} else {
			// doCalc is true only when the previous model's extra struct has data id 33282. The
			// merge at the end then adds that extra data back after the main load.
			boolean doCalc = (oldCurveObj == null || oldCurveObj.getExtraStruct() == null || !oldCurveObj.getExtraStruct().hasDataId(33282)) ? false : true;
			int id2 = this.requestManager.getTechId(requestInfo);
			CurveSeries tmpCloudModel = cloudCurve;
			// A series already stored under this request's tech id takes priority over the
			// cloudCurve argument.
			if (curveData.getSubCurve(id2) != null) {
				tmpCloudModel = curveData.getSubCurve(id2);
				Logger.logInfo("curvedata", "netTech_httpData:Techid=" + id2 + "  get");
				if (oldCurveObj != null && oldCurveObj.getBaseFile() != null) {
					Logger.logInfo("curvedata", "oldCurveObj.getBaseFile()!=null");
				}
			}
			TechCurveData techObj3 = new TechCurveData(curveData.getId(), this.techState);
			if (oldCurveObj != null) {
				TechCurveData.copyState(oldCurveObj, techObj3);
			}
			// Ids 7136 to 7139 in mode 2 (requestMacdCloud) switch the shared state to mode 1 and
			// take the cloud value lists. Id 7135 sets mode 2, and offset 1 sets mode 0. Any other
			// case keeps whatever mode the previous tech left.
			if ((curveData.getId() == 7136 || curveData.getId() == 7137 || curveData.getId() == 7138 || curveData.getId() == 7139) && dataMode2 == 2) {
				this.techState.setMode(1);
				techObj3.setCloudValues(arrayList, arrayList2);
				techObj3.setCloudMode(true);
			} else if (curveData.getId() == 7135) {
				this.techState.setMode(2);
			} else if (requestInfo.getOffset() == 1) {
				this.techState.setMode(0);
			}
			techObj3.setSourceCurve(curveData.getStuffCurve());
			applyFilterFlag(techObj3, curveData);
			curveData.setCurveModel(techObj3);
			techObj3.setQuanStatus(requestInfo.getQuanStatus());
			techObj3.setDataLevel(this.dataLevel);
			// The flag is turned on only when the ggqq parameter is exactly "true". A missing key
			// or any other value leaves the model unchanged.
			if (requestInfo.request.getParamTable().containsKey("ggqq")) {
				String str = requestInfo.request.getParamTable().get("ggqq");
				if (str != null && str.equals("true")) {
					techObj3.ggqq = true;
				}
			}
			// Loading comes first, so appendCurveData applies items and cloud values on top of the
			// loaded struct.
			techObj3.loadCurveData(curveStruct, items);
			appendCurveData(techObj3, items, curveData, tmpCloudModel, requestInfo);
			if (doCalc) {
				StuffCurveStruct curve = techObj3.getExtraStruct();
				if (ColorUtil.isExtraTech(curveData.getId())) {
					techObj3.mergeCurveData(curve, items);
				} else if (curveData.getId() == 7115) {
					techObj3.mergeCurveData(curve, items);
				}
			}
		}
		return buildCurveResult(curveData, requestInfo.getOffset());
	}

	/**
	 * Copies the CurveData's groups and settings into a new result. It disables the result for
	 * offset 3 or 4; for example, offset 1 gives an enabled result. The result is saved as the
	 * CurveData's extra data, and dispatchData later appends real-time data to it from there.
	 */
	private CurveResult buildCurveResult(CurveData curveData, int requestType2) {
		if (curveData == null) {
			return null;
		}
		CurveResult data = new CurveResult();
		data.setDataSource(curveData.getCurveModel());
		data.setTertiaryGroup(curveData.getAmountInfo());
		data.setPrimaryGroup(curveData.getPriceInfo());
		data.setSecondaryGroup(curveData.getVolumeInfo());
		data.setPageGroup(curveData.getRatioData());
		data.setSourceId(curveData.getId());
		data.setIndex(curveData.getSortType());
		data.setMode(curveData.getCount());
		data.setMultiplier(curveData.getCurveType());
		data.setLevel(curveData.getScale());
		data.setOffset(curveData.getScaleType());
		data.setInverted(curveData.isLoaded());
		data.setInfo(curveData.getMarkerInfo());
		if (requestType2 == 3 || requestType2 == 4) {
			data.setEnabled(false);
		} else {
			data.setEnabled(true);
		}
		curveData.setExtraData(data);
		return data;
	}

	/**
	 * Filtering is on only when a filter is set and the id is allowed or special. A null filter
	 * turns it off.
	 */
	private void applyFilterFlag(TechCurveData techObj, CurveData curveData) {
		int dataType2 = curveData.getId();
		boolean z = true;
		boolean isEnable = this.techFilter != null && (this.techFilter.checkAllowed(dataType2) || this.techFilter.isSpecialId(dataType2));
		TechCurveData curveModel = techObj;
		if (!isEnable) {
			z = false;
		}
		curveModel.setFilterEnabled(z);
	}

	private void appendCurveData(TechCurveData techObj, List<CurveParam> paramList, CurveData curveData, CurveSeries cloudModel, RequestInfo requestInfo) {
		// Items are applied only for data type 0 requests whose isDataReady is false. Cloud values
		// are added whenever a series is present.
		if (requestInfo.getDataType() == 0 && !requestInfo.getRequest().isDataReady()) {
			techObj.applyItems(paramList);
		}
		if (cloudModel != null) {
			techObj.applyCloudValues(paramList, cloudModel.getValues());
		}
		curveData.setCurveModel(techObj);
	}

	// Hands received data to the handler thread.
	void receiveData(Response response, RequestInfo requestInfo) {
		if (requestInfo == null) {
			Logger.logError("curvedata", "revceiveData::requestInfo == null");
		} else {
			Message message = this.handler.obtainMessage();
			ResultMessage curveMessage = new ResultMessage(this);
			curveMessage.requestInfo = requestInfo;
			curveMessage.type = 0;
			// The cast requires response to be a StuffCurveStruct. Any other type throws
			// ClassCastException before a message is sent.
			curveMessage.struct = (StuffCurveStruct) response;
			message.obj = curveMessage;
			message.sendToTarget();
		}
	}

	/**
	 * Does nothing unless the struct matches the request. A valid or reusable struct is submitted
	 * again with requestCurve. The struct is then dispatched to every request that shares this
	 * request id, whether or not it was resubmitted.
	 */
	void handleStuffData(StuffCurveStruct curveStruct, boolean pushFlag, RequestInfo requestInfo) {
		if (curveStruct != null && requestInfo != null && this.requestManager.matchesStruct(curveStruct, requestInfo)) {
			if (CurveDataUtil.isCurveValid(curveStruct) || CurveDataUtil.isCurveReusable(curveStruct)) {
				requestCurve(curveStruct, requestInfo.getStockCode(), "" + requestInfo.getPeriod(), requestInfo.getDataType(), requestInfo);
			}
			dispatchData(curveStruct, this.requestManager.getRequestsById(requestInfo.getRequestId()), pushFlag);
		}
	}

	/**
	 * Only a non-push struct with an empty tech name is merged with the request's backup. The
	 * backup is the model's base file, or else the source's stuff curve. The merged struct
	 * replaces curveStruct before dispatch.
	 */
	void handleMergedData(StuffCurveStruct curveStruct, boolean pushFlag, RequestInfo requestInfo) {
		if (curveStruct != null && requestInfo != null && this.requestManager.matchesStruct(curveStruct, requestInfo)) {
			int revDataCount = curveStruct.getCount();
			int period = CurveDataUtil.getCurveType(curveStruct);
			String techName = CurveDataUtil.getCurveName(curveStruct);
			int bakCount = 0;
			Logger.logInfo("curvedata", "------------revDataCount =" + revDataCount + ",period=" + period + ",techname=" + techName);
			int mergedDataCount = 0;
			if (!pushFlag && techName.length() <= 0) {
				StuffCurveStruct bakCurve = null;
				if (!(requestInfo.getDataSource() == null || requestInfo.getDataSource().getCurveModel() == null)) {
					bakCurve = requestInfo.getDataSource().getCurveModel().getBaseFile();
				}
				if (bakCurve == null && requestInfo.getDataSource() != null) {
					bakCurve = requestInfo.getDataSource().getStuffCurve();
				}
				// For non-minute periods the backup's stuffData is restored from backupData before
				// merging. The merged struct then gets a fresh backup copy, so the next merge
				// starts from unmodified data.
				if (!ColorUtil.isMinutePeriod(period) && bakCurve != null) {
					bakCurve.stuffData = bakCurve.backupData;
				}
				if (bakCurve != null) {
					bakCount = bakCurve.getCount();
				}
				StuffCurveStruct mergeStruct = CurveDataUtil.mergeCurveFile(curveStruct, bakCurve);
				if (!ColorUtil.isMinutePeriod(period) && mergeStruct != null) {
					mergeStruct.backupData = CurveDataUtil.copyCurveData(mergeStruct, false);
				}
				// A failed merge drops this struct, and nothing is dispatched.
				if (mergeStruct == null) {
					return;
				}
				if (period == 5 && !mergeStruct.isCached()) {
					requestCurve(mergeStruct, requestInfo.getStockCode(), "" + requestInfo.getPeriod(), requestInfo.getDataType(), requestInfo);
				}
				mergedDataCount = mergeStruct.getCount();
				curveStruct = mergeStruct;
			}
			Logger.logInfo("curvedata", "bakCount =" + bakCount + ",revDataCount =" + revDataCount + ",mergedDataCount=" + mergedDataCount + ",period=" + period + ",techname=" + techName);
			// pushFlag becomes the all-data flag. Without it, the count received before merging is
			// stored as the pending count, which dispatchStuffData compares with the max count.
			boolean isAllData = pushFlag;
			curveStruct.setAllData(isAllData);
			if (!isAllData) {
				requestInfo.setPendingCount(revDataCount);
			}
			dispatchStuffData(curveStruct, this.requestManager.getRequestsById(requestInfo.getRequestId()), isAllData);
		}
	}

	/**
	 * Real-time structs are appended to each fenshi request (type 1) whose source display mode is
	 * not 5 and which already has a CurveResult with a model. A package check runs unless proxy A
	 * is in use. The batch is keyed by each source's range start and sent only when it is not
	 * empty. Other structs go to dispatchStuffData, the only path that uses list.
	 */
	public void dispatchData(Response response, CopyOnWriteArrayList<RequestInfo> list, boolean pushFlag) {
		StuffCurveStruct curveStruct = (StuffCurveStruct) response;
		if (curveStruct.isRealData()) {
			ArrayList<Integer> requestIds = new ArrayList<>();
			ArrayList<CurveResult> curveResults = new ArrayList<>();
			CopyOnWriteArrayList<RequestInfo> totalList = this.requestManager.getRequests();
			Logger.logInfo("curvedata", "curvedata_dispatchFenShiRealData_reqlist:Size = " + totalList.size());
			Iterator<RequestInfo> it = totalList.iterator();
			while (it.hasNext()) {
				RequestInfo mRequestInfo = it.next();
				if (mRequestInfo.getDataType() == 1) {
					CurveData data = mRequestInfo.getDataSource();
					if (mRequestInfo.getDataSource() != null && data.getDisplayMode() != 5) {
						CurveResult curveResult = mRequestInfo.getDataSource().getExtraData();
						if (curveResult != null) {
							TechCurveData techObj = curveResult.getDataSource();
							if (data != null && techObj != null) {
								if (!(RequestDispatcher.isProxyA() || this.requestManager.checkRealPackageId(curveStruct, data))) {
									Logger.logVerbose("curvedata", "实时数据包异常");
								} else {
									techObj.appendRealData(curveStruct, data.getItems());
									Logger.logInfo("curvedata", "curvedata_dispatchFenShiRealData_appendRealData:Count = " + curveStruct.getCount());
									requestIds.add(Integer.valueOf(data.getRangeStart()));
									curveResults.add(curveResult);
								}
							}
						}
					}
				}
			}
			if (requestIds.size() > 0 && curveResults.size() > 0) {
				this.callback.notifyBatch(requestIds, curveResults);
			}
			return;
		}
		dispatchStuffData(curveStruct, list, pushFlag);
	}

	/**
	 * First, every kline request (type 0) in the whole request list gets a full-data struct as its
	 * stuff curve. Then each request in list gets a curve built with fetchTechCurve. The batch is
	 * always sent, even when empty.
	 */
	public void dispatchStuffData(StuffCurveStruct curveStruct, CopyOnWriteArrayList<RequestInfo> list, boolean isAllData) {
		Iterator<RequestInfo> it = this.requestManager.getRequests().iterator();
		while (it.hasNext()) {
			RequestInfo mRequestInfo = it.next();
			CurveData mList = mRequestInfo.getDataSource();
			if (mList != null && mRequestInfo.getDataType() == 0 && curveStruct.isFullData()) {
				mList.setStuffCurve(curveStruct);
			}
		}
		ArrayList<Integer> requestIds = new ArrayList<>();
		ArrayList<CurveResult> curveResults = new ArrayList<>();
		Iterator<RequestInfo> it2 = list.iterator();
		while (it2.hasNext()) {
			RequestInfo mRequestInfo2 = it2.next();
			Set<Integer> techSet = new HashSet<>(5);
			collectTechSet(curveStruct, mRequestInfo2.getRequest(), mRequestInfo2.getStockCode(), mRequestInfo2.getDataType(), techSet);
			// The callback key is the request's period value, not its request id.
			int requestId = mRequestInfo2.getRequest().getPeriod();
			if (techSet.size() > 0 && !this.requestManager.isCloud(mRequestInfo2)) {
				this.callback.notifyIds(requestId, techSet);
				// When the tech ids collected for this struct include this request's own tech id,
				// building is skipped and the request is left to the ids notification.
				if (containsTech(techSet, mRequestInfo2)) {
					continue;
				}
			}
			int dataType2 = mRequestInfo2.getDataType();
			CurveData mCurveData = mRequestInfo2.getDataSource();
			if (mCurveData != null && (RequestDispatcher.isProxyA() || this.requestManager.checkRealPackageId(curveStruct, mCurveData))) {
				CurveResult curveResult = fetchTechCurve(curveStruct, mCurveData, mRequestInfo2);
				if (curveResult != null) {
					// A kline result is locked while fewer points have arrived than needed. For
					// example, max 300 with pending 120 and no all-data flag gives a locked
					// result.
					if (dataType2 == 0 && mRequestInfo2.getMaxCount() > mRequestInfo2.getPendingCount() && !isAllData) {
						curveResult.setLocked(true);
					}
					Logger.logInfo("kilne_data", "requestInfo.getneedPlusKlineCount() = " + mRequestInfo2.getMaxCount() + "requestInfo.getReceivedKlineCount() = " + mRequestInfo2.getPendingCount());
					requestIds.add(Integer.valueOf(requestId));
					curveResults.add(curveResult);
				}
			}
		}
		this.callback.notifyBatch(requestIds, curveResults);
	}

	private boolean containsTech(Set<Integer> techSet, RequestInfo requestInfo) {
		return techSet.contains(Integer.valueOf(this.requestManager.getTechId(requestInfo)));
	}

	private void collectTechSet(StuffCurveStruct curveStruct, CurveParams request, String stockCode, int dataType2, Set<Integer> techSet) {
		// Tech ids are collected only for requests whose isDataReady is false. Otherwise techSet
		// stays empty, and dispatchStuffData builds the curve.
		if (!request.isDataReady()) {
			collectStockTech(stockCode, curveStruct, dataType2, techSet);
			collectIndexTech(stockCode, request, techSet);
		}
	}

	/**
	 * Only for non-real-time structs. The code mapped from data id 33541 is added when the struct
	 * has that id and removed when it does not. When that code is 7003, id 7005 and the static
	 * TechSwitch.enabled follow it. For fenshi requests, 7033 is removed for main board codes and
	 * added for all others.
	 */
	private void collectStockTech(String stockCode, StuffCurveStruct mStuffCurveStruct, int dataType2, Set<Integer> techSet) {
		if (mStuffCurveStruct != null && !mStuffCurveStruct.isRealData()) {
			int curveCode = CurveDataUtil.mapCurveCode(33541, dataType2);
			if (mStuffCurveStruct.hasDataId(33541)) {
				if (curveCode == 7003) {
					techSet.add(7005);
					TechSwitch.enabled = true;
				}
				techSet.add(Integer.valueOf(curveCode));
			} else {
				if (curveCode == 7003) {
					TechSwitch.enabled = false;
					techSet.remove(7005);
				}
				techSet.remove(Integer.valueOf(curveCode));
			}
			if (dataType2 == 1) {
				if (isMainBoardCode(stockCode)) {
					techSet.remove(7033);
				} else {
					techSet.add(7033);
				}
			}
		}
	}

	/**
	 * Stops quietly when the page value for the stock does not parse as an int.
	 */
	private void collectIndexTech(String stockCode, CurveParams request, Set<Integer> techSet) {
		int[] techIds;
		if (stockCode != null) {
			String pageId = RequestDispatcher.getPageValue(stockCode);
			int pageId2;
			try {
				pageId2 = Integer.parseInt(pageId);
			} catch (NumberFormatException e) {
				e.printStackTrace();
				return;
			}
			if (this.techFilter != null) {
				techIds = this.techFilter.getIntArray(stockCode, pageId2);
			} else {
				techIds = null;
			}
			// changeExtra is true whenever techFilter is null, so containsId below is only reached
			// with a filter set.
			boolean changeExtra = techIds == null;
			if (request.isDataReady()) {
				ArrayList<Integer> techList = this.techIndexMap.get(Integer.valueOf(request.getDataType())).get(0);
			} else {
				// Each extra tech in list 1 for this data type is added when the filter gives no
				// id array or leaves the tech out of it, and removed otherwise.
				ArrayList<Integer> techList = this.techIndexMap.get(Integer.valueOf(request.getDataType())).get(1);
				for (int i = 0; i < techList.size(); i++) {
					int techId = techList.get(i).intValue();
					if (ColorUtil.isExtraTech(techId)) {
						if (changeExtra || !this.techFilter.containsId(techIds, techId)) {
							techSet.add(Integer.valueOf(techId));
						} else {
							techSet.remove(Integer.valueOf(techId));
						}
					}
				}
			}
		}
	}

	public CurveDataLoader() {
		// The thread must be started first, because getLooper on a HandlerThread that has not
		// started returns null.
		this.handlerThread.start();
		this.handler = new CurveHandler(this, this.handlerThread.getLooper());
	}

	public void setCallback(ResultCallback callBack) {
		this.callback = callBack;
	}

	public void onStuffData(Response response, CopyOnWriteArrayList<RequestInfo> list, boolean isAllData) {
		dispatchStuffData((StuffCurveStruct) response, list, isAllData);
	}

	/**
	 * Clears all requests and stops the handler thread. After this the loader cannot take received
	 * data.
	 */
	public void release() {
		Logger.logDebug("curvedata", "curvedata_removeData");
		this.requestManager.clear();
		if (this.handlerThread != null) {
			this.handlerThread.quit();
		}
		this.handler = null;
	}

	/**
	 * Pauses the connection and gives every request in the list one new shared request id. With a
	 * stuff curve, kline requests replay it through onStuffData, except when the manager type is
	 * 3. A request whose isDataReady is false replays it only if no earlier request did. Fenshi
	 * requests replay it through dispatchData only if nothing was replayed yet. If any technology
	 * request is dispatched, the push flag is set for the shared id.
	 */
	void requestData(StuffCurveStruct stuffCurve, CopyOnWriteArrayList<RequestInfo> reqInfoList) {
		boolean flag = false;
		boolean needPause = false;
		Logger.logInfo("curvedata", "requestData:reqInfoList.size=" + reqInfoList.size() + ",stuffCurveStruct=" + stuffCurve);
		RequestDispatcher.pauseConnection();
		int klineCount = this.requestManager.maxKlineCountOfList(reqInfoList);
		int requestId = CurveDataManager.nextId();
		boolean t = false;
		for (RequestInfo req : reqInfoList) {
			req.setRequestId(requestId);
			if (req.getDataType() == 0) {
				if (stuffCurve != null) {
					boolean isSame = true;
					if (this.requestManager.getType() != 3) {
						if (!req.getRequest().isDataReady() && t) {
							isSame = false;
						}
						if (isSame) {
							onStuffData(stuffCurve, reqInfoList, true);
							t = true;
						}
						// For a quan10 period 5 request with enough points, the counts are taken
						// from the last date's index. For example, 200 dates with the last at
						// index 40 give a needed count of 45 and a total of 240. klineCount keeps
						// that value for the requests that follow.
						if (this.requestManager.isQuan10Period5(req) && req.getDataSource() != null && klineCount <= stuffCurve.getCount()) {
							double[] dateDValues = stuffCurve.getColumn(1);
							if (dateDValues != null && dateDValues.length > 0) {
								int startIndex = ColorUtil.indexOfDate((long) dateDValues[dateDValues.length - 1]);
								if (startIndex >= 0) {
									klineCount = startIndex + 5;
									int totalCount = dateDValues.length + startIndex;
									if (klineCount <= 0) {
										klineCount = CurveDataManager.getPointWidth();
									}
									if (klineCount > totalCount) {
										totalCount = klineCount;
									}
									CurveData curveData = req.getDataSource();
									if (curveData != null) {
										curveData.setStuffCurve(stuffCurve);
									}
									req.setMaxCount(klineCount);
									req.setKlineCount(totalCount);
									Logger.logDebug("curvedata", "requestData:needCount=" + klineCount + ",totalCount=" + totalCount);
									if (requestTech(req)) {
										flag = true;
									}
									// Skips the fenshi block and the log below, since this request
									// is already dispatched.
									continue;
								}
							}
						}
					}
				}
				if (requestTech(req)) {
					flag = true;
				}
			}
			if (req.getDataType() == 1) {
				if (!(stuffCurve == null || t)) {
					dispatchData(stuffCurve, reqInfoList, true);
					t = true;
				}
				if (requestTech(req)) {
					flag = true;
				}
			}
			Logger.logDebug("curvedata", "requestData:klineCount3=" + klineCount + ",needCount=" + req.getKlineCount());
		}
		if (flag) {
			RequestDispatcher.setPushFlag(needPause, requestId);
		}
	}

	private boolean requestTech(RequestInfo requestInfo) {
		// Returns whether the chosen loader accepted the request.
		if (requestInfo.getRequest().isDataReady()) {
			return this.dayLineLoader.dispatchRequest(requestInfo);
		}
		return this.minuteLoader.dispatchRequest(requestInfo);
	}

	/**
	 * Same routing as sendRequest, but an unknown data type keeps package 288. The struct is
	 * attached in a ResponseData named by the file path.
	 */
	private void requestCurve(StuffCurveStruct stuffCurve, String stockCode, String period, int dataType2, RequestInfo requestInfo) {
		StateHelper stateHelper = RequestDispatcher.getStateHelper();
		if (stateHelper != null) {
			String filePath = null;
			int packageId = 288;
			int dataLen = 4;
			if (dataType2 == 0) {
				filePath = CurveDataUtil.buildKlineFilePath(stockCode, period);
				packageId = 352;
			} else if (dataType2 == 1) {
				filePath = CurveDataUtil.buildFenshiFileName(stockCode);
				packageId = 416;
				dataLen = 8;
			}
			ResponseData data = new ResponseData();
			data.setName(filePath);
			data.setObject(stuffCurve);
			stateHelper.submitWithData(filePath, StateHelper.buildRequestCode(this.requestType, packageId, dataLen), this.netCallback, data, requestInfo);
		}
	}

	void requestKline(RequestInfo mCurveNetModel, int dataIndex) {
		// Only kline requests are fetched. A needed count of 0 or less falls back to the point
		// width, which is also passed as the max count to a CurveFetchTask on the shared thread
		// pool.
		if (mCurveNetModel.getDataType() == 0) {
			int needCount = mCurveNetModel.getKlineCount();
			if (needCount <= 0) {
				needCount = CurveDataManager.getPointWidth();
			}
			runRequestTask(dataIndex, needCount, CurveDataManager.getPointWidth(), mCurveNetModel);
		}
	}

	private void runRequestTask(int requestType2, int count, int maxCount, RequestInfo requestInfo) {
		if (requestInfo != null) {
			ThreadPool.getInstance().execute(new CurveFetchTask(this, requestInfo, requestType2, count, maxCount));
		}
	}

	/**
	 * True only for six-character codes starting with 00, 60 or 30. For example, "600000" gives
	 * true, "688001" false and "60000" false.
	 */
	public boolean isMainBoardCode(String mStockCode) {
		if (mStockCode == null || mStockCode.length() != 6) {
			return false;
		}
		return mStockCode.startsWith("00") || mStockCode.startsWith("60") || mStockCode.startsWith("30");
	}

	public boolean isSingleStockTech(RequestInfo requestInfo) {
		// Data-ready requests qualify at period 5 or 6, others only at period 5, and both need a
		// main board code.
		return (requestInfo.getRequest().isDataReady() && (requestInfo.getPeriod() == 5 || requestInfo.getPeriod() == 6) && isMainBoardCode(requestInfo.getStockCode()))
				|| (!requestInfo.getRequest().isDataReady() && requestInfo.getPeriod() == 5 && isMainBoardCode(requestInfo.getStockCode()));
	}

	/**
	 * Among requests sharing the id, the first with the same period triggers one build. That build
	 * uses requestInfo itself, not the matched entry, in mode 2 with the given values and times.
	 * The batch is sent even when it is empty.
	 */
	public void requestMacdCloud(RequestInfo requestInfo, ArrayList<String> values, ArrayList<String> times) {
		ArrayList<Integer> requestIds = new ArrayList<>();
		ArrayList<CurveResult> curveResults = new ArrayList<>();
		Iterator<RequestInfo> it = this.requestManager.getRequestsById(requestInfo.requestId).iterator();
		while (it.hasNext()) {
			RequestInfo mRequestInfo = it.next();
			if (mRequestInfo.getRequest().getPeriod() != requestInfo.getRequest().getPeriod()) {
				continue;
			}
			Logger.logInfo("curvedata", "requestMacdCloudAndWorkTask=" + requestInfo.getRequest().getTechId());
			int requestId = requestInfo.getRequest().getPeriod();
			CurveResult curveResult = buildCurve(requestInfo.getDataSource().getStuffCurve(), requestInfo.getDataSource(), values, times, null, requestInfo, 2);
			if (curveResult != null) {
				requestIds.add(Integer.valueOf(requestId));
				curveResults.add(curveResult);
				break;
			}
		}
		this.callback.notifyBatch(requestIds, curveResults);
	}

	public void onNetData(CurveData2 mCurveNetModel, RequestInfo requestInfo, int dataIndex) {
		if (mCurveNetModel.getData() == null) {
			Logger.logError("curvedata", "mCurveNetModel.DataValues()== nulls");
		} else {
			// An empty series sets an error marker on a custom-period main request, or disables a
			// custom-period cloud request. A non-empty series clears that marker or enables the
			// cloud request again.
			if (mCurveNetModel.getDataLength() == 0) {
				if (CurveDataUtil.isCustomPeriod(requestInfo) && !requestInfo.getRequest().isDataReady()) {
					requestInfo.getDataSource().setMarkerInfo(new ErrorInfo(2, "指标数据请求失败!"));
				} else if (requestInfo.getCloudRequest() != null && CurveDataUtil.isCustomPeriod(requestInfo.getCloudRequest())) {
					requestInfo.setEnabled(false);
				}
			} else if (CurveDataUtil.isCustomPeriod(requestInfo) && !requestInfo.getRequest().isDataReady()) {
				requestInfo.getDataSource().setMarkerInfo(null);
			} else if (requestInfo.getCloudRequest() != null && CurveDataUtil.isCustomPeriod(requestInfo.getCloudRequest())) {
				requestInfo.setEnabled(true);
			}
			Logger.logInfo("curvedata", "_____requestNetData:out_techType = " + dataIndex + "receivedTotalKlineCount=" + mCurveNetModel.getDataLength());
		}
		if (!(mCurveNetModel == null || mCurveNetModel.getInfo() == null)) {
			requestInfo.setReceivedData(mCurveNetModel.getInfo());
		}
		CurveParams mCurveRequestParams = requestInfo.getCloudRequest();
		// Only custom-period requests, or requests with a custom-period cloud part, are rebuilt
		// here with the received series and sent.
		if (CurveDataUtil.isCustomPeriod(requestInfo) || CurveDataUtil.isCustomPeriod(mCurveRequestParams)) {
			Logger.logInfo("curvedata", "requestNetData_techId=" + requestInfo.getRequest().getTechId());
			CurveSeries tmpCloudModel = null;
			if (mCurveNetModel != null) {
				tmpCloudModel = mCurveNetModel.getData();
			}
			sendResult(buildCurve(requestInfo.getDataSource().getStuffCurve(), requestInfo.getDataSource(), null, null, tmpCloudModel, requestInfo, 1), requestInfo);
		}
	}

	public void handleUnsupported(RequestInfo requestInfo) {
		// Marks the source as not loaded and sets an error marker: code 2 for a custom-period main
		// request, code 0 for a custom-period cloud request. On main board codes, the main-request
		// marker also needs isDataReady to be false. The curve is then rebuilt without cloud data
		// and sent.
		if (!isMainBoardCode(requestInfo.getStockCode())) {
			Logger.logInfo("curvedata", "mCurveNetModel =该指标只支持主板股票！");
			CurveParams mCurveRequestParams = requestInfo.getCloudRequest();
			requestInfo.getDataSource().setLoaded(false);
			if (CurveDataUtil.isCustomPeriod(requestInfo)) {
				requestInfo.getDataSource().setMarkerInfo(new ErrorInfo(2, "该指标只支持主板股票！"));
			} else if (CurveDataUtil.isCustomPeriod(mCurveRequestParams)) {
				requestInfo.getDataSource().setMarkerInfo(new ErrorInfo(0, "该指标只支持主板股票！"));
			}
		} else {
			Logger.logInfo("curvedata", "mCurveNetModel =该指标只支持日线和周线！");
			CurveParams mCurveRequestParams2 = requestInfo.getCloudRequest();
			requestInfo.getDataSource().setLoaded(false);
			if (CurveDataUtil.isCustomPeriod(requestInfo) && !requestInfo.getRequest().isDataReady()) {
				requestInfo.getDataSource().setMarkerInfo(new ErrorInfo(2, "该指标只支持日线！"));
			} else if (CurveDataUtil.isCustomPeriod(mCurveRequestParams2)) {
				requestInfo.getDataSource().setMarkerInfo(new ErrorInfo(0, "该指标只支持日线和周线！"));
			}
		}
		sendResult(buildCurve(requestInfo.getDataSource().getStuffCurve(), requestInfo.getDataSource(), null, null, null, requestInfo, 1), requestInfo);
	}

	/**
	 * Sends curveResult once, keyed by the request's period, when a request with the same id has
	 * the same period. An empty batch is still sent when nothing matches or the result is null.
	 */
	public void sendResult(CurveResult curveResult, RequestInfo requestInfo) {
		ArrayList<Integer> requestIds = new ArrayList<>();
		ArrayList<CurveResult> curveResults = new ArrayList<>();
		Iterator<RequestInfo> it = this.requestManager.getRequestsById(requestInfo.requestId).iterator();
		while (true) {
			if (!it.hasNext()) {
				break;
			}
			RequestInfo mRequestInfo = it.next();
			if (mRequestInfo.getRequest().getPeriod() != requestInfo.getRequest().getPeriod()) {
			} else {
				int requestId = requestInfo.getRequest().getPeriod();
				if (curveResult != null) {
					requestIds.add(Integer.valueOf(requestId));
					curveResults.add(curveResult);
					break;
				}
			}
		}
		this.callback.notifyBatch(requestIds, curveResults);
	}

	public MainRequestReceiver getDayLineLoader() {
		return this.dayLineLoader;
	}

	public CurveSubUintRequest getMinuteLoader() {
		return this.minuteLoader;
	}

	/**
	 * Registers the requests, stores the filter, index map and groups, and prepares each request's
	 * data source. stuffCurveStructs must hold an entry for every requested data type. The stock
	 * code, period, state and data type left by the last request decide what follows. State 1
	 * submits a network request, and state 3 or a held same code runs requestData with no struct.
	 */
	public void loadCurveData(ArrayList<CurveParams> reqList, HashMap<Integer, ChartDataSet> stuffCurveStructs, HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> techmap, List<TechGroup> techshowGroups, int dataType2, IdConvertorConfig filterConfig) {
		String stockCode = null;
		String period = "-1";
		int dataType3 = -1;
		int curStatus = -1;
		CopyOnWriteArrayList<RequestInfo> requestInfos = this.requestManager.updateRequests(reqList, dataType2);
		if (requestInfos != null) {
			Logger.logInfo("curvedata", "curvedataCurveDataManager_query:req.size ==" + requestInfos.size() + "CurveDataManager_query:reqtotal.size ==" + this.requestManager.getRequests().size());
			this.techFilter = filterConfig;
			this.techIndexMap = techmap;
			this.techGroups = techshowGroups;
			for (RequestInfo requestInfo : requestInfos) {
				CurveParams params = requestInfo.getRequest();
				// The dataType2 parameter is overwritten here, so its passed value is only used by
				// updateRequests.
				dataType2 = params.getDataType();
				int dataBaseCount = params.getPeriod();
				boolean isDataReady = params.isDataReady();
				int techId = params.getTechId();
				HashMap<String, String> paramTable = params.getParams();
				if (paramTable.containsKey("stockcode")) {
					stockCode = paramTable.get("stockcode");
				}
				if (paramTable.containsKey("period")) {
					period = paramTable.get("period");
				}
				ChartDataSet stuffCurveStruct = stuffCurveStructs.get(Integer.valueOf(dataType2));
				this.techType = stuffCurveStruct.getPrecision();
				this.dataType = stuffCurveStruct.getType();
				int v_len = -1;
				if (stuffCurveStruct.getDataSet(0).get(Integer.valueOf(techId)) != null) {
					v_len = stuffCurveStruct.getDataSet(0).get(Integer.valueOf(techId)).getValueLength();
				} else if (stuffCurveStruct.getDataSet(1).get(Integer.valueOf(techId)) != null) {
					v_len = stuffCurveStruct.getDataSet(1).get(Integer.valueOf(techId)).getValueLength();
				}
				prepareTechData(techId, isDataReady, v_len, dataBaseCount, dataType2, requestInfo, stuffCurveStruct);
				if (requestInfo.getReceivedData() != null) {
					// Held data is replayed: offset 0 as full stuff data, offset 1 through
					// dispatchData.
					if (requestInfo.getOffset() == 0) {
						onStuffData((StuffCurveStruct) requestInfo.getReceivedData(), requestInfos, true);
					} else if (requestInfo.getOffset() == 1) {
						dispatchData((Response) (StuffCurveStruct) requestInfo.getReceivedData(), requestInfos, true);
					}
				}
				// Offset 3 requests reuse a struct the manager already holds for this stock and
				// period.
				if (requestInfo.offset == 3) {
					StuffCurveStruct curveStruct = this.requestManager.findStruct(stockCode, period);
					if (curveStruct != null) {
						requestInfo.getDataSource().setStuffCurve(curveStruct);
					}
				}
				curStatus = requestInfo.state;
				dataType3 = requestInfo.getDataType();
			}
			if (RequestDispatcher.isSameCodeHolding(stockCode)) {
				curStatus = 3;
			}
			if (curStatus == 1) {
				// period stays "-1" when no request carried a period parameter, and it must parse
				// as an int here.
				int iPeriod = Integer.parseInt(period);
				sendRequest(requestInfos, stockCode, iPeriod, dataType3);
			} else if (curStatus == 3) {
				requestData((StuffCurveStruct) null, requestInfos);
			}
		}
	}
}
