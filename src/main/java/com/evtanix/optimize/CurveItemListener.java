package com.evtanix.optimize;

import android.view.MotionEvent;

/**
 * Receives touch events claimed by a CurveItem that has a listener set.
 */
public interface CurveItemListener {
	/**
	 * 曲线组件交互回调接口.
	 * @param source 被点击的CurveItem.
	 * @param itemId 被点击的CurveItem的id
	 * @param event 点击事件
	 */
	public void onItemEvent(CurveItem source, int itemId, MotionEvent event);
}
