package com.evtanix.optimize;

import android.os.Handler;

/**
 * 远程图片下载请求
 * 
 */
public class BitmapRequest {
	
	/**
	 * 处理下载完成的图片的handler
	 */
	public Handler handler;
	/**
	 * 消息标识，通过一个handler可以接收处理多个图片
	 */
	public int msgWhat;
	/**
	 * 下载的URL
	 */
	public String url;
	
	/**
	 * 是否同时保存到本地磁盘
	 */
	public boolean saveToDisk;
	
	
}
