/*
 * Receives push messages from the app's own push channel and from Xiaomi push, stores them in a
 * local SQLite table, and shows each one as a status-bar notification or an in-app dialog, while a
 * heartbeat alarm reports delivery statuses back to the server. startPush must run first: it loads
 * push.properties from assets, derives the protocol version, opens push.db and restores the
 * statuses saved in preferences. Server responses arrive through receive, which hands the first
 * envelope to handlePush; the Xiaomi handlers follow the same cap, dedupe, store and display
 * steps. Each step records a status per push id in pendingPushIds and persists it, and the next
 * heartbeat sends and clears that map. foregroundContext decides between notification and dialog,
 * and a clicked message is opened through onMessageClicked.
 */
package com.evtanix.optimize;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.RemoteViews;

import com.evtanix.plat.android.CommunicationService;
import com.evtanix.plat.android.ConnectionChangeReceiver;
import com.evtanix.plat.android.Hexin;
import com.evtanix.plat.android.HongtaSecurity.R;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class PushService implements DataReceiver {

    /**
     * Single shared instance, created lazily by getInstance and dropped by release.
     */
    private static PushService instance;

    /**
     * Settings read from the push.properties asset; null until loadConfig succeeds, and while null
     * getLongProperty and getProperty return their defaults.
     */
    private Properties config;

    /**
     * Handle on push.db; set by openDatabase and closed by close. Most queries check isDbOpen
     * first and return an empty result otherwise.
     */
    private SQLiteDatabase database;

    /**
     * True once config and database are ready; resume and heartbeat calls do nothing until then,
     * and startPush only refreshes the day range once it is set.
     */
    private boolean started;

    /**
     * Number of days of messages kept; updateDayRange deletes rows older than midnight this many
     * days ago.
     */
    private int reserveDays = 1;

    /**
     * Start and end of the current local day as last computed by updateDayRange.
     */
    private long dayStartMillis;

    private long dayEndMillis;

    /**
     * Number of messages stored today, refreshed by countToday before each incoming push is
     * checked against total_count.
     */
    private int todayCount;

    /**
     * Packed protocol version from readVersion, major in the high four bits and minor in the low
     * four; static so the static sendAck can use it. Zero until readVersion has run.
     */
    private static int protocolVersion;

    /**
     * Non-null while a screen has registered itself through setContext; the push handlers then
     * show an in-app dialog instead of a status-bar notification.
     */
    private Context foregroundContext;

    /**
     * Context passed to startPush; used for the heartbeat PendingIntent, the alarm service,
     * preferences and notifications.
     */
    private Context appContext;
    /**
     * Vibration pattern for notifications: wait 1000 ms, then vibrate 1000 ms.
     */
    private static final long[] vibratePattern = {1000, 1000};

    /**
     * Listeners told about new in-app pushes; created on the first addListener call, so it may be
     * null.
     */
    List<PushUpdateListener> listeners;

    /**
     * Heartbeat alarm state, filled by startAlarm; all three stay unset until resumePush has run.
     */
    private PendingIntent heartbeatIntent = null;
    private long heartbeatPeriod = 0;
    private AlarmManager alarmManager = null;

    /**
     * Latest delivery status per push id, waiting to go out with the next heartbeat. Restored from
     * preferences by loadPushIds, rewritten to preferences on every setPushStatus call, and
     * cleared once a heartbeat packet carries it.
     */
    HashMap<Long, PushIdEntry> pendingPushIds = new HashMap<Long, PushIdEntry>();

    /**
     * Private so the only instance comes from getInstance.
     */
    private PushService() {
    }

    public Context getContext() {
        return this.foregroundContext;
    }

    /**
     * Starts the service only when the push_available setting is 0; a missing settings store also
     * counts as 0. Once started, later calls only refresh the day range and purge old rows.
     */
    public void startPush(Context context) {
        Logger.logDebugRemote("AM_PUSH", "PushService_init:info=1", false);
        SettingsStore settings = RequestDispatcher.getSettings();
        int qsPushAvailable = settings != null ? settings.getInt("push_available", 0) : 0;
        if (qsPushAvailable == 0) {
            Logger.logDebugRemote("AM_PUSH", "PushService_init:info=2", false);
            // Stored on every qualifying call, before the started check, so a later call replaces
            // the context used by alarms and notifications.
            appContext = context;
            ConnectionChangeReceiver.setReceiverEnabled(context, true);
            // Read before loadConfig, so on the very first call config is still null and the
            // default of 2 days is used; later calls pick up the value from push.properties.
            reserveDays = (int) getLongProperty("message_reserve_day",
                    2);
            if (started) {
                // only updates time range.
                updateDayRange();
                return;
            }
            // If the asset can't be read, started stays false and no database is opened, so the
            // next call tries the whole setup again.
            if (loadConfig(context)) {
                // Order matters: updateDayRange purges through the database, so openDatabase must
                // come first, and started is set only after both have run.
                protocolVersion = readVersion();
                openDatabase(context);
                updateDayRange();
                started = true;
                // Restores the statuses left over from a previous run so they go out with the next
                // heartbeat.
                loadPushIds();

            }
        }

    }

    /**
     * Rebuilds pendingPushIds from the saved string of comma-separated "pushId:status" pairs
     * written by setPushStatus. For "12:2,15:3" it adds entry 12 with status 2 and entry 15 with
     * status 3. Empty pieces, pieces without exactly one colon and pieces whose numbers don't
     * parse are skipped; a repeated push id keeps the last status read.
     */
    private void loadPushIds() {
        String preIdString = PushManager.getInstance().getSharedPrefernceService().getPushIds(CommunicationService.getInstance());

        if (preIdString != null) {
            String[] mapStrings = preIdString.split(",");
            if (mapStrings == null) {
                return;
            }
            for (int i = 0; i < mapStrings.length; i++) {
                String tempString = mapStrings[i];

                if (Logger.isAnyLogEnabled()) {
                    Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_initPushIdsMap:" + null + ":info=" + "tempString=" + tempString);
                }
                if (tempString != null && !"".equals(tempString)) {
                    String[] singleString = tempString.split(":");
                    if (singleString != null && singleString.length == 2) {
                        PushIdEntry entry = new PushIdEntry();
                        try {
                            entry.pushId = Long.parseLong(singleString[0]);
                            entry.status = Integer.parseInt(singleString[1]);
                            pendingPushIds.put(entry.pushId, entry);
                        } catch (Exception e) {

                        }

                    }
                }

            }

        }

    }

    /**
     * Called by the screen in front; while set, handlePush and handleMiPush treat the app as open,
     * until clearContext resets it.
     */
    public void setContext(Context window) {
        foregroundContext = window;
    }

    public void clearContext() {
        foregroundContext = null;
    }

    /**
     * Reads the user's open_push switch from push_setting.dat, defaulting to true when the key is
     * absent. Returns false when there is no CommunicationService instance, because the
     * preferences can't be reached then.
     */
    private boolean isPushEnabled() {
        CommunicationService communicationService = CommunicationService
                .getInstance();

        boolean isPushNeedOpen = false;
        if (communicationService != null) {
            SharedPreferences sp = communicationService
                    .getSharedPreferences("push_setting.dat", Context.MODE_PRIVATE);
            if (sp != null) {
                try {
                    isPushNeedOpen = sp.getBoolean(
                            "open_push", true);
                } catch (NullPointerException e) {
                    // A NullPointerException from the preferences read is rethrown with the
                    // preferences object in its message.
                    throw new NullPointerException(
                            "PushService isPushCanStart sp=" + sp);
                }
            }

        }
        return isPushNeedOpen;
    }

    /**
     * Requires startPush to have succeeded and the user switch to be on. Registers this object as
     * the receiver for request id 8888, then builds the heartbeat alarm and sends a first
     * heartbeat at once, which also schedules the next one. Any exception returns false and leaves
     * running unchanged.
     */
    public boolean resumePush() {
        if (started && isPushEnabled()) {
            try {
                RequestRegistry.register(this, 8888);
                startAlarm(true, false);
                running = true;
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Stops the heartbeat and the registration made by resumePush. With true it cancels the alarm
     * and sends a type-3 packet through resetHeartbeat; with false it only cancels the alarm. Both
     * paths unregister 8888 and clear running; false is returned only when the service was never
     * started.
     */
    public boolean setHeartbeat(boolean enabled) {
        if (!started) {
            return false;
        }
        if (enabled) {
            resetHeartbeat();
        } else if (alarmManager != null && heartbeatIntent != null) {
            alarmManager.cancel(heartbeatIntent);
        }
        RequestRegistry.unregister(8888);
        running = false;
        return true;
    }

    /**
     * Set by resumePush and cleared by setHeartbeat; reported by isRunning.
     */
    private boolean running;

    public boolean isRunning() {
        return running;
    }

    /**
     * Entry point for server responses. Only a PushResponse whose major version is not above ours,
     * whose message type is 41 and which carries at least one envelope is handled, and only its
     * first envelope is passed on.
     */
    @Override
    public void receive(Response response) {
        if (Logger.isAnyLogEnabled()) {
            Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_receive:" + null
                    + ":");
        }
        Logger.logDebugRemote("AM_PUSH", "PushService_receive", false);
        if (response instanceof PushResponse) {
            PushResponse pushRes = (PushResponse) response;
            if (isVersionCompatible(pushRes.getVersion(),
                    protocolVersion)
                    && pushRes.getMessageType() == 41 && pushRes.getEnvelopeCount() > 0) {
                PushEnvelope envelope = pushRes.getEnvelope(0);
                handlePush(envelope);
            }
        }
    }

    /**
     * Compares only the high four bits of two versions in the 0 to 255 range. Adding 256 makes the
     * binary string exactly nine digits with a leading 1, so characters 1 to 4 are the high
     * nibble. For d1 = 17 (version 1.1) the string is 100010001, giving "0001"; for d2 = 33 (2.1)
     * it is 100100001, giving "0010". Parsing both four-digit strings as decimal keeps their
     * order, so 1 <= 10 and version 1.x is accepted against 2.x.
     */
    private boolean isVersionCompatible(int d1, int d2) {
        int d1v = d1 + 256;
        String h1 = Integer.toBinaryString(d1v);
        int d2v = d2 + 256;
        String h2 = Integer.toBinaryString(d2v);

        String app1 = h1.substring(1, 5);
        String app2 = h2.substring(1, 5);
        return Integer.parseInt(app1) <= Integer.parseInt(app2);
    }

    /**
     * Packs "major.minor" into one int with the major shifted left four bits: "1.1" gives 16 + 1 =
     * 17, "2.3" gives 35. A minor above 15 would spill into the major bits, so both parts are
     * expected to stay within 0 to 15.
     */
    public int readVersion() {
        String[] version = getProperty("version", "1.1").split("\\.");
        int b = Integer.parseInt(version[0]) << 4;
        return b + Integer.parseInt(version[1]);
    }

    /**
     * Has no body, so calls from the DataReceiver side have no effect here.
     */
    @Override
    public void request() {

    }

    /**
     * Sets flag 1 on the row with this local _id; the push handlers store new messages with flag
     * 0.
     */
    public void markRead(int id) {
        this.updateFlag(id, 1);
    }

    /**
     * Loads one row by local _id through queryById, whose column order the indexes here follow.
     * Returns null when the database is closed, the row is missing or any read fails.
     */
    public PushMessage getMessageById(int id) {
        PushMessage message = null;
        try {
            Cursor cursor = queryById(id);

            if (cursor != null) {

                if (cursor.moveToFirst()) {
                    message = new PushMessage();
                    message.id = id;
                    message.content = cursor.getString(0);
                    message.stockCode = cursor.getString(1);
                    message.seq = cursor.getString(2);
                    message.importance = cursor.getInt(3);
                    message.type = cursor.getInt(4);
                    message.flag = cursor.getInt(5);
                    message.time = cursor.getString(6);
                    message.pushId = cursor.getString(7);
                }
                cursor.close();
            }
        } catch (Exception e) {

        }
        return message;
    }

    /**
     * Same as getMessageById but keyed by the server push id; column 0 is _id here, so every other
     * index is shifted by one compared with queryById.
     */
    public PushMessage getMessageByPushId(String pushId) {
        PushMessage message = null;
        try {
            if (isDbOpen()) {
                String sql = "SELECT _id, content, stockcode, seq, importance, type, flag, time "
                        + "FROM push_message WHERE pushid = ?";

                Cursor cursor = database.rawQuery(sql, new String[]{pushId});

                if (cursor != null) {

                    if (cursor.moveToFirst()) {
                        message = new PushMessage();
                        message.id = cursor.getInt(0);
                        message.content = cursor.getString(1);
                        message.stockCode = cursor.getString(2);
                        message.seq = cursor.getString(3);
                        message.importance = cursor.getInt(4);
                        message.type = cursor.getInt(5);
                        message.flag = cursor.getInt(6);
                        message.time = cursor.getString(7);
                        message.pushId = pushId;
                    }
                    cursor.close();
                }
            }
        } catch (Exception e) {

        }
        return message;
    }

    /**
     * Loads push.properties from the app's assets. On failure config is reset to null so the
     * property getters return their defaults; the stream is closed in every case.
     */
    private boolean loadConfig(Context context) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("push.properties");
            config = new Properties();
            config.load(inputStream);
            return true;
        } catch (IOException e) {
            config = null;
            return false;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Recomputes today's local bounds and deletes stored messages older than reserveDays days. The
     * end bound uses 99 ms, matching countToday. Example: with reserveDays 2 at noon on the 10th,
     * the cutoff is midnight at the start of the 8th, so rows from the 8th onward stay.
     */
    private void updateDayRange() {
        long currentTime = System.currentTimeMillis();
        if (currentTime > dayStartMillis || currentTime < dayEndMillis) {
            Calendar calendar = Calendar.getInstance();

            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            dayStartMillis = calendar.getTimeInMillis();

            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            calendar.set(Calendar.MILLISECOND, 99);
            dayEndMillis = calendar.getTimeInMillis();

            // Subtracts through DAY_OF_YEAR; Calendar is lenient by default, so early in January
            // this rolls back into the previous year.
            calendar.set(Calendar.DAY_OF_YEAR, -reserveDays
                    + calendar.get(Calendar.DAY_OF_YEAR));
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            deleteBefore(calendar.getTimeInMillis());
        }
    }

    /**
     * Sets a one-shot wake-up alarm heartbeatPeriod ms from now on the elapsed-time clock, which
     * keeps counting during deep sleep. Each heartbeat calls this again, so the alarms form a
     * chain instead of a repeating alarm. Returns false when startAlarm has not run yet.
     */
    private boolean scheduleAlarm() {
        boolean ret = false;
        if (alarmManager != null && heartbeatIntent != null) {
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + heartbeatPeriod,
                    heartbeatIntent);
            ret = true;
        }
        return ret;
    }

    /**
     * Sends one heartbeat and schedules the next. Returns false without scheduling when
     * CommunicationService or its push config is missing. The state of the secondary connection is
     * only logged here; whether to reconnect is passed on to the dispatcher through sendPacket.
     */
    public boolean sendHeartbeat(boolean isReconnectServIfDisconnect) {
        if (CommunicationService.getInstance() == null || CommunicationService.getInstance().getPushConfig() == null) {

            return false;
        }

        if (Logger.isAnyLogEnabled()) {
            Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_heartbeat:" + null
                    + ":info=enter");
        }
        if (CommunicationService.getInstance().getSecondaryConnection() != null
                && CommunicationService.getInstance().getSecondaryConnection().isConnected()) {
            Logger.logDebugRemote("AM_PUSH", "PushService_heartbeat:isReconnectServIfDisconnect=" + isReconnectServIfDisconnect + ",info=" + "connected", false);
        } else {
            Logger.logDebugRemote("AM_PUSH", "PushService_heartbeat:isReconnectServIfDisconnect=" + isReconnectServIfDisconnect + ",info=" + "unConnected", true);
        }
        String sendPushIdsString = null;
        // If any statuses are waiting they are serialized, e.g. "12:3,15:5", and sent as a type-4
        // text packet; otherwise an empty type-2 packet is sent.
        if (pendingPushIds.keySet() != null && pendingPushIds.keySet().size() > 0) {
            sendPushIdsString = serializeIds(pendingPushIds);
        }
        byte[] packet = null;

        if (sendPushIdsString != null && sendPushIdsString.length() > 0) {
            packet = PacketBuilder.buildWithText(
                    4, protocolVersion, sendPushIdsString);//发送 消息 内容
            // The map and its saved copy are cleared as soon as the packet is built, before it is
            // sent, so any status recorded after this point waits for the next heartbeat.
            pendingPushIds.clear();
            PushManager.getInstance().getSharedPrefernceService().savePushIds(CommunicationService.getInstance(), "");
            if (Logger.isAnyLogEnabled()) {
                Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_heartbeat:" + null
                        + ":info=beat with pushId=" + sendPushIdsString);
            }
        } else {
            packet = PacketBuilder.build(2, protocolVersion);
            if (Logger.isAnyLogEnabled()) {
                Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_heartbeat:" + null
                        + ":info=beat empty");
            }
        }
        // Scheduled before the null check, so the alarm chain continues even when no packet could
        // be built.
        scheduleAlarm();
        if (packet == null) {
            return false;
        } else {
            // Each heartbeat also refreshes the day range, which purges old rows.
            updateDayRange();
            sendPacket(packet, isReconnectServIfDisconnect);
            return true;
        }
    }

    /**
     * Wraps a service intent to CommunicationService carrying the pushservice_heartbeat extra. The
     * fixed request code 10001 with FLAG_UPDATE_CURRENT makes every call return the same
     * PendingIntent, so the cancel calls in setHeartbeat and resetHeartbeat match the alarm set
     * earlier.
     */
    private PendingIntent buildHeartbeatIntent() {
        Intent intent = new Intent(appContext, CommunicationService.class);
        intent.putExtra("pushservice_heartbeat",
                "heartbeat");
        return PendingIntent.getService(appContext,
                10001, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Prepares the heartbeat intent, period and AlarmManager; heartbeat_period defaults to 600000
     * ms, ten minutes. With isOpen it sends a heartbeat at once, which also sets the first alarm;
     * without it nothing is scheduled.
     */
    private void startAlarm(boolean isOpen, boolean isReconnectServIfDisconnect) {

        heartbeatIntent = buildHeartbeatIntent();
        heartbeatPeriod = getLongProperty(
                "heartbeat_period", 600000);
        alarmManager = (AlarmManager) appContext
                .getSystemService(Context.ALARM_SERVICE);
        if (isOpen) {
            sendHeartbeat(isReconnectServIfDisconnect);
        }

    }

    /**
     * Cancels the pending alarm and sends a type-3 packet without asking for a reconnect.
     */
    private void resetHeartbeat() {
        if (alarmManager != null && heartbeatIntent != null) {
            alarmManager.cancel(heartbeatIntent);
        }
        byte[] moreBytes = PacketBuilder
                .build(3, protocolVersion);
        sendPacket(moreBytes, false);

    }

    /**
     * Sends the whole byte array asynchronously under request id 8888; one dispatcher flag is the
     * negation of isReconnectServIfDisconnect, and the other arguments are fixed.
     */
    private void sendPacket(byte[] packet, boolean isReconnectServIfDisconnect) {
        Logger.logDebug("AM_PUSH",
                "PushService_request:info=heartbeat-request");
        RequestDispatcher.sendBytesAsync(8888,
                0xFF00, 0x10000, packet, 0, packet.length, true,
                !isReconnectServIfDisconnect, true, 1);
    }

    /**
     * Stops the heartbeat before closing the database, then marks the service as not started so
     * startPush can set it up again. Does nothing when not started.
     */
    private void close() {
        if (started) {
            setHeartbeat(true);
            database.close();
            database = null;
            started = false;
        }
    }

    /**
     * Ignores null; the same listener added twice is stored, and notified, twice.
     */
    public void addListener(PushUpdateListener listener) {
        if (listener != null) {
            if (listeners == null)
                listeners = new ArrayList<PushUpdateListener>();

            listeners.add(listener);
        }
    }

    /**
     * Removes one occurrence of the listener; does nothing before the first addListener.
     */
    public void removeListener(PushUpdateListener listener) {
        if (listener != null && listeners != null)
            listeners.remove(listener);
    }

    /**
     * Processes the first item of a server envelope. Nothing happens while Xiaomi push is enabled,
     * or when the envelope has no header, no items, or an item without a server URI. The steps
     * are: daily cap, status 1, type checks, display text, new-push flag, dedupe by push id,
     * insert with flag 0, then notification or dialog.
     */
    private void handlePush(PushEnvelope envelope) {
        if (Logger.isAnyLogEnabled()) {
            Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_processSan:" + null
                    + ":info=enter");
        }
        if (!RequestDispatcher.isXiaomiPushEnabled(CommunicationService
                .getInstance())) {
            if (envelope.getHeader() != null) {
                PushItemList itemList = envelope.getItemList();
                if (itemList != null && itemList.getCount() > 0) {
                    PushItem item = itemList.getItem(0);

                    if (item != null && item.getServerURI() != null) {

                        String stockCode = item.getStockCode();
                        String content = item.getServerURI();
                        String seq = "";
                        String levelValue = "";
                        String title = "";
                        String displayText = "";
                        long pushId = item.getPushId();
                        // Daily cap: once today's stored rows reach total_count (default 500), the
                        // push is recorded with status 0 and dropped. The count covers stored
                        // rows, including those saved as read through saveMessage.
                        todayCount = countToday();
                        if (todayCount >= getLongProperty("total_count", 500)) {
                            setPushStatus(pushId, 0);
                            if (Logger.isAnyLogEnabled()) {
                                Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_processSan:" + null
                                        + ":info=outCount" + ",totalCount="
                                        + todayCount);
                            }

                            return;
                        } else {
                            if (Logger.isAnyLogEnabled()) {
                                Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_processSan:" + null
                                        + ":info=save pushId to Server,pushId="
                                        + pushId
                                        + "getSyncType="
                                        + item.getSyncType()
                                        + "item.getContentType()="
                                        + item.getContentType());
                            }
                            setPushStatus(pushId, 1);
                        }

                        // Sync type 2 sets datavarId to 1, which later keeps listeners from being
                        // told; types 0, 1 and 3 keep 0, and any other type ends processing after
                        // status 1 has been recorded.
                        int datavarId = 0;
                        switch (item.getSyncType()) {
                            case 0:
                                break;
                            case 1:
                                break;
                            case 2:
                                datavarId = 1;
                                break;
                            case 3:
                                break;
                            default:
                                if (Logger.isAnyLogEnabled()) {
                                    Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_processSan:" + null
                                            + ":info=" + "default");
                                }
                                return;
                        }

                        // The content type decides how the stored content and the shown text are
                        // derived; an unknown type ends processing.
                        switch (item.getContentType()) {
                            default:
                                if (Logger.isAnyLogEnabled()) {
                                    Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_processSan:" + null
                                            + ":info=" + "no type");
                                }
                                return;
                            // Type 0 keeps the server URI as content and leaves the text empty;
                            // showNotification skips empty text, so in the background no
                            // notification appears.
                            case 0:
                                levelValue = "";
                                displayText = "";
                                title = "";
                                break;
                            case 1:
                                // Type 1 carries two NUL-separated parts, stored content and seq.
                                // For "text\0AB12&x=1" content becomes "text" and seq "AB12",
                                // since everything from the first '&' on is dropped. Fewer than
                                // two parts ends processing.
                                String[] items = content.split("\0");
                                if (items == null || items.length < 2) {
                                    return;
                                }

                                content = items[0];

                                seq = items[1];
                                if (seq.contains("&")) {
                                    items = seq.split("&");
                                    seq = items[0];
                                }

                                break;

                            case 2:
                                // qsType stays 10000 whenever the dispatcher already has settings;
                                // only without them is it read from a freshly loaded
                                // SettingsStore.
                                int qsType = 10000;
                                if (RequestDispatcher.getSettings() == null) {
                                    SettingsStore settings = new SettingsStore(
                                            appContext);
                                    settings.load();
                                    qsType = settings.getInt("qs_type", 10000);
                                }
                                if (qsType == 10000) {
                                    // The notice JSON feeds the badge count and supplies the text:
                                    // the title, or the summary when there is no title, replaced
                                    // by the subtitle when push_showdialog_intro is 10000.
                                    PushMessageItem pushMessageItem = parseNotice(content);

                                    PushBadgeManager.getInstance()
                                            .updateBadge(pushMessageItem,
                                                    true);
                                    // The ext field, URL-decoded, is parsed as JSON for its grade;
                                    // levelValue stays "b" when that fails and stays empty when
                                    // there is no ext. A grade containing "s" lets the dialog show
                                    // even when push_show_dialog_by_s_level is set.
                                    String grade = pushMessageItem != null ? pushMessageItem.getForumId() : null;
                                    if (grade != null && !"".equals(grade)) {
                                        levelValue = "b";
                                        try {
                                            String decodeValue = URLDecoder
                                                    .decode(grade);
                                            JSONObject object = new JSONObject(
                                                    decodeValue);
                                            levelValue = object
                                                    .optString("grade");

                                        } catch (Exception e) {

                                        }
                                    }
                                    if (pushMessageItem != null) {

                                        if (pushMessageItem.getTitle() == null) {
                                            displayText = pushMessageItem
                                                    .getSummary();
                                        } else {
                                            displayText = pushMessageItem.getTitle();
                                        }
                                        String subtitle = pushMessageItem
                                                .getSubtitle();
                                        if (subtitle != null
                                                && RequestDispatcher.getSettings() != null
                                                && RequestDispatcher
                                                .getSettings()
                                                .getInt(
                                                        "push_showdialog_intro",
                                                        0) == 10000) {
                                            displayText = subtitle;
                                        }

                                        // A non-null text ends the case here; otherwise control
                                        // falls through to the JSON reading below.
                                        if (displayText != null) {
                                            title = "";
                                            break;
                                        }
                                    } else {
                                        displayText = "";
                                    }
                                } else {
                                    displayText = "";
                                }
                                // Fallback: content itself is read as JSON with express, content
                                // and title fields. For express "dqtx" the text becomes the title,
                                // a newline and the content. A parse failure keeps the text chosen
                                // above.
                                title = "";
                                try {

                                    Logger.logDebug("Xm", content);
                                    JSONObject object = new JSONObject(content);

                                    String express = object.optString("express");
                                    displayText = object.optString("content");
                                    title = object.optString("title");
                                    if (express != null && "dqtx".equals(express)) {
                                        displayText = title + "\n" + displayText;
                                        title = "到期提醒";
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                break;

                        }

                        // Null fields become empty strings so the insert and the notification
                        // never see null.
                        if (content == null) {
                            content = "";
                        }
                        if (stockCode == null) {
                            stockCode = "";
                        }
                        if (seq == null) {
                            seq = "";
                        }
                        if (displayText == null) {
                            displayText = "";
                        }
                        // Marks that a new push arrived, under the logged-in user's name or under
                        // is_new_push when nobody is logged in; commit writes synchronously.
                        if (appContext != null) {
                            Context ctx = appContext;
                            Context mContext = ctx;

                            SharedPreferences sp = mContext
                                    .getSharedPreferences("push_setting.dat",
                                            Context.MODE_PRIVATE);

                            if (sp != null) {
                                SharedPreferences.Editor editor = sp.edit();
                                UserInfo4 loginInfo = RequestDispatcher
                                        .getLoginInfo();
                                if (editor != null) {
                                    if (loginInfo != null) {
                                        editor.putBoolean(loginInfo.getUserName(),
                                                true);
                                    } else {
                                        editor.putBoolean("is_new_push",
                                                true);
                                    }
                                    editor.commit();
                                }

                            }
                        }

                        // A push id already in the table is logged and ignored, so a resent push
                        // is neither stored nor shown twice; its status stays at 1.
                        int id = findIdByPushId(Long.toString(pushId));
                        if (Logger.isAnyLogEnabled()) {
                            Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_processSan:" + null
                                    + ":info=" + "checkReceivedPush,id="
                                    + id);
                        }
                        if (id == -1) {
                            if (Logger.isAnyLogEnabled()) {
                                Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_processSan:" + null
                                        + ":info=" + "insertSANMessage_before");
                            }
                            // Stored with flag 0 and the item's sync type as message type;
                            // messageId is the new row id, or -1 when the database is closed.
                            int messageId = insertMessage(content, stockCode,
                                    seq,
                                    item.getImportance(), item.getSyncType(),
                                    0, pushId);
                            if (Logger.isAnyLogEnabled()) {
                                Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_processSan:" + null
                                        + ":info=" + "insertSANMessage_after");
                            }

                            setPushStatus(pushId, 2);

                            // With no foreground screen a notification is built from displayText
                            // and status 3 is recorded after the call.
                            if (foregroundContext == null) {

                                if (Logger.isAnyLogEnabled()) {
                                    Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_processSan:" + null
                                            + ":info=" + "showNotification");
                                }
                                showNotification(appContext, displayText, messageId);
                                setPushStatus(pushId, 3);
                            } else {
                                if (Logger.isAnyLogEnabled()) {
                                    Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_processSan:" + null
                                            + ":info=" + "in app");
                                }
                                // In the app, listeners are told unless the sync type was 2; then
                                // the host activity is asked for a dialog when the grade contains
                                // "s" or push_show_dialog_by_s_level is 0. Status 4 records a
                                // shown dialog and 5 every other outcome, including a missing
                                // host.
                                if (listeners != null) {
                                    for (PushUpdateListener listener : listeners) {
                                        if (datavarId == 0) {
                                            listener.notityPushUpdate();
                                        }
                                    }
                                }
                                FrameController activity = RequestDispatcher
                                        .getActivityHost();

                                if (activity != null) {
                                    boolean result = false;
                                    // getSettings is read without a null check here, so this
                                    // branch expects the settings store to exist.
                                    int isOnlyForS = RequestDispatcher
                                            .getSettings()
                                            .getInt(
                                                    "push_show_dialog_by_s_level",
                                                    0);
                                    if (levelValue.contains("s")
                                            || isOnlyForS == 0) {
                                        result = activity.showPushDialog(displayText,
                                                messageId);
                                    }

                                    if (result) {
                                        setPushStatus(pushId, 4);
                                    } else {
                                        setPushStatus(pushId, 5);
                                    }
                                } else {
                                    setPushStatus(pushId, 5);
                                    if (Logger.isAnyLogEnabled()) {
                                        Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_processSan:" + null
                                                + ":info=" + "in app,else,not show");
                                    }
                                }
                            }
                        } else {
                            {
                                if (Logger.isAnyLogEnabled()) {
                                    Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_processSan:" + null
                                            + ":info=" + "pushid is aready exist!");
                                }
                            }
                        }
                    } else {
                        {
                            if (Logger.isAnyLogEnabled()) {
                                Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_processSan:" + null
                                        + ":info=" + "item=null,item.getServerURI() == null");
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Maps the notice JSON: id, ct as a number string truncated to long (e.g. "1.7E3" gives 1700),
     * ext, and a nested cn object with tl, cv, cn and it. Returns null for null input, malformed
     * JSON or any runtime error, such as a missing ct, which makes parseDouble throw.
     */
    public PushMessageItem parseNotice(String pushStr) {
        if (pushStr != null) {
            PushMessageItem message = new PushMessageItem();
            try {
                Map<String, String> pushMap = JsonParser
                        .parseToMap(pushStr);
                message.setMsgId(pushMap.get("id"));
                message.setTime((long) Double.parseDouble(pushMap.get("ct")));
                message.setForumId(pushMap.get("ext"));
                Map<String, String> ct = JsonParser
                        .parseToMap(pushMap.get("cn"));
                message.setTitle(ct.get("tl"));
                message.setPublisher(ct.get("cv"));
                message.setSubtitle(ct.get("cn"));
                message.setContent(ct.get("it"));
            } catch (JSONException e) {
                return null;
            } catch (RuntimeException e) {
                return null;
            }
            return message;
        }
        return null;
    }

    /**
     * Handles a Xiaomi message whose content is JSON with stockcode, alert, seq, id and msgtype,
     * following the same cap, dedupe, store and display steps as handlePush. The alert serves as
     * both stored content and shown text, importance is fixed at 10 and msgtype becomes the stored
     * type.
     */
    public void handleMiPush(MiPushMessage miPushMessage, Context context) {
        Logger.logVerbose("XIAOMI_TAG", "PushService_processXiaomiPushB:");

        if (Logger.isAnyLogEnabled()) {
            Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_processXiaomiPush:" + null
                    + ":info=enter");
        }
        if (miPushMessage == null || miPushMessage.getContent() == null) {

            Logger.logVerbose("XIAOMI_TAG", "PushService_processXiaomiPushB:1");
            return;
        }

        String jsonString = miPushMessage.getContent();
        String stockcode;
        String alert;
        String seq;
        long pushId;
        int msgType;
        try {
            JSONObject object = new JSONObject(jsonString);
            stockcode = object.optString("stockcode");
            alert = object.optString("alert");
            seq = object.optString("seq");
            pushId = object.optLong("id");
            msgType = object.optInt("msgtype");
        } catch (Exception e) {
            e.printStackTrace();
            if (Logger.isAnyLogEnabled()) {
                Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_processXiaomiPush:" + null
                        + ":info=" + "parse error");
            }
            return;
        }

        // optLong returns 0 for a missing or non-numeric id, so such messages are dropped before
        // any status is recorded.
        if (pushId == 0) {

            if (Logger.isAnyLogEnabled()) {
                Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_processXiaomiPush:" + null
                        + ":content="
                        + alert
                        + ",pushId="
                        + pushId);
            }

            return;
        }
        Logger.logVerbose("XIAOMI_TAG", "PushService_processXiaomiPushB:2");
        todayCount = countToday();
        if (todayCount >= getLongProperty("total_count", 500)) {
            setPushStatus(pushId, 0);
            if (Logger.isAnyLogEnabled()) {
                Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_processSan:" + null + ":info=" + "outCount" + ",totalCount="
                        + todayCount);
            }

            return;
        }
        Logger.logVerbose("XIAOMI_TAG", "PushService_processXiaomiPushB:3");
        setPushStatus(pushId, 1);
        int type = 0;
        // Message type 2 sets type to 1, which later keeps listeners from being told; types
        // outside 0 to 3 end processing after status 1.
        switch (msgType) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                type = 1;
                break;
            case 3:
                break;
            default:
                if (Logger.isAnyLogEnabled()) {
                    Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_processSan:" + null
                            + ":info=" + "default");
                }
                return;
        }

        {
            if (alert == null) {
                alert = "";
            }
            if (stockcode == null) {
                stockcode = "";
            }
            if (seq == null) {
                seq = "";
            }
            Logger.logVerbose("XIAOMI_TAG", "PushService_processXiaomiPushB:4");
            if (appContext != null) {
                Context ctx = appContext;
                Context mContext = ctx;

                SharedPreferences sp = mContext
                        .getSharedPreferences("push_setting.dat",
                                Context.MODE_PRIVATE);
                if (sp != null) {
                    SharedPreferences.Editor editor = sp.edit();
                    UserInfo4 loginInfo = RequestDispatcher.getLoginInfo();
                    if (editor != null) {
                        if (loginInfo != null) {
                            editor.putBoolean(loginInfo.getUserName(), true);
                        } else {
                            editor.putBoolean("is_new_push", true);
                        }
                        editor.commit();
                    }
                }
            }

            int id = findIdByPushId(Long.toString(pushId));
            if (Logger.isAnyLogEnabled()) {
                Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_processSan:" + null + ":info=" + "checkReceivedPush,id="
                        + id);
            }
            if (id == -1) {
                if (Logger.isAnyLogEnabled()) {
                    Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_processSan:" + null + ":info=" + "insertSANMessage_before");
                }
                int messageId = insertMessage(alert, stockcode, seq,
                        10, msgType,
                        0, pushId);
                if (Logger.isAnyLogEnabled()) {
                    Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_processSan:" + null + ":info=" + "insertSANMessage_after");
                }

                setPushStatus(pushId, 2);
                Logger.logVerbose("XIAOMI_TAG", "PushService_processXiaomiPushB:5");
                // In the background, a message the Xiaomi SDK reports as not notified gets a
                // notification from showNotification; one it reports as notified is opened at once
                // by starting Hexin with the same ACCESS and PUSH_ID extras. Both record status 3,
                // and nothing happens when context is null.
                if (foregroundContext == null) {
                    if (context != null) {
                        if (!miPushMessage.isNotified()) {

                            Logger.logVerbose("XIAOMI_TAG", "PushService_processXiaomiPushB:6");
                            if (Logger.isAnyLogEnabled()) {
                                Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_processSan:" + null + ":info=" + "showNotification");
                            }
                            showNotification(context, alert, messageId);
                            setPushStatus(pushId, 3);
                        } else {

                            if (Logger.isAnyLogEnabled()) {
                                Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_processSan:" + null + ":info=" + "showNotification");
                            }
                            Bundle bundle = new Bundle(2);
                            bundle.putString("ACCESS", "PUSH");
                            bundle.putInt("PUSH_ID", messageId);

                            Intent intent = new Intent(context, Hexin.class);
                            intent.putExtras(bundle);
                            // NEW_TASK is required by Android when an activity is started from a
                            // context that is not an activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            setPushStatus(pushId, 3);

                        }
                    }
                } else {

                    Logger.logVerbose("XIAOMI_TAG", "PushService_processXiaomiPushB:7");
                    if (Logger.isAnyLogEnabled()) {
                        Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_processSan:" + null + ":info=" + "in app");
                    }
                    // Unlike handlePush, the dialog here is requested without the s-level check.
                    if (listeners != null) {
                        for (PushUpdateListener listener : listeners) {
                            if (type == 0) {
                                listener.notityPushUpdate();
                            }
                        }
                    }
                    FrameController activity = RequestDispatcher.getActivityHost();
                    if (activity != null) {
                        boolean result = activity.showPushDialog(alert, messageId);

                        if (result) {
                            setPushStatus(pushId, 4);
                        } else {
                            setPushStatus(pushId, 5);
                        }
                    } else {
                        setPushStatus(pushId, 5);
                        if (Logger.isAnyLogEnabled()) {
                            Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_processSan:" + null + ":info=" + "in app,else,not show");
                        }
                    }
                }
            } else {
                {
                    if (Logger.isAnyLogEnabled()) {
                        Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_processSan:" + null + ":info=" + "pushid is aready exist!");
                    }
                }
            }

        }

    }

    /**
     * When either context field is set this simply delegates to handleMiPush. Otherwise it sets
     * the service up from the given context, without restoring saved statuses or setting
     * appContext, and stores the message and opens it straight away.
     */
    public void handleMiPushLegacy(MiPushMessage miPushMessage, Context context) {
        Logger.logVerbose("XIAOMI_TAG", "PushService_processXiaomiPush:");

        if (Logger.isAnyLogEnabled()) {
            Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_processXiaomiPush:" + null + ":info=" + "enter");
        }
        if (appContext != null || foregroundContext != null) {
            handleMiPush(miPushMessage, context);
            return;
        }
        if (miPushMessage == null || miPushMessage.getContent() == null) {
            return;
        }
        Logger.logVerbose("XIAOMI_TAG", "PushService_processXiaomiPush:1");

        // Same setup order as startPush; if push.properties can't be read the message is dropped.
        // reserveDays is read here while config may still be null, giving the default of 2.
        if (started == false) {
            Logger.logDebugRemote("AM_PUSH", "PushService_init:info=1", false);
            reserveDays = (int) getLongProperty("message_reserve_day", 2);
            if (!loadConfig(context)) {
                return;
            }
            protocolVersion = readVersion();
            openDatabase(context);
            updateDayRange();
            started = true;

        }
        Logger.logVerbose("XIAOMI_TAG", "PushService_processXiaomiPush:2");
        String jsonString = miPushMessage.getContent();
        String stockcode;
        String alert;
        String seq;
        long pushId;
        int msgType;
        try {
            JSONObject object = new JSONObject(jsonString);
            stockcode = object.optString("stockcode");
            alert = object.optString("alert");
            seq = object.optString("seq");
            pushId = object.optLong("id");
            msgType = object.optInt("msgtype");
        } catch (Exception e) {
            e.printStackTrace();
            if (Logger.isAnyLogEnabled()) {
                Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_processXiaomiPush:" + null + ":info=" + "parse error");
            }
            return;
        }

        if (pushId == 0) {

            if (Logger.isAnyLogEnabled()) {
                Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_processXiaomiPush:" + null + ":content=" + alert
                        + ",pushId=" + pushId);
            }

            return;
        }
        Logger.logVerbose("XIAOMI_TAG", "PushService_processXiaomiPush:3");
        todayCount = countToday();
        if (todayCount >= getLongProperty("total_count", 500)) {
            // Statuses on this path are saved through the context passed in rather than through
            // CommunicationService.
            setPushStatus(context, pushId, 0);
            if (Logger.isAnyLogEnabled()) {
                Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_processSan:" + null + ":info=" + "outCount" + ",totalCount="
                        + todayCount);
            }

            return;
        }
        setPushStatus(context, pushId, 1);
        // Only checks that msgtype is 0 to 3; no type flag is kept because this path never
        // notifies listeners.
        switch (msgType) {
            case 0:
            case 1:
            case 2:
            case 3: {

            }
            break;

            default:
                if (Logger.isAnyLogEnabled()) {
                    Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_processSan:" + null + ":info=" + "default");
                }
                return;
        }

        {
            if (alert == null) {
                alert = "";
            }
            if (stockcode == null) {
                stockcode = "";
            }
            if (seq == null) {
                seq = "";
            }
            // Status 2 is recorded before the duplicate check and insert, so a duplicate also ends
            // at status 2.
            setPushStatus(context, pushId, 2);
            Logger.logVerbose("XIAOMI_TAG", "PushService_processXiaomiPush:4");
            if (context != null) {
                Logger.logVerbose("XIAOMI_TAG", "PushService_processXiaomiPush:5");
                Context ctx = context;
                Context mContext = ctx;

                SharedPreferences sp = mContext
                        .getSharedPreferences("push_setting.dat",
                                Context.MODE_PRIVATE);
                if (sp != null) {
                    SharedPreferences.Editor editor = sp.edit();
                    UserInfo4 loginInfo = RequestDispatcher.getLoginInfo();
                    if (editor != null) {
                        if (loginInfo != null) {
                            editor.putBoolean(loginInfo.getUserName(), true);
                        } else {
                            editor.putBoolean("is_new_push", true);
                        }
                        editor.commit();
                    }
                }
            }

            int id = findIdByPushId(Long.toString(pushId));
            if (Logger.isAnyLogEnabled()) {
                Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_processSan:" + null + ":info=" + "checkReceivedPush,id="
                        + id);
            }
            if (id == -1) {
                if (Logger.isAnyLogEnabled()) {
                    Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_processSan:" + null + ":info=" + "insertSANMessage_before");
                }
                int messageId = insertMessage(alert, stockcode, seq,
                        10, msgType, 0, pushId);

                if (Logger.isAnyLogEnabled()) {
                    Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_processSan:" + null + ":info=" + "insertSANMessage_after");
                }

                Logger.logVerbose("XIAOMI_TAG", "PushService_processXiaomiPush:6");
                // The message is opened at once by starting Hexin with the new row id, and status
                // 4 is recorded; no notification is built.
                if (context != null) {
                    if (Logger.isAnyLogEnabled()) {
                        Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_processSan:" + null + ":info=" + "showNotification");
                    }
                    Bundle bundle = new Bundle(2);
                    bundle.putString("ACCESS", "PUSH");
                    bundle.putInt("PUSH_ID", messageId);

                    Intent intent = new Intent(context, Hexin.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    setPushStatus(context, pushId, 4);

                }
            } else {
                {
                    if (Logger.isAnyLogEnabled()) {
                        Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_processSan:" + null + ":info=" + "pushid is aready exist!");
                    }
                }
            }

        }

    }

    /**
     * Builds and posts a status-bar notification that opens Hexin with ACCESS=PUSH and the message
     * row id. Empty text, a negative id or a null context are logged and nothing is posted.
     */
    private void showNotification(Context notificationWindow, String content, int id) {
        if (Logger.isAnyLogEnabled()) {
            Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_processSan:" + null + ":info="
                    + "showNotification,content=" + content + "id=" + id + "notificationWindow=" + notificationWindow);
        }
        if (content == null || content.length() == 0 || id < 0
                || notificationWindow == null) {
            Logger.logDebugRemote("AM_PUSH",
                    "PushService_showNotification:something wrong!"
                            + ",content=" + content + ",id=" + id
                            + ",notificationWindow=" + notificationWindow, true);
            return;
        }

        String title = notificationWindow.getResources().getString(
                R.string.push_notification_title);
        Bundle bundle = new Bundle(2);
        bundle.putString("ACCESS", "PUSH");
        bundle.putInt("PUSH_ID", id);

        Intent intent = new Intent(notificationWindow, Hexin.class);
        intent.putExtras(bundle);

        // Uses the legacy Notification constructor and setLatestEventInfo, with sound, lights
        // blinking one second on and one off, and the vibration pattern; the custom view shows
        // only the text.
        Notification nn = new Notification(R.drawable.icon_push_notify, content, System.currentTimeMillis());
        nn.flags |= Notification.FLAG_AUTO_CANCEL;
        nn.flags |= Notification.FLAG_SHOW_LIGHTS;
        nn.defaults = Notification.DEFAULT_SOUND;

        nn.ledOnMS = 1000;
        nn.ledOffMS = 1000;
        nn.vibrate = vibratePattern;

        RemoteViews rm = new RemoteViews(notificationWindow.getPackageName(), com.evtanix.plat.android.HongtaSecurity.R.layout.view_push_status);
        rm.setTextViewText(R.id.content, content);
        nn.contentView = rm;
        // The row id is the request code so each message gets its own PendingIntent; Android
        // treats intents differing only in extras as equal, so a shared code with
        // FLAG_UPDATE_CURRENT would overwrite the PUSH_ID of earlier notifications.
        nn.setLatestEventInfo(notificationWindow, title, content, PendingIntent.getActivity(notificationWindow, id, intent, PendingIntent.FLAG_UPDATE_CURRENT));

        NotificationManager manager = (NotificationManager) notificationWindow.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Logger.isAnyLogEnabled()) {
            Logger.sendRemoteLog("push", -1, -1, -1, "AM_PUSH_processSan:" + null + ":info=" + "showNotification,show");
        }
        // Posting under id + 10000 gives each message its own notification slot; posting the same
        // row id again replaces the earlier notification.
        manager.notify(id + 10000, nn);

    }

    /**
     * Parses with Integer.parseInt, so a missing key (null value), a non-number or a value outside
     * the int range all return the default. Without config the default is returned too.
     */
    public long getLongProperty(String key, long defaultValue) {
        if (config != null) {
            String value = config.getProperty(key);
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {

            }
        }
        return defaultValue;
    }

    /**
     * The default is used only when no config is loaded; with a config, a missing key yields null.
     */
    public String getProperty(String key, String defaultValue) {
        return (config != null) ? config.getProperty(key) : defaultValue;
    }

    /**
     * Opens push.db through PushDbHelper at schema version 1. If the push_message table is
     * missing, sanMessage is dropped and the helper's onCreate is called directly on the open
     * database.
     */
    private void openDatabase(Context context) {
        SQLiteOpenHelper helper = new PushDbHelper(context, "push.db",
                null, 1);
        database = helper.getWritableDatabase();
        if (!tableExists(database)) {
            dropTable(database);
            helper.onCreate(database);
        }

    }

    private void dropTable(SQLiteDatabase db) {
        String clearSql = "DROP TABLE IF EXISTS sanMessage";
        db.execSQL(clearSql);
    }

    /**
     * Counts sqlite_master entries of type table named push_message; exactly one means the table
     * exists.
     */
    private boolean tableExists(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder();
        sql.append("select count(type) from sqlite_master where type='table' and name in (");
        sql.append("'").append("push_message");
        sql.append("')");
        int ret = 0;

        Cursor cursor = db.rawQuery(sql.toString(), null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                ret = cursor.getInt(0);
            }
            cursor.close();
        }

        return ret == 1;
    }

    private boolean isDbOpen() {
        if (database != null && database.isOpen()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Inserts one row; time is the current epoch millis stored as a decimal string, which
     * deleteBefore and countToday compare as text. Returns the row id cast to int, or -1 when the
     * database is closed or the insert fails.
     */
    public int insertMessage(String content, String stockcode, String seq,
                             int importance, int type, int flag, long pushId) {
        if (!isDbOpen()) {
            return -1;
        } else {
            ContentValues initialValues = new ContentValues();
            initialValues.put("content", content);
            initialValues.put("stockcode", stockcode);
            initialValues.put("seq", seq);
            initialValues.put("importance", importance);
            initialValues.put("type", type);
            initialValues.put("flag", flag);
            initialValues.put("time",
                    "" + System.currentTimeMillis());
            initialValues.put("pushid", String.valueOf(pushId));
            return (int) database.insert("push_message",
                    "content", initialValues);
        }

    }

    /**
     * Stores a message as already read: an existing row with the same push id gets flag 1,
     * otherwise a new row is inserted with flag 1. Messages without a push id are ignored, and on
     * the insert path a non-numeric push id makes Long.parseLong throw out of this method.
     */
    public void saveMessage(PushMessage message) {
        if (isDbOpen() && message != null && message.getPushId() != null) {
            int id = findIdByPushId(message.getPushId());
            if (id != -1) {
                // 数据库已经存在，跟新flagdata
                String updateSql = "UPDATE push_message SET flag = 1 WHERE pushid = ?";
                database.execSQL(updateSql, new Object[]{message.getPushId()});
            } else {
                long pushId = Long.parseLong(message.getPushId());
                insertMessage(message.getContent(), message.getStockCode(),
                        message.getSeq(), message.getImportance(),
                        message.getType(), 1,
                        pushId);
            }
        }
    }

    /**
     * Returns the local _id for a push id, or -1 when absent. It reads database without checking
     * isDbOpen, so callers need an open database.
     */
    private int findIdByPushId(String pushId) {
        int id = -1;
        String sql = "SELECT _id FROM push_message where pushid = ?";
        Cursor cursor = database.rawQuery(sql, new String[]{pushId});
        if (cursor != null && cursor.moveToFirst()) {
            id = cursor.getInt(0);
        }
        cursor.close();
        return id;
    }

    /**
     * Both values are ints, so they are placed directly into the SQL text; nothing happens when
     * the database is closed.
     */
    private void updateFlag(int id, int flag) {
        if (isDbOpen()) {
            String sql = "UPDATE push_message SET flag = " + flag + " WHERE _id = " + id;
            database.execSQL(sql);
        }

    }

    /**
     * Returns an open cursor the caller must close, or null when the database is closed;
     * getMessageById reads columns in exactly this order.
     */
    private Cursor queryById(int id) {
        Cursor cursor = null;
        if (isDbOpen()) {
            String sql = "SELECT content, stockcode, seq, importance, type, flag, time,pushid FROM push_message WHERE _id = "
                    + id;
            cursor = database.rawQuery(sql, null);
        }

        return cursor;
    }

    /**
     * Deletes rows whose time is at or before the cutoff. time is text, so the comparison is on
     * strings; epoch millis with the same digit count, such as all 13-digit values, sort as
     * strings in numeric order. The delete is skipped while any thread holds the database lock and
     * all errors are swallowed, so the purge is retried on the next updateDayRange.
     */
    private void deleteBefore(long time) {

        try {
            if (isDbOpen()) {
                String sql = "DELETE FROM push_message WHERE time <=  '" + time
                        + "'";
                if (!database.isDbLockedByCurrentThread() && !database.isDbLockedByOtherThreads()) {
                    try {
                        database.execSQL(sql);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }


            }
        } catch (Exception e) {

        }

    }

    /**
     * Counts rows stored between local midnight and 23:59:59 today, using the same string
     * comparison as deleteBefore. Returns 0 when the database is closed or the query fails.
     */
    public int countToday() {
        int count = 0;
        if (isDbOpen()) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long startTimeMillis = calendar.getTimeInMillis();
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            calendar.set(Calendar.MILLISECOND, 99);
            String sql = "SELECT COUNT(_id) FROM push_message where time BETWEEN '" + startTimeMillis + "' AND '"
                    + calendar.getTimeInMillis() + "'";

            Cursor cursor = null;
            try {
                cursor = database.rawQuery(sql, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        count = cursor.getInt(0);
                        cursor.close();
                    } else {
                        cursor.close();
                    }
                }
            } catch (Exception e) {

            }

        }
        return count;
    }

    /**
     * Creates the instance on first use; after release, the next call creates a fresh, unstarted
     * one.
     */
    public static PushService getInstance() {
        if (instance == null) {
            instance = new PushService();
        }
        return instance;
    }

    /**
     * Closes the instance, which stops the heartbeat and closes the database, then drops it.
     */
    public static void release() {
        if (instance != null) {
            instance.close();
            instance = null;
        }
    }

    /**
     * 点击了一条推送消息.
     */
    public void onMessageClicked(int messageId) {
        // Negative ids, such as the -1 returned by a failed insert, are ignored.
        if (messageId < 0) {
            return;
        }

        PushMessage message = PushService.getInstance()
                .getMessageById(messageId);
        if (message != null) {
            String symbol = message.getStockCode();
            String stockName = message.getSeq();
            String pushId = message.getPushId();
            // Types 0 and 2 open a stock detail when resolveSymbol returns a non-empty value for
            // the stock code, and otherwise open the message center keyed by seq when seq is not
            // empty. Any type other than 0 to 3 does nothing.
            switch (message.getType()) {
                case 0:
                case 2:
                    String type = RequestDispatcher.resolveSymbol(symbol);
                    if (type == null || "".equals(type)) {
                        if (stockName != null && !"".equals(stockName)) {
                            openMsgCenter(stockName, messageId, pushId);
                        }
                    } else {
                        openDetail(symbol, messageId, pushId);
                    }
                    break;
                // Types 1 and 3 with a seq mark the message read and submit an action, 0/2102 by
                // default or the one from buildAction when qs_type is 10000 or 1, then report
                // status 1. Without a seq, a non-empty stock code opens the detail view instead.
                case 1:
                case 3:
                    if (stockName != null) {
                        PushService.getInstance().markRead(messageId);
                        RequestPacket actionRequest = new RequestPacket(
                                0,
                                2102);
                        // The settings store must exist here; it is read without a null check.
                        int qsType = RequestDispatcher.getSettings().getInt("qs_type", 10000);
                        if (qsType == 10000 || qsType == 1) {
                            actionRequest = buildAction(qsType, message);
                        }
                        RequestDispatcher.submitTask(actionRequest);
                        RequestDispatcher.getCommService().updatePushStatus(pushId,
                                1);
                    } else if (symbol != null && !"".equals(symbol)) {
                        openDetail(symbol, messageId, pushId);

                    }
                    break;
            }
        }

    }

    /**
     * Builds a 1/2103 request whose param 12 carries a bundle with index 0, a list holding one
     * PushMessageItem, and needRequest true. For qs_type 1 the item is filled from title, content,
     * source, cv, read, createtime and msgId in the stored content JSON; for 10000 only id is
     * copied. If any parse fails the list is sent empty.
     */
    private RequestPacket buildAction(int qsTpe, PushMessage message) {
        RequestPacket action = new RequestPacket(1, 2103);

        Bundle bundle = new Bundle();
        String controllerString = message.getContent();
        int selectionIndex = 0;
        ArrayList<Object> dataList = new ArrayList<Object>();
        try {
            Map<String, String> ct = JsonParser.parseToMap(controllerString);
            PushMessageItem messageItem = new PushMessageItem();
            if (qsTpe == 1) {
                messageItem.setTitle(ct.get("title"));
                messageItem.setSubtitle(ct.get("content"));
                messageItem.setUrl(ct.get("source"));
                messageItem.setPublisher(ct.get("cv"));
                messageItem.setNewFlag(Integer.parseInt(ct.get("read")));
                messageItem.setTime(Long.parseLong(ct.get("createtime")));
                messageItem.setMsgId(ct.get("msgId"));
            } else if (qsTpe == 10000) {
                messageItem.setMsgId(ct.get("id"));
            }
            dataList.add(messageItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bundle.putInt("index", selectionIndex);
        bundle.putSerializable("list", dataList);
        bundle.putBoolean("needRequest", true);
        action.setParam(new RuntimeParam(12, bundle));
        return action;
    }

    /**
     * Does nothing when the code resolves to null. Otherwise marks the message read, submits a
     * 1/2205 request carrying a StockInfo of the resolved name and code, and reports status 1 for
     * the push id.
     */
    private void openDetail(String symbol, int messageId, String pushId) {
        String stockName = RequestDispatcher.resolveSymbol(symbol);
        if (stockName != null) {
            StockInfo stockItem = new StockInfo(stockName,
                    symbol);

            PushService.getInstance().markRead(messageId);
            RequestPacket event = new RequestPacket(
                    1,
                    2205);
            RuntimeParam eventParam = new RuntimeParam(
                    1, stockItem);
            eventParam.prepare();

            event.setParam(eventParam);
            RequestDispatcher.submitTask(event);
            RequestDispatcher.getCommService()
                    .updatePushStatus(pushId, 1);
        }
    }

    /**
     * Marks the message read and submits a 1/2727 request whose param 19 holds an address
     * formatted from the push_msgcenter_url resource with itemId and a fixed code. A host activity
     * must exist for the resource lookup.
     */
    private void openMsgCenter(String itemId, int messageId, String pushId) {
        if (itemId != null) {
            PushService.getInstance().markRead(messageId);
            FrameController activity = RequestDispatcher
                    .getActivityHost();
            RequestPacket actionRequest = new RequestPacket(
                    1,
                    2727);
            RuntimeParam param = new RuntimeParam(
                    19, null);
            String pushAccessUri = String
                    .format(activity
                                    .getContext()
                                    .getString(
                                            R.string.push_msgcenter_url),
                            itemId,
                            "G037.08.55.1.32");
            param.setValue(pushAccessUri);
            actionRequest.setParam(param);
            RequestDispatcher.submitTask(actionRequest);
            RequestDispatcher.getCommService()
                    .updatePushStatus(pushId, 1);
        }
    }

    /**
     * 设置消息的到达的状态
     *
     * @param pushId  唯一的
     * @param pushSts 到达的状态 0-推送量超标 1-收到推送 2-保存到数据库成功 3-status bar展示 4-dialog展示
     *                5-dialog未展示
     */
    public void setPushStatus(long pushId, int pushSts) {
        // Keeps only the newest status for a push id, overwriting any earlier one, so the
        // heartbeat reports the last stage reached. Push ids of 0 or below and negative statuses
        // are ignored. The whole map is serialized and saved after each change, so statuses
        // survive a restart until a heartbeat sends them.
        if (pushId <= 0) {
            return;
        }
        if (pushSts < 0) {
            return;
        }
        if (pendingPushIds == null) {
            return;
        }
        PushIdEntry pushEntry = pendingPushIds.get(pushId);
        if (pushEntry == null) {
            pushEntry = new PushIdEntry();
            pushEntry.status = pushSts;
            pushEntry.pushId = pushId;
            pendingPushIds.put(pushId, pushEntry);
        } else {
            pushEntry.status = pushSts;
            pendingPushIds.put(pushId, pushEntry);
        }
        // 转化为数据进行存储
        String str = serializeIds(pendingPushIds);
        PushManager.getInstance().getSharedPrefernceService().savePushIds(CommunicationService.getInstance(), str);

    }


    /**
     * Same as the method above, but saves through the given context instead of
     * CommunicationService.
     */
    public void setPushStatus(Context context, long pushId, int pushSts) {
        if (pushId <= 0) {
            return;
        }
        if (pushSts < 0) {
            return;
        }
        if (pendingPushIds == null) {
            return;
        }
        PushIdEntry pushEntry = pendingPushIds.get(pushId);
        if (pushEntry == null) {
            pushEntry = new PushIdEntry();
            pushEntry.status = pushSts;
            pushEntry.pushId = pushId;
            pendingPushIds.put(pushId, pushEntry);
        } else {
            pushEntry.status = pushSts;
            pendingPushIds.put(pushId, pushEntry);
        }
        // 转化为数据进行存储
        String str = serializeIds(pendingPushIds);
        PushManager.getInstance().getSharedPrefernceService().savePushIds(context, str);

    }

    /**
     * Joins entries as pushId:status pairs separated by commas with no trailing comma, because the
     * last key reached in iteration gets no separator. Entries 12→3 and 15→5 give "12:3,15:5" or
     * "15:5,12:3" depending on HashMap order. An empty map gives "" and null gives null.
     */
    private String serializeIds(HashMap<Long, PushIdEntry> pendingPushIds) {
        if (pendingPushIds == null) {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        int index = 0;
        for (Long idEntry : pendingPushIds.keySet()) {
            index++;
            PushIdEntry entry = pendingPushIds.get(idEntry);
            if (index >= pendingPushIds.keySet().size()) {
                buffer.append(entry.pushId).append(":").append(entry.status);
            } else {
                buffer.append(entry.pushId).append(":").append(entry.status).append(",");
            }
        }
        return buffer.toString();
    }

    /**
     * Acknowledges one push with a type-5 packet holding a single item tagged 16 whose bytes are
     * the push id as decimal text, so 42 becomes the two bytes of "42". Uses the static
     * protocolVersion, which is 0 until readVersion has run.
     */
    public static void sendAck(long pushId) {
        PacketItem item = new PacketItem(16, String.valueOf(pushId).getBytes());
        ArrayList<PacketItem> itemList = new ArrayList<PacketItem>();
        itemList.add(item);
        byte[] packet = PacketBuilder.buildWithItems(5, protocolVersion, itemList);
        RequestDispatcher.sendBytesWithType(8888,
                0xFF00, 0x20000, packet, 0, packet.length, true, true, true, 1);  //推送消息- ACK 消息
    }
}
