/*
 * Manages splash-screen ads. It saves raw ad-list bytes to one file and reads the list from a file
 * named by a string resource, then parses it into mOpenAdListModel: field a maps each ad id to its
 * entry, and field b holds the display report URL. requestAdListData queues downloads for images
 * missing from the cache folder and counts them in downCount. MyOnNotifyDownloadListener lowers
 * that count and then calls notifyAdPicLoadFinish, which may prune old images before calling each
 * registered listener. getOpeningPic reloads the cached list on every call and returns the first
 * in-window ad whose image loads, or the bundled splash picture for MIN_TIME seconds.
 */
package com.evtanix.android.component.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.evtanix.optimize.bob;
import com.evtanix.optimize.boc;
import com.evtanix.optimize.dkw;
import com.evtanix.optimize.dla;
import com.evtanix.optimize.jpl;
import com.evtanix.optimize.kap;
import com.evtanix.optimize.kbv;
import com.evtanix.optimize.kca;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开屏广告类，获取与保存广告图片到本地中
 * 
 */
public class OpeningAdvertising {
	/**
	 * 获取图片失败
	 */
	private static final int REQUEST_ERROR = 1;
	/**
	 * 获取图片成功
	 */
	private static final int REQUEST_SUCCESS = 0;
	/**文件夹路径*/
	private static final String FOLDER = "adimages";
	/**
	 * Static, so each new instance overwrites the one Context that every instance then uses.
	 */
	private static Context mContext;
	/** 保存广告列表预存文件名称*/
	static final private String OPEN_AD_LIST ="open_ad_list.txt";
	private static final String TAG = "OpeningAdvertising";

	public static final String AD_REFRESH_TIME = "ad_refresh_time";
	public static final String AD_FLAG = "ad_flag";
	public static final int OPEND_AD = 1;
	
	private static final String START_TIME ="starttime";	//广告开始时间
	private static final String END_TIEM ="endtime";		//广告结束时间
	private static final String IMG_URL ="imgurl"; 			//广告图片地址
	private static final String SHOW_URL ="showurl"; 		//广告展现上报URL
	private static final String SHOW_AD_TIME ="showtime";	//广告展示时间
	/**广告特征串，用于统计*/
	private static final String KPTJ_STR = "?id="
			+ "adm_kaiping_%s&ld=mobile&fid=adm_%s,adm_all&client_userid="
			+ "&platform=gphone&app_ver=%s&operator=android%s&adsize=";
	private static final String KPTJ_STR_WITHOUT_PREFIX = "id="
			+ "adm_kaiping_%s&ld=mobile&fid=adm_%s,adm_all&client_userid="
			+ "&platform=gphone&app_ver=%s&operator=android%s&adsize=";
	private Bitmap mBitMap;
	
	/**
	 * Set to null by getAndParseOpenAdCacheData when parsing fails; parseOpenAdListData creates a
	 * fresh one when it finds null.
	 */
	private bob mOpenAdListModel = new bob(this);

	private String filePath;
	/** 最大开屏广告展示时间：8s*/
	private static final int MAX_TIME = 8;
	/** 最小开屏广告展示时间：3s*/
	private static final int MIN_TIME = 3;
	public OpeningAdvertising(Context context) {
		mContext = context;
		// The path ends with a separator because image file names are appended to it directly.
		filePath =mContext.getCacheDir()+File.separator + FOLDER + File.separator;
		File file = new File(filePath);
		if (!file.exists()) {
			file.mkdirs();
		}
	}
	
	/** 默认广告刷新时间：10分钟 */
	private static final int MIN_REFRESH_OPENINGAD_TIME = 60 * 10;	// 10分钟=600s
	/** 默认广告最大刷新时间：1小时 */
	private static final int MAX_REFRESH_OPENINGAD_TIME = 3600;	// 60分钟=3600s
	
