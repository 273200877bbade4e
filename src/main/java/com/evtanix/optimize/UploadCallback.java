package com.evtanix.optimize;

import android.app.ProgressDialog;

import com.belravo.sdk.TestPlugin;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Answer of TestPlugin's gallery photo upload. The server replies JSON {error_no, error_info,
 * FILECON}; on error_no 0 the page gets {FILECON, picBase64}, else the error is toasted. The
 * progress dialog closes either way.
 */
public class UploadCallback implements Callback {
    final TestPlugin plugin;
    final ProgressDialog dialog;
    final String bmpBase64;

    public UploadCallback(TestPlugin plugin, ProgressDialog dialog, String bmpBase64) {
        this.plugin = plugin;
        this.dialog = dialog;
        this.bmpBase64 = bmpBase64;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        dialog.dismiss();
        plugin.toastHandler.obtainMessage(0, "上传失败，请检查网络").sendToTarget();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        dialog.dismiss();
        String body = response.body() == null ? "" : response.body().string();
        try {
            JSONObject reply = new JSONObject(body);
            if (response.isSuccessful() && reply.optInt("error_no", -1) == 0) {
                JSONObject json = new JSONObject();
                json.put("FILECON", reply.optString("FILECON"));
                json.put("picBase64", bmpBase64);
                plugin.callbackContext.success(json);
            } else {
                plugin.toastHandler.obtainMessage(0, reply.optString("error_info", "上传失败")).sendToTarget();
            }
        } catch (JSONException e) {
            plugin.toastHandler.obtainMessage(0, "上传失败，服务器应答有误").sendToTarget();
        }
    }
}
