/*
 * On startup, the Application subclass stores itself as the static instance, then sets up the
 * framework, the crash handler and debug logging.
 */
package com.jalvirex.android.application;

import android.app.Application;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.jalvirex.mobile.account.tools.MyLogger;

public class OpenAcApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ThinkiveInitializer.getInstance().initialze(this);
		CrashHandler.getInstance().init(getApplicationContext());
		MyLogger.setDebug(true);
		
	}
	private static OpenAcApplication instance;
	/**
	 * Returns the instance that onCreate stored. If it is called before onCreate has run, it
	 * creates a new object that onCreate never set up.
	 */
	public static OpenAcApplication getInstance(){
		if(instance==null){
			instance = new OpenAcApplication();
		}
		return instance;
	}
	
}
