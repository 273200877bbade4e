/*
 * Times one request-to-draw cycle with three timestamps: request, receive and draw end, where 0
 * means unset. Each is set only once and only after the ones before it.
 */
package com.evtanix.optimize;

public class SpeedTester {
	private long requestTime = 0;
	private long receiveTime = 0;
	private long drawEndTime = 0;
	
	/**
	 * Meaningful only when isComplete is true; once a request is recorded but the draw end is not,
	 * the result is negative.
	 */
	public long getElapsedTime() {
		return drawEndTime - requestTime;
	}
	
	public void recordRequest2() {
		if (requestTime == 0) {
			Logger.logError("SpeedTester", "recordRequest()");
			requestTime = System.currentTimeMillis();
		}
	}
	
	public void recordReceive2() {
		if (requestTime != 0 && receiveTime == 0) {
			Logger.logError("SpeedTester", "recordReceive()");
			receiveTime = System.currentTimeMillis();
		}
	}
	
	public void recordDrawEnd2() {
		if (requestTime != 0 && receiveTime != 0 
				&& drawEndTime == 0) {
			Logger.logError("SpeedTester", "recordDrawEnd()");
			drawEndTime= System.currentTimeMillis();
		}
	}
	
	public boolean isComplete() {
		return requestTime != 0 && receiveTime != 0 && drawEndTime != 0;
	}
}
