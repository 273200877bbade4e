/*
 * Stand-in for the Thinkive framework's MessageManager (no registry serves the framework).
 */
package com.android.thinkive.framework.message;

import android.content.Context;
import android.util.Log;

import com.android.thinkive.framework.module.ModuleManager;
import com.android.thinkive.framework.view.MyWebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Dispatches messages by number. The native handlers are listed in
 * assets/thinkive/message.properties as {@code number=handler class}. A message that names a
 * module goes to that module's H5 page instead.
 */
public class MessageManager {
    public static final String HANDLER_TABLE = "thinkive/message.properties";
    private static final String TAG = "MessageManager";

    private static MessageManager instance;

    private Context context;
    private final Map<Integer, IMessageHandler> handlers = new HashMap<Integer, IMessageHandler>();

    private MessageManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized MessageManager getInstance(Context context) {
        if (instance == null) {
            instance = new MessageManager(context);
        }
        return instance;
    }

    /** Reads the handler table; an entry whose class cannot be made is logged and skipped. */
    public synchronized void loadHandlers(Context ctx) {
        Properties table = new Properties();
        try {
            InputStream in = ctx.getAssets().open(HANDLER_TABLE);
            try {
                table.load(new InputStreamReader(in, "UTF-8"));
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "no message table: " + e.getMessage());
            return;
        }
        for (String key : table.stringPropertyNames()) {
            try {
                int msgId = Integer.parseInt(key.trim());
                Object handler = Class.forName(table.getProperty(key).trim()).newInstance();
                handlers.put(msgId, (IMessageHandler) handler);
            } catch (Exception e) {
                Log.e(TAG, "bad message handler " + key + ": " + e);
            }
        }
    }

    /**
     * The standard answer: {"error_no":n,"error_info":info,"results":[result]}; results is empty
     * when result is null.
     */
    public String buildMessageReturn(int errorNo, String errorInfo, JSONObject result) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("error_no", errorNo);
            ret.put("error_info", errorInfo == null ? "" : errorInfo);
            JSONArray results = new JSONArray();
            if (result != null) {
                results.put(result);
            }
            ret.put("results", results);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    /**
     * Sends a message. To a module: handed to its H5 page (error -1 when the module has no page).
     * Otherwise: run by the native handler of its number (error -1 when none is registered).
     */
    public String sendMessage(AppMessage message) {
        return sendMessage(message, context);
    }

    /** As sendMessage(message), the native handler running on the caller's context (its page's activity). */
    String sendMessage(AppMessage message, Context caller) {
        if (message.getModuleName() != null) {
            MyWebView page = ModuleManager.getInstance().getModule(message.getModuleName());
            if (page == null) {
                return buildMessageReturn(-1, "module " + message.getModuleName() + " is not loaded", null);
            }
            page.sendMessageToH5(message);
            return buildMessageReturn(0, null, null);
        }
        IMessageHandler handler;
        synchronized (this) {
            handler = handlers.get(message.getMsgId());
        }
        if (handler == null) {
            return buildMessageReturn(-1, "no handler for message " + message.getMsgId(), null);
        }
        return handler.handlerMessage(caller, message);
    }

    /**
     * A message from an H5 page: a JSON object whose "funcNo" is the message number and whose
     * other fields are its content. Its native handler runs on the page's context.
     */
    public String handleH5Message(String json) {
        return handleH5Message(json, context);
    }

    public String handleH5Message(String json, Context caller) {
        try {
            JSONObject content = new JSONObject(json);
            int msgId = Integer.parseInt(content.optString("funcNo", "").trim());
            return sendMessage(new AppMessage(msgId, content), caller);
        } catch (JSONException e) {
            return buildMessageReturn(-1, "bad message: " + e.getMessage(), null);
        } catch (NumberFormatException e) {
            return buildMessageReturn(-1, "message without funcNo", null);
        }
    }
}
