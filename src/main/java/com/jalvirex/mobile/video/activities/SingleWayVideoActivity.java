/*
 * Records a short video from the front camera, lets the user replay it, then uploads it and
 * submits the result for checking. Gaining window focus opens the camera and its preview on the
 * SurfaceView. The record button then starts a MediaRecorder bound to that camera, and a
 * one-second RecordTimerTask updates the time label and progress bar until the user stops or the
 * maximum is reached. Stopping releases recorder and camera, and the same surface is then used by
 * a MediaPlayer for replay. Upload returns a secret and path that singleVerify sends in a second
 * request, whose outcome is posted as an app message. mCamera, mMediaRecorder, FILE_VIDEO_NAME,
 * mTimeCount and playVideoFlag are shared across these steps.
 */
package com.jalvirex.mobile.video.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.util.FileUtil;
import com.jalvirex.android.common.Common;
import com.jalvirex.android.common.Constant;
import com.jalvirex.android.ui.OpenAcBaseActivity;
import com.jalvirex.android.widget.CommonAlertDialog;
import com.jalvirex.mobile.account.R;
import com.jalvirex.mobile.account.requests.UploadFileRequest;
import com.jalvirex.mobile.account.tools.DirectoryLoader;
import com.jalvirex.mobile.account.tools.MyLogger;
import com.jalvirex.mobile.video.requests.SingleFinalRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The SurfaceHolder.Callback methods are empty, so the camera is opened from onWindowFocusChanged
 * rather than when the surface is created.
 */
public class SingleWayVideoActivity extends OpenAcBaseActivity implements SurfaceHolder.Callback {

