package com.belravo.sdk.onewayvideo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.belravo.sdk.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One-way video for the web hall (TestPlugin khtUploadVideoNative). The user records himself with
 * the front camera while reading the given words, checks the video and uploads it to the given
 * url together with {@link #FRAME_COUNT} still frames, each as multipart field "upfile"; every
 * upload answers JSON {error_no, error_info, FILECON}. The result (RESULT_OK) carries VIDEORESULT,
 * the video's address, and IMAGERESULTS, the frames' addresses.
 */
public class VideoRecordActivity extends Activity implements SurfaceHolder.Callback {
    /** Videos shorter than this many seconds are refused. */
    static final int MIN_SECONDS = 3;
    static final int FRAME_COUNT = 3;

    String words;
    String url;
    AutoFitSurfaceView surfaceView;
    Chronometer chronometer;
    TextView recordButton;
    Camera camera;
    Camera.Size previewSize;
    MediaRecorder recorder;
    boolean recording;
    File videoFile;
    OkHttpClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent intent = getIntent();
        words = intent.getStringExtra("words");
        url = intent.getStringExtra("url");
        showRecord();
    }

    /** The recording screen: preview, the words to read, the timer and the record button. */
    final void showRecord() {
        setContentView(R.layout.activity_video_record);
        surfaceView = (AutoFitSurfaceView) findViewById(R.id.sv);
        chronometer = (Chronometer) findViewById(R.id.chronometer);
        recordButton = (TextView) findViewById(R.id.iv_camera);
        ((TextView) findViewById(R.id.tv_words)).setText(words == null ? "" : words);
        surfaceView.getHolder().addCallback(this);
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recording) {
                    stopRecording();
                } else {
                    startRecording();
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (recording) {
            stopRecorder();
            deleteVideo();
        }
        releaseCamera();
    }

    /** Opens the front camera (or the only one) and shows its preview, kept in the picture's shape. */
    final void openCamera(SurfaceHolder holder) {
        releaseCamera();
        try {
            int id = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    id = i;
                    break;
                }
            }
            camera = Camera.open(id);
            camera.setDisplayOrientation(90);
            Camera.Parameters p = camera.getParameters();
            previewSize = p.getPreviewSize();
            for (Camera.Size s : p.getSupportedPreviewSizes()) {
                if (s.width == 640 && s.height == 480) {
                    previewSize = s;
                    p.setPreviewSize(s.width, s.height);
                    camera.setParameters(p);
                    break;
                }
            }
            surfaceView.setAspectRatio(previewSize.height, previewSize.width);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            releaseCamera();
            Toast.makeText(this, "无法打开相机，请检查相机权限", Toast.LENGTH_LONG).show();
        }
    }

    final void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    final void startRecording() {
        if (camera == null) {
            Toast.makeText(this, "无法打开相机，请检查相机权限", Toast.LENGTH_LONG).show();
            return;
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        videoFile = new File(dir != null ? dir : getFilesDir(), "video_" + System.currentTimeMillis() + ".mp4");
        try {
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoSize(previewSize.width, previewSize.height);
            recorder.setVideoEncodingBitRate(512 * 1024);
            recorder.setOrientationHint(270);
            recorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
            recorder.setOutputFile(videoFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            stopRecorder();
            Toast.makeText(this, "录制失败，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        recording = true;
        recordButton.setText("停止录制");
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
    }

    /** Stops the recorder and gives the camera back; returns whether the file is complete. */
    final boolean stopRecorder() {
        boolean ok = false;
        recording = false;
        if (recorder != null) {
            try {
                recorder.stop();
                ok = true;
            } catch (RuntimeException e) {
                // nothing usable was recorded
            }
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            camera.lock();
        }
        if (chronometer != null) {
            chronometer.stop();
            recordButton.setText("开始录制");
        }
        return ok;
    }

    final void stopRecording() {
        long seconds = (SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000;
        boolean complete = stopRecorder();
        if (!complete || seconds < MIN_SECONDS) {
            deleteVideo();
            Toast.makeText(this, getString(R.string.words_video_too_short), Toast.LENGTH_SHORT).show();
            chronometer.setBase(SystemClock.elapsedRealtime());
            return;
        }
        releaseCamera();
        showConfirm();
    }

    final void deleteVideo() {
        if (videoFile != null && videoFile.exists()) {
            videoFile.delete();
        }
        videoFile = null;
    }

    /** The check screen: plays the video; record again, upload or leave. */
    final void showConfirm() {
        setContentView(R.layout.activity_video_confirm);
        VideoView videoView = (VideoView) findViewById(R.id.videoview);
        videoView.setVideoPath(videoFile.getAbsolutePath());
        videoView.start();
        findViewById(R.id.btn_re_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteVideo();
                showRecord();
            }
        });
        findViewById(R.id.btn_confirm_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });
        findViewById(R.id.iv_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });
    }

    final void upload() {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "上传错误，地址为空", Toast.LENGTH_SHORT).show();
            return;
        }
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.video_updating));
        dialog.setCancelable(false);
        dialog.show();
        if (client == null) {
            client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();
        }
        final File video = videoFile;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String videoUrl = post(video.getName(), "video/mp4", readFile(video));
                    final ArrayList<String> images = new ArrayList<String>();
                    List<byte[]> frames = frames(video);
                    for (int i = 0; i < frames.size(); i++) {
                        images.add(post("frame" + (i + 1) + ".jpg", "image/jpeg", frames.get(i)));
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            Intent data = new Intent();
                            data.putExtra("VIDEORESULT", videoUrl);
                            data.putStringArrayListExtra("IMAGERESULTS", images);
                            setResult(RESULT_OK, data);
                            finish();
                        }
                    });
                } catch (final IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            Toast.makeText(VideoRecordActivity.this, "上传失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    /** Posts one file as "upfile"; returns the address the server gives (FILECON). */
    final String post(String name, String type, byte[] content) throws IOException {
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("upfile", name, RequestBody.create(MediaType.parse(type), content))
                .build();
        Request request;
        try {
            request = new Request.Builder().url(url).post(body).build();
        } catch (IllegalArgumentException e) {
            throw new IOException("上传地址有误", e);
        }
        Response response = client.newCall(request).execute();
        try {
            String text = response.body() == null ? "" : response.body().string();
            JSONObject reply = new JSONObject(text);
            if (!response.isSuccessful() || reply.optInt("error_no", -1) != 0) {
                throw new IOException(reply.optString("error_info", "HTTP " + response.code()));
            }
            return reply.optString("FILECON");
        } catch (JSONException e) {
            throw new IOException("服务器应答有误");
        } finally {
            response.close();
        }
    }

    static byte[] readFile(File file) throws IOException {
        java.io.FileInputStream in = new java.io.FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** Up to FRAME_COUNT stills spread evenly over the video, as JPEG. */
    static List<byte[]> frames(File video) {
        List<byte[]> frames = new ArrayList<byte[]>();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getAbsolutePath());
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long durationUs = (d == null ? 0 : Long.parseLong(d)) * 1000;
            for (int i = 1; i <= FRAME_COUNT; i++) {
                Bitmap frame = retriever.getFrameAtTime(durationUs * i / (FRAME_COUNT + 1));
                if (frame != null) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    frames.add(out.toByteArray());
                    frame.recycle();
                }
            }
        } catch (RuntimeException e) {
            // an unreadable video gives no frames
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // already released
            }
        }
        return frames;
    }

    /** Leaving before the upload loses the video: asks first. */
    final void confirmExit() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.words_exit_without_finish)
                .setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (recording) {
                            stopRecorder();
                        }
                        deleteVideo();
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                })
                .setNegativeButton(R.string.Continue, null)
                .show();
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    protected void onDestroy() {
        if (recording) {
            stopRecorder();
        }
        releaseCamera();
        super.onDestroy();
    }
}
