/*
 * Background upload of one batch of collected records. It posts the JSON text as form field "json"
 * to the collector's URL and reads error_no from the JSON reply. On 0, the batch's records leave
 * the shared pending list; any other code makes the collector cache its whole pending list to
 * disk. A null reply, or a network or JSON error, changes nothing.
 */
package com.evtanix.optimize;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class BuriedPointUploadTask implements Runnable {
    final BuriedPointCollector owner;
	private String json = null;
	/**
	 * Copy of the pending list taken at submit time, so records collected during the upload are
	 * not removed.
	 */
	private List<Map<String, Object>> records;
	
	public BuriedPointUploadTask(BuriedPointCollector owner, String json, List<Map<String, Object>> records) {
		super();
		this.owner = owner;
		this.json = json;
		this.records = records;
	}

	@Override
	public void run() {
		try {
			if(json != null){
				ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
				params.add(new BasicNameValuePair("json", json));
				String rst = HttpRequestHelper.post(owner.buriedPointUrl, params,2);
				if(rst != null){
					JSONObject mJSONObject = new JSONObject(rst);
					int errorNo = mJSONObject.getInt("error_no");
					if(errorNo == 0 ){
						//成功
						// each sent record once: an equal one made meanwhile stays
						for (Map<String, Object> record : records) {
							owner.pendingRecords.remove(record);
						}
					}else {
						//失败缓存
						owner.saveCache();
					}
				}
			}
		} catch (ClientProtocolException cpe) {
			cpe.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