    private SurfaceView mSurfaceView;
    private TextView uploadVideo;
    TextView recordTimeTv;
    Button startRecord;
    /**
     * Used only by debarRecorder for its short audio probe and released there; video recording
     * uses mMediaRecorder.
     */
    private MediaRecorder recorder;
    private int mWidth, mHeight;
    View playLayout;
    private ImageView playVideo;
    ProgressBar progressBar;
    /**
     * Taken when recording starts and sent later as start_time by singleVerify.
     */
    private String start_time;
    /**
     * Counts whole seconds, incremented once per tick of RecordTimerTask on the main thread; it is
     * shared by recording and playback and checked against recordMinTime and recordMaxTime.
     */
    int mTimeCount;
    private SurfaceHolder mSurfaceHolder;
    private MediaPlayer player;
    private Camera mCamera;
    /**
     * Static, so the last path outlives the activity instance; initConfig deletes the file it
     * names before reassigning it.
     */
    private static String FILE_VIDEO_NAME;
    int recordMaxTime;
    private int recordMinTime;
    TextView reloadVideo;
    private Timer mTimer;
    private RecordTimerTask mRecordTimerTask;
    private TextView noticeTv;
    private MediaRecorder mMediaRecorder;
    /**
     * 1 while a replay is running, 0 otherwise; upload, reload, focus changes and the timer's
     * auto-stop branch on it.
     */
    public int playVideoFlag = 0;
    /**
     * -1 means no preview rate was picked in openCamera, and initConfig then leaves the recorder's
     * frame rate unset.
     */
    private int defaultVideoFrameRate = -1;
    private Drawable redPoint;
    private Handler mHandler = new Handler();
    /**
     * Time of the last "too short" tip, used to show that tip at most once per 2000 ms.
     */
    private long recordTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置Activity Surfaceview背景半透明
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //这一段主要是解决部分特殊机型mediarecoder start调用failed 的异常
        debarRecorder();
        // If a permission is missing the activity finishes; otherwise nothing else happens here,
        // because the camera opens on the first window focus.
        checkPermission();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fxc_kh_activity_single_video_upload;
    }

    @Override
    public void findViews() {
        noticeTv = findViewById(R.id.fxc_kh_single_video_notice_text);
        startRecord = findViewById(R.id.fxc_kh_single_video_record);
        uploadVideo =  findViewById(R.id.fxc_kh_single_video_upload);
        mSurfaceView = findViewById(R.id.fxc_kh_single_video_surfaceview);
        recordTimeTv =  findViewById(R.id.fxc_kh_single_video__record_time);
        progressBar =  findViewById(R.id.fxc_kh_single_video_progressBar);
        reloadVideo =  findViewById(R.id.fxc_kh_single_video_reload);
        playLayout = findViewById(R.id.fxc_kh_single_video_play_lay);
        playVideo =  findViewById(R.id.fxc_kh_single_video_play_btn);
    }

    @Override
    protected void initData() {
        super.initData();
        // Both limits are parsed as whole seconds because they are compared with the per-second
        // counter; a non-numeric string makes Integer.valueOf throw.
        recordMaxTime = Integer.valueOf(transformer.getLongestTime());
        recordMinTime = Integer.valueOf(transformer.getShortestTime());
        redPoint = getResources().getDrawable(R.drawable.fxc_kh_single_video_recording_point);
        // Bounds are needed because setCompoundDrawables, unlike the intrinsic-bounds variant,
        // draws the drawable with its own bounds, and without them the dot would not show.
        redPoint.setBounds(0, 0, redPoint.getMinimumWidth(), redPoint.getMinimumHeight());
    }


    @Override
    protected void initViews() {
        startRecord.setText("录制");
        // The click listener checks the tag, not the text, to choose between start and stop, so
        // both are always set together.
        startRecord.setTag("录制");
        String videoTips = transformer.getVideoTips();
        if (!TextUtils.isEmpty(videoTips)) {
            noticeTv.setText(videoTips);
        }
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.addCallback(this);
        // 该函数表示surfaceview低版本的支持，一般不用
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mSurfaceHolder.setKeepScreenOn(true);
        // The progress bar counts seconds, so its maximum is the maximum record time.
        progressBar.setMax(recordMaxTime);
        progressBar.setProgress(0);
    }

    @Override
    public void setListeners() {
        startRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tag "录制" means idle, so the tap starts a recording; startRecording switches the
                // tag to "完成" so the next tap stops it.
                if(startRecord.getTag().equals("录制")) {
                    startRecording();
                }else {
                    stopRecording();
                }
            }
        });

        uploadVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When a replay is running, the player is stopped first and the upload is delayed
                // 430 ms instead of 88 ms.
                if (playVideoFlag == 0) {
                    postUploadVideo(88);
                } else {
                    refreshMediaPlayer();
                    postUploadVideo(430);
                }
            }
        });
        //视频重录按钮
        reloadVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record button is disabled briefly because deleteVideo reopens the camera
                // after a delay.
                lockEnable();
                if (playVideoFlag == 0) {
                    postDeleteFile(88);
                } else {
                    // Here the player is released right away, before the delayed deletion at 200
                    // ms runs.
                    postDeleteFile(200);
                    refreshMediaPlayer();
                }
                onReloadUIState();
            }
        });
        playVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playVideo();
            }
        });
    }

    /**
     * Returns the screen to its pre-recording state: preview area shown, replay, reload and upload
     * hidden, and label and progress reset.
     */
    final void onReloadUIState() {
        progressBar.setVisibility(View.VISIBLE);
        playLayout.setVisibility(View.GONE);
        reloadVideo.setVisibility(View.INVISIBLE);
        uploadVideo.setVisibility(View.INVISIBLE);
        startRecord.setText("录制");
        startRecord.setTag("录制");
        startRecord.setVisibility(View.VISIBLE);
        noticeTv.setVisibility(View.VISIBLE);
        recordTimeTv.setText("00:00");
        recordTimeTv.setCompoundDrawables(null, null, null, null);
        progressBar.setProgress(0);
    }

    /**
     * Checks the current grant state only and requests nothing; both RECORD_AUDIO and CAMERA must
     * be granted.
     */
    private void checkPermission() {
        boolean recordAudioPerm, cameraPerm;
        PackageManager pm = getPackageManager();
        recordAudioPerm = pm.checkPermission(Manifest.permission.RECORD_AUDIO, getApplicationContext().getPackageName()) ==
                PackageManager.PERMISSION_GRANTED;
        cameraPerm = pm.checkPermission(Manifest.permission.CAMERA, getApplicationContext().getPackageName()) ==
                PackageManager.PERMISSION_GRANTED;
        if (!(recordAudioPerm && cameraPerm)) {
            Common.tips(this, "请授予相机和录音权限,否则不能进行录制！");
            finish();
        }
    }

    /**
     * Prepares, starts and at once stops an audio-only recorder writing test.amr to the first path
     * from DirectoryLoader, then releases it and deletes the file.
     */
    private void debarRecorder(){
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            String testPath = DirectoryLoader.getExtSDCardPaths().get(0) + "/test.amr";
            recorder.setOutputFile(testPath);
            // Start and stop are wrapped separately so that a failed start still reaches stop,
            // release and file deletion.
            try {
                recorder.prepare();
                recorder.start();
            } catch (IllegalStateException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            try {
                // Stopping straight after start can throw because no data has been recorded yet,
                // so the exception is caught here.
                recorder.stop();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            recorder.release();
            recorder = null;
            File file = new File(testPath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化录制，音视频相关配置
     */
    @SuppressLint("NewApi")
    private void initConfig() {
        // Needs mCamera already opened and unlocked by openCamera, and mWidth and mHeight set
        // there. Sources must be set before the output format, and the format before encoders,
        // size and output file, or MediaRecorder throws IllegalStateException.
        mMediaRecorder = new MediaRecorder();
        mMediaRecorder.setCamera(mCamera);
        mMediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
        // 设置音频采集方式
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // 设置视频图像的采集方式
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        //设置视频文件输出的格式
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        // 设置视频的采集和编码格式
        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        // The listed models get AAC_ELD audio; every other model gets plain AAC.
        if (Build.MODEL.equals("PE-TL00M") || Build.MODEL.equals("PE-TL20")
                || Build.MODEL.equals("PE-UL00") || Build.MODEL.equals("PE-CL00")
                ||Build.MODEL.equals("HM NOTE 1LTETD")) {
            // 部分机型使用AAC_ELD音频编码
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC_ELD);
        } else {
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        }

        // 设置音频编码比特率
        mMediaRecorder.setAudioEncodingBitRate(48000);
        // 设置音频采样率
        mMediaRecorder.setAudioSamplingRate(44100);
        // 设置视频角度
        if (Build.MODEL.equals("N9180") || Build.MODEL.equals("U9180")) {
            // 部分机型特殊化处理
            mMediaRecorder.setOrientationHint(90);
        }else {
            // The recorder hint (90 or 270) pairs with the preview rotation chosen for the same
            // models in openCamera (270 or 90).
            mMediaRecorder.setOrientationHint(270);
        }
        // Uses the preview size chosen in openCamera, for example 320x240 when a preview width of
        // 320 is supported.
        mMediaRecorder.setVideoSize(mWidth, mHeight);
        // 设置视频编码比特率
        mMediaRecorder.setVideoEncodingBitRate(393216);
        if (defaultVideoFrameRate != -1) {
            mMediaRecorder.setVideoFrameRate(defaultVideoFrameRate);
        }
        // The output path is always the same, so any file from an earlier attempt is removed
        // before recording reuses the name.
        if (!TextUtils.isEmpty(FILE_VIDEO_NAME)) {
            File beforeFile = new File(FILE_VIDEO_NAME);
            if (beforeFile.exists()) {
                beforeFile.delete();
            }
        }
        FILE_VIDEO_NAME = DirectoryLoader.getExtSDCardPaths().get(0) + "/openAccount.mp4";
        mMediaRecorder.setOutputFile(FILE_VIDEO_NAME);
    }

    /**
     * Disables the record button and re-enables it 666 ms later through mHandler on the main
     * thread.
     */
    final void lockEnable(){
        startRecord.setEnabled(false);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startRecord.setEnabled(true);
            }
        }, 666);
    }

    /**
     * Switches the button to its stop state before recording starts, so that if configuration,
     * prepare or start fails the recorder and camera are released and the activity finishes.
     */
    final void startRecording() {
        start_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
        mTimeCount = 0;
        recordTimeTv.setCompoundDrawables(redPoint, null, null, null);
        recordTimeTv.setText("00:00");
        progressBar.setMax(recordMaxTime);
        progressBar.setProgress(0);
        startRecord.setText("完成");
        startRecord.setTag("完成");
        try {
            initConfig();
            mMediaRecorder.prepare();
            // 开始录制
            mMediaRecorder.start();
            // Daemon timer whose first tick comes after 1000 ms and then every 1000 ms, so
            // mTimeCount equals the elapsed whole seconds.
            mTimer = new Timer(true);
            mRecordTimerTask = new RecordTimerTask();
            if (mTimer != null){
                mTimer.schedule(mRecordTimerTask, 1000, 1000);
            }
        } catch (Exception e) {
            Common.tips(this, "录制异常，请重试！");
            e.printStackTrace();
            releaseResource();
            finish();
        }
    }

    final void stopRecording() {
        // Below the minimum, recording continues and only a tip shows. With recordMinTime 5, a tap
        // at 3 seconds shows the tip; another tap one second later shows nothing because fewer
        // than 2000 ms have passed. The first tip always shows because recordTime starts at 0.
        if (mTimeCount < recordMinTime) {
            if (System.currentTimeMillis() - recordTime >= 2000) {
                recordTime = System.currentTimeMillis();
                Common.tips(this, "录制时间不得少于" + recordMinTime + "秒");
            }
        } else {
            // Stops and releases the recorder and camera, which frees the surface for the
            // MediaPlayer in playVideo.
            releaseResource();
            if (mTimer != null) mTimer.cancel();
            noticeTv.setVisibility(View.INVISIBLE);
            playLayout.setVisibility(View.VISIBLE);
            startRecord.setVisibility(View.INVISIBLE);
            reloadVideo.setVisibility(View.VISIBLE);
            uploadVideo.setVisibility(View.VISIBLE);
            recordTimeTv.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Replays the recorded file on the same surface the camera preview used. The existing timer
     * task drives the label and progress during playback, and the completion listener releases the
     * player and shows the play button again.
     */
    final void playVideo() {
        File videoFile = new File(FILE_VIDEO_NAME);
        MyLogger.e("视频文件大小 == " + (videoFile.length()/1024) + "kb");
        if (!videoFile.exists()) {
            Common.tips(this, "你没有录制好视频");
            return;
        }
        player = new MediaPlayer();
        player.reset();
        player.setDisplay(mSurfaceHolder);
        try {
            player.setDataSource(FILE_VIDEO_NAME);
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            player.release();
            Common.tips(this, "视频播放失败");
            return;
        }
        // Progress is measured in seconds of the clip; a duration of 12500 ms gives a maximum of
        // 12.
        progressBar.setMax(player.getDuration() / 1000);
        progressBar.setProgress(0);
        playLayout.setVisibility(View.GONE);
        mTimeCount = 0;
        mTimer = new Timer(true);
        mRecordTimerTask = new RecordTimerTask();
        if (mTimer != null){
            mTimer.schedule(mRecordTimerTask, 1000, 1000);
        }
        player.start();
        // Set after start so upload, reload and focus handlers know a player is live and must be
        // released.
        playVideoFlag = 1;
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                refreshMediaPlayer();
                playLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * mHandler was created on the main thread, so deleteVideo and the camera reopening it does run
     * there after the delay.
     */
    final void postDeleteFile(long delayMillis) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                deleteVideo();
            }
        }, delayMillis);
    }

    final void postUploadVideo(long delayMillis) {
        //视频文件上传
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                uploadVideo();
            }
        }, delayMillis);
    }


    /**
     * Each caller runs this only when playVideoFlag is 1 or from the completion listener, so
     * player has already been created by playVideo.
     */
    final void refreshMediaPlayer() {
        playVideoFlag = 0;
        if (mTimer != null) {
            mTimer.cancel();
        }
        player.reset();
        player.release();
    }

    /**
     * Uploads the recorded file with the parameters from transformer. On error_no 0 it reads
     * secret and filepath from the first element of results and passes them to singleVerify,
     * keeping the progress dialog up until that second request answers. Any other code shows the
     * error and triggers the reload button, which deletes the file, reopens the camera and resets
     * the screen.
     */
    final void uploadVideo() {
        showProgress();
        setLockTips("正在上传视频文件, 请稍候~.~");
        HashMap<String, String> hashMap = transformer.createParameterVideo();
        hashMap.put("file_type", "video");
        hashMap.put("filePath", FILE_VIDEO_NAME);
        startTask(new UploadFileRequest(hashMap, new ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                MyLogger.e(response.toString());
                try {
                    // A missing error_no defaults to -1, so it is treated as a failure.
                    int error_no = response.optInt("error_no", -1);
                    String error_info = response.optString("error_info", "上传视频失败!");
                    if (error_no == 0) {
                        JSONArray jsonArray = response.getJSONArray("results");
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        String secretKey = jsonObject.optString("secret");
                        String filePath = jsonObject.optString("filepath");
                        singleVerify(secretKey, filePath);
                    } else {
                        dismissProgress();
                        Common.tips(SingleWayVideoActivity.this, error_info);
                        reloadVideo.performClick();
                    }
                } catch (JSONException e) {
                    dismissProgress();
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(Exception e) {
                dismissProgress();
                Common.tips(SingleWayVideoActivity.this, "网络异常了，请重试！");
            }
        }));
    }

    /**
     * Expects the uploaded file's secret first and its server path second; with fewer than two
     * values the failure dialog is shown and no request is sent.
     */
    final void singleVerify(String... strings) {
        if (strings != null && strings.length >= 2) {
            HashMap<String, String> hashMap = transformer.createParameterSingle();
            hashMap.put("url", transformer.getUrl());
            hashMap.put("start_time", start_time);
            hashMap.put("video_file_secret_key", strings[0]);
            hashMap.put("video_file_path", strings[1]);
            startTask(new SingleFinalRequest(hashMap, new ResponseListener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    dismissProgress();
                    MyLogger.e(response.toString());
                    int error_no = response.optInt("error_no", -1);
                    String error_info = response.optString("error_info", "人脸识别验证失败!");
                    // Code 0 posts flag "0" and closes the activity, -999 opens the logout dialog,
                    // and any other code shows the failure dialog with the server's message.
                    if (error_no == 0) {
                        try {
                            postWitnessResultToH5("0");
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (-999 == error_no) {
                        showLogoutNoticeDialog(error_info);
                    } else {
                        showFaceFairNotice(error_info);
                    }
                }
                @Override
                public void onErrorResponse(Exception e) {
                    dismissProgress();
                    Common.tips(SingleWayVideoActivity.this, "网络异常了，请重试！");
                }
            }));
        } else {
            showFaceFairNotice("服务器视频文件参数异常!");
        }
    }

    /**
     * Posts on the framework's handler and sends the message only when singleFlag is non-empty;
     * this activity passes "0" on success and "1" from the failure dialog.
     */
    final void postWitnessResultToH5(final String singleFlag) {
        ThinkiveInitializer.getInstance().getHandler().post(new Runnable() {

            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                AppMessage message = new AppMessage(transformer.getModuleName(),
                        Constant.FUNCTION_60054, jsonObject);
                try {
                    if (!TextUtils.isEmpty(singleFlag)) {
                        jsonObject.put("videoFlag", singleFlag);
                        jsonObject.put("rejectReason", "rejectReason");
                        MessageManager.getInstance(SingleWayVideoActivity.this).sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 人脸识别失败的提示框
     *
     * @param msg 提示的消息体
     */
    public void showFaceFairNotice(String msg) {
        // The listener is set on CommonAlertDialog before the dialog is shown; only tag 24 posts
        // the result flag "1", and the handler returns true for every tag.
        CommonAlertDialog.setOnClickListener(new CommonAlertDialog.OnUserClickListener() {
            @Override
            public boolean onClick(DialogInterface dialog, int tag) {
                switch (tag) {
                    case 24:
                        postWitnessResultToH5("1");
                        break;
                }
                return true;
            }
        });
        CommonAlertDialog.showDialog(this, msg, "确定", null);
    }


    /**
     * With zero or several cameras, it opens the first front-facing one found and returns true, or
     * returns false if none exists; with exactly one camera it opens the default camera. An
     * exception shows a tip and returns false.
     */
    private boolean checkCameraFacingFront() {
        boolean checkCameraFlag = true;
        try {
            int numberOfCameras = Camera.getNumberOfCameras();
            if (numberOfCameras != 1) {
                MyLogger.e("camera numbers = " + numberOfCameras);
                int cameraCount = Camera.getNumberOfCameras();
                for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    Camera.getCameraInfo(camIdx, cameraInfo);
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        mCamera = Camera.open(camIdx);
                        return true;
                    }
                }
                // 没有找到前置摄像头
                return false;
            } else {
                checkCameraFlag = true;
                // Camera.open() with no id opens the first back-facing camera and returns null
                // when there is none, which is why openCamera checks mCamera for null.
                mCamera = Camera.open();
            }
        } catch (Exception e) {
            e.printStackTrace();
            checkCameraFlag = false;
            Common.tips(this, "相机打开失败,请检查手机拍照权限");
        }
        return checkCameraFlag;
    }

    @SuppressLint("NewApi")
    public void openCamera() {
        try {
            // Releases any camera or recorder still held, so reopening after reload or a focus
            // change does not fail on a busy camera.
            releaseResource();
            boolean hasFacingFront = checkCameraFacingFront();
            if (!hasFacingFront) {
                Toast.makeText(this, "你的手机没有前置摄像头，无法启动相机服务！", Toast.LENGTH_LONG).show();
                finish();
            } else if (mCamera != null) {
                // 相机预览角度
                if (Build.MODEL.equals("N9180") || Build.MODEL.equals("U9180")) {
                    // 部分机型特殊化处理
                    mCamera.setDisplayOrientation(270);
                }else {
                    mCamera.setDisplayOrientation(90);
                }
                List<Integer> frameRates = mCamera.getParameters().getSupportedPreviewFrameRates();
                // 15 fps is chosen when supported, otherwise the first rate listed; for example
                // [30, 24] gives 30.
                if (frameRates != null && frameRates.size() > 0) {
                    boolean has15Fps = false;
                    for (int i = 0; i < frameRates.size(); i++) {
                        if (frameRates.get(i) == 15) {
                            has15Fps = true;
                        }
                    }
                    if (has15Fps) {
                        defaultVideoFrameRate = 15;
                    } else {
                        defaultVideoFrameRate = frameRates.get(0);
                    }
                }
                Camera.Parameters parameters = mCamera.getParameters();
                //获取摄像头支持的预览尺寸列表
                List<Camera.Size> sizeSet = parameters.getSupportedPreviewSizes();
                boolean hasWidth = false; //是否有宽为320的预览尺寸
                int index = 0;
                List<Integer> settingSizes = new ArrayList<>();
                // The loop stops at the first width of exactly 320. settingSizes is read only when
                // no width matched, and then every size was added in order, so its indices line up
                // with sizeSet.
                while (index < sizeSet.size()) {
                    if (sizeSet.get(index).width - 320 == 0) {
                        hasWidth = true;
                        break;
                    } else {
                        settingSizes.add(index, Math.abs(sizeSet.get(index).width - 320));
                    }
                    index++;
                }
                if (hasWidth) { //如果有发现宽是320
                    parameters.setPreviewSize(320, 240);
                    mWidth = 320;
                    mHeight = 240;
                } else { //如果没有发现可用的宽，找到最接近来使用
                    // Picks the width nearest 320, keeping the earlier one on ties. For widths
                    // 176, 480 and 640 the distances are 144, 160 and 320, so 176 is used. An
                    // empty size list makes get(0) throw, which the outer catch turns into
                    // finishing the activity.
                    int post = 0;
                    int sMin = settingSizes.get(0);
                    for (int i = 1; i < settingSizes.size(); i++) {
                        if (settingSizes.get(i) < sMin) {
                            sMin = settingSizes.get(i);
                            post = i;
                        }
                    }
                    parameters.setPreviewSize(sizeSet.get(post).width, sizeSet.get(post).height);
                    mWidth = sizeSet.get(post).width;
                    mHeight = sizeSet.get(post).height;
                }
                mCamera.setParameters(parameters);
                mCamera.setPreviewDisplay(mSurfaceHolder);
                mCamera.startPreview();
                // Unlocking hands the camera to MediaRecorder.setCamera in initConfig;
                // releaseResource locks it again before stopping the preview.
                mCamera.unlock();
            }
        } catch (Exception e) {
            releaseResource();
            Common.tips(this, "无法启动相机服务，请您检测下相机状态和相机权限！");
            finish();
        }
    }

    /**
     * 释放资源
     */
    public void releaseResource() {
        try {
            if (mMediaRecorder != null) {
                try {
                    mMediaRecorder.stop();
                } finally {
                    mMediaRecorder.release();
                    mMediaRecorder = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mCamera != null) {
                mCamera.lock();
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Acts only while the play button is hidden, that is, before a recording is finished or
        // during a replay; after stopRecording, focus changes leave the finished recording alone.
        if (playLayout.getVisibility() == View.GONE) {
            if (playVideoFlag == 1) {
                refreshMediaPlayer();
            } else {
                if (hasFocus) {
                    openCamera();
                } else {
                    // Losing focus mid-recording stops the timer, releases recorder and camera,
                    // and resets the screen, so the next focus gain starts from a fresh preview.
                    onBackRelease();
                }
            }
        }
    }

    private void onBackRelease() {
        if (mTimer != null) mTimer.cancel();
        releaseResource();
        onReloadUIState();
        progressBar.setProgress(0);
        recordTimeTv.setText("00:00");
    }

    /**
     * Deletes the recorded file and reopens the camera, ready for a new recording.
     */
    final void deleteVideo() {
        FileUtil.deleteFile(new File(FILE_VIDEO_NAME));
        openCamera();
    }


    /**
     * run executes on the Timer thread and only sends a message. The Handler is created when the
     * task is built on the main thread, so the label, progress bar and stopRecording are touched
     * only there.
     */
    class RecordTimerTask extends TimerTask {
        @Override
        public void run() {
            handler.sendEmptyMessage(0);
        }

        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                mTimeCount++;
                if (mTimeCount < 60) {
                    if (mTimeCount < 10) {
                        recordTimeTv.setText("00:0" + mTimeCount);
                    } else {
                        recordTimeTv.setText("00:" + mTimeCount);
                    }
                } else {
                    // Past one minute the label shows minutes and seconds; 75 gives "01:15" and 65
                    // gives "01:05".
                    int second = mTimeCount % 60;
                    int min = mTimeCount / 60;
                    if (second < 10) {
                        recordTimeTv.setText("0" + min + ":0" + second);
                    } else {
                        recordTimeTv.setText("0" + min + ":" + second);
                    }
                }
                // Progress stops growing at the maximum, so ticks beyond it leave the bar full.
                if (mTimeCount <= recordMaxTime) {
                    progressBar.setProgress(mTimeCount);
                }
                // Auto-stop applies only while recording (playVideoFlag 0), and playback never
                // triggers it.
                if (mTimeCount == recordMaxTime && playVideoFlag == 0) {
                    Common.tips(SingleWayVideoActivity.this, "已达到最大录制时长");
                    stopRecording();
                }
            }
        };
    }
}
