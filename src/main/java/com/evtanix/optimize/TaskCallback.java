package com.evtanix.optimize;

/**
 * 任务生命周期回调接口。
 */
public interface TaskCallback {

    /** 任务开始执行时回调 */
    void onBegin();

    /** 任务执行完成时回调 */
    void onComplete();

    /** 任务被取消时回调 */
    void onCancel();
}
