/*
 * Android service that owns the app's network links and hands them to the rest of the app through
 * the static instance, which onCreate sets and onDestroy clears. onCreate picks a session type
 * from stored preferences and server settings, then builds the primary link, the secondary link or
 * both. It gives them one shared ConnectionController and starts a ConnectionTask for each link it
 * creates. Most public methods only forward to primaryConnection, secondaryConnection or
 * pushManager, so a caller must know which links the current session type created. A connectivity
 * receiver and a polling task posted on the main-thread handler run alongside the links, and
 * onDestroy stops push, unregisters the receiver, closes the controller and shuts the thread pool.
 * The state code starts at 5, and setPushState moves it to 2 or 3 when network availability is
 * reported while the app is in the foreground.
 */
package com.evtanix.plat.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;

import com.evtanix.optimize.ConnectionController;
import com.evtanix.optimize.DebugLog;
import com.evtanix.optimize.ExtraHelper;
import com.evtanix.optimize.HangqingManager;
import com.evtanix.optimize.NetworkSession;
import com.evtanix.optimize.NetworkUtil;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.PacketTypeD;
import com.evtanix.optimize.PollingTask;
import com.evtanix.optimize.PreferenceStore;
import com.evtanix.optimize.PrimaryConnection;
import com.evtanix.optimize.PrimaryConnectionTask;
import com.evtanix.optimize.PushHelper;
import com.evtanix.optimize.PushListener;
import com.evtanix.optimize.PushManager;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.SecondaryConnection;
import com.evtanix.optimize.SecondaryConnectionTask;
import com.evtanix.optimize.ServerAddress;
import com.evtanix.optimize.ServerManager;
import com.evtanix.optimize.ServerRegistry;
import com.evtanix.optimize.SettingsStore;
import com.evtanix.optimize.StockCallback;
import com.evtanix.optimize.ConnectionTask;
import com.evtanix.optimize.UserInfo4;
import com.evtanix.optimize.LocalBinder;
import com.evtanix.optimize.PushPacket;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.ThreadPool;

import java.util.List;

public class CommunicationService extends Service {
	/**
	 * Null whenever the service is not running; ConnectionChangeReceiver and
	 * HomeKeyEventBroadCastReceive test it for null before using the service.
	 */
	private static CommunicationService instance;
	private NetworkSession pushConfig;
	private ConnectionController connectionHelper;
	private PrimaryConnection primaryConnection;
	private SecondaryConnection secondaryConnection;
	/**
	 * Starts at 5; only setPushState and setState change it, and HomeKeyEventBroadCastReceive acts
	 * only when it is 2.
	 */
	private int state = 5;
	/**
	 * When false, setPushState leaves the state as it is on a lost network; setNetworkFlags
	 * overwrites it on every call.
	 */
	private boolean autoRetry = true;
	private int networkType;
	/**
	 * Stays 1 until onCreate reads the stored or server-given value; updatePrimaryState and
	 * updateSecondaryState branch on it later.
	 */
	private int sessionType = 1;
	private ExtraHelper extraManager;
	private PushHelper pushManager;

	private Handler handler = new Handler();
	/**
	 * Posted once at the end of onCreate and removed in onDestroy; the Handler is bound to the
	 * thread that builds the service.
	 */
	private Runnable task = new PollingTask(this);

