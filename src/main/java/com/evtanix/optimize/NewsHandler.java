package com.evtanix.optimize;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.evtanix.android.component.NewsTouTiao;

/**
 * The headline list's UI thread side: 1 an image came, 2 load the first page, 3 read marks
 * changed, 4 a request failed, 5 a page came, 8 the cached page was read.
 */
public class NewsHandler extends Handler {

    private final NewsTouTiao list;

    public NewsHandler(NewsTouTiao list) {
        super(Looper.getMainLooper());
        this.list = list;
    }

    @Override
    public void handleMessage(Message msg) {
        if (list.adapter == null) {
            return;
        }
        switch (msg.what) {
            case NewsTouTiao.UPDATE_IMAGE:
            case 3:
                list.adapter.notifyDataSetChanged();
                break;
            case 2:
                list.loadPage(list.getRequestUrl());
                break;
            case 4:
                list.initialLoad = false;
                list.progressView.setVisibility(View.GONE);
                list.adapter.notifyDataSetChanged();
                break;
            case 5:
                list.initialLoad = false;
                list.itemOffset = list.items.size();
                if (list.pendingItems != null) {
                    list.pendingItems.clear();
                }
                list.progressView.setVisibility(list.total > list.itemOffset ? View.VISIBLE : View.GONE);
                list.adapter.notifyDataSetChanged();
                break;
            case 8:
                if (!list.dataLoaded) {
                    list.adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }
}