	/** 判断是否需要重新请求启屏广告数据 判断依据：如果距离上一次请求广告数据的时间大于启屏服务器建议的刷新时间 */
	public static boolean checkNeedRefreshOpeningAd(Context context, int refreshTime, long lastRequestTime){
		// 设置广告刷新间隔。 最小10分钟（即600s），最久1小时（即3600s）
		int adRefreshTime = refreshTime;
		// Clamps the interval to 600..3600 seconds: 60 becomes 600, 7200 becomes 3600. The largest
		// value times 1000 is 3,600,000, which still fits in an int.
		if (refreshTime > MAX_REFRESH_OPENINGAD_TIME) {
			adRefreshTime = MAX_REFRESH_OPENINGAD_TIME;
		}
		if (adRefreshTime < MIN_REFRESH_OPENINGAD_TIME) {
			adRefreshTime = MIN_REFRESH_OPENINGAD_TIME;
		}
		
		long curTime = System.currentTimeMillis();
		// When the stored request time is at or after now, the method returns false and passes 0L
		// to kca.a under the last-request-time key.
		if (curTime > lastRequestTime) {
			if(curTime - lastRequestTime > adRefreshTime * 1000){
				return true;
			}
		}else{
			kca.a(context, "_sp_openingad_data", "sp_last_opad_req_time", 0L);
		}
		return false;
	}
	
	/**
	 * Result of getOpeningPic. showAdTime is in seconds, and -1 means the page stays up.
	 * statisticUrl is null when no report URL is known.
	 */
	public class ShowOpenAdDataModel{
		public Bitmap showAdPic;		//广告展现图片
		public String statisticUrl;		//广告展现上报URL
		public int showAdTime;			//广告展现时间
	}
	
	public ShowOpenAdDataModel getOpeningPic(){
		ShowOpenAdDataModel data = new ShowOpenAdDataModel();
		try {
			// Reloads from the file each time, so a failed parse nulls the model and leads to the
			// default splash branch below.
			getAndParseOpenAdCacheData();//同步缓存到内存
			if(mOpenAdListModel ==null || mOpenAdListModel.a ==null){//缓存数据为空，显示默认启屏
				Bitmap bitmap =BitmapFactory.decodeResource(HexinApplication.getInstance().getResources(), R.drawable.backgroung_splash);
				data.showAdTime =MIN_TIME;
				data.showAdPic =bitmap;
				return data;
			}

			// Walks the map in HashMap order, so when several ads are in their window, the one
			// chosen follows neither id nor time order.
			opa: for (String key : mOpenAdListModel.a.keySet()) {
				Long now = System.currentTimeMillis();
				boc OpenAd = mOpenAdListModel.a.get(key);
				if(OpenAd != null){
					// Start and end are stored as strings of epoch seconds; for example "100"
					// becomes 100000 ms. When both are "0", now <= 0 fails, so the second clause
					// is what lets an unlimited ad through. A non-numeric value throws and is
					// caught below.
					if((now >= Long.valueOf(OpenAd.c) * 1000 && now <= Long.valueOf(OpenAd.d) * 1000)
							|| ("0".equals(OpenAd.c) && "0".equals(OpenAd.d))){
						mBitMap = getOpenAdBitmap(OpenAd.f);
						// An ad whose image is missing or fails to load is skipped, so the next
						// in-window ad is tried.
						if (mBitMap != null) {
							File file = new File(filePath + OpenAd.f);
							if (file.exists()) {
								// Refreshing the modification time keeps deleteInvalidPic, which
								// prunes by lastModified, from removing an image that is still
								// being shown.
								file.setLastModified(System.currentTimeMillis());
							}
							
							data.showAdPic =mBitMap;
							// mBitMap is only a temporary here; clearing it leaves the returned
							// model as the bitmap's holder.
							mBitMap =null;
							data.showAdTime =getAdShowTime(OpenAd.e);
							data.statisticUrl =getAdStatisticsUrl(OpenAd.a);
							break opa;
						}
					}else{
						continue;
					}
				}
			}
		} catch (Exception e) {
			// Any failure returns what data holds so far, which may have a null picture and
			// showAdTime 0.
			e.printStackTrace();
		}
		return data;
	} 
	
	
	/**
	 * 获取开屏广告展现时间
	 * @param showTime
	 * @return
	 */
	public int getAdShowTime(int showTime){
		// -1 passes through unchanged; any other value is clamped to 3..8 seconds, so 1 becomes 3
		// and 20 becomes 8.
		if(showTime != -1){//页面常住
			if(showTime < MIN_TIME){
				showTime =MIN_TIME;
			}
			if(showTime > MAX_TIME){
				showTime =MAX_TIME;
			}
		}
		return showTime;
	}
	