	/**
	 * Non-null once registerNetworkReceiver has run; onDestroy unregisters only in that case.
	 */
	private ConnectionChangeReceiver connectionReceiver;
	private boolean appExited;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Each of the two connect extras is read under its own key, and they are tested with
		// else-if, so at most one link is asked to connect per intent. The heartbeat extra is
		// checked separately and can arrive together with either of them.
		if ("hexin_connect_hangqing_flag".equals(intent.getStringExtra("hexin_connect_hangqing_flag_key"))) {
			Logger.logDebug("CommunicationService", "hexin_connect_hangqing_flag");
			primaryConnection.connect();
		} else if ("hexin_connect_push_flag".equals(intent.getStringExtra("hexin_connect_push_flag_key"))) {
			Logger.logDebug("CommunicationService", "hexin_connect_push_flag");
			PushManager.getInstance().connect();
		}
		if ("heartbeat".equals(intent.getStringExtra("pushservice_heartbeat"))) {
			PushManager.getInstance().sendHeartbeat(true);
		}
		// START_NOT_STICKY means a killed service is not restarted only to receive a null intent.
		return START_NOT_STICKY;
	}

	public int getState() {
		return state;
	}

	public void setState(int argState) {
		state = argState;
	}

	public void setAutoRetry(boolean autoRetry) {
		this.autoRetry = autoRetry;
	}

	public void startPushService() {
		HangqingManager.getInstance().init(getApplicationContext());
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, so the code below that goes through instance (bindPushManager, attachExtra,
		// registerPushCallback) finds this service.
		instance = this;
		// AlarmManager.cancel drops any alarm whose PendingIntent matches the one
		// Hexin.buildPushIntent returns.
		cancelAlarm(this);
		RequestRegistry.initSender();
		sessionType = PreferenceStore.getInt(this,
				"sp_cbas_session_info",
				"_key_session_type", 1);
		// Server settings, when present, override the stored value and are saved back: 10000 gives
		// 4, 0 gives 1 and any other number gives 5. For example, a session_type of 3 becomes 5
		// and takes the both-links branch. With no settings the stored value, or the default 1, is
		// used.
		SettingsStore settingStore = RequestDispatcher.getSettings();
		if (settingStore != null) {
			int fromServerType = settingStore.getInt("session_type", 0);
			if (fromServerType == 10000) {
				sessionType = 4;
			} else if (fromServerType == 0) {
				sessionType = 1;
			} else {
				sessionType = 5;
			}
			PreferenceStore.putInt(this, "sp_cbas_session_info",
					"_key_session_type", sessionType);
		}
		Logger.logDebug("CommunicationService", "sessionType=" + sessionType);
		// 1: primary connection only, 4: secondary connection only, otherwise both
		if (sessionType == 1) {
			// The link must exist before ConnectionController captures it, and its task is started
			// and attached before start() runs; secondaryConnection stays null in this branch.
			if (primaryConnection == null) {
				primaryConnection = new PrimaryConnection();
			}
			connectionHelper = new ConnectionController(this, primaryConnection,
					secondaryConnection, sessionType);
			ConnectionTask task = new PrimaryConnectionTask(connectionHelper);
			task.start();
			primaryConnection.setTask(task);

			pushManager = new PushHelper(this);

			NetworkUtil utilNetwork = new NetworkUtil(this);
			utilNetwork.setController(connectionHelper);
			instance.setNetworkType(utilNetwork.getNetworkType());

			// Must follow the PushHelper creation above, because bindPushManager dereferences
			// pushManager.
			instance.bindPushManager();
			int connectionType = resolveNetworkType(utilNetwork);
			primaryConnection.start(
					createServerManager(connectionType,
							utilNetwork.getNetworkType()), connectionType,
					utilNetwork);
		} else if (sessionType == 4) {
			if (secondaryConnection == null) {
				secondaryConnection = new SecondaryConnection();
			}
			connectionHelper = new ConnectionController(this, primaryConnection,
					secondaryConnection, sessionType);
			ConnectionTask task = new PrimaryConnectionTask(connectionHelper);
			task.start();
			// Here the secondary link gets a PrimaryConnectionTask, while the both-links branch
			// gives it a SecondaryConnectionTask.
			secondaryConnection.setTask(task);
			pushManager = new PushHelper(this);
			NetworkUtil utilNetwork = new NetworkUtil(this);
			utilNetwork.setController(connectionHelper);
			instance.setNetworkType(utilNetwork.getNetworkType());

			instance.bindPushManager();
			int connectionType = resolveNetworkType(utilNetwork);
			secondaryConnection.start(
					createServerRegistry(connectionType,
							utilNetwork.getNetworkType()), connectionType,
					utilNetwork);
		} else {
			// Both links share one controller, but each gets its own started task. extraManager is
			// created only in this branch, and attachExtra dereferences it.
			if (primaryConnection == null) {
				primaryConnection = new PrimaryConnection();
			}
			if (secondaryConnection == null) {
				secondaryConnection = new SecondaryConnection();
			}

			connectionHelper = new ConnectionController(this, primaryConnection,
					secondaryConnection, sessionType);

			ConnectionTask task = new PrimaryConnectionTask(connectionHelper);
			task.start();
			primaryConnection.setTask(task);

			ConnectionTask taskSecondary = new SecondaryConnectionTask(connectionHelper);
			taskSecondary.start();
			secondaryConnection.setTask(taskSecondary);

			pushManager = new PushHelper(this);
			extraManager = new ExtraHelper(this);
			NetworkUtil utilNetwork = new NetworkUtil(this);
			utilNetwork.setController(connectionHelper);
			instance.setNetworkType(utilNetwork.getNetworkType());

			int connectionType = resolveNetworkType(utilNetwork);
			instance.bindPushManager();
			// The primary link starts before attachExtra and the secondary start, and both use the
			// same connectionType.
			primaryConnection.start(
					createServerManager(connectionType,
							utilNetwork.getNetworkType()), connectionType,
					utilNetwork);

			instance.attachExtra();
			secondaryConnection.start(
					createServerRegistry(connectionType,
							utilNetwork.getNetworkType()), connectionType,
					utilNetwork);
		}

		// Registered only after the links exist, because the receiver passes connectivity changes
		// into getConnectionId and the update methods, which use them.
		registerNetworkReceiver();
		handler.post(task);

		initServices();
	}

	/**
	 * The alarm is cancelled only if its PendingIntent matches the one built here.
	 */
	private void cancelAlarm(Context context) {
		// 取消全局闹钟
		AlarmManager mgr = (AlarmManager) getSystemService(ALARM_SERVICE);
		PendingIntent sender = Hexin.buildPushIntent(context);
		mgr.cancel(sender);
	}

	/**
	 * The result is 1 when the active network's type name equals wifi, ignoring case. For a name
	 * that contains mobile, such as MOBILE, it is whatever utilNetwork.mapType returns for the
	 * detected subtype. It is 0 when there is no ConnectivityManager, no active network or a null
	 * name, and also for any other name.
	 */
	public int resolveNetworkType(NetworkUtil utilNetwork) {
		int connectionType = 0;
		// 首先获取开启的网络类型
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			if (networkInfo != null) {
				String strTypeName = networkInfo.getTypeName();
				if (strTypeName == null) {
					connectionType = 0;
				} else if (strTypeName.equalsIgnoreCase("wifi")) {
					connectionType = 1;
				} else {
					int index = strTypeName.toLowerCase().indexOf("mobile");
					if (index >= 0) {
						connectionType = utilNetwork.mapType(utilNetwork
								.detectType(networkInfo));
					} else {
						connectionType = 0;
					}
				}
			}
		}
		return connectionType;
	}

	/**
	 * Called last in onCreate, after the links and the receiver are set up.
	 */
	private void initServices() {
		initPushConfig();
		registerPushCallback();
		initPlatform();
	}

	private void initPlatform() {
		DebugLog.init(getBaseContext());
	}

	private void registerPushCallback() {
		// Passes the static instance, which is this same object while the service is alive.
		PushManager.getInstance().setService(CommunicationService.instance);
	}

	private void initPushConfig() {
		pushConfig = new NetworkSession();
		pushConfig.init(getApplicationContext());
	}

	/**
	 * Builds the session on first use if initServices has not run yet.
	 */
	public NetworkSession getPushConfig() {
		if (pushConfig == null) {
			initPushConfig();
		}
		return pushConfig;
	}

	/**
	 * Needs pushManager, which every onCreate branch creates before it calls this method.
	 */
	public void bindPushManager() {
		pushManager.attach(primaryConnection);
	}

	public void stopPushManager() {
		if (pushManager != null) {
			pushManager.stop();
		}
	}

	/**
	 * Only the both-links session type creates extraManager.
	 */
	public void attachExtra() {
		extraManager.attach(secondaryConnection);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Each call builds a new LocalBinder that wraps this service.
		return new LocalBinder(this);
	}

	public void refreshPrimary() {
		primaryConnection.refresh(true);
	}

	/**
	 * Push is stopped first, then the receiver is removed so no more broadcasts arrive, then the
	 * controller is closed. Clearing instance makes getInstance return null, which the receivers
	 * read as the service not running. secondaryConnection, pushManager and extraManager are left
	 * as they are.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.logDebug("CommunicationService", "onDestroy()");
		PushManager.getInstance().stop();

		if (connectionReceiver != null) {
			unregisterNetworkReceiver();
		}
		if (connectionHelper != null) {
			connectionHelper.close();
			connectionHelper = null;
		}
		if (primaryConnection != null) {
			primaryConnection = null;
		}
		if (pushConfig != null) {
			pushConfig.init(true);
		}
		handler.removeCallbacks(task);
		instance = null;
		ThreadPool.shutdown();
	}

	/**
	 * Ignored while the controller has not been built, or after onDestroy has cleared it.
	 */
	public void attachActivity(Activity activity) {
		if (connectionHelper != null) {
			connectionHelper.attach(activity);
		}
	}

	private void registerNetworkReceiver() {
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		connectionReceiver = new ConnectionChangeReceiver();
		registerReceiver(connectionReceiver, mFilter);
	}

	private void unregisterNetworkReceiver() {
		if (connectionReceiver != null) {
			unregisterReceiver(connectionReceiver);
		}
	}

	/**
	 * Sends the update only to the links this session type created, so the null link in a
	 * single-link mode is never touched.
	 */
	public void updatePrimaryState(int argConnectionId) {
		if (sessionType == 1) {
			primaryConnection.updateState(argConnectionId);
		} else if (sessionType == 4) {
			secondaryConnection.updateState(argConnectionId);
		} else {
			primaryConnection.updateState(argConnectionId);
			secondaryConnection.updateState(argConnectionId);
		}
	}

	/**
	 * Fans out by session type in the same way as updatePrimaryState.
	 */
	public void updateSecondaryState(int argConnectionId) {
		if (sessionType == 1) {
			primaryConnection.updateSecondary(argConnectionId);
		} else if (sessionType == 4) {
			secondaryConnection.updateSecondary(argConnectionId);
		} else {
			primaryConnection.updateSecondary(argConnectionId);
			secondaryConnection.updateSecondary(argConnectionId);
		}
	}

	/**
	 * Delegates to the primary link's connector, so primaryConnection must exist.
	 */
	public int getConnectionId(int argConnectionType, NetworkInfo argNetworkInfo) {
		return primaryConnection.getConnector().getConnectionId(
				argConnectionType, argNetworkInfo);
	}

	public void sendPrimaryPacket(int argStart, int argEnd, int argFlag,
			String argPacket) {
		primaryConnection.sendPacket(argStart, argEnd, argFlag, argPacket);
	}

	public void sendPrimaryRequest(int index, int id, int requestType) {
		primaryConnection.sendRequest(index, id, requestType);
	}

	public void pausePrimary() {
		primaryConnection.pause();
	}

	public void resumePrimary() {
		primaryConnection.resume();
	}

	public void sendPrimaryPacketAsync(int argStart, int argEnd, int argFlag,
			String argPacket) {
		primaryConnection.sendPacketAsync(argStart, argEnd, argFlag, argPacket);
	}

	/**
	 * Goes through the primary link's sendSecondaryPacket, not through secondaryConnection.
	 */
	public void sendSecondaryPacket(int argStart, int argEnd, int argFlag,
			String argPacket) {
		primaryConnection.sendSecondaryPacket(argStart, argEnd, argFlag, argPacket);
	}

	public void setPrimaryEnabled(boolean argEnabled) {
		primaryConnection.setEnabled(argEnabled);
	}

	public void setPrimaryFlag(boolean argCodec, int argState) {
		primaryConnection.setFlag(argCodec, argState);
	}

	public void sendFlaggedPacket(int index, int type, int len, int reqId,
			String nested, boolean flag, boolean suffix, boolean enc) {
		primaryConnection.sendFlaggedPacket(index, type, len, reqId, nested,
				flag, suffix, enc);
	}

	/**
	 * Forwards false for the last three flags of sendFlaggedPacket, whatever values flag and
	 * suffix hold.
	 */
	public void sendFlaggedPacketDefault(int index, int type, int len,
			int reqId, String nested, boolean flag, boolean suffix) {
		primaryConnection.sendFlaggedPacket(index, type, len, reqId, nested, false, false,
				false);
	}

	public void sendBytes(int argStart, int argEnd, int argFlag, byte[] argBytes,
			int argExtra, int argEncode, boolean argCompress, boolean argXor,
			boolean argCache) {
		primaryConnection.sendBytes(argStart, argEnd, argFlag, argBytes, argExtra,
				argEncode, argCompress, argXor, argCache);
	}

	public void sendBytesWithType(int argStart, int argEnd, int argFlag,
			byte[] argBytes, int argExtra, int argEncode, boolean argCompress,
			boolean argXor, boolean argCache, int reqType) {
		primaryConnection.sendBytes(argStart, argEnd, argFlag, argBytes, argExtra,
				argEncode, argCompress, argXor, argCache, reqType);
	}

	/**
	 * The only send method in this class that uses secondaryConnection; it goes through that
	 * link's async send.
	 */
	public void sendBytesSecondary(int argStart, int argEnd, int argFlag,
			byte[] argBytes, int argExtra, int argEncode, boolean argCompress,
			boolean argXor, boolean argCache, int reqType) {
		secondaryConnection.sendBytesAsync(argStart, argEnd, argFlag, argBytes,
				argExtra, argEncode, argCompress, argXor, argCache, reqType);
	}

	public void resetPrimary() {
		primaryConnection.reset();
	}

	public void setStockCallback(StockCallback argCallback) {
		primaryConnection.setStockCallback(argCallback);
	}

	/**
	 * Only stores the index on the primary link; no packet is sent by this call.
	 */
	public void sendPacketPrimaryIndex(int argIndex) {
		primaryConnection.setIndex(argIndex);
	}

	public void sendFlaggedPacketB(int index, int type, int len, int reqId,
			String nested, boolean flag) {
		primaryConnection.sendFlaggedPacket(index, type, len, reqId, nested, flag);
	}

	public void closeConnection() {
		primaryConnection.close();
	}

	public PrimaryConnection getPrimaryConnection() {
		return primaryConnection;
	}

	public SecondaryConnection getSecondaryConnection() {
		return secondaryConnection;
	}

	public static CommunicationService getInstance() {
		return instance;
	}

	public String getDebugInfo() {
		return primaryConnection.getDebugInfo();
	}

	public String getConnectionInfo() {
		// The primary link appends its description to a fresh buffer, and the buffer's text is
		// returned.
		StringBuffer connectionInfo = new StringBuffer();
		primaryConnection.appendInfo(connectionInfo);
		return connectionInfo.toString();
	}

	public UserInfo4 getLoginInfo() {
		return pushManager.getLoginInfo();
	}

	public String getSid() {
		return pushManager.getSid();
	}

	/**
	 * argExtra always becomes autoRetry, even in the background. The state changes only when the
	 * top activity of the first running task belongs to com.evtanix.plat.android. A missing
	 * ActivityManager, an empty task list or no top activity all count as background.
	 */
	public void setNetworkFlags(boolean isAvailable, boolean argExtra) {
		setAutoRetry(argExtra);

		boolean isForeground = false;
		ActivityManager activityManager = (ActivityManager) getApplicationContext()
				.getSystemService(ACTIVITY_SERVICE);
		if (activityManager != null) {
			List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(2);
			ActivityManager.RunningTaskInfo task = (tasks == null || tasks.isEmpty()) ? null : tasks.get(0);

			ComponentName cn = task != null ? task.topActivity : null;
			String runningPackage = cn != null ? cn.getPackageName() : null;

			String appPackage = "com.evtanix.plat.android";
			isForeground = appPackage.equals(runningPackage);
		}

		if (isForeground) {
			setPushState(isAvailable);
		}

	}

	/**
	 * For example, from the initial 5, an available network leaves the state at 5. A lost network
	 * with autoRetry on sets it to 2, and a later available network then sets it to 3. With
	 * autoRetry off, a lost network changes nothing.
	 */
	public void setPushState(boolean isAvailable) {
		if (isAvailable == false) {
			if (getState() != 2 && autoRetry) {
				setState(2);
			}
		} else {
			if (state != 3
					&& state != 5
					&& state != 4) {
				setState(3);
			}
		}
	}

	public void setNetworkType(int argNetworkType) {
		this.networkType = argNetworkType;
	}

	public void stopPushService() {
		pushManager.stopService();
	}

	public void sendPushType(PushPacket argPushPacket) {
		pushManager.send(argPushPacket);
	}

	public void setPushListener(PushListener argListener) {
		pushManager.setListener(argListener);
	}

	public ServerManager createServerManager(int argNetworkType,
			int argNetworkType2) {
		// Any Throwable from loading the config is printed and swallowed, so the caller still gets
		// a ServerManager whose config may not be loaded.
		ServerManager manager = new ServerManager();
		try {

			manager.loadConfig(this);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return manager;
	}

	public ServerRegistry createServerRegistry(int argNetworkType, int argNetworkType2) {
		// Same failure handling as createServerManager: errors are printed, and the registry is
		// returned anyway.
		ServerRegistry registry = new ServerRegistry();
		try {
			registry.init(this);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return registry;
	}

	/** Whether the main screen has been closed (the service then runs for push only). */
	public void setAppExited(boolean exited) {
		appExited = exited;
	}

	public boolean isAppExited() {
		return appExited;
	}

	/** Writes the primary connection's heartbeat round trips to the log from now on. */
	public void startPingRecord() {
		// Skipped when no primary link exists, as in the secondary-only session type.
		if (primaryConnection != null) {
			primaryConnection.startPingRecord();
		}
	}

	/** The primary connection's settings (network type, proxy, business id). */
	public PrimaryConnection getConnectionConfig() {
		// Returns the same object as getPrimaryConnection.
		return primaryConnection;
	}

	/** "ip:port" of the server the primary connection uses, "" while it is down. */
	public String getServerAddress() {
		// Checks the link and its server for null, so in the secondary-only mode it returns ""
		// instead of throwing.
		ServerAddress server = primaryConnection != null ? primaryConnection.getServer() : null;
		return server != null ? server.getIp() + ":" + server.getTcpPort() : "";
	}

	/** Registers an account request (login, register...) and sends it. */
	public void sendPacket(PacketTypeD packet) {
		// A RequestException is only logged, and the caller gets no sign that the send failed.
		try {
			RequestRegistry.send(packet);
		} catch (RequestException e) {
			Logger.logError("CommunicationService", "sendPacket: " + e.getMessage());
		}
	}
}
