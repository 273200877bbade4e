/*
 * Counts tick calls against a limit inside a 60000 ms window that starts at reset. It reports the
 * time from reset to the last tick, clamped to at most 60000 ms.
 */
package com.evtanix.optimize;

public class RequestThrottle {
	private int code = 0;
	/**时间请求次数*/
	private int limit = 0; 
	/**已经请求的次数*/
	private int count = 0;
	/**请求的起始时间*/
	private long startTime = -1;
	/**请求结束时间*/
	private long endTime = -1;
	/**设置超时时间：毫秒*/
	private long timeout = 60000;
	
	public RequestThrottle(final int code, final int limit) {
		reset(code, limit);
	}
	
	//重置
	public void reset(final int code, final int limit){
		this.limit = limit;
		this.code = code;
		startTime = System.currentTimeMillis();
		count = 0;
		endTime = -1;
	}
	
	//请求的时候调用
	public void tick(){
		count++;
		endTime = System.currentTimeMillis();
	}
	
	/**
	 * True only when count equals limit exactly.
	 */
	public boolean isLimitReached() {
		return count == limit;
	}
	
	public boolean isExpired() {
		return System.currentTimeMillis() - startTime > timeout;
	}
	
	/**
	 * Sets endTime so that endTime minus startTime is 60000 plus count, which makes elapsedMillis
	 * report 60000. Setting count to limit makes isLimitReached true.
	 */
	public void finish(){
		endTime = startTime + timeout + count;
		count = limit;
	}
	
	//耗时的
	public int elapsedMillis() {
		int time = (int)(endTime - startTime);
		if((time < 1) || (time > 60000)){
			time = 60000;
		}
		return time;
	}
	
	public int getCode() {
		return code;
	}
}
