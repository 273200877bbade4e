/*
 * Collects usage events whose code is in a configured list and turns each into a record map with
 * device, network and login details. Records queue in a synchronized list that upload tasks share.
 * When more than 50 records wait and no upload runs, the whole list is sent as a JSON array on the
 * thread pool. A successful upload removes the sent records, and a failed one makes the task save
 * the pending list to a private file. The constructor reloads that file, so unsent records carry
 * over to the next start.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据采集
 */
public class BuriedPointCollector  implements DataCollectHandler, UploadHandler{

    /**
     * Set by getInstance on its first call; later calls return it and ignore their context.
     */
    public static BuriedPointCollector instance;
    private Context context;
    /**
     * Name of the app-private file that saveCache writes and loadCache reads and deletes.
     */
    private static String cacheFileName = "buried_point";
    private String cacheDir;
    String buriedPointUrl;
    private String [] buriedPointCodes;
    private final String collTypeKey = "coll_type";
    private final String usernameKey = "username";
    private final String phonenoKey = "phoneno";
    private final String clientTypeKey = "client_type";
    private final String versionKey = "version";
    private final String ipKey = "ip";
    private final String netTypeKey = "net_type";
    private final String netIspKey = "net_isp";
    private final String typeKey = "type";
    private final String equuidKey = "equuid";
    private final String ext1Key = "ext1";//扩展字段
    private final String ext2Key = "ext2";
    private final String codeKey = "code";
    private final String parentCodeKey = "parent_code";
    private final String resourceNameKey = "resource_name";
    private final String operateTimeKey = "operatetime";
    
    private final int netType2G = 2;
    private final int netType3G = 3;
    private final int netTypeWifi = 1;
    private final int netTypeNone = 0;
    /**
     * Slow mobile links report 2, the same value as netType2G.
     */
    private final int netTypeUnknown = 2;
    /**
     * collectRecord uploads once the list holds more than this many records, that is, at the 51st.
     */
    private final int maxPendingCount = 50;
    private final String modelKey = "model";
    private final String osverKey = "osver";
    private final String resolutionKey = "resolution";
    private int netType = 3;
    private int netIsp = 3;
    private String deviceId = "";
    /**
     * Shared with BuriedPointUploadTask threads, which remove sent records; iteration must hold
     * its lock, as toJsonArray does.
     */
    List<Map<String, Object>> pendingRecords = Collections.synchronizedList(new ArrayList<Map<String,Object>>());
    /**
     * Device model, OS version and screen size, appended to every record's parameter text.
     */
    private Map<String, String> commonParams = new HashMap<String, String>();
    /**
     * Last submitted upload, checked so that a size-triggered upload does not start while one
     * runs.
     */
    private Future<?> uploading;

	public BuriedPointCollector(Context context) {
		super();
		this.context = context;
		// Network type and operator are read once here, so records keep these values for the
		// collector's lifetime; getIsp also fills deviceId.
		netType = getNetType();
		netIsp = getIsp();

		buriedPointUrl = context.getResources().getString(R.string.buried_point_url);
		cacheDir = context.getCacheDir()+File.separator+cacheFileName+File.separator;
		buriedPointCodes = context.getResources().getStringArray(R.array.buried_point_list);
		MainController controller = AppContext.getInstance();
		if(controller instanceof MainControllerImpl){
			((MainControllerImpl)controller).registerCollector(this);
		}
		// Records cached by an earlier run join the queue before any new ones.
		loadCache();
		initCommonParams();
	}

	public static BuriedPointCollector getInstance(Context context) {
		if (instance == null) {
			instance = new BuriedPointCollector(context);
		}
		return instance;
	}
	
	/**
	 * 采集数据
	 * @param eventid
	 * @param parentCode
	 * @param resourceName
	 * @param params
	 * @param context
	 * @param tags
	 * @param tabTitle
	 */
	@Override
	public void onCollect(String eventid, String parentCode, String resourceName, Map<String,String> params, Context context, HashMap<String, String> tags, String tabTitle) {
		collectRecord(eventid, parentCode, resourceName, "", 1, params);
	}
	
