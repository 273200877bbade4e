package com.evtanix.optimize;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * The app's own update. checkUpdate asks the update service (R.string.update_check_url) for the
 * newest version, a JSON object {"versionCode": n, "force": 0|1, "url": apk address, "notes":
 * text}; when it is newer than the running app the update page opens (107, or 110 when forced)
 * with the notes. The page then starts the download here and installs the file.
 */
public final class DownloadManager {

    /** Page of a forced update and of an update the user may put off. */
    private static final int PAGE_UPDATE_FORCE = 110;
    private static final int PAGE_UPDATE_FRIENDLY = 107;
    private static final String APK_NAME = "update.apk";

    private static DownloadManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String apkUrl;
    private DownloadTask downloadTask;

    private DownloadManager() {
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * Looks for a newer version in the background. quiet: say nothing when the app is up to date
     * (otherwise a toast tells so, as for the user's "check for update").
     */
    public void checkUpdate(final boolean quiet) {
        final Context context = HexinApplication.getInstance();
        final String url = context.getString(R.string.update_check_url);
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String body = ColorUtil.requestUrl(url);
                final JSONObject info = parse(body);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onUpdateInfo(context, info, quiet);
                    }
                });
            }
        });
    }

    private static JSONObject parse(String body) {
        if (body == null) {
            return null;
        }
        try {
            return new JSONObject(body);
        } catch (JSONException e) {
            Logger.logWarn("DownloadManager", "bad update info: " + e.getMessage());
            return null;
        }
    }

    private void onUpdateInfo(Context context, JSONObject info, boolean quiet) {
        if (info == null) {
            if (!quiet) {
                ToastMaker.makeText(context, context.getString(R.string.update_check_failed), 2000,
                        ToastMaker.TYPE_ERROR).show();
            }
            return;
        }
        int latest = info.optInt("versionCode", 0);
        String url = info.optString("url", null);
        if (latest <= currentVersionCode(context) || url == null || url.length() == 0) {
            if (!quiet) {
                ToastMaker.makeText(context, context.getString(R.string.update_latest), 2000,
                        ToastMaker.TYPE_INFO).show();
            }
            return;
        }
        apkUrl = url;
        boolean force = info.optInt("force", 0) == 1;
        RequestPacket request = new RequestPacket(1, force ? PAGE_UPDATE_FORCE : PAGE_UPDATE_FRIENDLY);
        request.setParam(new RuntimeParam(0, info.optString("notes", "")));
        RequestDispatcher.submitTask(request);
    }

    private static int currentVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Starts downloading the new version found by checkUpdate (once; a running download goes on). */
    public synchronized void startDownload() {
        if (apkUrl == null || (downloadTask != null && downloadTask.isRunning())) {
            return;
        }
        Context context = HexinApplication.getInstance();
        File dir = context.getExternalFilesDir("update");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "update");
        }
        downloadTask = new DownloadTask(apkUrl, new File(dir, APK_NAME).getAbsolutePath(), APK_NAME);
        downloadTask.start();
    }

    /** The update download, or null before startDownload. */
    public synchronized DownloadTask getDownloadTask() {
        return downloadTask;
    }

    /** Hands the downloaded package to the system installer. */
    public void install(String savePath) {
        Context context = HexinApplication.getInstance();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(savePath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Logger.logError("DownloadManager", "cannot install " + savePath + ": " + e.getMessage());
        }
    }
}