	/**
	 * 获取广告上报URL
	 * @param adid
	 * @return
	 */
	public String getAdStatisticsUrl(int adid) {
		String statisticsUrl =null;
		if (mOpenAdListModel != null && mOpenAdListModel.b != null) {
			statisticsUrl =mOpenAdListModel.b;
			// If the URL already ends with '?', the format without the leading '?' is appended;
			// otherwise the one with it. The ad id fills both %s id slots, a fixed version string
			// the third, and the OS release the fourth. An empty URL matches too, because
			// lastIndexOf gives -1 and length - 1 is also -1.
			if (statisticsUrl.lastIndexOf("?")== (statisticsUrl.length() -1)) {
				statisticsUrl += String.format(KPTJ_STR_WITHOUT_PREFIX
						, adid, adid, "G037.08.55"
						, android.os.Build.VERSION.RELEASE);
			}else{
				statisticsUrl += String.format(KPTJ_STR
						, adid, adid, "G037.08.55"
						, android.os.Build.VERSION.RELEASE);
			}
		}
		return statisticsUrl;
	}
	
	/**
	 * @param fileName：广告图片缓存名
	 * @return
	 */
	private Bitmap getOpenAdBitmap(String fileName) {
		String filePathName = filePath + fileName;
		return jpl.a().a(filePathName);
	}
	
