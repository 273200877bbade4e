/*
 * Loads the saved configuration and passes its values to the AnyChat SDK as integer options, keyed
 * by option number. The custom encoding settings are sent only when configMode is 1. The
 * transport, echo, codec, rotation, driver and rendering settings are sent on every call, and
 * configMode itself is sent last.
 */
package com.jalvirex.mobile.video.constants;

import android.content.Context;

import com.bairuitech.anychat.AnyChatCoreSDK;

public class ActionConstant {

	/**
	 * Reads the config once and makes a fixed series of SetSDKOptionInt calls. The key-frame
	 * interval is derived as twice the frame rate, so 15 fps gives an interval of 30.
	 */
	public static void applyVideoConfig(Context context){
		ConfigEntity con = ConfigService.LoadConfig(context);
		// configMode 为 1 时应用自定义的视频编码参数
		if(con.configMode==1){
			// 设置音视频编码的码率
			AnyChatCoreSDK.SetSDKOptionInt(30, con.videoBitrate);
			// 设置音视频编码的质量
			AnyChatCoreSDK.SetSDKOptionInt(31, con.videoQuality);
			// 设置视频采集帧率
			AnyChatCoreSDK.SetSDKOptionInt(33, con.videoFps);
			// 设置视频采集关键帧间隔
			AnyChatCoreSDK.SetSDKOptionInt(32, con.videoFps * 2);
			// 设置本地视频采集分辨率
			AnyChatCoreSDK.SetSDKOptionInt(38, con.resolution_width);
			// Width and height come from the same config object, so the capture resolution is
			// always sent as a matched pair.
			AnyChatCoreSDK.SetSDKOptionInt(39, con.resolution_height);
			// 设置视频编码预设参数
			AnyChatCoreSDK.SetSDKOptionInt(34, con.videoPreset);
		}
		// 启用或禁止P2P内网穿透功能
		AnyChatCoreSDK.SetSDKOptionInt(40, con.enableP2P);
		// 设置视频Overlay模式
		AnyChatCoreSDK.SetSDKOptionInt(92, con.videoOverlay);
		// 设置回音消除
		AnyChatCoreSDK.SetSDKOptionInt(3, con.enableAEC);
		// 设置是否使用硬件编解码
		AnyChatCoreSDK.SetSDKOptionInt(18, con.useHWCodec);
		
		// 设置视频旋转模式
		AnyChatCoreSDK.SetSDKOptionInt(94, con.videorotatemode);		

		// 设置视频采集驱动
		AnyChatCoreSDK.SetSDKOptionInt(95, con.videoCapDriver);
		
		// 设置视频采集偏色修正
		AnyChatCoreSDK.SetSDKOptionInt(96, con.fixcolordeviation);
		
		// 设置视频显示、音频播放和音频采集驱动
		AnyChatCoreSDK.SetSDKOptionInt(83, con.videoShowDriver);		
		AnyChatCoreSDK.SetSDKOptionInt(70, con.audioPlayDriver);		
		// Like the other driver options, the recording driver is applied whatever the value of
		// configMode.
		AnyChatCoreSDK.SetSDKOptionInt(74, con.audioRecordDriver);	
		
		// 设置视频GPU渲染
		AnyChatCoreSDK.SetSDKOptionInt(84, con.videoShowGPURender);
		
		// 设置视频自动旋转
		AnyChatCoreSDK.SetSDKOptionInt(98, con.videoAutoRotation);

		// 按配置模式应用上述参数
		AnyChatCoreSDK.SetSDKOptionInt(35, con.configMode);
	}
}
