package com.belravo.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;

import com.belravo.sdk.cardcapture.IdCardCaptureActivity;
import com.belravo.sdk.dualwayvideo.DualWayVideoActivity;
import com.belravo.sdk.onewayvideo.VideoRecordActivity;
import com.evtanix.plat.android.AppSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/** The hall page's native calls of the Test plugin (photo upload, videos) and KhtCommand's partner app. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HallPluginTest {

    static final String UPLOAD = "[{\"url\":\"http://127.0.0.1:8088/kuc/upload\",\"imageType\":\"0\"}]";

    /** The gallery hands back a photo: the hall compresses it, posts it and gives the page its address. */
    @Test
    public void galleryPhotoIsUploadedAndItsAddressGoesToThePage() throws Exception {
        AppSupport app = AppSupport.launch();
        CordovaWebViewActivity hall = HallSupport.open(app, "网上营业厅");
        assertTrue(hall.exec("Test", "khtUploadImageNative", "t1", UPLOAD));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(hall).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File photo = new File(hall.getCacheDir(), "card.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(hall).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        TestPlugin plugin = (TestPlugin) hall.getPlugin("Test");
        for (int i = 0; i < 30 && plugin.callbackContext.getResult() == null; i++) {
            app.settle(200);
        }
        JSONObject answer = (JSONObject) plugin.callbackContext.getResult();
        String address = answer.getString("FILECON");
        assertTrue(address, address.startsWith("http://127.0.0.1:8088/files/"));
        try (InputStream in = new URL(address).openStream()) {
            assertArrayEquals(Base64.decode(answer.getString("picBase64"), Base64.NO_WRAP), in.readAllBytes());
        }
    }

    /** A cancelled pick answers "cancel"; a photo for an empty address is refused before any upload. */
    @Test
    public void galleryUploadRefusals() throws Exception {
        AppSupport app = AppSupport.launch();
        CordovaWebViewActivity hall = HallSupport.open(app, "网上营业厅");
        TestPlugin plugin = (TestPlugin) hall.getPlugin("Test");
        assertTrue(hall.exec("Test", "khtUploadImageNative", "t1", UPLOAD));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(hall).getNextStartedActivityForResult().intent;
        shadowOf(hall).receiveResult(pick, Activity.RESULT_CANCELED, null);
        app.settle(300);
        assertEquals("cancel", plugin.callbackContext.getResult());

        assertTrue(hall.exec("Test", "khtUploadImageNative", "t2", "[{\"url\":\"\",\"imageType\":\"1\"}]"));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        pick = shadowOf(hall).getNextStartedActivityForResult().intent;
        shadowOf(hall).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///nowhere.jpg")));
        app.settle(300);
        assertEquals("上传错误，地址为空", ShadowToast.getTextOfLatestToast());
        assertEquals(null, plugin.callbackContext.getResult());
    }

    /**
     * The camera item: the ID card camera (front side) takes a picture, the confirm screen's
     * re-capture goes back to the camera, confirm uploads the card and the page gets its address.
     */
    @Test
    public void idCardIsCapturedConfirmedAndUploaded() throws Exception {
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back); // the test phone's camera
        AppSupport app = AppSupport.launch();
        CordovaWebViewActivity hall = HallSupport.open(app, "网上营业厅");
        assertTrue(hall.exec("Test", "khtUploadImageNative", "t1", UPLOAD));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent toCamera = shadowOf(hall).getNextStartedActivityForResult().intent;
        app.settle(500);
        IdCardCaptureActivity camera = (IdCardCaptureActivity) app.activity();
        assertTrue(app.texts().toString(), app.texts().contains(hall.getString(R.string.words_idcard_front)));
        app.focus();

        Activity confirm = HallSupport.shoot(app, camera);
        app.tap("重拍");
        HallSupport.deliver(camera, confirm);
        assertTrue(app.activity() == camera);
        confirm = HallSupport.shoot(app, camera);
        app.tap("确认上传");
        for (int i = 0; i < 30 && !confirm.isFinishing(); i++) {
            app.settle(200);
        }
        HallSupport.deliver(camera, confirm);
        app.settle(300);
        shadowOf(hall).receiveResult(toCamera, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        JSONObject answer = (JSONObject) ((TestPlugin) hall.getPlugin("Test")).callbackContext.getResult();
        try (InputStream in = new URL(answer.getString("FILECON")).openStream()) {
            assertArrayEquals(Base64.decode(answer.getString("picBase64"), Base64.NO_WRAP), in.readAllBytes());
        }
    }

    /** A card for an empty address is refused on confirm; exit closes confirm and camera with no answer. */
    @Test
    public void idCardRefusalsAndExit() throws Exception {
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        AppSupport app = AppSupport.launch();
        CordovaWebViewActivity hall = HallSupport.open(app, "网上营业厅");
        assertTrue(hall.exec("Test", "khtUploadImageNative", "t1", "[{\"url\":\"\",\"imageType\":\"1\"}]"));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        app.settle(500);
        IdCardCaptureActivity camera = (IdCardCaptureActivity) app.activity();
        assertTrue(app.texts().toString(), app.texts().contains(hall.getString(R.string.words_idcard_back)));
        app.focus();
        Activity confirm = HallSupport.shoot(app, camera);
        app.tap("确认上传");
        assertEquals("上传错误，地址为空", ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.isFinishing());
        app.tap("iv_exit");
        HallSupport.deliver(camera, confirm);
        app.settle(300);
        assertTrue(app.activity() == hall);
        assertEquals(null, ((TestPlugin) hall.getPlugin("Test")).callbackContext.getResult());
    }

    /**
     * One-way video: the screen shows the words to read; a recording under three seconds is
     * refused, a longer one goes to the check screen, whose re-record goes back. Unknown actions
     * are refused.
     */
    @Test
    public void oneWayVideoRefusesShortRecordingsAndOffersTheCheck() throws Exception {
        android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
        front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, front); // the test phone's camera
        AppSupport app = AppSupport.launch();
        CordovaWebViewActivity hall = HallSupport.open(app, "网上营业厅");
        assertFalse(hall.exec("Test", "noSuchAction", "t0", "[]"));
        assertTrue(hall.exec("Test", "khtUploadVideoNative", "t1",
                "[{\"words\":\"本人自愿办理业务。\",\"url\":\"http://127.0.0.1:8088/kuc/upload\"}]"));
        app.settle(500);
        assertTrue(app.activity() instanceof VideoRecordActivity);
        assertTrue(app.texts().toString(), app.texts().contains("本人自愿办理业务。"));
        // the system creates the preview surface once it is shown
        android.view.SurfaceView preview = (android.view.SurfaceView) com.evtanix.plat.android.Ui.find(app.activity(), "sv");
        org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (android.view.SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }

        app.tap("开始录制");
        app.tap("停止录制");
        assertEquals(hall.getString(R.string.words_video_too_short), ShadowToast.getTextOfLatestToast());
        app.tap("开始录制");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        app.tap("停止录制");
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.List.of("重新录制", "确认上传")));
        app.tap("重新录制");
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.List.of("本人自愿办理业务。", "开始录制")));
    }

    /**
     * Two-way video: the screen logs in to the video service and waits in the agent's queue; the
     * video portal reads its encrypted requests (registration, position) and the wait shows the
     * place in line; cancel leaves the queue and the portal's list.
     */
    @Test
    public void twoWayVideoWaitsInTheQueueUntilCancelled() throws Exception {
        AppSupport app = AppSupport.launch();
        CordovaWebViewActivity hall = HallSupport.open(app, "网上营业厅");
        assertTrue(hall.exec("Test", "khtStartDualVideoNative", "t1", "[{\"anychatPort\":\"8906\",\"anychatIp\":\"127.0.0.1\","
                + "\"anychatUserId\":\"guest\",\"anychatUserPwd\":\"\",\"currentSelectedQueueId\":\"1\",\"mCurrentAreaId\":\"1\","
                + "\"userName\":\"guest\",\"session\":\"\",\"portUrl\":\"http://127.0.0.1:8088/kuc/video\",\"appGuid\":\"\"}]"));
        app.settle(1500);
        assertTrue(app.activity().getClass().getName(), app.activity() instanceof DualWayVideoActivity);
        String user = String.valueOf(((DualWayVideoActivity) app.activity()).userSelfID);
        android.app.AlertDialog wait = ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 0; i < 10 && !shadowOf(wait).getMessage().toString().contains("排队人数"); i++) {
            app.settle(200);
        }
        int place = 1;
        for (java.util.Iterator<String> users = portalQueue().keys(); users.hasNext() && !users.next().equals(user); ) {
            place++;
        }
        assertTrue(shadowOf(wait).getMessage().toString(), shadowOf(wait).getMessage().toString().endsWith("您排在第" + place + "位"));

        wait.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        app.settle(500);
        assertTrue(app.activity() == hall);
        for (int i = 0; i < 10 && portalQueue().has(user); i++) {
            app.settle(200);
        }
        assertFalse(portalQueue().toString(), portalQueue().has(user));
    }

    /** The users the video portal holds (the H5 stand-in's state). */
    static JSONObject portalQueue() throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:8088/state").openStream()) {
            return new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONObject("portal_queue");
        }
    }

    /** The partner app: not installed, the hall offers its download (opened in the browser); installed, it starts. */
    @Test
    public void partnerAppStartsOrOffersItsDownload() throws Exception {
        AppSupport app = AppSupport.launch();
        CordovaWebViewActivity hall = HallSupport.open(app, "网上营业厅");
        assertTrue(hall.exec("KhtCommand", "gotoApp", "k1",
                "[{\"apptype\":\"0\",\"downloadUrl\":\"http://127.0.0.1:8088/files/bht.apk\",\"scheme\":\"bht://\"}]"));
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("保护通未安装，点击下载按钮下载并安装", shadowOf(dialog).getMessage().toString());
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent view = shadowOf(hall).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:8088/files/bht.apk", view.getDataString());

        // once the phone has it, the same call starts it
        android.content.ComponentName partner = new android.content.ComponentName(KhtCommandPlugin.bhtPackageName, "com.kwl.bhtapp.Main");
        android.content.IntentFilter launcher = new android.content.IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(hall.getPackageManager()).addActivityIfNotPresent(partner);
        shadowOf(hall.getPackageManager()).addIntentFilterForActivity(partner, launcher);
        assertTrue(hall.exec("KhtCommand", "gotoApp", "k2",
                "[{\"apptype\":\"0\",\"downloadUrl\":\"http://127.0.0.1:8088/files/bht.apk\",\"scheme\":\"bht://\"}]"));
        assertEquals(partner, shadowOf(hall).getNextStartedActivity().getComponent());
    }
}
