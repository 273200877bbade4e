package com.jalvirex.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.evtanix.plat.android.AppSupport;
import com.jalvirex.android.application.CrashHandler;
import com.jalvirex.mobile.account.activitys.FaceVerifyActivity;
import com.jalvirex.mobile.account.tools.OpenPhotoView;
import com.jalvirex.mobile.video.activities.SingleWayVideoActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * The account-opening module (com.jalvirex): opened from the home grid's 股票开户 entry (frame
 * 2090); its H5 page calls the native side through the page's bridge (messages 60008, 60016):
 * the face check (photo, upload, check) and the one-way video (record, upload, final check).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OpenAccountTest {

    /** Starts the app and opens the account opening from the home grid. */
    static AppSupport openAccount() throws Exception {
        // a new start is a new process: the module web views that an earlier test's app preloaded go
        java.lang.reflect.Field fixed = com.android.thinkive.framework.WebViewManager.class.getDeclaredField("fixedWebViews");
        fixed.setAccessible(true);
        ((java.util.List<?>) fixed.get(com.android.thinkive.framework.WebViewManager.getInstance())).clear();
        AppSupport app = AppSupport.launch();
        app.tap("股票开户");
        // the module's launch screen preloads the page, then opens it
        for (int i = 0; i < 30 && !(app.activity() instanceof OpenMainActivity); i++) {
            app.settle(200);
        }
        return app;
    }

    /** The module's H5 page in the account-opening screen. */
    static WebView page(AppSupport app) {
        return (WebView) ((OpenMainActivity) app.activity()).getSupportFragmentManager().getFragments().get(0).getView();
    }

    /** What the H5 page does: a message through window.ThinkiveBridge.callMessage(json). */
    static JSONObject h5(AppSupport app, JSONObject message) throws Exception {
        Object bridge = shadowOf(page(app)).getJavascriptInterface("ThinkiveBridge");
        Method call = bridge.getClass().getMethod("callMessage", String.class);
        call.setAccessible(true);
        JSONObject answer = new JSONObject((String) call.invoke(bridge, message.toString()));
        app.settle(1000);
        return answer;
    }

    /** The H5 server stand-in's state (its GET /state). */
    static JSONObject h5State() throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:8098/state").openStream()) {
            return new JSONObject(new String(in.readAllBytes(), "UTF-8"));
        }
    }

    /** The H5 page's message 60008 for the user (as the stand-in's page sends it). */
    static JSONObject faceMessage(String uid) throws Exception {
        String api = "http://127.0.0.1:8098/servlet/json";
        return new JSONObject().put("funcNo", "60008")
                .put("requestParam", new JSONObject().put("url", api).put("user_id", uid).toString())
                .put("requestParamFace", new JSONObject().put("user_id", uid).toString())
                .put("requestParamVideo", new JSONObject().put("url", api).put("user_id", uid).toString())
                .put("requestParamSingle", new JSONObject().put("funcNo", "501933").put("user_id", uid).toString())
                .put("url", api).put("moduleName", "open").put("userId", uid).put("imgType", "face").put("isFace", "1")
                .put("videoTips", "请正对屏幕，朗读：本人自愿开户。").put("shortestTime", "3").put("longestTime", "30");
    }

    /** The device: a front camera. */
    static void frontCamera() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
    }

    /** What the display does when a screen with camera previews is shown: their surfaces are created. */
    static void showSurfaces(AppSupport app) {
        ArrayDeque<View> todo = new ArrayDeque<>();
        todo.add(app.activity().getWindow().getDecorView());
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (v instanceof SurfaceView) {
                ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) v).getFakeSurfaceHolder();
                for (SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) {
                    c.surfaceCreated(holder);
                    c.surfaceChanged(holder, PixelFormat.RGBA_8888, v.getWidth(), v.getHeight());
                }
            } else if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    todo.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        app.settle(500);
    }

    /** Sends 60008 for the user, takes the photo and submits it (upload and face check). */
    static AppSupport faceChecked(String uid) throws Exception {
        frontCamera();
        AppSupport app = openAccount();
        assertEquals(1, h5(app, faceMessage(uid)).getInt("error_no"));
        assertTrue(app.activity().getClass().getName(), app.activity() instanceof FaceVerifyActivity);
        showSurfaces(app);
        app.tap("拍照");
        app.tap("提交");
        app.settle(3000);
        return app;
    }

    /**
     * The device's recorder: Robolectric's keeps no file; this one writes what it recorded (a
     * header and the video size) to the output file when stopped.
     */
    @Implements(MediaRecorder.class)
    public static class DeviceRecorder extends ShadowMediaRecorder {
        @Override
        @Implementation
        protected void stop() {
            super.stop();
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(("ftypmp42 " + getVideoWidth() + "x" + getVideoHeight()).getBytes("UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * A front camera without autofocus: as a device's, it hands out copies of its parameters and
     * refuses a set that asks for a focus mode it doesn't have.
     */
    @Implements(Camera.class)
    public static class FixedFocusCamera extends ShadowCamera {
        @RealObject private Camera real;
        private String applied;

        @Override
        @Implementation
        protected Camera.Parameters getParameters() {
            if (applied == null) {
                Camera.Parameters p = super.getParameters();
                p.set("focus-mode-values", Camera.Parameters.FOCUS_MODE_FIXED);
                p.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
                applied = p.flatten();
            }
            Camera.Parameters copy = ReflectionHelpers.callConstructor(Camera.Parameters.class,
                    ReflectionHelpers.ClassParameter.from(Camera.class, real));
            copy.unflatten(applied);
            return copy;
        }

        @Override
        @Implementation
        protected void setParameters(Camera.Parameters p) {
            if (!p.getSupportedFocusModes().contains(p.getFocusMode())) {
                throw new RuntimeException("setParameters failed");
            }
            applied = p.flatten();
        }
    }

    @Test
    public void appStartInstallsTheCrashHandlerAndTheMessageHandlers() throws Exception {
        AppSupport app = openAccount();
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        // the table's handler answers (a number without a handler gets -1)
        assertEquals(-6000801, h5(app, new JSONObject().put("funcNo", "60008")).getInt("error_no"));
    }

    @Test
    public void homeGridOpensTheAccountOpeningPage() throws Exception {
        AppSupport app = openAccount();
        assertTrue(app.activity().getClass().getName(), app.activity() instanceof OpenMainActivity);
        assertEquals("https://127.0.0.1:8098/m/open/views/account/login.html", shadowOf(page(app)).getLastLoadedUrl());
    }

    @Test
    public void backLeavesTheAccountOpeningOnlyWhenPressedTwice() throws Exception {
        AppSupport app = openAccount();
        app.back();
        assertEquals("再按一次退出开户流程", ShadowToast.getTextOfLatestToast());
        assertTrue(app.activity() instanceof OpenMainActivity);
        app.back();
        assertTrue(app.activity().getClass().getName(), !(app.activity() instanceof OpenMainActivity));
        assertTrue(app.texts().toString(), app.texts().contains("股票开户"));
    }

    @Test
    public void faceVerifyCancelGoesBackToThePage() throws Exception {
        frontCamera();
        AppSupport app = openAccount();
        h5(app, faceMessage("fc" + System.nanoTime()));
        assertTrue(app.activity().getClass().getName(), app.activity() instanceof FaceVerifyActivity);
        app.tap("取消");
        assertTrue(app.activity().getClass().getName(), app.activity() instanceof OpenMainActivity);

        // the face check's server can't be reached: the photo is offered again
        h5(app, faceMessage("fc" + System.nanoTime()).put("url", "http://127.0.0.1:1/servlet/json"));
        showSurfaces(app);
        app.tap("拍照");
        app.tap("提交");
        app.settle(3000);
        assertTrue(app.texts().toString(), app.texts().contains("拍照"));
    }

    @Test
    public void message60008RefusesMissingFieldsInOrder() throws Exception {
        AppSupport app = openAccount();
        JSONObject full = faceMessage("u1");
        String[] fields = {"requestParam", "requestParamFace", "requestParamVideo", "requestParamSingle", "url", "moduleName"};
        for (int i = 0; i < fields.length; i++) {
            JSONObject msg = new JSONObject(full.toString());
            for (int j = i; j < fields.length; j++) {
                msg.remove(fields[j]);
            }
            JSONObject answer = h5(app, msg);
            assertEquals(-6000801 - i, answer.getInt("error_no"));
            assertEquals(fields[i] + "不能为空", answer.getString("error_info"));
        }
        assertTrue(app.activity() instanceof OpenMainActivity);
    }

    @Test
    public void message60016IsAnswered() throws Exception {
        AppSupport app = openAccount();
        assertEquals(1, h5(app, new JSONObject().put("funcNo", "60016")).getInt("error_no"));
        assertTrue(app.activity() instanceof OpenMainActivity);
    }

    @Test
    public void faceVerifyTakesUploadsAndChecksThePhotoThenOffersTheVideo() throws Exception {
        String uid = "fv" + System.nanoTime();
        AppSupport app = faceChecked(uid);
        JSONObject state = h5State();
        assertEquals("1", state.getJSONObject("face_results").getString(uid));
        assertTrue(state.toString(), state.getJSONArray("files").toString().contains("\"user_id\":\"" + uid + "\""));
        app.tap("录制视频");
        assertTrue(app.activity().getClass().getName(), app.activity() instanceof SingleWayVideoActivity);
        assertTrue(app.texts().toString(), app.texts().contains("请正对屏幕，朗读：本人自愿开户。"));
    }

    @Test
    @Config(shadows = FixedFocusCamera.class)
    public void aCameraWithoutAutofocusTakesTheOtherParameters() throws Exception {
        frontCamera();
        AppSupport app = openAccount();
        h5(app, faceMessage("ff" + System.nanoTime()));
        assertTrue(app.activity().getClass().getName(), app.activity() instanceof FaceVerifyActivity);
        showSurfaces(app);
        java.lang.reflect.Field view = FaceVerifyActivity.class.getDeclaredField("photoView");
        view.setAccessible(true);
        java.lang.reflect.Field camera = OpenPhotoView.class.getDeclaredField("camera");
        camera.setAccessible(true);
        Camera.Parameters p = ((Camera) camera.get(view.get(app.activity()))).getParameters();
        assertEquals("270", p.get("rotation"));
    }

    @Test
    @Config(shadows = DeviceRecorder.class)
    public void oneWayVideoIsRecordedUploadedAndChecked() throws Exception {
        String uid = "sv" + System.nanoTime();
        AppSupport app = faceChecked(uid);
        app.tap("录制视频");
        showSurfaces(app);
        app.tap("录制");
        // shorter than the shortest time (3 s): refused, still recording
        app.tap("完成");
        assertEquals("录制时间不得少于3秒", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.jalvirex.mobile.account.R.id.fxc_kh_toast_tips)).getText().toString());
        assertTrue(app.texts().toString(), app.texts().contains("完成"));
        app.settle(3500);
        app.tap("完成");
        app.tap("上传");
        app.settle(3000);

        JSONObject state = h5State();
        assertTrue(state.toString(), state.getJSONObject("single_video_passed").has(uid));
        assertTrue(state.toString(), state.getJSONArray("files").toString().contains("openAccount.mp4\",\"user_id\":\"" + uid + "\""));
        assertTrue(app.activity().getClass().getName(), app.activity() instanceof OpenMainActivity);
        // the result (message 60054) reaches the module's page
        String delivered = shadowOf(page(app)).getLastLoadedUrl();
        assertTrue(delivered, delivered.contains("\"videoFlag\":\"0\"") && delivered.contains("\"funcNo\":\"60054\""));

        // again without the face check, and the final check's server can't be reached: the upload's lock goes
        h5(app, faceMessage("sn" + System.nanoTime()).put("isFace", "0").put("url", "http://127.0.0.1:1/servlet/json"));
        showSurfaces(app);
        app.tap("拍照");
        app.tap("提交");
        app.settle(3000);
        app.tap("录制视频");
        showSurfaces(app);
        app.tap("录制");
        app.settle(3500);
        app.tap("完成");
        app.tap("上传");
        app.settle(3000);
        assertTrue(app.texts().toString(), !app.texts().contains("正在上传视频文件, 请稍候~.~"));
    }
}
