package com.jalvirex.mobile.video.constants;

import android.content.Context;
import android.content.SharedPreferences;

/** Reads the video settings from the preferences file "AnyChatConfig"; unset keys keep the defaults. */
public class ConfigService {
    public static final String PREFS = "AnyChatConfig";

    public static ConfigEntity LoadConfig(Context context) {
        ConfigEntity c = new ConfigEntity();
        SharedPreferences p = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        c.configMode = p.getInt("configMode", c.configMode);
        c.videoBitrate = p.getInt("videoBitrate", c.videoBitrate);
        c.videoQuality = p.getInt("videoQuality", c.videoQuality);
        c.videoFps = p.getInt("videoFps", c.videoFps);
        c.resolution_width = p.getInt("resolution_width", c.resolution_width);
        c.resolution_height = p.getInt("resolution_height", c.resolution_height);
        c.videoPreset = p.getInt("videoPreset", c.videoPreset);
        c.enableP2P = p.getInt("enableP2P", c.enableP2P);
        c.videoOverlay = p.getInt("videoOverlay", c.videoOverlay);
        c.enableAEC = p.getInt("enableAEC", c.enableAEC);
        c.useHWCodec = p.getInt("useHWCodec", c.useHWCodec);
        c.videorotatemode = p.getInt("videorotatemode", c.videorotatemode);
        c.videoCapDriver = p.getInt("videoCapDriver", c.videoCapDriver);
        c.fixcolordeviation = p.getInt("fixcolordeviation", c.fixcolordeviation);
        c.videoShowDriver = p.getInt("videoShowDriver", c.videoShowDriver);
        c.audioPlayDriver = p.getInt("audioPlayDriver", c.audioPlayDriver);
        c.audioRecordDriver = p.getInt("audioRecordDriver", c.audioRecordDriver);
        c.videoShowGPURender = p.getInt("videoShowGPURender", c.videoShowGPURender);
        c.videoAutoRotation = p.getInt("videoAutoRotation", c.videoAutoRotation);
        return c;
    }
}
