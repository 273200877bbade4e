package com.evtanix.optimize;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The local debug log: while logging is on (Logger.isLogEnabled, function is_loglocal), messages
 * are appended with their time to files/debug.log, which init sets up. The file is started anew
 * when it passes MAX_SIZE.
 */
public final class DebugLog {

    private static final String FILE_NAME = "debug.log";
    private static final long MAX_SIZE = 512 * 1024;

    private static File file;

    private DebugLog() {
    }

    public static synchronized void init(Context context) {
        file = new File(context.getFilesDir(), FILE_NAME);
    }

    public static synchronized void log(String message) {
        Logger.logDebug("DebugLog", message);
        if (file == null || !Logger.isLogEnabled()) {
            return;
        }
        boolean append = file.length() < MAX_SIZE;
        FileWriter out = null;
        try {
            out = new FileWriter(file, append);
            out.write(new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.ROOT).format(new Date()));
            out.write(' ');
            out.write(message);
            out.write('\n');
        } catch (IOException e) {
            // the log is best effort
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // nothing left to do
                }
            }
        }
    }
}
