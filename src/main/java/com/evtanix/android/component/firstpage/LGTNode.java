package com.evtanix.android.component.firstpage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.evtanix.optimize.BitmapLoadCallback;
import com.evtanix.optimize.FirstpageNodeData;
import com.evtanix.optimize.LgtNodeAdapter;
import com.evtanix.optimize.LgtNodeImageTask;
import com.evtanix.optimize.LgtNodeReRequestTask;
import com.evtanix.optimize.LgtNodeRefreshTask;
import com.evtanix.optimize.NodeDataItem;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.json.JSONException;

/**
 * Stock-chat node (聊股堂): three posts at a time with their authors, turning every 5 s; a failed
 * request is repeated after 30 s. Data: see {@link FirstpageNodeData}.
 */
public class LGTNode extends AbsFirstpageNode implements BitmapLoadCallback, AdapterView.OnItemClickListener {

    private static final long TURN_DELAY = 5000L;
    private static final long RETRY_DELAY = 30000L;

    private FirstpageNodeData data;
    /** 1-based page of three rows. */
    private int currentPage = 1;
    private ListView listView;
    private ImageView iconView;
    private LgtNodeAdapter listAdapter;
    private LayoutInflater inflater;
    private final Animation fadeInAnimation = new AlphaAnimation(0f, 1f);
    private final LgtNodeReRequestTask reRequestTask = new LgtNodeReRequestTask(this);
    private boolean foreground;
    private final Handler turnHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (data == null || data.getItems().size() < 3) {
                return;
            }
            currentPage++;
            if (currentPage > data.getItems().size() / 3) {
                currentPage = 1;
            }
            listAdapter.notifyDataSetChanged();
        }
    };

    public LGTNode(Context context, AttributeSet attrs) {
        super(context, attrs);
        fadeInAnimation.setDuration(300);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflater = LayoutInflater.from(getContext());
        iconView = (ImageView) findViewById(R.id.node_icon);
        listView = (ListView) findViewById(R.id.node_listview);
        listAdapter = new LgtNodeAdapter(this);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void refresh() {
        super.refresh();
        post(new LgtNodeImageTask(this));
    }

    @Override
    protected Object parseData(String text) throws JSONException {
        return FirstpageNodeData.parse(text);
    }

    @Override
    public void bindData(Object result) {
        removeCallbacks(reRequestTask);
        if (result == null) {
            postDelayed(reRequestTask, RETRY_DELAY);
            return;
        }
        data = (FirstpageNodeData) result;
        currentPage = 1;
        listAdapter.setData(data);
        listAdapter.notifyDataSetChanged();
    }

    /** The rows of a page are bound: fade them in and plan the next turn. */
    public void setAnnmationIn() {
        listView.startAnimation(fadeInAnimation);
        turnHandler.removeMessages(0);
        if (foreground) {
            turnHandler.sendEmptyMessageDelayed(0, TURN_DELAY);
        }
    }

    @Override
    public void onBitmapDownloadComplete() {
        post(new LgtNodeRefreshTask(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openLink(((NodeDataItem) listAdapter.getItem(position)).getUrl());
    }

    @Override
    public void onForeground() {
        foreground = true;
        if (data != null && data.getItems().size() >= 3) {
            turnHandler.removeMessages(0);
            turnHandler.sendEmptyMessageDelayed(0, TURN_DELAY);
        }
    }

    @Override
    public void onBackground() {
        foreground = false;
        turnHandler.removeMessages(0);
        removeCallbacks(reRequestTask);
    }

    public static int getCurrentPage(LGTNode node) {
        return node.currentPage;
    }

    public static LayoutInflater getInflater(LGTNode node) {
        return node.inflater;
    }

    /** The title icon was downloaded: show it. */
    public static void refreshIcon(LGTNode node) {
        node.post(new LgtNodeImageTask(node));
    }

    public static String getIconUrl(LGTNode node) {
        return node.entity == null ? null : node.entity.iconUrl;
    }

    public static ImageView getIconView(LGTNode node) {
        return node.iconView;
    }

    public static LgtNodeAdapter getListAdapter(LGTNode node) {
        return node.listAdapter;
    }
}
