/*
 * Static UI helpers for custom toasts and for clearing cookies. Both toast methods inflate the
 * same layout, set its text and show it through one shared Toast, which is created lazily from the
 * application context. showToast puts back the gravity and offsets captured when that Toast was
 * created, while showToastInCenter centres it. Each cookie method creates the sync manager, starts
 * syncing, then removes session, expired or all cookies.
 */
package com.jalvirex.android.common;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvirex.mobile.account.R;

public class Common {
	/**
	 * Shows a short toast in the centre of the screen.
	 */
	public static void tips(Context context, String msgTips) {
	    Common.showToastInCenter(context, msgTips, Toast.LENGTH_SHORT);
	}
	
	public static void clearSessionCookies(Context context){
		// CookieSyncManager.getInstance needs createInstance to have been called first.
		CookieSyncManager.createInstance(context);
		CookieSyncManager.getInstance().startSync();
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeSessionCookie();
	}
	
	public static void clearExpiredCookies(Context context){
		CookieSyncManager.createInstance(context);
	    CookieSyncManager.getInstance().startSync();
	    CookieManager cookieManager = CookieManager.getInstance();
	    cookieManager.removeExpiredCookie();
	}
	
	public static void clearAllCookies(Context context){
		CookieSyncManager.createInstance(context);
	    CookieSyncManager.getInstance().startSync();
	    CookieManager cookieManager = CookieManager.getInstance();
	    cookieManager.removeAllCookie();
	}
	
	private static Toast mToast = null;
	
	/**
	 * These defaults are taken from the first Toast, so showToast can undo the centring set by
	 * showToastInCenter on the same shared toast.
	 */
	private static int mDefaultGravity = 0;
	private static int mDefaultXOffset = 0;
	private static int mDefaultYOffset = 0;
	
	private static Toast getToast(Context context) {
		if (mToast == null) {
			// Uses the application context, so the cached toast does not keep the caller's
			// context.
			mToast = new Toast(context.getApplicationContext());
			
			mDefaultGravity = mToast.getGravity();
			mDefaultXOffset = mToast.getXOffset();
			mDefaultYOffset = mToast.getYOffset();
		}
		return mToast;
	}
	
	public static void showToast(Context context, int resid, int duration, int layoutResId) {
		showToast(context, context.getString(resid), duration, layoutResId);
	}
	
	public static void showToast(Context context, String text, int duration, int layoutResId) {
		LayoutInflater inflate = LayoutInflater.from(context);
		View v = inflate.inflate(R.layout.fxc_kh_common_toast, null);
		TextView textView = (TextView) v.findViewById(R.id.fxc_kh_toast_tips);
		textView.setText(text);
		
		Toast toast = getToast(context);
		toast.setGravity(mDefaultGravity, mDefaultXOffset, mDefaultYOffset);
		toast.setDuration(duration);
		toast.setView(v);
		toast.show();
	}
	
	public static void showToastInCenter(Context context, String text, int duration) {
		// Any failure while inflating or showing is printed rather than thrown. showToast has no
		// such catch.
		try {
			LayoutInflater inflate = LayoutInflater.from(context);
			View v = inflate.inflate(R.layout.fxc_kh_common_toast, null);
			TextView textView = (TextView) v.findViewById(R.id.fxc_kh_toast_tips);
			textView.setText(text);
			
			Toast toast = getToast(context);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.setDuration(duration);
			toast.setView(v);
			toast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
