/*
 * Stand-in for the AnyChat video SDK (not served by any registry).
 */
package com.bairuitech.anychat;

import android.content.Context;
import android.hardware.SensorManager;

/** Watches the orientation sensor for video rotation; the stand-in only looks the sensor up. */
public class AnyChatSensorHelper {
    private SensorManager sensorManager;

    public void InitSensor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }
}
