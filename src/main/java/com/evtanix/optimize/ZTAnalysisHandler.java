/*
 * Handles the results of the page's data request on the thread that owns the handler. Message 0
 * carries the response text in obj, which is parsed as JSON and handed to
 * ZTAnalysisPage.parseData; messages 1 and 2 show a network message. Each case first checks that
 * the page's content view exists and hides the loading indicator, and failures show the page's
 * error view.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.ZTAnalysisPage;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZTAnalysisHandler extends Handler {
	final ZTAnalysisPage page;

	public ZTAnalysisHandler(ZTAnalysisPage page) {
		this.page = page;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 0:
				if (page.contentView != null) {
					ZTAnalysisPage.hideLoading(page);
					String str = msg.obj.toString();
					if (str != null) {
						try {
							JSONObject jason = new JSONObject(str);
							boolean success = jason.optBoolean("success");
							// optString gives an empty string for a missing key, never null, so
							// any response with success false shows the toast and the error view
							// and stops here.
							String message = jason.optString("message");
							if (!success) {
								if (message != null) {
									ToastMaker.makeText(page.getContext(), message,
											2000, 0).show();
									ZTAnalysisPage.showErrorView(page);
									break;
								}
							}
							// Rows are read from data.data; if either level is missing, nothing
							// more happens beyond hiding the loading indicator.
							JSONObject jasonData = jason.optJSONObject("data");
							if (jasonData != null) {
								JSONArray jasonArray = jasonData
										.optJSONArray("data");
								if (jasonArray != null) {
									if (jasonArray.length() == 0) {
										// 暂无数据
										ToastMaker
												.makeText(page.getContext(),
														page.getResources()
																.getString(
																		R.string.zt_analysis_no_data_tip),
														2000, 0).show();
										break;
									}
									if (page.stockList != null) {
										ZTAnalysisPage.parseData(page,
												jasonArray);
									}
								}
							}
						} catch (JSONException e) {
							// Malformed JSON is logged and the error view is shown.
							e.printStackTrace();
							ZTAnalysisPage.showErrorView(page);
						}
					}
				}
				break;
			case 1:
				if (page.contentView != null) {
					ZTAnalysisPage.hideLoading(page);
					// 网络无连接
					ToastMaker.makeText(page.getContext(),
							page.getResources().getString(
									R.string.network_noavailable_message),
							2000, 0).show();
					ZTAnalysisPage.showErrorView(page);

				}
				break;
			case 2:
				if (page.contentView != null) {
					ZTAnalysisPage.hideLoading(page);
					// 网络请求超时
					ToastMaker.makeText(
							page.getContext(),
							page.getResources().getString(
									R.string.network_time_out_retry_message),
							2000, 0).show();
					ZTAnalysisPage.showErrorView(page);
				}
				break;

			// Other message codes are ignored.
			default:
				break;
		}

	}

}
