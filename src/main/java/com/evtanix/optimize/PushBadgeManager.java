/*
 * Keeps the push badge state in static fields, saves it to shared preferences and tells registered
 * listeners when it changes. getInstance must run first, because it creates the main-looper
 * handler and loads the flag and the last click time that the update methods read. A change made
 * on a background thread is posted as message 30 to BadgeHandler. BadgeHandler then calls
 * notifyBadgeChanged on the main looper, so the listeners run there.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evtanix.plat.android.HexinApplication;

import java.util.ArrayList;
import java.util.List;

public class PushBadgeManager {

	private static PushBadgeManager instance;
	private static Handler handler;
	
	// 是否显示提醒
	private static Boolean badgeEnabled;
	// 通知标题
	private static String pushTitle;
	
	/**
	 * Time of the newest message the user has seen; updateBadge shows the badge only for messages
	 * newer than this.
	 */
	private static Long lastClickTime;
	/**
	 * Time of the newest message that raised the badge; it becomes lastClickTime once the badge is
	 * turned off.
	 */
	private static Long pendingClickTime;

	/**
	 * Created by the first addBadgeListener call; until then notifyBadgeChanged notifies no one.
	 */
	private static List<BadgeListener> badgeListeners;
	
	public static PushBadgeManager getInstance() {
		// Only the first call creates the handler and loads the stored state.
		if (instance == null) {
			instance = new PushBadgeManager();
			PushBadgeManager.handler = new BadgeHandler(
					Looper.getMainLooper());
			loadPreferences(HexinApplication.getInstance());
		}
		return instance;
	}
	
	static void notifyBadgeChanged(Boolean enableBadge, String title) {
		PushBadgeManager.badgeEnabled = enableBadge;
		PushBadgeManager.pushTitle = title;
		
		// Turning the badge off marks the pending message as read: pending time 1700 becomes
		// lastClickTime, so a message with time 1700 no longer raises the badge.
		if (!PushBadgeManager.badgeEnabled) {
			PushBadgeManager.lastClickTime = PushBadgeManager.pendingClickTime;
		}
		// When the flag is false, the pending time is also written as last_click_time.
		savePreferences(HexinApplication.getInstance(), enableBadge);
		
		if (badgeListeners != null) {
			for (BadgeListener listener : badgeListeners) {
				listener.notifyBadgeUpdate(enableBadge, title);
			}
		}
	}
	
	public void updateFromMessage(PushMessageItem item) {
		updateBadge(item, false);
	}
	
	/**
	 * For a null item the time is 0; with the default lastClickTime of 0 the badge then shows only
	 * when ignoreTime is true.
	 */
	public void updateBadge(PushMessageItem item, Boolean ignoreTime) {
		String title = item != null ? item.getTitle() : null;
		long time = item != null ? item.getTime() : 0;
		
		// Example: with lastClickTime 100, an item at 150 shows the badge and sets the pending
		// time to 150, while an item at 90 shows it only with ignoreTime, and the pending time
		// stays as it was.
		if (PushBadgeManager.lastClickTime < time) {
			// 未阅读最新通知，显示提醒
			sendBadgeMessage(true, title);
			PushBadgeManager.pendingClickTime = time;
		}
		else if (ignoreTime) {
			sendBadgeMessage(true, title);
		}
		
	}

	/*
	 * 置为已读，关闭提醒
	 */
	public void clearBadge() {
		// When the badge is already off nothing is sent, so the preferences are not written again.
		if (getBadgeEnabled()) {
			sendBadgeMessage(false, null);
		}

	}
	
	private void sendBadgeMessage(Boolean show, String title) {
		// On the main thread the change applies at once; otherwise it is posted to BadgeHandler on
		// the main looper.
		if (isOnMainThread()) {
			notifyBadgeChanged(show, title);
		}
		else {
			Bundle bundle = new Bundle();
			bundle.putBoolean("badge", show);
			bundle.putString("pushTitle", title);
			Message message = new Message();
			message.what = 30;
			message.obj = bundle;
			PushBadgeManager.handler.sendMessage(message);
		}
	}
	
	public static boolean isOnMainThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}
	
	public static Boolean getBadgeEnabled() {
		return PushBadgeManager.badgeEnabled;
	}
	
	public static String getPushTitle() {
		return PushBadgeManager.pushTitle;
	}
	
	private static void loadPreferences(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(
				"push_setting.dat", Context.MODE_PRIVATE);
		if (prefs != null) {
			// The flag is stored under the logged-in user name, or under a shared key when no
			// login info exists; savePreferences makes the same choice.
			UserInfo4 info = RequestDispatcher.getLoginInfo();
			if (info != null) {
				PushBadgeManager.badgeEnabled = prefs.getBoolean(info.getUserName(), false);
			}
			else {
				PushBadgeManager.badgeEnabled = prefs.getBoolean("is_new_push", false);
			}
			
			PushBadgeManager.lastClickTime = prefs.getLong("last_click_time", 0);
			// Starting the pending time equal to the last click time means that clearing without a
			// newer message writes back the same time.
			PushBadgeManager.pendingClickTime = PushBadgeManager.lastClickTime;
		}
	}

	private static void savePreferences(Context context, boolean badgeBool) {
		SharedPreferences prefs = context.getSharedPreferences(
				"push_setting.dat", Context.MODE_PRIVATE);
		if (prefs != null) {
			SharedPreferences.Editor edit = prefs.edit();
			UserInfo4 info = RequestDispatcher.getLoginInfo();
			if (info != null) {
				edit.putBoolean(info.getUserName(), badgeBool);
			}
			else {
				edit.putBoolean("is_new_push", badgeBool);
			}
			
			if (!badgeBool) {
				edit.putLong("last_click_time", pendingClickTime);
			}
			
			edit.commit();

		}
	}
	
	public void addBadgeListener(BadgeListener listener) {
		if (listener != null) {
			if (badgeListeners == null) {
				badgeListeners = new ArrayList<BadgeListener>();
			}
			// 防止重复添加
			if (!badgeListeners.contains(listener)) {
				badgeListeners.add(listener);
				
				// A new listener is called at once with the current state; adding the same
				// listener again does nothing.
				listener.notifyBadgeUpdate(getBadgeEnabled(), getPushTitle());
			}
		}
	}
	
	// 是否可以推送
	public static Boolean isPushAvailable() {
		// Push counts as available only when push_available is 0; a missing store or key reads as
		// 10000 and gives false.
		SettingsStore store = RequestDispatcher.getSettings();
		int pushState = 10000;
		if (store != null) {
			pushState = store.getInt("push_available", 10000);
		}
		
		return (pushState == 0);
	}
}
