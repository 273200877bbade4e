/*
 * Singleton that starts SplashActivity with a "url" extra. If params are given, it first saves
 * them as a JSON string under "channelParam". If any step throws, it shows a long toast and prints
 * the stack trace, and nothing propagates to the caller.
 */
package com.jalvirex.android.common;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.thinkive.framework.storage.MemoryStorage;
import com.jalvirex.android.ui.SplashActivity;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class IfaasPluginManager {

	/**
	 * Created eagerly when the class loads.
	 */
	private static IfaasPluginManager pluginManager = new IfaasPluginManager();

	private IfaasPluginManager() {

	}

	public static IfaasPluginManager getIntanse() {
		return pluginManager;
	}

	public void call(Context content, String url, HashMap<String, String> params) {
		try {
			// A null map skips storage entirely, and the activity still starts.
			if(params!=null){
				MemoryStorage storage = new MemoryStorage();
				JSONObject channelParam = new JSONObject();
		        // Copies each entry into the JSON object as a string value.
		        Iterator<String> it = params.keySet().iterator();  
		        while (it.hasNext()) {  
		            String key = it.next();  
		            channelParam.put(key, params.get(key));  
		        } 
		        
		        storage.saveData("channelParam", channelParam.toString());
			}
			
			Intent intent = new Intent();
			intent.putExtra("url", url);
			intent.setClass(content, SplashActivity.class);
			content.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(content, "参数异常，启动开户失败！", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

}