	/**
     * 采集数据
     * @param code
     * @param parentCode
     * @param resourceName
     * @param ext1
     * @param type
     * @param parms 参数列表
     */
    public void collectRecord(String code, String parentCode, String resourceName, String ext1, int type, Map<String,String> parms) {
    	// Records are dropped without a login, with an empty code, or with a code outside
    	// buried_point_list.
    	UserInfo4 account = RequestDispatcher.getLoginInfo();
    	if(account == null) return;
    	if(code == null || code.equals("")){
    		return;
    	}
    	if(!isBuriedCode(code)){
    		//非埋点数据
    		return;
    	}
    	// The common values are merged into the caller's own map, overwriting equal keys; with no
    	// map, the shared commonParams is used directly.
    	if(parms != null){
        	parms.putAll(commonParams);
    	}
    	else{
    		parms = commonParams;
    	}
    	
    	// For example, {model=X, osver=9} gives "model=X&osver=9&", in the order the map iterates.
    	String ext2 = buildParams(parms);
    	Map<String, Object> mMap = new HashMap<String, Object>();
    	mMap.put(collTypeKey, 2);
    	mMap.put(usernameKey, account.getUserName() == null ? "" : account.getUserName());
    	mMap.put(phonenoKey, getPhoneNo());
    	mMap.put(clientTypeKey, 0);
    	mMap.put(versionKey, "G037.08.55.1.32");
    	mMap.put(ipKey, "");
    	mMap.put(netTypeKey, netType);
    	mMap.put(netIspKey, netIsp);
    	mMap.put(typeKey, type);
    	mMap.put(equuidKey, deviceId == null ? "" : deviceId);
    	mMap.put(operateTimeKey, StringUtil.currentTime());
    	mMap.put(codeKey, code);
    	mMap.put(parentCodeKey, parentCode);
    	mMap.put(resourceNameKey, resourceName);
    	mMap.put(ext1Key, ext1);
    	mMap.put(ext2Key, ext2);
    	pendingRecords.add(mMap);
    	//当数据大于50条时，立即上传
    	if(pendingRecords.size() > maxPendingCount && (uploading == null || uploading.isDone())){
    		// Reached only with more than 50 records and no upload running. Records added
    		// meanwhile wait, and the next one collected after it finishes triggers another
    		// upload.
    		upload(toJsonArray(pendingRecords).toString());
    	}
    }
    
    //采集通用接口，这个接口在接口声明中未出现
    public void collect(String code, String resourceName, String parentCode) {
        collectRecord(code, parentCode, resourceName, "", 1, null);
    }
    
	private void initCommonParams(){
    	commonParams.put(modelKey, android.os.Build.MODEL == null ? "" : android.os.Build.MODEL);
    	commonParams.put(osverKey, android.os.Build.VERSION.RELEASE == null ? "" : android.os.Build.VERSION.RELEASE);
    	StringBuilder resolution = new StringBuilder();
    	resolution.append(ColorUtil.getScreenWidth());
    	resolution.append("*");
    	resolution.append(ColorUtil.getScreenHeight());
    	commonParams.put(resolutionKey, resolution.toString());
    }
    
    /**
     * 字符串拼接
     * 将Map中的参数拼接成字符串，采用key=value&的格式
     * @param parms
     * @return
     */
    private String buildParams(Map<String, String> parms){
		// Any exception keeps the text built so far; a null map yields "".
		String paramsStr = "";
    	try {
	    	for(Map.Entry<String, String> entry : parms.entrySet()){
				paramsStr += entry.getKey()+"="+entry.getValue()+"&";
			}
		} catch (Exception e) {
		}
    	return paramsStr;
    }
    
