/*
 * Runs on a pool thread started by TradeDateCache and changes owner state only through the handler
 * and the cache file, so tradeDates is replaced on the main thread. The year from getCurrentYear
 * is formatted into a URL string resource. A response that parses to nothing follows the same path
 * as no response.
 */
package com.evtanix.optimize;

import android.os.Message;

import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * 交易日期远程请求任务。
 * <p>
 * 在后台线程中向服务器发送交易日期请求，解析 JSON 响应后将日期列表
 * 通过 Handler 传回主线程：
 * <ul>
 *   <li>请求成功：消息 1 携带解析后的日期列表，并写入本地缓存</li>
 *   <li>请求失败或解析为空：消息 2，随后读取本地日期文件，解析成功时发送消息 3</li>
 * </ul>
 *
 */
class TradeDateFetchTask implements Runnable {

    final TradeDateCache owner;

    TradeDateFetchTask(TradeDateCache owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 请求当年的交易日历
        String tradeDate = null;
        String url = String.format(HexinApplication.getInstance().getResources().getString(R.string.weituo_trade_date_url), owner.getCurrentYear());
        tradeDate = ColorUtil.requestUrl(url);

        ArrayList<String> tradeDates = null;

        // 解析成功则加载至内存并写入本地缓存
        if (tradeDate == null || tradeDate.equals("")) {
            tradeDates = null;
        } else {
            // The parsed list is handed over in the message instead of being assigned here,
            // leaving the swap to the main thread.
            tradeDates = owner.parseDateList(tradeDate);
            if (tradeDates != null && tradeDates.size() > 0) {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = tradeDates;
                owner.handler.sendMessage(msg);
                // The raw response text, not the parsed list, is written, so loadLocalCache parses
                // it the same way when the cache is next constructed.
                owner.saveCache(tradeDate);
                return;
            }
        }
        Message msg = new Message();
        msg.what = 2;
        // Message 2 goes out before the asset is read, so synced is cleared even if the asset then
        // fills the list.
        owner.handler.sendMessage(msg);

        InputStream is = AssetStreams.openAssetFile(owner.context,
                "hexin_trade_date.dat");
        if (is == null) {
            return;
        }

        String res = owner.readStream(is);
        tradeDates = owner.parseDateList(res);
        if (tradeDates != null && tradeDates.size() > 0) {
            msg = new Message();
            msg.what = 3;
            msg.obj = tradeDates;
            owner.handler.sendMessage(msg);
        }
    }
}