	/**
	 * 保存开屏广告列表json文件
	 * @param data
	 * @return
	 */
	public boolean saveOpenAdList(byte[] data) {
		boolean isSuccess = false;
		// Null data returns false and leaves the file untouched.
		if (data != null) {
			kbv.f(mContext, OPEN_AD_LIST);
			OutputStream out = null;
			DataOutputStream dos = null;
			try {
				out = kbv.g(mContext, OPEN_AD_LIST);
				// A null stream from kbv.g leaves isSuccess false.
				if (out != null) {
					dos = new DataOutputStream(out);
					dos.write(data);
					dos.flush();
					kap.d(TAG, "save openad list success");
					isSuccess = true;
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (out != null) {
						out.close();
					}
					if (dos != null) {
						dos.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return isSuccess;
	}
	
	/**
	 * 获取开屏广告列表json文件
	 * @return
	 */
	public JSONObject getOpenAdListFromCache() {
		InputStream in = null;
		ByteArrayOutputStream out = null;
		try {
			// The list is read from the file named by this string resource, not from OPEN_AD_LIST.
			String adlistFile =mContext.getResources().getString(R.string.hx_ad_kaiping_file_name);
			in = kbv.d(mContext, adlistFile);
			if (in != null) {
				byte[] byteBuffer = null;
				out = new ByteArrayOutputStream();
				byteBuffer = new byte[1024];
				int len;
				while ((len = in.read(byteBuffer)) != -1) {
					out.write(byteBuffer, 0, len);
				}

				// out.toString() uses the platform default charset. Empty content makes the
				// JSONObject constructor throw JSONException, which is caught below, so null is
				// returned.
				if (out.toString() != null) {
					JSONObject jsonObject =new JSONObject(out.toString());
					return jsonObject;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * requestAdListData does not use this method; it calls parseOpenAdListData directly, so the
	 * model is not nulled on failure there.
	 */
	public void getAndParseOpenAdCacheData(){
		JSONObject cacheData = getOpenAdListFromCache();
		boolean parseResult = parseOpenAdListData(cacheData);
		if(!parseResult){
			mOpenAdListModel = null;
		}
	}
	
	private boolean parseOpenAdListData(JSONObject jsonObject) {
		boolean isSuccess = false;
		// A fresh model is made here so that callers can read mOpenAdListModel.a after a previous
		// failure set the model to null.
		if (mOpenAdListModel == null) {
			mOpenAdListModel = new bob(this);
		}
		if (jsonObject != null) {
			mOpenAdListModel.a();
			try {
				if (jsonObject.has(SHOW_URL)) {
					mOpenAdListModel.b = jsonObject.getString(SHOW_URL);
				}
				// The whole object is re-serialized and passed to HxBannerAdManager, whose result
				// must hold the ads under the key "ad".
				JSONObject openadJsonObject =HxBannerAdManager.parseOpeningAdListData(jsonObject.toString());
				if(openadJsonObject != null && parseOpenAdArrayData(openadJsonObject.optJSONObject("ad"))){
					isSuccess = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return isSuccess;
	}

	/**
	 * Each key is an ad id parsed with Integer.valueOf. A non-numeric id, or a missing endtime,
	 * imgurl or starttime, stops the parse with false, but entries added before that stay in the
	 * model. An empty object returns true with no entries.
	 */
	private boolean parseOpenAdArrayData(JSONObject jsonObject) {
		if (jsonObject != null) {
			JSONObject jb = null;
			Iterator<String> it = jsonObject.keys();
			while (it.hasNext()) {
				boc openadBean = new boc(this);
				String id = it.next();
				try {
					jb = (JSONObject) jsonObject.get(id);
					openadBean.a = Integer.valueOf(id);
					String endtime =jb.getString(END_TIEM);
					if (endtime ==null || "".equals(endtime)) {
						endtime ="0";
					}
					openadBean.d = endtime;
					openadBean.b = jb.getString(IMG_URL);
					// showtime defaults to 3 when it is absent or 0; other values, negatives
					// included, are stored as given and clamped later by getAdShowTime.
					int showTime=MIN_TIME;
					if(jb.has(SHOW_AD_TIME)){
						showTime =jb.getInt(SHOW_AD_TIME);
						if(showTime ==0){
							showTime =MIN_TIME;
						}
					}
					openadBean.e =showTime;

					String startTime =jb.getString(START_TIME);
					if (startTime ==null || "".equals(startTime)) {
						startTime ="0";
					}
					openadBean.c = startTime;
					// f is the cache file name, the last path segment of imgurl; both the download
					// and the lookup use it.
					openadBean.f = analysisUrl(openadBean.b);
					mOpenAdListModel.a(id, openadBean);
				} catch (JSONException e) {
					e.printStackTrace();
					return false;
				} catch(NumberFormatException e){
					e.printStackTrace();
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * 解析url获得文件名
	 * 
	 * @param fileUrl
	 * @return
	 */
	private String analysisUrl(String fileUrl) {
		// Takes the last non-empty segment after splitting on '/', so "a/b/pic.png" gives
		// "pic.png". A string made only of slashes gives null.
		String fileName = null;
		String[] tmpStrs = fileUrl.split("/");
		for (int i = tmpStrs.length - 1; i >= 0; i--) {
			if (!"".equals(tmpStrs[i])) {
				fileName = tmpStrs[i];
				break;
			}
		}
		return fileName;
	}

	/**
	 * With no parsed ads, or with every image already cached, listeners are told at once with
	 * REQUEST_ERROR and nothing is downloaded.
	 */
	public void requestAdListData(){
		kap.d(TAG, "request adList data");
		JSONObject openAdJson =getOpenAdListFromCache();
		parseOpenAdListData(openAdJson);
		if(mOpenAdListModel.a.isEmpty()){
			notifyAdPicLoadFinish(REQUEST_ERROR);
			return;
		}
		HashMap<String, String> needDownImgs =getNeedRequestImgs(mOpenAdListModel.a);
		if(needDownImgs ==null || needDownImgs.isEmpty()){
			notifyAdPicLoadFinish(REQUEST_ERROR);
			return;
		}
		buildEQSiteInfoBean(needDownImgs);
	}
	/**
	 * 删除过期的文件
	 * 
	 * @param file
	 * @param timeOut
	 */
	private void deleteInvalidPic(File file,long timeOut){
	    // Deletes each file in the folder whose last modification is more than timeOut ms ago. It
	    // then passes the current time to kca.a under the last-cleanup key, even when nothing was
	    // deleted.
	    if(file.exists()){
	         File[] files = file.listFiles();
	         if(null != files) {
	            for(int i = 0;i<files.length;i++){  
	               File fs = files[i];
	               long last=fs.lastModified();
	               if(System.currentTimeMillis()-last>timeOut){
	               	fs.delete();
	               }
	            }  
	         }
	         kca.a(mContext, "_sp_openingad_data", "sp_delete_ad_img_time", System.currentTimeMillis());
	    }
	}
	
	/**
	 * Pending download count. It is reset and incremented in buildEQSiteInfoBean and decremented
	 * by MyOnNotifyDownloadListener on finish or error.
	 */
	int downCount =0;
	private void buildEQSiteInfoBean(HashMap<String, String> needDownImgs) {
		kap.d(TAG, "start to load adPic");
		if(needDownImgs ==null || needDownImgs.isEmpty()){
			return;
		}
		Iterator<String> it =needDownImgs.keySet().iterator();
		downCount =0;
		while(it.hasNext()){
			String key =it.next();
			String imgSrc =needDownImgs.get(key);
			dla bean = new dla();
			bean.b(filePath);
			bean.c(imgSrc);
			bean.a(key);
			// Raised before downloadFiles so that each decrement in the listener has a matching
			// increment.
			downCount++;
			downloadFiles(bean);
		}
	}

	/**
	 * @param bean:文件下载文件对象
	 */
	protected void downloadFiles(dla bean) {
		// One listener is created lazily and shared by every download of this object.
		if(notifyDownloadListener ==null){
			notifyDownloadListener = new MyOnNotifyDownloadListener(OpeningAdvertising.this);
		}
		dkw.a().a(bean, notifyDownloadListener);
	}
	
	private MyOnNotifyDownloadListener  notifyDownloadListener;
	/**
	 * 获取需要下载图片的URL
	 * @param map
	 * @return
	 */
	private HashMap<String, String> getNeedRequestImgs(HashMap<String, boc> map){
		// Keys are cache file names and values are image URLs, so two ads with the same file name
		// produce one download. Ads whose file already exists in the folder are left out.
		HashMap<String, String> needDownFiles =new HashMap<String, String>();
		if(map ==null || map.isEmpty()){
			return needDownFiles;
		}
		
		if(map !=null || !map.isEmpty()){
			Set<String> set =map.keySet();
			for(String key : set){
				boc bean =map.get(key);
				if(bean !=null && bean.f !=null){
					File file = new File(filePath, bean.f);
					if (!file.exists()) {
						needDownFiles.put(bean.f, map.get(key).b);
					}
				}
			}
		}
		return needDownFiles;
	}

	/**
	 * Listeners stay registered until clearListener, and notifyAdPicLoadFinish calls them in the
	 * order they were added.
	 */
	private List<AdLoadFinishLister> adLoadFinishLister =new ArrayList<AdLoadFinishLister>();
	/**
	 * 监听广告图片加载完毕
	 * @param listen
	 */
	public void addListener(AdLoadFinishLister listen){
		if(listen !=null){
			adLoadFinishLister.add(listen);
		}
	}
	
	public void clearListener(){
		if(adLoadFinishLister !=null){
			adLoadFinishLister.clear();
		}
	}

	/**
	 * 通知广告图片加载完毕
	 * @param result
	 */
	final void notifyAdPicLoadFinish(int result){
		// Cleanup runs only on REQUEST_SUCCESS with a non-empty list, and at most once per
		// 86,400,000 ms (one day) since the stored cleanup time. MyOnNotifyDownloadListener always
		// passes 0 here, even when the last download failed.
		if (result == REQUEST_SUCCESS && !mOpenAdListModel.a.isEmpty()) {
			long time = kca.a(mContext, "_sp_openingad_data", "sp_delete_ad_img_time");
			long curTime = System.currentTimeMillis();
			// 满足下一次删除条件：当前时间与最后一次删除开屏广告图片时间之差大于一天
			if (curTime - time > 86400000L) {
				deleteInvalidPic(new File(filePath), HxBannerAdManager.KEEP_IMG_PERIOD);
			}
		}
		
		kap.d(TAG, "notifyAdPicLoadFinish listen size="+adLoadFinishLister.size());
		// result is not passed to listeners, so they cannot tell success from REQUEST_ERROR.
		if(!adLoadFinishLister.isEmpty()){
			for(AdLoadFinishLister lister : adLoadFinishLister){
				lister.loadFinish();
			}
		}
	}

}
