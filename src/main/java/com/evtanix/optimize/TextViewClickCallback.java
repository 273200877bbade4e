/*
 * Callback with two click hooks, one taking the clicked view and one taking a position.
 */
package com.evtanix.optimize;

import android.view.View;

public interface TextViewClickCallback
{
    /**
     * 单个TextView被点击的回调方法
     * */
    void onTexeViewClick(View view);
    
    /**
     * 按位置回调的点击方法
     * */
    void OnTextViewClick(int position);
}
