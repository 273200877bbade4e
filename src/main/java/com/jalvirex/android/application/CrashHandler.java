package com.jalvirex.android.application;

import android.content.Context;
import android.os.Build;

import com.jalvirex.mobile.account.tools.MyLogger;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes each uncaught exception, with the device model and OS version, to
 * files/crash/crash-yyyyMMdd-HHmmss.log, then hands it on to the handler that was installed
 * before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context ctx) {
        context = ctx;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            saveCrashInfo(thread, ex);
        } catch (Exception e) {
            MyLogger.e("CrashHandler", "cannot save crash log: " + e);
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    /** Returns the log file written. */
    File saveCrashInfo(Thread thread, Throwable ex) throws Exception {
        StringWriter trace = new StringWriter();
        PrintWriter pw = new PrintWriter(trace);
        pw.println("model=" + Build.MANUFACTURER + " " + Build.MODEL);
        pw.println("os=" + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")");
        pw.println("thread=" + thread.getName());
        ex.printStackTrace(pw);
        pw.flush();
        MyLogger.e("CrashHandler", trace.toString());
        File dir = new File(context.getFilesDir(), "crash");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new java.io.IOException("cannot make " + dir);
        }
        String name = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date()) + ".log";
        File file = new File(dir, name);
        FileWriter writer = new FileWriter(file);
        try {
            writer.write(trace.toString());
        } finally {
            writer.close();
        }
        return file;
    }
}
