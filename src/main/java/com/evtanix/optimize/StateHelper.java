package com.evtanix.optimize;

import android.content.Context;
import android.content.SharedPreferences;

import com.evtanix.middleware.data.mobile.StuffCurveStruct;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The local store of curve data: day K-lines and minute data of the stocks the user follows are
 * kept as files under the app's files directory (paths from CurveDataUtil), read back before a
 * curve request so only what is missing is asked from the server, and the curve push switched
 * on or off by type.
 */
public class StateHelper {

    private final ConfigProvider config;

    public StateHelper(ConfigProvider config) {
        this.config = config;
    }

    /**
     * The session code a curve request is known by in the cache callbacks: request type in the
     * high half, package id and data length in the low half.
     */
    public static int buildRequestCode(int requestType, int packageId, int dataLength) {
        return (requestType << 16) | ((packageId & 0xfff) << 4) | (dataLength & 0xf);
    }

    /** The parts of a stored curve: data kind, package id and value length. */
    public static int[] buildDataIds(int kind, int packageId, int dataLength) {
        return new int[] { kind, packageId, dataLength };
    }

    private Context context() {
        return config.host.getContext();
    }

    private File file(String path) {
        return new File(context().getFilesDir(), path);
    }

    /** Marks the stock's curve of this data type as worth keeping (the user follows it). */
    public void saveTag(String stockCode, int dataType) {
        tags().edit().putBoolean(dataType + ":" + stockCode, true).commit();
    }

    private SharedPreferences tags() {
        return context().getSharedPreferences("curve_tags", Context.MODE_PRIVATE);
    }

    /** Drops the stored curve at path (the parts named by ids are all of it). */
    public void clearData(String path, int[] ids) {
        File stored = file(path);
        if (stored.exists() && !stored.delete()) {
            Logger.logError("StateHelper", "cannot delete " + stored);
        }
    }

    /** The stored curve at path, or null when none is stored; an unreadable file throws. */
    public StuffCurveStruct loadCurve(String path) {
        File stored = file(path);
        if (!stored.exists()) {
            return null;
        }
        try {
            StuffCurveStruct struct = StuffCurveStruct.decode(read(stored));
            struct.markCached();
            return struct;
        } catch (IOException e) {
            throw new java.io.UncheckedIOException("curve file " + path, e);
        }
    }

    /** The stored curve at path when it holds every one of the data ids, else null. */
    public StuffCurveStruct loadCurve(String path, int[] dataIds) throws RequestException {
        StuffCurveStruct struct;
        try {
            struct = loadCurve(path);
        } catch (java.io.UncheckedIOException e) {
            throw new RequestException(e.getMessage() + ": " + e.getCause().getMessage());
        }
        if (struct != null && dataIds != null) {
            for (int id : dataIds) {
                if (!struct.hasDataId(id)) {
                    return null;
                }
            }
        }
        return struct;
    }

    /** Keeps a day K-line of a followed stock (the file of its code and curve type). */
    public void saveCurveRecord(Context context, String curveCode, int curveType,
            StuffCurveStruct struct) {
        if (struct == null || struct.getRawData() == null
                || !tags().getBoolean("0:" + curveCode, false)) {
            return;
        }
        write(file(CurveDataUtil.buildKlineFilePath(curveCode, String.valueOf(curveType))),
                struct.getRawData());
    }

    /** Keeps the minute data of a stock. */
    public void saveCurveBytes(String stockCode, byte[] data) {
        write(file(CurveDataUtil.buildFenshiFileName(stockCode)), data);
    }

    /**
     * Reads what is stored for the request at path and hands it to the handler's read callback
     * (which then asks the server for the rest).
     */
    public void submit(String path, int session, CacheHandler<ResponseData> handler,
            Object requests) {
        ResponseData entry = handler.createCacheEntry(path, session, requests);
        handler.onCacheRead(session, entry, requests);
    }

    /** A curve arrived for the request at path: the handler's write callback stores it. */
    public void submitWithData(String path, int session, CacheHandler<ResponseData> handler,
            ResponseData data, Object request) {
        handler.onCacheWrite(path, session, data, request);
    }

    /** Switches the curve push of this shift type on or off. */
    public void request(int shiftType, String stockCode, int count, boolean push) {
        RequestDispatcher.setPushFlag(push, shiftType);
    }

    private static byte[] read(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static void write(File file, byte[] data) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            Logger.logError("StateHelper", "cannot create " + dir);
            return;
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(data);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Logger.logError("StateHelper", "cannot write " + file + ": " + e.getMessage());
        }
    }
}