    private Boolean isBuriedCode(String code){
    	Boolean isBuriedPoint = false;
    	try {
    		// A null code list or any other exception counts as not a buried code.
    		if(Arrays.asList(buriedPointCodes).contains(code)){
        		isBuriedPoint = true;
        	}
		} catch (Exception e) {
		}
    	return isBuriedPoint;
    }
    
    
    /**
     * 获取手机号
     * @return
     */
	public String getPhoneNo() {
    	String phoneNo = "";
    	try {
			// No login or no phone ends in the catch, giving "".
			phoneNo = RequestDispatcher.getLoginInfo().getPhone().trim();
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return phoneNo;
    }
    
    /**
     * 获取联网方式
     */
    public int getNetType(){
    	ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);  
        NetworkInfo activeNetInfo = connectivity.getActiveNetworkInfo();  
        
        // No network gives 0, Wi-Fi 1, the four slow mobile subtypes 2 and the listed 3G subtypes
        // 3, with LTE as noted below; other mobile subtypes and other network types stay 0.
        int type = netTypeNone;
        if (activeNetInfo == null)  
        {  
            type = netTypeNone;
        }  
        else if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI)  
        {  
            type = netTypeWifi;  
        }  
        else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE)  
        {  
        	int subtype = activeNetInfo .getSubtype();  
        	if (subtype == TelephonyManager.NETWORK_TYPE_CDMA   
        			|| subtype == TelephonyManager.NETWORK_TYPE_1xRTT   
        			|| subtype == TelephonyManager.NETWORK_TYPE_GPRS   
        			|| subtype == TelephonyManager.NETWORK_TYPE_EDGE)  
        	{  
        	    type = netTypeUnknown;  
        	}  
        	else if (subtype == TelephonyManager.NETWORK_TYPE_UMTS   
        			|| subtype ==TelephonyManager.NETWORK_TYPE_EVDO_B   
        			|| subtype == TelephonyManager.NETWORK_TYPE_EVDO_0   
        			|| subtype == TelephonyManager.NETWORK_TYPE_EVDO_A   
        			|| subtype == TelephonyManager.NETWORK_TYPE_HSDPA
        			|| subtype == TelephonyManager.NETWORK_TYPE_HSUPA
        			|| subtype == TelephonyManager.NETWORK_TYPE_HSPA
        			|| subtype == TelephonyManager.NETWORK_TYPE_HSPAP) {
               type = netType3G;
            }
        	else if(subtype == TelephonyManager.NETWORK_TYPE_LTE){
        		//4G与wifi上报相同的值
        		type = netTypeWifi;
        	}
        }
        return type;
    } 
    
    /**
     * 获取设备ID和运营商类型
     */
    private int getIsp() {
        TelephonyManager telManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);//getSystemService
        // Side effect: stores the device id used as equuid in every record.
        deviceId = telManager.getDeviceId();//国际移动设备身份码
        String imsi = telManager.getSimOperator();//Returns the MCC+MNC
        /*判断属于哪个运营商*/
        int isp=0;
        // An empty operator code, or one not listed, leaves isp at 0.
        if (imsi.length() > 0) {
            if (imsi.equals("46000") || imsi.equals("46002")) {
                //中国移动
                isp=1;
            } else if (imsi.equals("46001")) {
                //中国联通
                isp=2;
            } else if (imsi.equals("46003")) {
                //中国电信
                isp=3;
            }
        } 
        return isp;
    }

    /** 转JSON */
    private JSONArray toJsonArray(List<Map<String,Object>> list){
        JSONArray array = new JSONArray();
        // Holding the list's lock blocks adds from other threads while the list is copied into
        // JSON objects.
        synchronized (list) {
        for(int i = 0; i < list.size(); i++){
            JSONObject obj = new JSONObject(list.get(i));
            array.put(obj);
        }
        }
        return array;
    }
    
    /**
     * 上传全部待上传的采集数据
     */
    @Override
	public void uploadAll() {
		// Unlike collectRecord, this does not wait for a running upload; an empty queue still
		// gives "[]", which upload accepts.
		upload(toJsonArray(pendingRecords).toString());
	}
    
	/**
     * 缓存数据
     */
	public void saveCache(){
		// The whole queue is written, replacing what the file held.
		if(pendingRecords.size() > 0){
			FileOutputStream out = null;
			File dir = new File(cacheDir);
			if(!dir.exists()){
				dir.mkdirs();
			}
			
        	String json = toJsonArray(pendingRecords).toString();
			try {
				// The file goes to the app's private files area, where loadCache opens it by the
				// same name.
				out = context.openFileOutput(cacheFileName, Context.MODE_PRIVATE);
				out.write(json.getBytes());
				out.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}
	/**载入缓存
     * 取出本地缓存的采集数据加入pool中继续发送
     */
	public void loadCache(){
		FileInputStream in = null;
		try {
			in = context.openFileInput(cacheFileName);
			// The whole file is read in one go, sized by available().
			int length = in.available();
			byte [] buffer = new byte[length];  
			in.read(buffer);
			String jsonStr = EncodingUtils.getString(buffer, "UTF-8");
			pendingRecords.addAll(JsonParser.parseArray(jsonStr));
			// The file is deleted only after its JSON parsed, so a bad file stays; a missing file
			// on a first start just prints the exception.
			context.deleteFile(cacheFileName);
		}catch (FileNotFoundException e) {
			e.printStackTrace();
		}catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
    /**
     * 上传数据
     * @param params
     */
    public void upload(String params) {
    	if(params == null || params.equals("")) return;
    	// The task gets a copy of the queue taken now, and the future is kept for collectRecord's
    	// busy check.
    	uploading = ThreadPool.getScheduler().submit(new BuriedPointUploadTask(this, params, new ArrayList<Map<String,Object>>(pendingRecords)));
    }

}
