package com.evtanix.optimize;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Keeps a helper app shipped in assets (assets/&lt;package&gt;.apk, e.g. the payment plugin)
 * installed: check() compares the bundled package with the installed one in the background
 * (ApkCheckTask) and, when the installed one is missing or older, asks the user to install the
 * bundled one. Messages to handler: 5 download progress (arg1 percent), 6 package ready (obj the
 * package name), 7 download started.
 */
public class ApkUpdater {

    /** Set once the bundled (or downloaded) package is ready to install. */
    public static volatile boolean apkReady;

    final Context context;
    final Handler handler;
    ProgressDialog progressDialog;

    public ApkUpdater(Context context) {
        this.context = context;
        this.handler = new DownloadHandler(this);
    }

    /** Starts the check of packageName. */
    public void check(String packageName) {
        apkReady = false;
        ThreadPool.getInstance().execute(new ApkCheckTask(this, packageName));
    }

    /** The bundled apk of packageName, copied out of assets, or null when there is none. */
    static File bundledApk(Context context, String packageName) {
        File file = new File(context.getCacheDir(), packageName + ".apk");
        InputStream in = AssetStreams.openAssetFile(context, packageName + ".apk");
        if (in == null) {
            return null;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return file;
        } catch (IOException e) {
            return null;
        } finally {
            try {
                in.close();
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                // copy already finished or failed
            }
        }
    }

    /** The package info of the apk bundled for packageName, or null. */
    public static PackageInfo getAssetsPackageInfo(Context context, String packageName) {
        File apk = bundledApk(context, packageName);
        if (apk == null) {
            return null;
        }
        return context.getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(), 0);
    }

    /**
     * The address of a newer package than the bundled one; the bundled package carries its own
     * update address in its versionName after a '|' ("1.2|http://..."), when there is one.
     */
    String getUpdateUrl(PackageInfo bundled) {
        if (bundled == null || bundled.versionName == null) {
            return null;
        }
        int bar = bundled.versionName.indexOf('|');
        return bar >= 0 && bar + 1 < bundled.versionName.length() ? bundled.versionName.substring(bar + 1) : null;
    }

    /** Downloads url over the bundled apk of packageName, reporting progress; true on success. */
    boolean downloadApk(Context context, String url, String packageName, Handler handler) {
        File file = new File(context.getCacheDir(), packageName + ".apk");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(HttpHostSetting.apply(url)).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            long total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    done += n;
                    if (total > 0) {
                        handler.sendMessage(Message.obtain(handler, 5, (int) (done * 100 / total), 0));
                    }
                }
            } finally {
                in.close();
                out.close();
            }
            Message ready = Message.obtain(handler, 6);
            ready.obj = packageName;
            handler.sendMessage(ready);
            return true;
        } catch (IOException e) {
            file.delete();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage("正在下载");
        progressDialog.show();
    }

    void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** The check is over: the progress dialog is dropped. */
    void finishCheck() {
        progressDialog = null;
    }

    /** Asks to install the ready package when it is not installed or the installed one is older. */
    void onApkReady(Context context, String packageName) {
        File apk = new File(context.getCacheDir(), packageName + ".apk");
        PackageManager pm = context.getPackageManager();
        PackageInfo ready = pm.getPackageArchiveInfo(apk.getAbsolutePath(), 0);
        if (ready == null) {
            return;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(packageName, 0);
            if (installed.versionCode >= ready.versionCode) {
                return;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // not installed: ask
        }
        DeviceUtils choice = DeviceUtils.getInstance();
        if (choice.getUpdateChoice() == DeviceUtils.CHOICE_LATER) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("需要安装相关组件才能继续，是否现在安装？")
                .setPositiveButton("安装", new InstallClickListener(this, choice, apk.getAbsolutePath(), context))
                .setNegativeButton("取消", new UpdateDecisionClickListener(this, choice))
                .show();
    }
}
