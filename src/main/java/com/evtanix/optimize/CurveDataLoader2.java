/*
 * Loads curve data for a code, period type and sid by requesting page 0 over HTTP, decrypting and
 * parsing the JSON reply, and merging it with whatever the cache holds under the key
 * code_type_sid. When the merged data is still shorter than countMax, further pages are requested
 * by index and merged in, and the combined result is cached under the same key. requestCurve also
 * caches each parsed page under that key, so the final put in loadCurveData is what leaves the
 * merged result there.
 */
package com.evtanix.optimize;

import android.util.Log;

import com.evtanix.util.DESCrypt;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 曲线数据的请求、解析与缓存
 */
public class CurveDataLoader2 {

	private static CurveDataLoader2 instance = null;


	/**
	 * Created on the first call and reused afterwards.
	 */
	public static CurveDataLoader2 getInstance() {

		if (instance == null) {
			instance = new CurveDataLoader2();
		}
		return instance;
	}

	private CurveDataLoader2() {
	}

	/**
	 * 曲线数据缓存
	 */
	public CurveCache cache = new CurveCache(this);


	/**
	 * 请求曲线图，先取缓存，再请求网络并按页补足数据
	 *
	 * @param curveuri     请求数据地址模板
	 * @param code         代码
	 * @param type         周期类型
	 * @param sid          缓存键的一部分
	 * @param countMax     需要的数据量
	 * @param pageSizeHalf 每页数据量
	 * @param caculateBoll the curve params
	 * @return 合并后的曲线数据
	 */
	public CurveData2 loadCurveData(String curveuri, String code, int type, int sid,
									String startTime, int countMax, int pageSizeHalf, CurveData caculateBoll) {
		CurveData2 allCurveNetDataModel = new CurveData2();
		String urlKey = code + "_" + type + "_" + sid;
		// 从缓存获取数据,cacheLength存储数据
		CurveData2 cacheLength = cache.get(urlKey);
		if (cacheLength == null) {
			cacheLength = new CurveData2();
			cacheLength.setPageSize(pageSizeHalf);
		}

		CurveData2 curveNetModel = null;
		String mCurveNetModel_RecentUrl = cacheLength.buildUrl(curveuri, type, code, 0);

		Log.i("curvedata", "mCurveNetModel_RecentUrl =" + mCurveNetModel_RecentUrl);

		curveNetModel = requestCurve(mCurveNetModel_RecentUrl, urlKey, startTime, sid, pageSizeHalf, caculateBoll);

		// With no network reply, the cached data is returned unchanged, or an empty object when
		// nothing was cached.
		if (curveNetModel == null) {
			Log.d("curvedata", "mCurveNetModel=,NULL,cacheLength=" + cacheLength.getDataLength());
			return cacheLength;
		} else {

			int needPageSize = curveNetModel.getDataLength();
			//新的网络数据与缓存数据进行合并
			allCurveNetDataModel.mergeData(cacheLength);
			if (cacheLength.getDataLength() == 0) {
				allCurveNetDataModel.mergeData(curveNetModel);
			} else {
				allCurveNetDataModel.mergeOverlap(curveNetModel);
			}

			// 合并后比网络数据多出的数据量
			int mergedExtraCount = allCurveNetDataModel.getDataLength() - needPageSize;

			if (countMax > allCurveNetDataModel.getDataLength()) {
				//  计算点数与已有数据的差值
				int hisFarfromUseFulCount = countMax - (allCurveNetDataModel.getDataLength());
				// 需要翻页的数量
				int pageSize = (int) Math.abs(Math.floor(-hisFarfromUseFulCount / (double) pageSizeHalf));

				// 已有数据占用的页数
				int lastOffset = (int) Math.floor((mergedExtraCount) / (double) pageSizeHalf);

				if (pageSize >= 1) {
					for (int i = 0; i < pageSize; i++) {
						mCurveNetModel_RecentUrl = cacheLength.buildUrl(curveuri, type, code, i + lastOffset + 1);

						Log.i("curvedata", "mCurveNetModel_RecentUrl =" + mCurveNetModel_RecentUrl);

						// 请求网络
						CurveData2 mCurveNetModelPage = requestCurve(mCurveNetModel_RecentUrl, urlKey,
								startTime, sid, pageSizeHalf, caculateBoll);

						if (mCurveNetModelPage == null) break;
						// When the extra count is not a page multiple, the first page partly
						// overlaps the held data and goes through mergeOverlap; later pages are
						// placed in front by mergeData.
						if ((mergedExtraCount % pageSizeHalf == 0) || i > 0) {
							allCurveNetDataModel.mergeData(mCurveNetModelPage);
							Log.d("curvedata", "mCurveNetModel=,xh,allCurveNetDataModel=" + allCurveNetDataModel.getDataLength() + ",pageSize=" + pageSize);

							// When 10 or more pages are needed, the loop stops after the first
							// page joined by mergeData.
							if (pageSize >= 10) {//保护性翻页
								break;
							}
						} else {
							Log.d("curvedata", "mCurveNetModel=,xh2,allCurveNetDataModel=" + allCurveNetDataModel.getDataLength() + ",pageSize=" + pageSize);
							allCurveNetDataModel.mergeOverlap(mCurveNetModelPage);
						}

					}
				}
			}

			Log.d("curvedata", "mCurveNetModel=,last,allCurveNetDataModel=" + allCurveNetDataModel.getDataLength());
			cache.put(urlKey, allCurveNetDataModel);
			cacheLength = allCurveNetDataModel;
		}
		return cacheLength;
	}

