package com.evtanix.optimize;

import android.util.Log;
import android.widget.Toast;

import com.bairuitech.anychat.AnyChatBaseEvent;
import com.bairuitech.anychat.AnyChatCoreSDK;
import com.bairuitech.anychat.AnyChatDefine;
import com.belravo.sdk.dualwayvideo.DualWayVideoActivity;

import org.json.JSONException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Connection events of the two-way video. After login the user registers with the video service
 * (V00007) and, once it is answered, enters the service area; once in the agent's room both camera
 * and microphone open and the call timer starts. A failed connect, login or room entry, a lost link
 * or the agent leaving closes the screen shortly after a toast.
 */
public class BaseEventListener implements AnyChatBaseEvent {
    static final long EXIT_DELAY_MILLIS = 2000;

    final DualWayVideoActivity activity;

    public BaseEventListener(DualWayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnAnyChatConnectMessage(boolean bSuccess) {
        if (!bSuccess) {
            Toast.makeText(activity, "连接视频服务器失败，请检查网络", Toast.LENGTH_SHORT).show();
            activity.exitDelay("connect", EXIT_DELAY_MILLIS);
        }
    }

    @Override
    public void OnAnyChatLoginMessage(int dwUserId, int dwErrorCode) {
        if (dwErrorCode != 0) {
            Toast.makeText(activity, "登录视频服务器失败(" + dwErrorCode + ")", Toast.LENGTH_SHORT).show();
            activity.exitDelay("login", EXIT_DELAY_MILLIS);
            return;
        }
        activity.userSelfID = dwUserId;
        try {
            activity.okRequest(activity.requestV00007(), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e(activity.TAG, "V00007 failed: " + e);
                    activity.runOnUiThread(BaseEventListener.this::enterArea);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String body = response.body() == null ? "" : response.body().string();
                    List<String> clientKeys = new ArrayList<String>();
                    List<String> rtmpKeys = new ArrayList<String>();
                    activity.parseV00007ResultJson(body, clientKeys, rtmpKeys);
                    Log.e(activity.TAG, "V00007 client info " + clientKeys + ", rtmp info " + rtmpKeys);
                    activity.runOnUiThread(BaseEventListener.this::enterArea);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            enterArea();
        }
    }

    /** Enters the service area once the registration is answered, so the queue place counts this user. */
    void enterArea() {
        AnyChatCoreSDK.ObjectControl(AnyChatDefine.ANYCHAT_OBJECT_TYPE_AREA, activity.mCurrentAreaId,
                AnyChatDefine.ANYCHAT_AREA_CTRL_USERENTER, 0, 0, 0, 0, "");
    }

    @Override
    public void OnAnyChatEnterRoomMessage(int dwRoomId, int dwErrorCode) {
        if (dwErrorCode != 0) {
            Toast.makeText(activity, "进入视频房间失败(" + dwErrorCode + ")", Toast.LENGTH_SHORT).show();
            activity.exitDelay("room", EXIT_DELAY_MILLIS);
            return;
        }
        activity.mSurfaceRemote.setTag(activity.dwTargetUserId);
        activity.anychat.UserCameraControl(-1, 1);
        activity.anychat.UserSpeakControl(-1, 1);
        activity.initTimerShowTime();
    }

    @Override
    public void OnAnyChatUserAtRoomMessage(int dwUserId, boolean bEnter) {
        if (!bEnter && dwUserId == activity.dwTargetUserId) {
            Toast.makeText(activity, "客服已离开视频", Toast.LENGTH_SHORT).show();
            activity.exitDelay("leave", EXIT_DELAY_MILLIS);
        }
    }

    @Override
    public void OnAnyChatLinkCloseMessage(int dwErrorCode) {
        Toast.makeText(activity, "视频连接已断开", Toast.LENGTH_SHORT).show();
        activity.exitDelay("link", EXIT_DELAY_MILLIS);
    }
}
