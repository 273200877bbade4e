package com.jalvirex.mobile.video.activities;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.widget.TextView;

import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.network.ResponseListener;
import com.bairuitech.anychat.AnyChatBaseEvent;
import com.bairuitech.anychat.AnyChatCoreSDK;
import com.bairuitech.anychat.AnyChatTransDataEvent;
import com.jalvirex.android.common.Common;
import com.jalvirex.android.common.Constant;
import com.jalvirex.android.ui.OpenAcBaseActivity;
import com.jalvirex.mobile.account.R;
import com.jalvirex.mobile.video.constants.ActionConstant;
import com.jalvirex.mobile.video.constants.VideoTransBuffer;
import com.jalvirex.mobile.video.requests.ApplyVideoRequest;
import com.jalvirex.mobile.video.requests.CancelQueueRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Two-way video witness. The user queues for an agent (request 501301, asked again every
 * {@link #POLL_MILLIS} ms while waiting; leaving the queue sends 501302). When an agent is free
 * the answer names the video server, room and agent: the screen joins the room over AnyChat and
 * shows both videos. The agent ends the witness with a message: SYS:10000 passes it, SYS:2000x
 * rejects it with a reason; the result goes to the H5 module as message 60054 (videoFlag "0"
 * passed, "1" rejected).
 */
public class TwoWayVideoActivity extends OpenAcBaseActivity implements AnyChatBaseEvent, AnyChatTransDataEvent {
    static final long POLL_MILLIS = 3000;

    TextView csName;
    TextView waitNotice;
    TextView videoNotice;
    final Handler handler = new Handler();
    AnyChatCoreSDK anychat;
    boolean queueing;
    boolean inVideo;
    int roomId;
    int seatUserId;

    final Runnable applyAgain = new Runnable() {
        @Override
        public void run() {
            applyVideo();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (transformer == null) {
            Common.tips(this, "数据异常");
            finish();
            return;
        }
        applyVideo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fxc_kh_activity_apply_witness_video;
    }

    @Override
    protected void findViews() {
        csName = (TextView) findViewById(R.id.fxc_kh_apply_cs_name);
        waitNotice = (TextView) findViewById(R.id.fxc_kh_apply_wait_notice);
    }

    @Override
    protected void initData() {
        super.initData();
        ActionConstant.applyVideoConfig(this);
    }

    @Override
    protected void initViews() {
        waitNotice.setText("正在申请视频见证，请稍候");
    }

    /** Asks for an agent; the answer gives the queue position or the room to join. */
    final void applyVideo() {
        queueing = true;
        HashMap<String, String> params = transformer.createParameterVideo();
        params.put("url", transformer.getUrl());
        params.put("user_id", transformer.getUserId());
        startTask(new ApplyVideoRequest(params, new ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (!queueing || isFinishing()) {
                    return;
                }
                if (response.optInt("error_no", -1) != 0) {
                    queueing = false;
                    Common.tips(TwoWayVideoActivity.this, response.optString("error_info", "申请视频见证失败"));
                    finish();
                    return;
                }
                JSONObject result = response.optJSONArray("results") == null ? null
                        : response.optJSONArray("results").optJSONObject(0);
                if (result == null) {
                    queueing = false;
                    Common.tips(TwoWayVideoActivity.this, "申请视频见证失败");
                    finish();
                } else if (!TextUtils.isEmpty(result.optString("server_ip"))) {
                    queueing = false;
                    csName.setText(result.optString("seat_name", "客服"));
                    waitNotice.setText("客服已接入，正在连接视频");
                    connect(result.optString("server_ip"), result.optInt("server_port"),
                            result.optInt("room_id"), result.optInt("seat_id"));
                } else {
                    waitNotice.setText("您前面还有" + result.optInt("queue_location") + "位客户在排队，请耐心等待");
                    handler.postDelayed(applyAgain, POLL_MILLIS);
                }
            }

            @Override
            public void onErrorResponse(Exception error) {
                if (queueing) {
                    waitNotice.setText("网络异常，正在重试");
                    handler.postDelayed(applyAgain, POLL_MILLIS);
                }
            }
        }));
    }

    /** Leaves the queue (request 501302) and closes the screen. */
    final void cancelQueue() {
        queueing = false;
        handler.removeCallbacks(applyAgain);
        HashMap<String, String> params = transformer.createParameterVideo();
        params.put("url", transformer.getUrl());
        params.put("user_id", transformer.getUserId());
        startTask(new CancelQueueRequest(params, new ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            }

            @Override
            public void onErrorResponse(Exception error) {
            }
        }));
        finish();
    }

    final void connect(String ip, int port, int room, int seat) {
        roomId = room;
        seatUserId = seat;
        anychat = new AnyChatCoreSDK();
        anychat.SetBaseEvent(this);
        anychat.SetTransDataEvent(this);
        anychat.mSensorHelper.InitSensor(this);
        AnyChatCoreSDK.mCameraHelper.SetContext(this);
        anychat.InitSDK(android.os.Build.VERSION.SDK_INT, 0);
        anychat.Connect(ip, port);
    }

    @Override
    public void OnAnyChatConnectMessage(boolean bSuccess) {
        if (bSuccess) {
            anychat.Login(transformer.getUserId(), "");
        } else {
            fail("连接视频服务器失败");
        }
    }

    @Override
    public void OnAnyChatLoginMessage(int dwUserId, int dwErrorCode) {
        if (dwErrorCode == 0) {
            anychat.EnterRoom(roomId, "");
        } else {
            fail("登录视频服务器失败(" + dwErrorCode + ")");
        }
    }

    @Override
    public void OnAnyChatEnterRoomMessage(int dwRoomId, int dwErrorCode) {
        if (dwErrorCode != 0) {
            fail("进入视频房间失败(" + dwErrorCode + ")");
            return;
        }
        inVideo = true;
        setContentView(R.layout.fxc_kh_two_way_video);
        SurfaceView local = (SurfaceView) findViewById(R.id.fxc_kh_two_way_sv_local);
        SurfaceView remote = (SurfaceView) findViewById(R.id.fxc_kh_two_way_sv_remote);
        local.setZOrderOnTop(true);
        if (AnyChatCoreSDK.GetSDKOptionInt(95) == 3) {
            local.getHolder().addCallback(AnyChatCoreSDK.mCameraHelper);
        }
        if (AnyChatCoreSDK.GetSDKOptionInt(83) == 5) {
            int index = anychat.mVideoHelper.bindVideo(remote.getHolder());
            anychat.mVideoHelper.SetVideoUser(index, seatUserId);
        }
        ((TextView) findViewById(R.id.fxc_kh_two_way_tv_custom_id)).setText("客户号：" + transformer.getUserId());
        videoNotice = (TextView) findViewById(R.id.fxc_kh_two_way_video_notice);
        videoNotice.setText("视频见证中，请按客服的提示操作");
        anychat.UserCameraControl(-1, 1);
        anychat.UserSpeakControl(-1, 1);
        anychat.UserCameraControl(seatUserId, 1);
        anychat.UserSpeakControl(seatUserId, 1);
    }

    @Override
    public void OnAnyChatUserAtRoomMessage(int dwUserId, boolean bEnter) {
        if (dwUserId == seatUserId && !bEnter) {
            fail("客服已离开视频");
        }
    }

    @Override
    public void OnAnyChatLinkCloseMessage(int dwErrorCode) {
        fail("视频连接已断开");
    }

    @Override
    public void OnAnyChatTransBuffer(int dwUserId, byte[] lpBuf, int dwLen) {
        String msg = new String(lpBuf, 0, dwLen);
        if (VideoTransBuffer.WITNESS_SUCCESS.equals(msg)) {
            postWitnessResultToH5("0", "");
            Common.tips(this, "视频见证已通过");
            finish();
        } else if (msg.startsWith("SYS:2000")) {
            String reason = rejectReason(msg);
            postWitnessResultToH5("1", reason);
            fail(reason);
        } else if (VideoTransBuffer.REJECT_QUEUE.equals(msg)) {
            fail("客服拒绝了您的排队请求");
        } else if (VideoTransBuffer.USER_LEAVE_ROOM.equals(msg)) {
            fail("客服已离开视频");
        } else if (msg.startsWith(VideoTransBuffer.TEXT_MSG) && videoNotice != null) {
            videoNotice.setText(msg.substring(VideoTransBuffer.TEXT_MSG.length()));
        }
    }

    static String rejectReason(String code) {
        if (VideoTransBuffer.REJECT_REASON1.equals(code)) {
            return "回访没有回音";
        } else if (VideoTransBuffer.REJECT_REASON2.equals(code)) {
            return "您正在办理其它业务";
        } else if (VideoTransBuffer.REJECT_REASON3.equals(code)) {
            return "本次业务未办理完毕，请与原营业部联系";
        } else if (VideoTransBuffer.REJECT_REASON4.equals(code)) {
            return "客服正在打回访电话，请稍候";
        } else if (VideoTransBuffer.REJECT_REASON5.equals(code)) {
            return "您已完成本次视频见证";
        }
        return "视频见证未通过";
    }

    final void postWitnessResultToH5(String videoFlag, String rejectReason) {
        JSONObject content = new JSONObject();
        try {
            content.put("videoFlag", videoFlag);
            content.put("rejectReason", rejectReason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MessageManager.getInstance(this).sendMessage(
                new AppMessage(transformer.getModuleName(), Constant.FUNCTION_60054, content));
    }

    final void fail(String tips) {
        Common.tips(this, tips);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (queueing) {
            cancelQueue();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        queueing = false;
        handler.removeCallbacks(applyAgain);
        if (anychat != null) {
            if (inVideo) {
                anychat.UserCameraControl(-1, 0);
                anychat.UserSpeakControl(-1, 0);
                anychat.LeaveRoom(roomId);
            }
            anychat.Release();
        }
        super.onDestroy();
    }
}
