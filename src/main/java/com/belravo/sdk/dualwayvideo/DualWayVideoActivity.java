/*
 * Runs a two-way video call with one remote user through the AnyChat SDK, together with a queue
 * service reached over HTTP. onCreate reads connection settings from the launching Intent and
 * registers SDK event listeners. It then sets up the two video surfaces, starts a 100 ms status
 * timer, shows a waiting dialog, and connects and logs in. Listener, task and handler objects are
 * each built with a reference to this activity, and it exposes public fields and methods for them.
 * Queue requests are JSON bodies that okRequest encrypts and posts asynchronously, and the parse
 * methods read the replies. onDestroy stops the timers, closes audio and video, leaves the room
 * and releases the SDK.
 */
package com.belravo.sdk.dualwayvideo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bairuitech.anychat.AnyChatCoreSDK;
import com.evtanix.optimize.WaitCancelListener;
import com.evtanix.optimize.LocalAreaLayoutListener;
import com.evtanix.optimize.EndSessionCancelListener;
import com.evtanix.optimize.EndSessionConfirmListener;
import com.evtanix.optimize.BaseEventListener;
import com.evtanix.optimize.VideoCallEventListener;
import com.evtanix.optimize.ObjectEventListener;
import com.evtanix.optimize.TransDataEventListener;
import com.evtanix.optimize.ExitDelayCallback;
import com.evtanix.optimize.MessageCallback;
import com.evtanix.optimize.PollRunnable;
import com.evtanix.optimize.EndSessionClickListener;
import com.evtanix.optimize.ShowTimeTask;
import com.evtanix.optimize.CheckAvTask;
import com.evtanix.optimize.MainHandler;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import com.belravo.sdk.R;
import com.fennovik.util.des.KDDes;
import com.jalvirex.mobile.video.constants.ConfigEntity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DualWayVideoActivity extends Activity implements View.OnClickListener {
    public static final int PROGRESSBAR_HEIGHT = 5;
    public String TAG = "DualWayVideoActivity";
    private TextView mBtnEndSession;
    public AnyChatCoreSDK anychat;
    /**
     * dwTargetUserId picks whose camera and microphone CheckVideoStatus opens and onDestroy
     * closes; roomId is what onDestroy passes to LeaveRoom.
     */
    public int roomId, dwTargetUserId, currentSelectedQueueId;

    /**
     * Filled from Intent string extras in onCreate; each is null when its extra is absent, since
     * none of them is checked.
     */
    private String anychatIp, anychatUserId,userName, session, portUrl;
    /**
     * userSelfID is written as USER_ID into the V00007, V00010 and V00012 request bodies.
     */
    public int userSelfID,mCurrentAreaId;
    String strConfigs;
    public String anychatUserPwd;
    private int anychatPort;
    int userID;
    public boolean bVideoViewLoaded = false;
    private final String defaultAppGuid = "YOUR_ANYCHAT_APP_GUID";
    /**
     * Taken from the "appGuid" extra; when it is null or empty, onCreate passes the fixed
     * placeholder string to the SDK instead.
     */
    private String appGuid;


    private final int UPDATEVIDEOBITDELAYMILLIS = 200;
    boolean bOnPaused = false;
    /**
     * Once-only guards for CheckVideoStatus: each turns true after its surface is bound, so later
     * timer ticks skip the rebinding.
     */
    public boolean bSelfVideoOpened = false, bOtherVideoOpened = false;
    /**
     * Index returned by mVideoHelper.bindVideo in initView and reused by CheckVideoStatus; it
     * stays 0 when option 83 is not 5.
     */
    int videoIndex = 0;

    // 是否为第一次获取码率
    private Boolean mFirstGetVideoBitrate = false, mFirstGetAudioBitrate = false;
    /**
     * Public so listener objects can reach it; onDestroy dismisses it if still showing and clears
     * the reference.
     */
    public AlertDialog waitDialog;
    /**
     * Messages sent here are handled by ExitDelayCallback; exitDelay stores the caller's "from"
     * string as the message object.
     */
    Handler handlerExitDelay = new Handler(new ExitDelayCallback(this));




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_dual_way_video);

        // initSdk must run before initView, which reads anychat.mVideoHelper and calls
        // EnumVideoCapture on the instance created here.
        initSdk();

        initView();
        // The status timer starts here, before the extras are parsed, so it is scheduled even when
        // parsing fails and the activity finishes; onDestroy cancels it.
        updateAV();// 开启定时器，检测音视频状态
        Intent intent = getIntent();
        try{
            // A missing extra passes null to parseInt and a non-numeric one fails too; both throw
            // NumberFormatException, so "8906" gives 8906 while an absent port ends the activity
            // here.
            anychatPort=Integer.parseInt(intent.getStringExtra("anychatPort"));
            currentSelectedQueueId = Integer.parseInt(intent.getStringExtra("currentSelectedQueueId"));
            mCurrentAreaId = Integer.parseInt(intent.getStringExtra("mCurrentAreaId"));
        }catch (Exception e){
            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
            finish();
            // Returning skips the dialog, Connect and Login, so no connection is attempted with
            // bad numbers.
            return;
        }
        anychatIp=intent.getStringExtra("anychatIp");
        anychatUserId=intent.getStringExtra("anychatUserId");
        anychatUserPwd=intent.getStringExtra("anychatUserPwd");
        userName = intent.getStringExtra("userName");
        session = intent.getStringExtra("session");
        portUrl = intent.getStringExtra("portUrl");
        appGuid = intent.getStringExtra("appGuid");

        // The password and session values are left out of this log line.
        Log.e(TAG, "anychatPort: "+anychatPort
                +"\nanychatIp: "+anychatIp
                +"\nanychatUserId: "+anychatUserId
                +"\ncurrentSelectedQueueId: "+currentSelectedQueueId
                +"\nmCurrentAreaId: "+mCurrentAreaId
                +"\nuserName: "+userName
                +"\nportUrl: "+portUrl);
        // Not cancelable by back or outside touch; only the negative button, handled by
        // WaitCancelListener, or onDestroy closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("接入客服中，请耐心等待");
        builder.setNegativeButton("取消", new WaitCancelListener(this));
        builder.setCancelable(false);
        waitDialog = builder.show();
        if (!TextUtils.isEmpty(appGuid)) {
            AnyChatCoreSDK.SetSDKOptionString(300, appGuid);
        } else {
            AnyChatCoreSDK.SetSDKOptionString(300, "YOUR_ANYCHAT_APP_GUID");
        }

        // Connect is issued before Login on the same instance; their outcomes reach the base event
        // listener registered in initSdk.
        anychat.Connect(anychatIp, anychatPort);

        anychat.Login(anychatUserId, anychatUserPwd);


    }

    /**
     * Reads back the option ids that ApplyVideoConfig writes, joins them into strConfigs as "name:
     * value" lines and logs them; it changes no setting.
     */
    private void printConfigs() {
        int videoBitrate = AnyChatCoreSDK.GetSDKOptionInt(30); // 比特率
        int videoQuality = AnyChatCoreSDK.GetSDKOptionInt(31); // 视频质量
        int videoFps = AnyChatCoreSDK.GetSDKOptionInt(33); // 帧率
        int gopFps = AnyChatCoreSDK.GetSDKOptionInt(32); // 关键帧间隔
        int resolutionWidth = AnyChatCoreSDK.GetSDKOptionInt(38); // 分辨率宽
        int resolutionHeight = AnyChatCoreSDK.GetSDKOptionInt(39);// 分辨率高
        int videoPreset = AnyChatCoreSDK.GetSDKOptionInt(34); // 编码预设参数
        int configMode = AnyChatCoreSDK.GetSDKOptionInt(35); // 配置模式
        int enableP2P = AnyChatCoreSDK.GetSDKOptionInt(40); // 是否打开p2p
        int videoOverlay = AnyChatCoreSDK.GetSDKOptionInt(92); // 视频叠加
        int enableAEC = AnyChatCoreSDK.GetSDKOptionInt(3); // 打开回音消除和噪声抑制
        int useHWCodec = AnyChatCoreSDK.GetSDKOptionInt(18); // 是否硬编码解码
        int videoRotateMode = AnyChatCoreSDK.GetSDKOptionInt(94); // 旋转模式
        int fixColorDeviation = AnyChatCoreSDK.GetSDKOptionInt(96); // 颜色调节
        int videoShowGPURender = AnyChatCoreSDK.GetSDKOptionInt(84); // 视频显示GPU渲染
        int videoAutoRotation = AnyChatCoreSDK.GetSDKOptionInt(98); // 视频自动旋转
        strConfigs = "videoBitrate: " + videoBitrate
                + "\nvideoQuality: " + videoQuality
                + "\nvideoFps: " + videoFps
                + "\ngopFps: " + gopFps
                + "\nresolution_width: " + resolutionWidth
                + "\nresolution_height: " + resolutionHeight
                + "\nvideoPreset: " + videoPreset
                + "\nconfigMode: " + configMode
                + "\nenableP2P: " + enableP2P
                + "\nvideoOverlay: " + videoOverlay
                + "\nenableAEC: " + enableAEC
                + "\nuseHWCodec: " + useHWCodec
                + "\nvideorotatemode: " + videoRotateMode
                + "\nfixcolordeviation: " + fixColorDeviation
                + "\nvideoShowGPURender: " + videoShowGPURender
                + "\nvideoAutoRotation: " + videoAutoRotation;
        Log.e(TAG, "printConfigs: " + strConfigs);
    }
    /**
     * Uses a fresh ConfigEntity's field values. The bitrate, frame rate, key-frame interval,
     * resolution and preset are written only when its configMode is 1. The key-frame interval is
     * three times the frame rate, for example 15 fps gives 45. All the remaining options are
     * written in every case.
     */
    private void ApplyVideoConfig(){
        ConfigEntity configEntity = new ConfigEntity();
        if(configEntity.configMode == 1){
            AnyChatCoreSDK.SetSDKOptionInt(30, configEntity.videoBitrate);
            AnyChatCoreSDK.SetSDKOptionInt(33, configEntity.videoFps);
            AnyChatCoreSDK.SetSDKOptionInt(32, configEntity.videoFps*3);
            AnyChatCoreSDK.SetSDKOptionInt(38, configEntity.resolution_width);
            AnyChatCoreSDK.SetSDKOptionInt(39, configEntity.resolution_height);
            AnyChatCoreSDK.SetSDKOptionInt(34, configEntity.videoPreset);
        }
        AnyChatCoreSDK.SetSDKOptionInt(35, configEntity.configMode);
        AnyChatCoreSDK.SetSDKOptionInt(40, configEntity.enableP2P);
        AnyChatCoreSDK.SetSDKOptionInt(92, configEntity.videoOverlay);
        AnyChatCoreSDK.SetSDKOptionInt(3, configEntity.enableAEC);
        AnyChatCoreSDK.SetSDKOptionInt(18, configEntity.useHWCodec);
        AnyChatCoreSDK.SetSDKOptionInt(94, configEntity.videorotatemode);
        AnyChatCoreSDK.SetSDKOptionInt(96, configEntity.fixcolordeviation);
        AnyChatCoreSDK.SetSDKOptionInt(84, configEntity.videoShowGPURender);
        AnyChatCoreSDK.SetSDKOptionInt(98, configEntity.videoAutoRotation);
    }


    public void showToast(String msg) {
    }

    /**
     * Reuses an existing SDK instance if one is already set. It registers four event listeners,
     * each holding this activity, and gives the sensor and camera helpers this context before
     * InitSDK is called with the platform API level.
     */
    private void initSdk() {
        if (anychat == null)
            anychat = new AnyChatCoreSDK();
        anychat.SetBaseEvent(new BaseEventListener(this));
        anychat.SetVideoCallEvent(new VideoCallEventListener(this));
        anychat.SetObjectEvent(new ObjectEventListener(this));
        anychat.SetTransDataEvent(new TransDataEventListener(this));

        // 传感器初始化
        anychat.mSensorHelper.InitSensor(this);
        // 初始化Camera
        AnyChatCoreSDK.mCameraHelper.SetContext(this);

        anychat.InitSDK(android.os.Build.VERSION.SDK_INT, 0);
    }

    /**
     * Reads three integer values of object type 5 for the selected queue and discards the returned
     * values. It then posts the poll runnable on handler with no delay, so it runs on the main
     * looper after the current message.
     */
    public void afterEnterQueue(){
        AnyChatCoreSDK.ObjectGetIntValue(5, currentSelectedQueueId, 508);
        AnyChatCoreSDK.ObjectGetIntValue(5, currentSelectedQueueId, 504);
        AnyChatCoreSDK.ObjectGetIntValue(5, currentSelectedQueueId, 502);
        handler.postDelayed(runnable,0);
    }

    /**
     * Queues message 0 carrying "from", delivered after delay milliseconds; exitDelay("x", 3000)
     * fires about three seconds later unless cancelled.
     */
    public void exitDelay(String from, long delay) {
        Message msg = handlerExitDelay.obtainMessage(0, from);
        handlerExitDelay.sendMessageDelayed(msg, delay);
    }

    /**
     * Handler matches the token against the message object by reference, so this removes only
     * messages queued with the same String instance that was passed to exitDelay.
     */
    public void cancelExitDelay(String from) {
        handlerExitDelay.removeCallbacksAndMessages(from);
    }

    /**
     * Removes every pending message 0 whatever its "from" value.
     */
    public void cancelAllExitDelay() {
        handlerExitDelay.removeMessages(0);
    }

    /**
     * Binds the views and the end-session listener, then picks the capture path and the remote
     * display path by SDK options 95 and 83. It selects a front camera where one exists, and sizes
     * the preview for portrait.
     */
    private void initView() {
        mSurfaceSelf = (SurfaceView) findViewById(R.id.surface_local); // 本地摄像头预览
        mSurfaceRemote = (SurfaceView) findViewById(R.id.surface_remote); // 远程视频显示
        mTxtTime = (TextView) findViewById(R.id.txt_time);
        mBtnEndSession = (TextView) findViewById(R.id.btn_endsession);
        mBtnEndSession.setOnClickListener(new EndSessionClickListener(this));

        // The tag takes whatever dwTargetUserId holds when initView runs.
        mSurfaceRemote.setTag(dwTargetUserId);// 将窗口标识同已连接到该窗口的用户ID进行绑定
        // Keeps the small local preview drawn above the full remote surface.
        mSurfaceSelf.setZOrderOnTop(true);
        // When option 95 equals 3, the Java camera helper receives the local surface callbacks, as
        // the log text shows.
        if (AnyChatCoreSDK.GetSDKOptionInt(95) == 3) {
            mSurfaceSelf.getHolder().addCallback(AnyChatCoreSDK.mCameraHelper);
            Log.i("ANYCHAT", "VIDEOCAPTRUE---JAVA");
        }
        // When option 83 equals 5, the remote surface holder is bound through mVideoHelper, and
        // the returned index is kept for CheckVideoStatus.
        if (AnyChatCoreSDK.GetSDKOptionInt(83) == 5) {
            videoIndex = anychat.mVideoHelper.bindVideo(mSurfaceRemote.getHolder());
            anychat.mVideoHelper.SetVideoUser(videoIndex, dwTargetUserId);
            Log.i("ANYCHAT", "VIDEOSHOW---JAVA");
        }

        // 动态调整本地摄像头显示窗口的宽度及高度
        findViewById(R.id.frame_local_area).getViewTreeObserver().addOnGlobalLayoutListener(new LocalAreaLayoutListener(this));

        // 默认打开前置摄像头
        if (AnyChatCoreSDK.GetSDKOptionInt(95) == 3) {
            // With only one camera nothing is selected, so the device default is used.
            if (AnyChatCoreSDK.mCameraHelper.GetCameraNumber() > 1) {
                // 默认打开前置摄像头
                AnyChatCoreSDK.mCameraHelper.SelectVideoCapture(AnyChatCoreSDK.mCameraHelper.CAMERA_FACING_FRONT);
            }
        } else {
            // The native path picks the first capture name containing "Front"; a null list, a
            // single entry or no match leaves the selection unchanged.
            String[] strVideoCaptures = anychat.EnumVideoCapture();
            if (strVideoCaptures != null && strVideoCaptures.length > 1) {
                // 默认打开前置摄像头
                for (String strVideoCapture : strVideoCaptures) {
                    if (strVideoCapture.indexOf("Front") >= 0) {
                        anychat.SelectVideoCapture(strVideoCapture);
                        break;
                    }
                }
            }
        }
        // Portrait sizing is applied first; the layout listener registered above can resize the
        // area later.
        adjustLocalVideo(false);
    }

    // 动态调整本地摄像头显示窗口的宽度及高度
    public void adjustLocalVideo(boolean bLandScape) {
        // 1.获取屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        // Preview width is a quarter of the screen width, and its height follows the video aspect
        // ratio from options 38 and 39 plus PROGRESSBAR_HEIGHT pixels. For a 1080-pixel screen in
        // portrait with 640x480: width 270, height 270*640/480 = 360, plus 5 gives 365.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        float scale = 0.25f;

        // 2.设置自己的摄像头高宽
        float scaleWidth = (float) screenWidth * scale;
        LinearLayout frameArea = (LinearLayout) findViewById(R.id.frame_local_area);
        // The cast assumes the area's parent is a FrameLayout; any other parent makes this throw
        // ClassCastException.
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) frameArea.getLayoutParams();
        float scaleHeight = 0.0f;
        if (bLandScape) // 横屏
        {
            // The zero check avoids dividing by zero before the SDK reports a resolution. The
            // landscape fallback is 3/4 of the width, so a width of 270 gives 202.5 + 5 = 207.5,
            // stored as 207.
            if (AnyChatCoreSDK.GetSDKOptionInt(38) != 0)
                scaleHeight = scaleWidth * AnyChatCoreSDK.GetSDKOptionInt(39) / 
                AnyChatCoreSDK.GetSDKOptionInt(38);
            else
                scaleHeight = (float) 3 / 4 * scaleWidth;// 默认4:3
            scaleHeight += PROGRESSBAR_HEIGHT * 1;
        }
        else
        {
            if (AnyChatCoreSDK.GetSDKOptionInt(39) != 0)
                scaleHeight = scaleWidth * AnyChatCoreSDK.GetSDKOptionInt(38) /
                AnyChatCoreSDK.GetSDKOptionInt(39);
            else
                scaleHeight = (float) 4 / 3 * scaleWidth;// 默认3:4
            scaleHeight += PROGRESSBAR_HEIGHT * 1;
        }
        // The float sizes are cut to whole pixels, not rounded.
        linearParams.width = (int) scaleWidth;
        linearParams.height = (int) scaleHeight;
        frameArea.setLayoutParams(linearParams);
    }

    // 视频通话窗口（发送视频与接受视频对象）
    private SurfaceView mSurfaceSelf;
    public SurfaceView mSurfaceRemote;
    // 显示通话时间
    public TextView mTxtTime;

    @Override
    public void onClick(View view) {
        // 关闭会话按钮响应方法
        if (view == mBtnEndSession) {
            // Ending the session asks for confirmation first; the confirm and cancel actions are
            // handled by the two listener objects.
            new AlertDialog.Builder(this).setPositiveButton("确定", new EndSessionConfirmListener(this))
            .setNegativeButton("取消", new EndSessionCancelListener(this)).show();
        }
    }

    // 定时器相关参数
    private Timer mTimerCheckAv;
    /**
     * Holds whichever task initTimerCheckAv or initTimerShowTime scheduled most recently.
     */
    private TimerTask mTimerTask;
    // 计数，当视频通话建立的时候开始计数，以便显示视频通话时长
    public int videocallSeconds = 0;

    // 检测音视频状态的消息
    public final static int MSG_CHECKAV = 1;

    /**
     * Message code beside MSG_CHECKAV for messages carrying the call-time update.
     */
    public final static int MSG_TIMEUPDATE = 2;

    /**
     * Assigned in updateAV before the status timer is scheduled, so it is set before the timer's
     * first run one second later.
     */
    public Handler mHandler;

    // 开启定时器，更新音视频的连接状态
    private void updateAV() {
        mHandler = new MainHandler(this);
        initTimerCheckAv();
    }

    // 检测通话双方是否存在音视频,如果有打开，就设置视频显示到指定窗口
    public final  void CheckVideoStatus() {
        // 打开对方视频
        if (!bOtherVideoOpened && (anychat.GetCameraState(dwTargetUserId) == 2) && (anychat.GetUserVideoWidth(dwTargetUserId) != 0)) {
            // The peer is bound only once its camera state equals 2 and its video width is
            // non-zero, so a zero width defers binding to a later tick. Outside mode 5, the
            // surface is fixed to RGB_565 at the peer's reported width and height.
            SurfaceHolder holder = mSurfaceRemote.getHolder();
            if (AnyChatCoreSDK.GetSDKOptionInt(83) != 5) {
                holder.setFormat(PixelFormat.RGB_565);
                holder.setFixedSize(
                        anychat.GetUserVideoWidth(dwTargetUserId),
                        anychat.GetUserVideoHeight(dwTargetUserId));
            }

            Surface surface = holder.getSurface();
            // Mode 5 routes the peer through the video helper index from initView; any other mode
            // draws directly onto the surface with SetVideoPos.
            if (AnyChatCoreSDK.GetSDKOptionInt(83) == 5)
                anychat.mVideoHelper.SetVideoUser(videoIndex, dwTargetUserId);
            else
                anychat.SetVideoPos(dwTargetUserId, surface, 0, 0, 0, 0);

            // 打开对方的音频和视频
            anychat.UserCameraControl(dwTargetUserId, 1);
            // The peer's camera and speech are both requested with 1, and the flag is set last so
            // the binding runs only once.
            anychat.UserSpeakControl(dwTargetUserId, 1);
            bOtherVideoOpened = true;
        }

        // 打开自己的视频
        if (!bSelfVideoOpened && (anychat.GetCameraState(-1) == 2) && (anychat.GetUserVideoWidth(-1) != 0)) {
            // -1 is passed as the user id for the local user. The local preview is always drawn
            // with SetVideoPos, whatever option 83 is.
            SurfaceHolder holder = mSurfaceSelf.getHolder();
            if (AnyChatCoreSDK.GetSDKOptionInt(83) != 5) {
                holder.setFormat(PixelFormat.RGB_565);
                holder.setFixedSize(
                        anychat.GetUserVideoWidth(-1),
                        anychat.GetUserVideoHeight(-1));
            }
            Surface surface = holder.getSurface();
            anychat.SetVideoPos(-1, surface, 0, 0, 0, 0);
            bSelfVideoOpened = true;
        }
    }

    // 开启定时器去更新视频通话时长
    public final void initTimerShowTime() {
        // The timer is created once and reused. Each call schedules another ShowTimeTask on it,
        // first after 100 ms and then every 1000 ms.
        if (mTimerShowVideoTime == null)
            mTimerShowVideoTime = new Timer();
        mTimerTask = new ShowTimeTask(this);
        mTimerShowVideoTime.schedule(mTimerTask, 100, 1000);
    }

    private Timer mTimerShowVideoTime;

    // 开启定时器去更新音视频窗口状态
    private void initTimerCheckAv() {
        // First run after 1000 ms, then every 100 ms until onDestroy cancels the timer.
        if (mTimerCheckAv == null)
            mTimerCheckAv = new Timer();
        mTimerTask = new CheckAvTask(this);
        mTimerCheckAv.schedule(mTimerTask, 1000, 100);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed so no window is left attached to the finished activity. Both
        // timers are cancelled so their tasks stop calling into it.
        super.onDestroy();
        if (waitDialog != null) {
            if (waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            waitDialog = null;
        }
        if (mTimerCheckAv != null) {
            mTimerCheckAv.cancel();
            mTimerCheckAv = null;
        }
        if (mTimerShowVideoTime != null) {
            mTimerShowVideoTime.cancel();
            mTimerShowVideoTime = null;
        }
        // Sends message -1 to MessageCallback before the SDK calls below.
        handler.sendEmptyMessage(-1);

        // The local user (-1) and the peer each get camera and speech closed with 0. Then the room
        // is left, and Release comes last because every earlier call needs the live SDK.
        anychat.UserCameraControl(-1, 0);
        anychat.UserSpeakControl(-1, 0);
        anychat.UserCameraControl(dwTargetUserId, 0);
        anychat.UserSpeakControl(dwTargetUserId, 0);
        anychat.LeaveRoom(roomId);
        anychat.Release();
    }

    /**
     * Messages on this handler go to MessageCallback; the runnable is a PollRunnable that
     * afterEnterQueue posts.
     */
    public Handler handler = new Handler(new MessageCallback(this));
    public Runnable runnable = new PollRunnable(this);
    /**
     * One client shared by every okRequest call.
     */
    OkHttpClient okHttpClient = new OkHttpClient();
    KDDes kdDes = new KDDes();

    /**
     * Encrypts the body with kdDes.enCrypt and posts it to portUrl. enqueue returns at once, and
     * OkHttp calls responseCallback on its own worker thread, so view changes in that callback
     * must be moved to the main thread.
     */
    public void okRequest(String body, final Callback responseCallback) {
        Log.e(TAG, "okRequest");
        body = kdDes.enCrypt(body);
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plan"), body);

        final Request httpRequest = new Request.Builder().url(portUrl).post(requestBody).build();
        okHttpClient.newCall(httpRequest).enqueue(responseCallback);
    }

    /**
     * Builds the envelope the parse methods read back:
     * {"REQUESTS":[{"REQ_COMM_DATA":{...},"REQ_MSG_HDR":{...}}]}. Here the data carries the Base64
     * user name, a numeric USER_ID and anychatUserId, and the header repeats the service code and
     * the session. A null userName throws NullPointerException.
     */
    public String requestV00007() throws JSONException {
        JSONObject reqDataJson = new JSONObject();
        // getBytes uses the platform default charset, and Base64.DEFAULT ends the text with a line
        // break.
        reqDataJson.put("USER_NAME", Base64.encodeToString(userName.getBytes(), Base64.DEFAULT));
        reqDataJson.put("USER_ID", userSelfID);
        reqDataJson.put("USER_INFO", anychatUserId);
        reqDataJson.put("service","V00007");
        JSONObject reqHeaderJson = new JSONObject();
        reqHeaderJson.put("OP_CODE","8888");
        reqHeaderJson.put("OP_LANGUAGE","1");
        reqHeaderJson.put("OP_WAY","1");
        reqHeaderJson.put("MSG_ID","V00007");
        reqHeaderJson.put("SERVER_ID","V00007");
        reqHeaderJson.put("OP_PROGRAM","");
        reqHeaderJson.put("SESSION_ID",session);
        JSONObject requestJson = new JSONObject();
        requestJson.put("REQ_COMM_DATA",reqDataJson);
        requestJson.put("REQ_MSG_HDR",reqHeaderJson);
            JSONArray requestArray = new JSONArray();
        requestArray.put(requestJson);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("REQUESTS", requestArray);
        return jsonObject.toString();
    }

    /**
     * Produces the same body as requestV00010 except that USER_ID comes from the parameter, which
     * shadows the userID field. For example, 42 becomes "42".
     */
    public String  requestV00009(int userID) throws JSONException {
        JSONObject reqDataJson = new JSONObject();
        reqDataJson.put("service","V00010");
        reqDataJson.put("USER_ID",""+userID);
        JSONObject reqHeaderJson = new JSONObject();
        reqHeaderJson.put("OP_CODE","8888");
        reqHeaderJson.put("OP_LANGUAGE","1");
        reqHeaderJson.put("OP_WAY","1");
        reqHeaderJson.put("MSG_ID","V00010");
        reqHeaderJson.put("SERVER_ID","V00010");
        reqHeaderJson.put("OP_PROGRAM","");
        reqHeaderJson.put("SESSION_ID",session);
        JSONObject requestJson = new JSONObject();
        requestJson.put("REQ_COMM_DATA",reqDataJson);
        requestJson.put("REQ_MSG_HDR",reqHeaderJson);
        JSONArray requestArray = new JSONArray();
        requestArray.put(requestJson);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("REQUESTS", requestArray);
        return jsonObject.toString();
    }

    /**
     * USER_ID is sent as a string, so 1001 becomes "1001", while requestV00007 sends it as a
     * number.
     */
    public String  requestV00010() throws JSONException {
        JSONObject reqDataJson = new JSONObject();
        reqDataJson.put("service","V00010");
        reqDataJson.put("USER_ID",""+userSelfID);
        JSONObject reqHeaderJson = new JSONObject();
        reqHeaderJson.put("OP_CODE","8888");
        reqHeaderJson.put("OP_LANGUAGE","1");
        reqHeaderJson.put("OP_WAY","1");
        reqHeaderJson.put("MSG_ID","V00010");
        reqHeaderJson.put("SERVER_ID","V00010");
        reqHeaderJson.put("OP_PROGRAM","");
        reqHeaderJson.put("SESSION_ID",session);
        JSONObject requestJson = new JSONObject();
        requestJson.put("REQ_COMM_DATA",reqDataJson);
        requestJson.put("REQ_MSG_HDR",reqHeaderJson);
        JSONArray requestArray = new JSONArray();
        requestArray.put(requestJson);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("REQUESTS", requestArray);
        return jsonObject.toString();
    }

    /**
     * Carries only the service code in its data section, with no user id.
     */
    public String  requestV00011() throws JSONException {
        JSONObject reqDataJson = new JSONObject();
        reqDataJson.put("service","V00011");
        JSONObject reqHeaderJson = new JSONObject();
        reqHeaderJson.put("OP_CODE","8888");
        reqHeaderJson.put("OP_LANGUAGE","1");
        reqHeaderJson.put("OP_WAY","1");
        reqHeaderJson.put("MSG_ID","V00011");
        reqHeaderJson.put("SERVER_ID","V00011");
        reqHeaderJson.put("OP_PROGRAM","");
        reqHeaderJson.put("SESSION_ID",session);
        JSONObject requestJson = new JSONObject();
        requestJson.put("REQ_COMM_DATA",reqDataJson);
        requestJson.put("REQ_MSG_HDR",reqHeaderJson);
        JSONArray requestArray = new JSONArray();
        requestArray.put(requestJson);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("REQUESTS", requestArray);
        return jsonObject.toString();
    }

    /**
     * Same envelope as requestV00010 with service code V00012.
     */
    public String  requestV00012() throws JSONException {
        JSONObject reqDataJson = new JSONObject();
        reqDataJson.put("service","V00012");
        reqDataJson.put("USER_ID",""+userSelfID);
        JSONObject reqHeaderJson = new JSONObject();
        reqHeaderJson.put("OP_CODE","8888");
        reqHeaderJson.put("OP_LANGUAGE","1");
        reqHeaderJson.put("OP_WAY","1");
        reqHeaderJson.put("MSG_ID","V00012");
        reqHeaderJson.put("SERVER_ID","V00012");
        reqHeaderJson.put("OP_PROGRAM","");
        reqHeaderJson.put("SESSION_ID",session);
        JSONObject requestJson = new JSONObject();
        requestJson.put("REQ_COMM_DATA",reqDataJson);
        requestJson.put("REQ_MSG_HDR",reqHeaderJson);
        JSONArray requestArray = new JSONArray();
        requestArray.put(requestJson);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("REQUESTS", requestArray);
        return jsonObject.toString();
    }


    /**
     * Reads ANSWERS[0].ANS_COMM_DATA[0], which must be an array of at least two objects. Only key
     * names are collected: element 1's go to keys_rtmp_info and element 0's to keys_client_info.
     * For [[{"a":1},{"b":2}]], the client list gains "a" and the rtmp list gains "b". Keys are
     * appended without clearing, and a null list is skipped. Any structure error is printed and
     * swallowed before anything is added.
     */
    public void parseV00007ResultJson(String result, List<String> keys_client_info, List<String> keys_rtmp_info) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArray = jsonObject.getJSONArray("ANSWERS");
            jsonObject = jsonArray.getJSONObject(0);
            String key;
            JSONObject jsonObject1, jsonObject2;
            Iterator<String> iter;
            JSONArray jsonArray1 = jsonObject.getJSONArray("ANS_COMM_DATA");
            JSONArray jsonArray2 = jsonArray1.getJSONArray(0);
            jsonObject1 = jsonArray2.getJSONObject(0);
            jsonObject2 = jsonArray2.getJSONObject(1);
            if (keys_rtmp_info != null) {
                iter = jsonObject2.keys();
                while (iter.hasNext()) {
                    key = iter.next();
                    keys_rtmp_info.add(key);
                }
            }
            if (keys_client_info != null) {
                iter = jsonObject1.keys();
                while (iter.hasNext()) {
                    key = iter.next();
                    keys_client_info.add(key);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new map holding queue_length and user_location from
     * ANSWERS[0].ANS_COMM_DATA[0][0], or null if parsing fails or either key is missing. getString
     * turns a number such as 3 into "3".
     */
    public Map<String, String>  parseV00010ResultJson(String result) {
        Map<String, String> map = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArray = jsonObject.getJSONArray("ANSWERS");
            jsonObject = jsonArray.getJSONObject(0);
            JSONArray jsonArray1 = jsonObject.getJSONArray("ANS_COMM_DATA");
            JSONArray jsonArray2 = jsonArray1.getJSONArray(0);
            JSONObject jsonObjectUpdate = jsonArray2.getJSONObject(0);
            map = new HashMap<String, String>();
            map.put("queue_length", jsonObjectUpdate.getString("queue_length"));
            map.put("user_location", jsonObjectUpdate.getString("user_location"));
            return map;
        } catch (JSONException e) {
            e.printStackTrace();
            map = null;
        }
        return map;
    }

    /**
     * Pads each part to two digits: 3725 seconds gives "01:02:05". Hours are not wrapped, so
     * 360000 gives "100:00:00".
     */
    public String getTimeShowString(int iTimes) { // 将秒数转换为 时间格式
        String strTimeRet = new String();
        int iHour, iMinute, iSecond;
        iHour = iTimes / 3600;
        iMinute = (iTimes / 60) % 60;
        iSecond = iTimes % 60;
        if (iHour < 10)
            strTimeRet += "0" + iHour;
        else
            strTimeRet += iHour;
        if (iMinute < 10)
            strTimeRet += ":0" + iMinute;
        else
            strTimeRet += ":" + iMinute;
        if (iSecond < 10)
            strTimeRet += ":0" + iSecond;
        else
            strTimeRet += ":" + iSecond;

        return strTimeRet;
    }

}
