/*
 * As a Runnable, it asks the server for the ad version and compares it with the version kept in
 * preferences and the files in the local cache folder. It then reports through the Handler from
 * setHandler: 105 carries a list of ADImagePath and 106 reports failure. The list holds either the
 * cached files, sorted by the order in their names, or entries parsed from a fresh resource reply.
 * A new version is saved and the cache emptied before the resource list is requested. setHandler
 * must be called before run, since the failure path sends through the handler.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.ad.ADImagePath;
import com.evtanix.android.component.ad.AdViewInitListener;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

/**
 * A Runnable which gets AD resources from server.
 */
public class AdResourceLoader implements AdViewInitListener, Runnable {

	private Context context;

	private Handler handler;
	
	/**
	 * Static, so each new instance overwrites it and all instances share it; parseAdResources
	 * prefixes it to every server_url to form image URLs.
	 */
	public static String adServerUrl;

	public AdResourceLoader(Context context) {
		super();
		this.context = context;
		adServerUrl = context.getResources().getString(R.string.zs_firstpage_ad_ip);
	}

	@Override
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		// The version request carries only ad_code; fetchAdImages sends it again with ad_version
		// for the resource list.
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("ad_code", "HJG0001"));

		try {
			String response = HttpRequestHelper.request(adServerUrl + context.getResources().getString(R.string.zs_firstpage_ad_version_url), params, 1);
			// The reply's data field is the server version string that fetchAdImages compares.
			Map<?, ?> jsonMap = JsonParser.parseToMap(response);
			String result = fetchAdImages((String) jsonMap.get("data"));
			// Null covers a missing version, a failed download, which has already sent 106 from
			// fetchAdImages, and the cache case, which has already sent 105 from sendCachedImages.
			if (null == result) {
				return;
			}

			// The resource reply nests a second JSON string under data, which parseAdResources
			// unpacks.
			Map<?, ?> data_result = JsonParser.parseToMap(result);
			List<ADImagePath> imageList = parseAdResources((String) data_result.get("data"));
			// An empty list, or a null one from a parse error, falls through to the 106 message
			// below.
			if (null != imageList && imageList.size() > 0) {
				// 105: images are ready
				Message sendMessage = Message.obtain();
				sendMessage.what = 105;
				sendMessage.obj = imageList;
				if (handler != null) {
					handler.sendMessage(sendMessage);
					return;
				}
			}
		} catch (ClientProtocolException e) {
			// Network and JSON errors are only logged here and also end in 106.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 106: loading failed
        handler.sendEmptyMessage(106);
        return;
	}

	/**
	 * Returns the resource reply only when the version changed and the request succeeded. It
	 * returns null when data is null, when cached images were sent instead, or after sending 106
	 * for a failed request. Because the cache is already empty after a failed request, the next
	 * run still sees a change through the empty file list, even though the new version was stored.
	 */
	public String fetchAdImages(String data) {
		String result = null;
		if (null != data) {
			// 从服务器获取版本信息
			String version_server = data;
			String version_local = PreferenceStore.getString(context, "sp_adview", "adview_version_key");
			// 获取本地缓存文件夹
			String cachepath = context.getCacheDir() + File.separator + "zs_adimages" + File.separator;
			File cacheFile = new File(cachepath);
			File[] listFiles = null;
			// listFiles stays null when the folder does not exist yet; isVersionChanged counts
			// that as a change.
			if (null != cacheFile && cacheFile.exists()) {
				listFiles = cacheFile.listFiles();
			}
			if (isVersionChanged(version_server, version_local, listFiles)) {
				PreferenceStore.putString(context, "sp_adview", "adview_version_key", version_server);
				// Old images are removed before the new list is requested, so stale files cannot
				// be served later as cache.
				deleteFiles(listFiles);
				List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
				params.add(new BasicNameValuePair("ad_code", "HJG0001"));
				params.add(new BasicNameValuePair("ad_version", version_server));
				String requestUrl = adServerUrl + context.getResources().getString(R.string.zs_firstpage_ad_res_url);
				try {
					result = HttpRequestHelper.request(requestUrl, params, 1);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(106);
				} catch (IOException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(106);
				}
			} else {
				sendCachedImages(listFiles);
			}
		}
		return result;
	}

	/**
	 * Bubble sort on the number after the second '#' in each name, moving files and their numbers
	 * together. Names with fewer than three parts keep order 0 and sort first, and a non-numeric
	 * third part makes parseInt throw NumberFormatException. It sorts in place and returns the
	 * same array; orders 2,0,1 come out as 0,1,2.
	 */
	public File[] sortFilesByIndex(File[] listFiles) {

		int[] name_order = new int[listFiles.length];
		for (int i = 0; i < listFiles.length; i++) {
			String[] cfg_seps = listFiles[i].getName().split("#");
			if (cfg_seps != null && cfg_seps.length >= 3) {
				name_order[i] = Integer.parseInt(cfg_seps[2]);
			}
		}
		for (int i = 0; i < listFiles.length; i++) {
			// Each pass carries the smallest remaining order from the end down to position i; only
			// strictly smaller values move, so equal orders keep their listing order.
			for (int j = listFiles.length - 1; j > i; j--) {
				if (name_order[j] < name_order[j - 1]) {
					File temp = listFiles[j];
					listFiles[j] = listFiles[j - 1];
					listFiles[j - 1] = temp;

					int union = name_order[j];
					name_order[j] = name_order[j - 1];
					name_order[j - 1] = union;
				}
			}
		}
		return listFiles;
	}

	public void deleteFiles(File[] listFiles) {
		if (null != listFiles && listFiles.length > 0) {
			for (int i = 0; i < listFiles.length; i++) {
				if (listFiles[i].exists()) {
					listFiles[i].delete();
				}
			}
		}
	}

	/**
	 * Each entry has only nativePath set, in sorted order. A null or empty array posts nothing.
	 */
	public void sendCachedImages(File[] listFiles) {
		if (null == listFiles || listFiles.length == 0) {
			return;
		}
		// 将本地文件进行排序
		listFiles = sortFilesByIndex(listFiles);
		List<ADImagePath> nativeImagePaths = new ArrayList<ADImagePath>();
		for (int i = 0; i < listFiles.length; i++) {
			ADImagePath imagePath = new ADImagePath();
			imagePath.nativePath = listFiles[i].getAbsolutePath();
			nativeImagePaths.add(imagePath);
		}
		if (nativeImagePaths != null && nativeImagePaths.size() > 0) {
			Message sendMessage = Message.obtain();
			sendMessage.what = 105;
			sendMessage.obj = nativeImagePaths;
			if (handler != null) {
			    handler.sendMessage(sendMessage);
			}
		}
	}

	/**
	 * Returns false when both versions are null; otherwise true when the cache is missing or empty
	 * or the versions differ. Server "3" and local "3" with two cached files give false, so the
	 * cache is used; the same versions with no files give true.
	 */
	public boolean isVersionChanged(String version_server, String version_local, File[] listFiles) {
		return version_server == null && version_local == null ? false : listFiles == null || listFiles.length == 0
				|| !version_server.equals(version_local) ? true : false;
	}

	/**
	 * Maps each adResources entry's href_url to link, adServerUrl plus server_url to path and id
	 * to location. On a JSONException it logs and returns null, which run treats as failure.
	 */
	public List<ADImagePath> parseAdResources(String data) {

		List<ADImagePath> imageList = null;
		try {
			Map<?, ?> jsonMap = JsonParser.parseToMap(data);
			List<?> reply = JsonParser.parseArray((String) jsonMap.get("adResources"));
			int length = reply.size();
			if (length >= 0) {
				imageList = new ArrayList<ADImagePath>(length);
				for (int i = 0; i < length; i++) {
					ADImagePath adImagePath = new ADImagePath();
					adImagePath.link = (String) ((Map<?, ?>) reply.get(i)).get("href_url");
					// path is the full download URL; buildFileName forms cached names from
					// location and link.
					adImagePath.path = adServerUrl + (String) ((Map<?, ?>) reply.get(i)).get("server_url");
					adImagePath.location = (String) ((Map<?, ?>) reply.get(i)).get("id");
					imageList.add(adImagePath);
				}
			} else {
				throw new JSONException(data);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			imageList = null;
		}
		return imageList;
	}

}
