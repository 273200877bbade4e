/*
 * Runs trading-account logins through a lazily created singleton. login builds a tagged binary
 * packet from the branch info, sends it, and arms a 20-second timeout; the new credentials stay
 * pending until commitPendingLogin stores a copy with the login time. Replies reach receive
 * through this object's registry id, which each packet carries. A data reply marks the user logged
 * in and reports the current account to the stored callback, and a control reply triggers
 * doAutoRelogin. Auto relogin and isExpired share one ten-minute window counted from
 * lastLoginTime, so credentials and a login time must both be set before relogin can fire.
 */
package com.evtanix.optimize;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.evtanix.plat.android.HexinApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class LoginManager implements DataReceiver {
    private static LoginManager instance;
    /**
     * Built by each login attempt and moved into credentials only by commitPendingLogin; it is
     * static, so all instances share it, and it stays set if the copy fails.
     */
    private static LoginCredentials pendingCredentials;
    /**
     * Read from the qsid property when the singleton is first created; receive compares it with
     * "73", and createYybInfo uses it to look up the broker name.
     */
    private static String sessionId;
    /**
     * Assigned together with the singleton; when it is null, startWeituoLogin logs and sends
     * nothing.
     */
    private static AccountManager2 tradeManager;
    private LoginCredentials credentials;
    /**
     * Epoch milliseconds of the last committed login; zero or less means none, which keeps the
     * relogin window closed.
     */
    private long lastLoginTime;
    /**
     * Kept between logins: startWeituoLogin replaces it only when it is given a non-null callback.
     */
    private LoginCallback callback = null;
    private Timer timer;
    /**
     * The pending 20-second login timeout, or null once cancelTimeout has cleared it.
     */
    private TimerTask timeoutTask;

    private LoginManager() {
    }

    /**
     * Creates the singleton on first use and, only at that point, reads sessionId and tradeManager
     * from the host activity; after resetInstance the next call makes a new instance and reads
     * both again.
     */
    public static synchronized LoginManager getInstance(Context context) {
        if (instance == null) {
            LoginManager loginManager = new LoginManager();
            instance = loginManager;
            ParamParser paramParser = new ParamParser(RequestDispatcher.getActivityHost().getActivity());
            sessionId = paramParser.getProperty("qsid");
            tradeManager = AccountManager2.getInstance(RequestDispatcher.getActivityHost().getActivity());
        }
        return instance;
    }

    /**
     * Looks up the id under which the singleton is registered for replies; callers put it into
     * packets as text so the reply is routed back to receive. Returns -1 when the registry throws.
     */
    private int getConnectionState() {
        int requestProtocolId = -1;
        try {
            requestProtocolId = RequestRegistry.getInstanceId(instance);
        } catch (RequestException e) {
            e.printStackTrace();
        }
        return requestProtocolId;
    }

    @Override
    public void receive(Response response) {
        AccountManager accountManager;
        // Acts only on resource replies of type 1 and on control replies; any other resource type
        // is dropped.
        if (response instanceof ResourceDataReply) {
            ResourceDataReply stream = (ResourceDataReply) response;
            if (1 == stream.getType()) {
                // With no data, the host is sent code 5 and resumeLoginPrompt may ask for a new
                // login.
                if (stream == null || stream.getData() == null) {
                    RequestDispatcher.requestDataC(5, -1);
                    resumeLoginPrompt();
                    return;
                }
                // With data, the host gets code 6, the user is marked logged in, and
                // markUserUnlogged moves the current page to state 6.
                RequestDispatcher.requestDataC(6, -1);
                UserInfo pageRegistryBean = RequestDispatcher.getUserInfo();
                if (pageRegistryBean != null) {
                    pageRegistryBean.setLoggedIn(true);
                }
                markUserUnlogged();
                // For the "73" session with a USER account, the old login is cleared and the
                // account is updated with the stored account id, which is empty when no
                // credentials have been committed yet.
                if ("73".equals(sessionId) && (accountManager = AccountManager.getInstance()) != null && AccountType.USER.equals(accountManager.getAccountType())) {
                    accountManager.clearLogin();
                    accountManager.updateAccount(getAccountId(), null);
                }
                // The callback receives AccountManager2's current account, not the info passed to
                // login; with no callback, the reply only updates state.
                WeituoAccountInfo accountManager2 = AccountManager2.getInstance(RequestDispatcher.getActivityHost().getActivity()).getCurrentAccount();
                if (callback != null) {
                    callback.onLoginResult(accountManager2);
                    return;
                }
                return;
            }
            return;
        }
        // A control reply starts a keep-alive relogin when the ten-minute window allows it.
        if (response instanceof CtrlDataReply) {
            doAutoRelogin();
        }
    }

    /**
     * Sets the current page to state 6 and raises the network flag, but only when the host and the
     * registry both exist and the page's key is registered; otherwise nothing changes.
     */
    private void markUserUnlogged() {
        FrameController activityHost = RequestDispatcher.getActivityHost();
        PageRegistry pageRegistry = RequestDispatcher.getPageRegistry();
        if (activityHost != null && pageRegistry != null) {
            SinglePage accountInfo = activityHost.getCurrentPage();
            if (accountInfo == null || !pageRegistry.isRegistered(accountInfo.getPageKey())) {
                return;
            }
            accountInfo.setState(6);
            RequestDispatcher.setNetworkFlag(true);
        }
    }

    /**
     * Empty: this receiver builds its packets in login and doAutoRelogin instead.
     */
    @Override
    public void request() {
    }

    /**
     * Sends reqctrl 1803, so the body reads "reqctrl=1803\r\nmobile=<record>", plus a yyblist line
     * when device info is non-empty.
     */
    public void sendReloginRequest() {
        sendRequest(2616, 1803, 1803, RequestDispatcher.getDeviceInfo());
    }

    /**
     * Returns the tradePassword field of the stored credentials; throws NullPointerException when
     * no credentials are set.
     */
    public String getAccountName() {
        return credentials.tradePassword;
    }


    /**
     * Returns comPassword, or an empty string when it is null; credentials must be set.
     */
    public String getAccountToken() {
        return credentials.comPassword != null ? credentials.comPassword : "";
    }

    /**
     * Logs in again silently with the committed credentials, but only while keep-alive is on
     * (default true) and the last login is less than ten minutes old.
     */
    public void doAutoRelogin() {
        if (credentials != null) {
            if (PreferenceStore.getBoolean(HexinApplication.getInstance(), "_sp_config_transaction", "is_trans_auto_keep_alive", true)) {
                long currentTimeMillis = System.currentTimeMillis();
                // The window is 600000 ms: with lastLoginTime at 1,000,000, a call at 1,500,000
                // proceeds (500,000 elapsed) and a call at 1,600,000 returns.
                if (lastLoginTime <= 0 || currentTimeMillis - lastLoginTime >= 600000) {
                    return;
                }
                Activity activity = RequestDispatcher.getActivityHost().getActivity();
                boolean booleanValue = PreferenceStore.getBoolean(activity, "is_second_login", "_key_second_login", false);
                UserInfo pageRegistryBean = RequestDispatcher.getUserInfo();
                // A pending second login is used up here: the flag is cleared in preferences and
                // in UserInfo, the page is refreshed, and a request that needs no login is
                // submitted, without resending credentials.
                if (booleanValue) {
                    PreferenceStore.putBoolean(activity, "is_second_login", "_key_second_login", false);
                    if (pageRegistryBean != null) {
                        pageRegistryBean.setSecondLogin(false);
                        pageRegistryBean.setLoggedIn(false);
                    }
                    RequestDispatcher.refreshPage();
                    RequestPacket actionRequest = new RequestPacket(0, ProtocolIdUtil.getProtocolId());
                    actionRequest.setNeedLogin(false);
                    RequestDispatcher.submitTask(actionRequest);
                } else if (pageRegistryBean != null && pageRegistryBean.isLoggedIn()) {
                    // The argument order does not follow the parameter names: account goes to tag
                    // 2, tradePassword to tag 3, comPassword to tag 4, yybIndex to tag 0,
                    // accountTypeIndex to tag 1, dynamicPassword to tag 5, pwKey to tag 6 and
                    // phone to tag 10.
                    byte[] buildLoginPacket = buildLoginPacket(credentials.account, credentials.tradePassword, credentials.comPassword, credentials.yybIndex, credentials.accountTypeIndex, credentials.dynamicPassword, credentials.pwKey, "" + getConnectionState(), "", null, credentials.phone, credentials.channelType);
                    RequestDispatcher.sendBytes(2602, 1803, 70034, buildLoginPacket, 0, buildLoginPacket.length, true, false, true);
                } else {
                    byte[] buildLoginPacket2 = buildLoginPacket(credentials.account, credentials.tradePassword, credentials.comPassword, credentials.yybIndex, credentials.accountTypeIndex, credentials.dynamicPassword, credentials.pwKey, "" + getConnectionState(), "0", null, credentials.phone, credentials.channelType);
                    RequestDispatcher.sendBytes(2602, 1803, 70024, buildLoginPacket2, 0, buildLoginPacket2.length, true, false, true);
                }
            }
        }
    }

    public boolean isExpired() {
        // Uses the same 600000 ms window as doAutoRelogin, so expiry and the end of auto relogin
        // coincide; missing credentials or a zero time also count as expired.
        return credentials == null || lastLoginTime <= 0L || System.currentTimeMillis() - lastLoginTime >= 600000L;
    }

    public void setCredentials(LoginCredentials loginCredentials) {
        credentials = loginCredentials;
    }

    public LoginCredentials getCredentials() {
        return credentials;
    }

    public void setLastLoginTime(long j) {
        lastLoginTime = j;
    }

    /**
     * Restores the relogin prompt only when UserInfo already asks for relogin and the session has
     * expired; the host is then sent code 1.
     */
    public void resumeLoginPrompt() {
        UserInfo pageRegistryBean = RequestDispatcher.getUserInfo();
        if (pageRegistryBean != null) {
            Activity activity = RequestDispatcher.getActivityHost().getActivity();
            // getInstance returns this singleton unless resetInstance has run; in that case a
            // fresh instance with no credentials is created, and it reports expired.
            if (pageRegistryBean.isNeedRelogin() && getInstance(activity).isExpired()) {
                pageRegistryBean.setLoggedIn(false);
                pageRegistryBean.setNeedRelogin(true);
                RequestDispatcher.requestDataC(1, -1);
            }
        }
    }

    public void clearCredentials() {
        // Zeroing the time as well keeps the relogin window closed even if credentials are set
        // again without a new time.
        credentials = null;
        lastLoginTime = 0;
    }

    public String getAccountId() {
        return credentials != null ? credentials.account : "";
    }

    /**
     * Drops only the singleton reference; pendingCredentials, sessionId and tradeManager are left
     * as they are until the next getInstance reassigns the latter two.
     */
    public static synchronized void resetInstance() {
        if (instance != null) {
            instance = null;
        }
    }
    /**
     * Pairs the broker name for sessionId with the committed account; returns null when nothing is
     * committed.
     */
    public WeituoAccountInfo createYybInfo() {
        return credentials != null ? new WeituoAccountInfo(QsConfig.getBrokerName(LoginManager.sessionId), credentials.account) : null;
    }

    /**
     * Starts a login with an empty input account and an empty disclaimer.
     */
    public void login(LoginCallback resultCallback, WeituoAccountInfo yybInfo) {
        startWeituoLogin(resultCallback, yybInfo, "", "");
    }

    /**
     * A null callback keeps the previous one. The credentials built here are only pending and
     * become the relogin credentials after commitPendingLogin.
     */
    private void startWeituoLogin(LoginCallback resultCallback, WeituoAccountInfo yybInfo, String inputAccount, String disclaimer) {
        int connectionState;
        byte[] buildLoginPacket;
        if (resultCallback != null) {
            callback = resultCallback;
        }
        StringBuilder sb = new StringBuilder();
        if (tradeManager == null) {
            DebugLog.log("2.3 loginWeiTuo error weituoInfoManager is null");
            return;
        }
        if (yybInfo == null) {
            DebugLog.log("2.3 loginWeiTuo error yybInfo is null");
        } else {
            // The branch string joins deptCode, branchCode, protocolVersion and sourceId, each
            // followed by "#", giving for example "a#b#c#d#".
            sb.append(yybInfo.deptCode).append("#").append(yybInfo.branchCode).append("#").append(yybInfo.protocolVersion).append("#").append(yybInfo.sourceId).append("#");
        }
        pendingCredentials = new LoginCredentials(instance, yybInfo.userId, yybInfo.loginToken, inputAccount, yybInfo.marketType + "", yybInfo.loginMode + "", disclaimer, sb.toString(), "", "", yybInfo.channelType);
        // The login flag is "1" by default and "0" when the dispatcher reports proxy A.
        String loginFlag = "1";
        if (RequestDispatcher.isProxyA()) {
            loginFlag = "0";
        }
        // Both branches build the same packet; isLocalLogin only selects code 70034 instead of
        // 70024.
        if (yybInfo.isLocalLogin) {
            buildLoginPacket = instance.buildLoginPacket(pendingCredentials.account, pendingCredentials.tradePassword, pendingCredentials.comPassword, pendingCredentials.yybIndex, pendingCredentials.accountTypeIndex, pendingCredentials.dynamicPassword, pendingCredentials.pwKey, "" + getConnectionState(), loginFlag, null, pendingCredentials.phone, pendingCredentials.channelType);
            connectionState = 70034;
        } else {
            buildLoginPacket = instance.buildLoginPacket(pendingCredentials.account, pendingCredentials.tradePassword, pendingCredentials.comPassword, pendingCredentials.yybIndex, pendingCredentials.accountTypeIndex, pendingCredentials.dynamicPassword, pendingCredentials.pwKey, "" + getConnectionState(), loginFlag, null, pendingCredentials.phone, pendingCredentials.channelType);
            connectionState = 70024;
        }
        RequestDispatcher.sendBytes(2602, 1803, connectionState, buildLoginPacket, 0, buildLoginPacket.length, false, false, true);
        // One named Timer is created on first use and reused for every later attempt.
        if (timer == null) {
            this.timer = new Timer("timer_WeituoLogin");
        }
        // A timeout still pending from an earlier attempt is cancelled and the host is sent code 2
        // before the new 20-second timeout is armed, so only the newest attempt can time out.
        if (timeoutTask != null) {
            cancelTimeout();
            RequestDispatcher.requestDataC(2, -1);
        }
        timeoutTask = new LoginManagerTimeoutTask(this);
        timer.schedule(timeoutTask, 20000L);
    }

    /**
     * Cancels the pending timeout and forgets it; a second call does nothing.
     */
    final void cancelTimeout() {
        if (timeoutTask != null) {
            timeoutTask.cancel();
            timeoutTask = null;
        }
    }

    /**
     * Stores a copy of the pending credentials on the singleton and stamps the current time, which
     * opens the ten-minute relogin window. If copy throws, the pending credentials stay in place
     * and nothing is committed.
     */
    public void commitPendingLogin() {
        if (pendingCredentials != null) {
            try {
                instance.setCredentials(pendingCredentials.copy());
                instance.setLastLoginTime(System.currentTimeMillis());
                pendingCredentials = null;
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a CRLF-separated key=value body from reqctrl and the mobile record, adding yyblist
     * only when deviceInfo is non-empty; i and i2 pass through unchanged next to this object's
     * registry id.
     */
    private void sendRequest(int i, int i2, int i3, String deviceInfo) {
        UserInfo4 loginInfo = RequestDispatcher.getLoginInfo();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("reqctrl=").append(i3).append("\r\nmobile=").append(loginInfo.getMobileRecord());
        if (deviceInfo != null && deviceInfo.length() > 0) {
            stringBuilder.append("\r\nyyblist=").append(deviceInfo);
        }
        RequestDispatcher.sendRequestDefault(i, i2, getConnectionState(), stringBuilder.toString());
    }

    // Each field is written as a tag, a short length and the string bytes.
    public byte[] buildLoginPacket(String accountId, String userId, String loginToken, String extraA, String marketType, String loginMode, String extraB, String connectionState, String loginFlag, String extraName, String summary, String channelType) {
        byte[] byteArray;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        PacketWriter packetWriter = new PacketWriter(byteArrayOutputStream);
        boolean z = false;
        // Device info comes from the dispatcher, not from a parameter, and fills tag 9 only when
        // it is non-empty.
        String deviceInfo = RequestDispatcher.getDeviceInfo();
        if (deviceInfo != null && deviceInfo.length() != 0) {
            z = true;
        }
        try {
            // Two leading bytes, 18 and 2, come before the fields; the field tags then run from 0
            // through 17, eighteen fields in all.
            packetWriter.writeByte(18);
            packetWriter.writeByte(2);
            // Tag 0 holds extraA; any null field is written as a zero length with no bytes after
            // it.
            packetWriter.writeByte(0);
            if (extraA != null) {
                packetWriter.writeShort(extraA.length());
                packetWriter.write(extraA.getBytes());
            } else {
                packetWriter.writeShort(0);
            }
            packetWriter.writeByte(1);
            if (marketType != null) {
                packetWriter.writeShort(marketType.length());
                packetWriter.write(marketType.getBytes());
            } else {
                packetWriter.writeShort(0);
            }
            packetWriter.writeByte(2);
            if (accountId != null) {
                packetWriter.writeShort(accountId.getBytes().length);
                packetWriter.write(accountId.getBytes());
            } else {
                packetWriter.writeShort(0);
            }
            packetWriter.writeByte(3);
            if (userId != null) {
                packetWriter.writeShort(userId.getBytes().length);
                packetWriter.write(userId.getBytes());
            } else {
                packetWriter.writeShort(0);
            }
            packetWriter.writeByte(4);
            if (loginToken != null) {
                packetWriter.writeShort(loginToken.getBytes().length);
                packetWriter.write(loginToken.getBytes());
            } else {
                packetWriter.writeShort(0);
            }
            // i holds the last tag written, so the following tags are numbered by increment: 5
            // here, 6 and 7 in the loop, then 8 for loginFlag.
            int i = 5;
            packetWriter.write(5);
            if (loginMode != null) {
                packetWriter.writeShort(loginMode.length());
                packetWriter.write(loginMode.getBytes());
            } else {
                packetWriter.writeShort(0);
            }
            // Tag 6 carries extraB and tag 7 the requester's instance id, which the reply is routed to.
            String[] tags6And7 = {extraB, connectionState};
            for (int i2 = 0; i2 < 2; i2++) {
                i++;
                packetWriter.write(i);
                byte[] tagValue = tags6And7[i2] != null ? tags6And7[i2].getBytes() : new byte[0];
                packetWriter.writeShort(tagValue.length);
                packetWriter.write(tagValue);
            }
            int i3 = i + 1;
            packetWriter.write(i3);
            if (loginFlag != null) {
                packetWriter.writeShort(loginFlag.getBytes().length);
                packetWriter.write(loginFlag.getBytes());
            } else {
                packetWriter.writeShort(0);
            }
            // Tag 9 carries the dispatcher's device info and tag 10 the summary argument.
            int i4 = i3 + 1;
            packetWriter.write(i4);
            if (z) {
                packetWriter.writeShort(deviceInfo.length());
                packetWriter.write(deviceInfo.getBytes());
            } else {
                packetWriter.writeShort(0);
            }
            int i5 = i4 + 1;
            packetWriter.write(i5);
            if (summary != null) {
                packetWriter.writeShort(summary.length());
                packetWriter.write(summary.getBytes());
            } else {
                packetWriter.writeShort(0);
            }
            // Tags 11, 12 and 13 are always written empty.
            for (int i6 = 0; i6 < 3; i6++) {
                i5++;
                packetWriter.write(i5);
                packetWriter.writeShort(0);
            }
            // Tag 14 holds extraName, which every call in this class passes as null, so it is
            // written empty; tag 15 holds channelType.
            int i7 = i5 + 1;
            packetWriter.write(i7);
            if (extraName != null) {
                packetWriter.writeShort(extraName.length());
                packetWriter.write(extraName.getBytes());
            } else {
                packetWriter.writeShort(0);
            }
            int i8 = i7 + 1;
            packetWriter.write(i8);
            if (channelType != null) {
                packetWriter.writeShort(channelType.length());
                packetWriter.write(channelType.getBytes());
            } else {
                packetWriter.writeShort(0);
            }
            // Tag 16 is always empty; tag 17 carries the svnver property when it is present and
            // non-empty.
            int i9 = i8 + 1;
            packetWriter.write(i9);
            packetWriter.writeShort(0);
            int i10 = i9 + 1;
            packetWriter.write(i10);
            ParamParser paramParser = new ParamParser(AppContext.getInstance().getContext());
            if (paramParser != null) {
                String svnProperty = paramParser.getSvnProperty("svnver");
                if (svnProperty != null && svnProperty.length() > 0) {
                    packetWriter.writeShort(svnProperty.length());
                    packetWriter.write(svnProperty.getBytes());
                } else {
                    packetWriter.writeShort(0);
                }
            }
            int i11 = i10 + 1;
            // The bytes are taken before close, so a close that fails cannot lose them.
            byteArray = byteArrayOutputStream.toByteArray();
            try {
                packetWriter.close();
            } catch (IOException ignored) {
            }
        } catch (Exception e) {
            // Any exception while writing is logged with the account id, and the method then
            // returns null.
            DebugLog.log("TransAutoReloginManager buildRequestBuffer 1 " + accountId);
            Log.e("sendlog", "TransAutoReloginManager buildRequestBuffer 1 " + accountId);
            byteArray = null;
            try {
                packetWriter.close();
            } catch (IOException ignored) {
            }
        } catch (Throwable th) {
            // Errors that are not exceptions still close the writer and are then rethrown.
            try {
                packetWriter.close();
            } catch (IOException ignored) {
            }
            throw th;
        }
        return byteArray;
    }
}
