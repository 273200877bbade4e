/*
 * A callback interface with one no-argument method that implementers use to be notified.
 */
package com.jalvirex.android.common;

public interface IPluginCallback {

	void onNeedCallbak();
}
