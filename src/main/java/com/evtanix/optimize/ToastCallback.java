package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.belravo.sdk.TestPlugin;

/** TestPlugin's toast handler: shows msg.obj (a String) on the plugin's activity. */
public class ToastCallback implements Handler.Callback {
    final TestPlugin plugin;

    public ToastCallback(TestPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (plugin.cordova != null && msg.obj != null) {
            Toast.makeText(plugin.cordova.getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
