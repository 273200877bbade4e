/*
 * Runs on the looper given by TradeDateCache, so every change it makes to tradeDates and synced
 * happens on that thread. Both list cases replace the reference outright rather than merging, and
 * any other message code is ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

/**
 * 交易日期缓存的主线程消息处理器。
 * <p>
 * 接收后台线程通过 Handler 发送的交易日期结果，完成以下操作：
 * <ul>
 *   <li>1: 服务器数据获取成功 —— 同步标记、保存请求时间戳、更新内存缓存</li>
 *   <li>2: 服务器请求失败 —— 仅重置同步标记</li>
 *   <li>3: 请求失败后读取的本地日期数据 —— 更新内存缓存</li>
 * </ul>
 *
 */
class TradeDateHandler extends Handler {

    final TradeDateCache owner;

    TradeDateHandler(TradeDateCache owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                case 1: {
                    owner.synced = true;
                    long requestTime = System.currentTimeMillis();
                    PreferenceStore.putLong(owner.context, "_sp_request_time", "tradedate_request_time", requestTime);
                    // The cast relies on TradeDateFetchTask putting an ArrayList of strings in obj
                    // for codes 1 and 3.
                    owner.tradeDates = (ArrayList<String>) msg.obj;
                    break;
                }
                case 2:
                    owner.synced = false;
                    break;
                case 3:
                    owner.tradeDates = (ArrayList<String>) msg.obj;
                    break;
            }
        }
    }
}
