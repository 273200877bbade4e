package com.jalvirex.mobile.video.constants;

/**
 * Video settings of the AnyChat link. configMode 0 lets the server choose the encoding; with 1
 * the bitrate, quality, fps, resolution and preset below are used. Driver 3 for capture and 5
 * for display select the Java-side camera and display.
 */
public class ConfigEntity {
    public int configMode = 0;
    public int videoBitrate = 150 * 1000;
    public int videoQuality = 3;
    public int videoFps = 10;
    public int resolution_width = 320;
    public int resolution_height = 240;
    public int videoPreset = 3;
    public int enableP2P = 1;
    public int videoOverlay = 1;
    public int enableAEC = 1;
    public int useHWCodec = 0;
    public int videorotatemode = 0;
    public int videoCapDriver = 3;
    public int fixcolordeviation = 0;
    public int videoShowDriver = 5;
    public int audioPlayDriver = 3;
    public int audioRecordDriver = 3;
    public int videoShowGPURender = 0;
    public int videoAutoRotation = 1;
}
