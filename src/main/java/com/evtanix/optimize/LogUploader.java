package com.evtanix.optimize;

import com.evtanix.plat.android.HexinApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Collects the remote log ("sendlog"): log lines and event records queue up here and are written
 * in batches to files/sendlog.txt, the file that is sent to the log service. The file is started
 * anew when it passes MAX_SIZE.
 */
public final class LogUploader {

    private static final String FILE_NAME = "sendlog.txt";
    private static final int BATCH = 20;
    private static final long MAX_SIZE = 1024 * 1024;

    private static LogUploader instance;

    private final List<String> pending = new ArrayList<String>();
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);

    private LogUploader() {
    }

    public static synchronized LogUploader getInstance() {
        if (instance == null) {
            instance = new LogUploader();
        }
        return instance;
    }

    /** A log line: level (E, W, I, D, V), kind and text. */
    public void addLog(char level, String kind, String text) {
        add(level + "|" + kind + "|" + text);
    }

    /** An event record: its name, three numbers (frame, value, extra) and a text. */
    public void addRecord(String event, int first, int second, int third, String text) {
        add("R|" + event + "|" + first + "," + second + "," + third + "|" + text);
    }

    private void add(String entry) {
        List<String> batch = null;
        synchronized (pending) {
            pending.add(timeFormat.format(new Date()) + "|" + entry);
            if (pending.size() >= BATCH) {
                batch = new ArrayList<String>(pending);
                pending.clear();
            }
        }
        if (batch != null) {
            write(batch);
        }
    }

    private synchronized void write(List<String> batch) {
        HexinApplication app = HexinApplication.getInstance();
        if (app == null) {
            return;
        }
        File file = new File(app.getFilesDir(), FILE_NAME);
        FileWriter out = null;
        try {
            out = new FileWriter(file, file.length() < MAX_SIZE);
            for (String line : batch) {
                out.write(line);
                out.write('\n');
            }
        } catch (IOException e) {
            // the remote log is best effort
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
