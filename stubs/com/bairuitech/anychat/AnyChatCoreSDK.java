/*
 * Stand-in for the AnyChat video SDK's core class (com.bairuitech.anychat; a vendor jar with
 * native code, not served by any registry). A plain stand-in: it answers connect, login, room and
 * queue calls at once with success through the registered event listeners, on the main thread;
 * no media flows and no agent ever calls in.
 */
package com.bairuitech.anychat;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

public class AnyChatCoreSDK {
    public static AnyChatCameraHelper mCameraHelper = new AnyChatCameraHelper();

    private static final Map<Integer, Integer> intOptions = new HashMap<Integer, Integer>();
    private static final Map<Integer, String> stringOptions = new HashMap<Integer, String>();
    private static AnyChatCoreSDK current;
    private static int nextUserId = 10001;

    public AnyChatSensorHelper mSensorHelper = new AnyChatSensorHelper();
    public AnyChatVideoHelper mVideoHelper = new AnyChatVideoHelper();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AnyChatBaseEvent baseEvent;
    private AnyChatVideoCallEvent videoCallEvent;
    private AnyChatObjectEvent objectEvent;
    private AnyChatTransDataEvent transDataEvent;
    private boolean connected;
    private int selfUserId = -1;
    private int roomId = -1;

    public static synchronized void SetSDKOptionInt(int option, int value) {
        intOptions.put(option, value);
    }

    public static synchronized void SetSDKOptionString(int option, String value) {
        stringOptions.put(option, value);
    }

    /** The value last set for the option, 0 when never set. */
    public static synchronized int GetSDKOptionInt(int option) {
        Integer v = intOptions.get(option);
        return v == null ? 0 : v;
    }

    /** An int value of an area or queue; the stand-in's queues report 0 for every value. */
    public static int ObjectGetIntValue(int objectType, int objectId, int infoKey) {
        return 0;
    }

    /** Enters or leaves an area or queue; the result comes as an object event. */
    public static void ObjectControl(int objectType, int objectId, int ctrlCode, int param1, int param2,
                                     int param3, int param4, String strParam) {
        final AnyChatCoreSDK sdk = current;
        if (sdk == null || !sdk.connected || sdk.selfUserId < 0) {
            return;
        }
        final int event;
        if (objectType == AnyChatDefine.ANYCHAT_OBJECT_TYPE_AREA && ctrlCode == AnyChatDefine.ANYCHAT_AREA_CTRL_USERENTER) {
            event = AnyChatDefine.ANYCHAT_AREA_EVENT_ENTERRESULT;
        } else if (objectType == AnyChatDefine.ANYCHAT_OBJECT_TYPE_QUEUE
                && ctrlCode == AnyChatDefine.ANYCHAT_QUEUE_CTRL_USERENTER) {
            event = AnyChatDefine.ANYCHAT_QUEUE_EVENT_ENTERRESULT;
        } else {
            return;
        }
        final int type = objectType;
        final int id = objectId;
        sdk.handler.post(new Runnable() {
            @Override
            public void run() {
                if (sdk.objectEvent != null) {
                    sdk.objectEvent.OnAnyChatObjectEvent(type, id, event, 0, 0, 0, 0, "");
                }
            }
        });
    }

    public void InitSDK(int osVersion, int flags) {
        current = this;
    }

    public void SetBaseEvent(AnyChatBaseEvent e) {
        baseEvent = e;
    }

    public void SetVideoCallEvent(AnyChatVideoCallEvent e) {
        videoCallEvent = e;
    }

    public void SetObjectEvent(AnyChatObjectEvent e) {
        objectEvent = e;
    }

    public void SetTransDataEvent(AnyChatTransDataEvent e) {
        transDataEvent = e;
    }

    /** Connects; a missing address or port fails. */
    public int Connect(String ip, int port) {
        final boolean ok = ip != null && ip.length() > 0 && port > 0;
        connected = ok;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (baseEvent != null) {
                    baseEvent.OnAnyChatConnectMessage(ok);
                }
            }
        });
        return ok ? 0 : -1;
    }

    /** Logs in after a successful connect; an empty user name fails with error 200. */
    public int Login(String user, String password) {
        final int error = user == null || user.length() == 0 ? 200 : 0;
        synchronized (AnyChatCoreSDK.class) {
            selfUserId = error == 0 ? nextUserId++ : -1;
        }
        final int userId = selfUserId;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (connected && baseEvent != null) {
                    baseEvent.OnAnyChatLoginMessage(userId, error);
                }
            }
        });
        return 0;
    }

    public int EnterRoom(final int room, String password) {
        roomId = room;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (baseEvent != null) {
                    baseEvent.OnAnyChatEnterRoomMessage(room, 0);
                }
            }
        });
        return 0;
    }

    public int LeaveRoom(int room) {
        if (room == roomId) {
            roomId = -1;
        }
        return 0;
    }

    /** Answers or ends a call with another user. */
    public int VideoCallControl(int eventType, int userId, int errorCode, int flags, int param, String userStr) {
        return connected ? 0 : -1;
    }

    /** Sends data to another user. */
    public int TransBuffer(int userId, byte[] buf, int len) {
        return connected ? 0 : -1;
    }

    public String[] EnumVideoCapture() {
        return new String[0];
    }

    public void SelectVideoCapture(String name) {
    }

    /** 2 when the user's camera is open; the stand-in opens none. */
    public int GetCameraState(int userId) {
        return 0;
    }

    public int GetUserVideoWidth(int userId) {
        return 0;
    }

    public int GetUserVideoHeight(int userId) {
        return 0;
    }

    public void SetVideoPos(int userId, Surface surface, int left, int top, int right, int bottom) {
    }

    public int UserCameraControl(int userId, int open) {
        return connected ? 0 : -1;
    }

    public int UserSpeakControl(int userId, int open) {
        return connected ? 0 : -1;
    }

    public void Release() {
        connected = false;
        if (current == this) {
            current = null;
        }
    }
}
