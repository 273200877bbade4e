/*
 * Stand-in for the Thinkive framework's HttpService (no registry serves the framework).
 */
package com.android.thinkive.framework.network.http;

import android.os.Handler;
import android.os.Looper;

import com.android.thinkive.framework.network.NetWorkService;
import com.android.thinkive.framework.network.ResponseListener;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * JSON requests and file uploads to the H5 business server. The work runs on a background thread;
 * the listener is called on the main thread with the answer parsed as a JSON object.
 */
public class HttpService {
    /** Request methods of jsonRequest. */
    public static final int GET = 0;
    public static final int POST = 1;
    public static final int PUT = 2;
    public static final int DELETE = 3;

    private static final HttpService INSTANCE = new HttpService();

    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HttpService getInstance() {
        return INSTANCE;
    }

    /**
     * Sends the parameters form-encoded: in the query string for GET and DELETE, in the body for
     * POST and PUT.
     */
    public void jsonRequest(final String url, final Map<String, String> params, final int timeout,
                            final int method, final ResponseListener<JSONObject> listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String query = encode(params);
                    boolean inBody = method == POST || method == PUT;
                    String target = inBody || query.length() == 0 ? url
                            : url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
                    HttpURLConnection conn = open(target, timeout);
                    conn.setRequestMethod(methodName(method));
                    if (inBody) {
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        OutputStream out = conn.getOutputStream();
                        out.write(query.getBytes("UTF-8"));
                        out.close();
                    }
                    deliver(readJson(conn), listener);
                } catch (Exception e) {
                    fail(e, listener);
                }
            }
        });
    }

    /**
     * Posts the parameters and the file (field "file") as multipart/form-data.
     */
    public void uploadFile(final String url, final Map<String, String> params, final String filePath,
                           final int timeout, final ResponseListener<JSONObject> listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String boundary = "----thinkive" + System.currentTimeMillis();
                    HttpURLConnection conn = open(url, timeout);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    DataOutputStream out = new DataOutputStream(conn.getOutputStream());
                    if (params != null) {
                        for (Map.Entry<String, String> e : params.entrySet()) {
                            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
                                    + e.getKey() + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
                        }
                    }
                    File file = new File(filePath);
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                            + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                    InputStream in = new FileInputStream(file);
                    try {
                        copy(in, out);
                    } finally {
                        in.close();
                    }
                    out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
                    out.close();
                    deliver(readJson(conn), listener);
                } catch (Exception e) {
                    fail(e, listener);
                }
            }
        });
    }

    private static HttpURLConnection open(String url, int timeout) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
        String cookie = NetWorkService.getInstance().getCookie(url);
        if (cookie != null) {
            conn.setRequestProperty("Cookie", cookie);
        }
        return conn;
    }

    private static String methodName(int method) {
        switch (method) {
            case POST:
                return "POST";
            case PUT:
                return "PUT";
            case DELETE:
                return "DELETE";
            default:
                return "GET";
        }
    }

    private static String encode(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        }
        return sb.toString();
    }

    private static JSONObject readJson(HttpURLConnection conn) throws Exception {
        int code = conn.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + code + " from " + conn.getURL());
        }
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try {
            copy(in, buf);
        } finally {
            in.close();
            conn.disconnect();
        }
        return new JSONObject(buf.toString("UTF-8"));
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) {
            out.write(b, 0, n);
        }
    }

    private void deliver(final JSONObject response, final ResponseListener<JSONObject> listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResponse(response);
            }
        });
    }

    private void fail(final Exception error, final ResponseListener<JSONObject> listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onErrorResponse(error);
            }
        });
    }
}
