/*
 * Receives connectivity broadcasts. When no CommunicationService is running, it starts one with
 * the push-connect extra, unless the open_push preference in push_setting.dat is false; a missing
 * preference counts as true. When the service is running, the first broadcast this receiver
 * instance gets is skipped. Later broadcasts classify the active network and map it through the
 * service's getConnectionId. The result goes to updatePrimaryState when the network is connected,
 * or the last known type goes to updateSecondaryState when there is no active network, and a
 * summary is logged. setReceiverEnabled switches the manifest-declared component on or off.
 */
package com.evtanix.plat.android;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evtanix.optimize.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ConnectionChangeReceiver extends BroadcastReceiver {
    /**
     * Kept per receiver instance; the first broadcast after registration, which for this sticky
     * action is delivered right away, only sets it.
     */
    private boolean isFirstConnected = false;
    private String typeName = "invalid";
    /**
     * Keeps the value from the previous broadcast, so a broadcast with no active network passes
     * that old value to updateSecondaryState; -1 if none was computed yet.
     */
    private int connectionType = -1;

    @Override
    public void onReceive(Context argContext, Intent argIntent) {
        Logger.logDebug("ConnectionChangeReceiver",
                "onReceive ConnectionChangeReceiver, ConnectionChangeReceiver is " + this);

        CommunicationService service = CommunicationService.getInstance();
        if (service == null) {
            // 推送服务没有开启
            boolean allowPush;
            SharedPreferences sharedPreferences = argContext.getSharedPreferences(
                    "push_setting.dat", Context.MODE_PRIVATE);
            // allowPush falls back to true whenever no preference value can be read.
            if (sharedPreferences != null) {
                allowPush = sharedPreferences.getBoolean("open_push", true);
            } else {
                allowPush = true;
            }
            if (allowPush) {
                Intent intent = new Intent(argContext, CommunicationService.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("hexin_connect_push_flag_key",
                        "hexin_connect_push_flag");
                argContext.startService(intent);
            }
        } else {
            // 推送服务已经开启
            if (!isFirstConnected) {
                Logger.logError("ConnectionChangeReceiver", "isFirstConnected == true");
                isFirstConnected = true;
                return;
            }
            ConnectivityManager cm = (ConnectivityManager) argContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // 打印出信息
            final String FORMAT = "yyyy年MM月dd日   HH:mm:ss     ";
            SimpleDateFormat sdf = new SimpleDateFormat(FORMAT);
            String dateName = sdf.format(new Date(System.currentTimeMillis()));
            StringBuffer msg = new StringBuffer();
            msg.append("Connection Disconnect at ").append(dateName).append("\n").append(
                    "networkType=");
            if (cm == null) {
                connectionType = 0;
                service.updatePrimaryState(connectionType);
                msg.append("unknown:cm is null");
            } else {
                NetworkInfo activeInfo = cm.getActiveNetworkInfo();
                if (activeInfo != null) {
                    typeName = activeInfo.getTypeName();
                    // A name equal to wifi gives 1, a name containing mobile gives 2 and anything
                    // else gives 0. getConnectionId then replaces that number with the primary
                    // connector's id for it.
                    if (typeName != null && typeName.equalsIgnoreCase("wifi")) {
                        connectionType = 1;
                        msg.append(typeName);
                    } else if (typeName != null && typeName.toLowerCase().indexOf("mobile") >= 0) {
                        connectionType = 2;
                        msg.append(typeName);
                    } else {
                        connectionType = 0;
                        msg.append("unknown: activeinfo is not null");
                    }
                    connectionType = service.getConnectionId(connectionType, activeInfo);
                    // A network that is not yet connected still updates connectionType, but no
                    // state update is sent.
                    if (activeInfo.isConnected()) {
                        service.updatePrimaryState(connectionType);
                    }
                } else {
                    service.updateSecondaryState(connectionType);
                    msg.append("activeinfo is null");
                }
            }
            Logger.logError("ConnectionChangeReceiver", msg.toString() + "");
        }
    }

    /**
     * DEFAULT returns the component to its manifest state instead of forcing it on; DONT_KILL_APP
     * keeps the process alive during the change.
     */
    public static void setReceiverEnabled(Context argContext, boolean argEnabled) {
        PackageManager packageManager;
        packageManager = argContext.getPackageManager();
        ComponentName name = new ComponentName(argContext, ConnectionChangeReceiver.class);
        if (argEnabled) {
            Logger.logDebug("ConnectionChangeReceiver", "enable connection receiver");
            packageManager.setComponentEnabledSetting(name,
                    PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
        } else {
            Logger.logDebug("ConnectionChangeReceiver", "disable connection receiver");
            packageManager.setComponentEnabledSetting(name,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
    }
}
