/*
 * Callback that UserInfo4.notifyLoadFinished invokes on its single stored listener.
 */
package com.evtanix.optimize;

public interface OnUserInfoLoadListener {

	public abstract void onLoadUserInfoFinish();
}