	public CurveData2 requestCurve(final String downloadUrl, final String downloadKey, String startTime, int sid, int pageSize, CurveData caculateBoll) {
		CurveData2 acurvedata = null;
		try {
			HashMap<String, String> reqProperties = new HashMap<String, String>();
			// max-age=0 asks caches along the way to revalidate rather than serve a stored reply.
			reqProperties.put("Cache-Control", "max-age=0");

			HttpAnswer response = HttpRequestHelper.request(downloadUrl, reqProperties, true);
			if (response == null || response.code != 200 || response.contentBytes == null) {
				return acurvedata;
			}

			// The body becomes text in the platform default charset before DES decryption.
			String content = new String(response.contentBytes);
			UserInfo4 loginInfo = RequestDispatcher.getLoginInfo();
			String mKey = "YOUR_KEY";
			// The login's web key is used only when it is exactly 8 characters long; otherwise the
			// fixed key above applies.
			if (loginInfo != null && loginInfo.getWebKey() != null && loginInfo.getWebKey().length() == 8) {
				mKey = loginInfo.getWebKey();
			}
			DESCrypt des = new DESCrypt(mKey);
			content = des.decrypt(content);
			Log.i("curvedata", "startRequest :content = " + content);

			//对返回而来的曲线相关指标进行解析
			acurvedata = parseCurveJson(content, downloadKey, startTime, sid, caculateBoll);
			// If parsing failed, acurvedata is null here; the exception from this call is caught
			// below, so the method returns null.
			acurvedata.setPageSize(pageSize);

			//将数据缓存
			cache.put(downloadKey, acurvedata);
		} catch (Exception e) {
			e.printStackTrace();
			return acurvedata;
		}

		return acurvedata;
	}

	/**
	 * 指标解析
	 *
	 * @param responseString        返回值转化为字符串
	 * @param downloadKey           缓存键
	 * @return 解析后的曲线数据，解析失败时返回 null
	 */
	public CurveData2 parseCurveJson(String responseString, String downloadKey, String startTime, int sid, CurveData mCurveData) {

		CurveData2 acurvedata = new CurveData2();
		CurveSeries curveseries = acurvedata.getData();
		HashMap curvedata = new HashMap();
		String line = responseString;

		try {
			JSONObject curvedataJson = new JSONObject(line);
			// Expected shape: a data array of objects whose dataid is a string and whose value is
			// comma-separated numbers, plus a DRAWLINE object with an optional ID.
			JSONArray dateArray = curvedataJson.getJSONArray("data");
			for (int i = 0; i < dateArray.length(); i++) {
				JSONObject date = dateArray.getJSONObject(i);
				Integer dataid = null;
				double[] dataarry = null;
				if (!date.isNull("dataid")) {
					dataid = Integer.valueOf((String) date.get("dataid"));
				}

				if (!date.isNull("value")) {
					String datavalues = (String) date.get("value");
					String[] dataarraytmp = datavalues.split(",");
					dataarry = new double[dataarraytmp.length];
					// 倒序存放
					for (int j = 0; j < dataarraytmp.length; j++) {
						// Reverses the order: "1,2,3" is stored as [3.0, 2.0, 1.0].
						dataarry[j] = Double.valueOf(dataarraytmp[dataarraytmp.length - 1 - j]);
					}
				}

				// Entries missing either field are skipped, and a repeated dataid keeps the later
				// array.
				if (dataid != null && dataarry != null) {
					curvedata.put(dataid, dataarry);
				}
			}

			JSONObject moduleSTypeObject = (JSONObject) curvedataJson.get("DRAWLINE");

			if (!moduleSTypeObject.isNull("ID")) {
				curveseries.setName(moduleSTypeObject.getString("ID"));
			}

			curveseries.setValues(curvedata);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return acurvedata;
	}


	/**
	 * Powers of ten from 10^0 to 10^8, indexed by exponent.
	 */
	public final static int[] powersOfTen = {
			1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000
	};


}
