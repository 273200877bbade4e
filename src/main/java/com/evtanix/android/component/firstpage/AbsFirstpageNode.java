package com.evtanix.android.component.firstpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.FirstpageNodeCallback;
import com.evtanix.optimize.FirstpageNodeEntity;
import com.evtanix.optimize.FirstpageNodeRunnable;
import com.evtanix.optimize.HttpRequestHelper;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.json.JSONException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A node of the home page (the view at the root of its node layout): it fetches its data from
 * the address in its node config entry, parses it off the UI thread and binds it on the UI thread.
 * A node layout may hold a title (R.id.node_title) and a "more" link (R.id.node_more).
 */
public abstract class AbsFirstpageNode extends LinearLayout implements FirstpageNodeCallback {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);

    protected FirstpageNodeEntity entity;

    public AbsFirstpageNode(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFirstpageNodeEnity(FirstpageNodeEntity entity) {
        this.entity = entity;
        TextView title = (TextView) findViewById(R.id.node_title);
        if (title != null) {
            title.setText(entity.title);
        }
        View more = findViewById(R.id.node_more);
        if (more != null) {
            more.setVisibility(entity.moreUrl == null || entity.moreUrl.length() == 0 ? GONE : VISIBLE);
            more.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLink(AbsFirstpageNode.this.entity.moreUrl);
                }
            });
        }
    }

    public FirstpageNodeEntity getFirstpageNodeEnity() {
        return entity;
    }

    /** Fetches the node's data in the background; the callback gets it parsed, or null. */
    public void requestNodeData(final FirstpageNodeEntity node, final FirstpageNodeCallback callback) {
        if (node == null || node.url == null || node.url.length() == 0) {
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Object data = null;
                try {
                    byte[] content = HttpRequestHelper.request(node.url, null, false).contentBytes;
                    if (content != null) {
                        data = parseData(new String(content, "UTF-8"));
                    }
                } catch (JSONException e) {
                    Logger.logError("FirstpageNode", node.type + ": bad data " + e.getMessage());
                } catch (Exception e) {
                    Logger.logError("FirstpageNode", node.type + ": " + e);
                }
                callback.notifyNodeDataArrive(data);
            }
        });
    }

    /** Fetches the node's data again. */
    public void refresh() {
        requestNodeData(entity, this);
    }

    @Override
    public void notifyNodeDataArrive(Object data) {
        post(new FirstpageNodeRunnable(this, data));
    }

    /** The node's data from the text at its address (background thread). */
    protected abstract Object parseData(String text) throws JSONException;

    /** Shows data from {@link #parseData} (UI thread); null means the request failed. */
    public abstract void bindData(Object data);

    /** The page holding the node came to the front. */
    public void onForeground() {
    }

    /** The page holding the node left the front. */
    public void onBackground() {
    }

    /**
     * Opens a link of a node: a number is a frame id, anything else an address for the in-app
     * browser (frame 2710).
     */
    public static void openLink(String link) {
        if (link == null || link.length() == 0) {
            return;
        }
        RequestPacket request;
        try {
            request = new RequestPacket(1, Integer.parseInt(link.trim()));
        } catch (NumberFormatException e) {
            request = new RequestPacket(1, 2710);
            request.setParam(new RuntimeParam(19, link));
        }
        RequestDispatcher.submitTask(request);
    }
}
