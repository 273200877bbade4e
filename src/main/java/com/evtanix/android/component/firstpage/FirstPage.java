package com.evtanix.android.component.firstpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.FirstPageMsgClickListener;
import com.evtanix.optimize.FirstPageRefreshTask;
import com.evtanix.optimize.FirstPageUpdateTask;
import com.evtanix.optimize.FirstpageNodeEntity;
import com.evtanix.optimize.NodeConfigCallback;
import com.evtanix.optimize.NodeConfigLoader;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.PushService;
import com.evtanix.optimize.PushUpdateListener;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The node-based home page: the nodes of the node config (banners, entry grid, blog, stock chat,
 * data centre, news, VIP entry, fixed ad, service centre) one under the other, refreshed every
 * 5 minutes while in front, with the message-centre icon in the title bar.
 */
public class FirstPage extends LinearLayout implements ComponentLifecycle, ComponentContainer,
        NodeConfigCallback, PushUpdateListener {

    private static final long REFRESH_PERIOD = 5 * 60 * 1000L;

    /** Node types of the node config and the layout of each. */
    private static final String[] NODE_TYPES = {"ads", "entry", "bk", "lgt", "datacenter", "tzck", "vip",
        "ads_qs", "entry_qs", "datacenter_qs", "tzck_qs", "vip_qs", "fixedad_qs", "service_qs"};
    private static final int[] NODE_LAYOUTS = {R.layout.firstpage_node_ads, R.layout.firstpage_node_entrylist,
        R.layout.firstpage_node_bk, R.layout.firstpage_node_lgt, R.layout.firstpage_node_datacenter,
        R.layout.firstpage_node_tzck, R.layout.firstpage_node_vip, R.layout.firstpage_node_ads_qs,
        R.layout.firstpage_node_entrylist_qs, R.layout.firstpage_node_datacenter_qs,
        R.layout.firstpage_node_tzck_qs, R.layout.firstpage_node_vip_qs, R.layout.firstpage_node_fixedad_qs,
        R.layout.firstpage_node_service_qs};

    private LinearLayout container;
    private ImageView msgIcon;
    private final List<AbsFirstpageNode> nodes = new ArrayList<AbsFirstpageNode>();
    private List<FirstpageNodeEntity> shownConfig;
    private final FirstPageRefreshTask refreshTask = new FirstPageRefreshTask(this);
    private boolean foreground;

    public FirstPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        container = (LinearLayout) findViewById(R.id.firstpage_node_container);
        msgIcon = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.view_firstpage_msg_icon, null);
        msgIcon.setImageResource(R.drawable.msg_icon_selector);
        msgIcon.setOnClickListener(new FirstPageMsgClickListener(this));
    }

    @Override
    public void onPageFinishInflate() {
        updateContent(this);
        PushService.getInstance().addListener(this);
    }

    /** Builds the nodes of the current node config (again when it changed). */
    public static void updateContent(FirstPage page) {
        List<FirstpageNodeEntity> config = NodeConfigLoader.getInstance().getCurrentNodes();
        if (config.equals(page.shownConfig)) {
            return;
        }
        page.shownConfig = new ArrayList<FirstpageNodeEntity>(config);
        for (AbsFirstpageNode node : page.nodes) {
            node.onBackground();
        }
        page.nodes.clear();
        page.container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(page.getContext());
        for (FirstpageNodeEntity entity : config) {
            int layout = page.layoutOf(entity.type);
            if (layout == 0) {
                continue;
            }
            AbsFirstpageNode node = (AbsFirstpageNode) inflater.inflate(layout, page.container, false);
            node.setFirstpageNodeEnity(entity);
            page.container.addView(node, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            page.nodes.add(node);
            node.refresh();
            if (page.foreground) {
                node.onForeground();
            }
        }
    }

    private int layoutOf(String type) {
        for (int i = 0; i < NODE_TYPES.length; i++) {
            if (NODE_TYPES[i].equals(type)) {
                return NODE_LAYOUTS[i];
            }
        }
        return 0;
    }

    public static ImageView getMsgIcon(FirstPage page) {
        return page.msgIcon;
    }

    public static boolean canRefresh(FirstPage page) {
        return page.foreground;
    }

    /** Asks every node for its data again and plans the next refresh. */
    public static void requestRefresh(FirstPage page) {
        for (AbsFirstpageNode node : page.nodes) {
            node.refresh();
        }
        page.removeCallbacks(page.refreshTask);
        page.postDelayed(page.refreshTask, REFRESH_PERIOD);
    }

    public static void refreshViews(FirstPage page) {
        page.container.invalidate();
    }

    @Override
    public void notifyNodeConfigDataArrive(boolean changed) {
        if (changed) {
            post(new FirstPageUpdateTask(this));
        }
    }

    @Override
    public void notityPushUpdate() {
        post(new Runnable() {
            @Override
            public void run() {
                msgIcon.setImageResource(R.drawable.msg_icon_new);
            }
        });
    }

    @Override
    public void onForeground() {
        foreground = true;
        updateContent(this);
        for (AbsFirstpageNode node : nodes) {
            node.onForeground();
        }
        NodeConfigLoader.getInstance().requestNodeConfig(this);
        removeCallbacks(refreshTask);
        postDelayed(refreshTask, REFRESH_PERIOD);
    }

    @Override
    public void onBackground() {
        foreground = false;
        removeCallbacks(refreshTask);
        for (AbsFirstpageNode node : nodes) {
            node.onBackground();
        }
    }

    @Override
    public void onRemove() {
        onBackground();
        PushService.getInstance().removeListener(this);
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
    }

    @Override
    public PageViewState getTitleStruct() {
        PageViewState state = new PageViewState();
        state.setBackVisible(false);
        state.setMenuVisible(false);
        if (msgIcon.getParent() instanceof ViewGroup) {
            ((ViewGroup) msgIcon.getParent()).removeView(msgIcon);
        }
        state.setRightView(msgIcon);
        state.setRightVisible(true);
        return state;
    }

    @Override
    public boolean getBottomVisiable() {
        return true;
    }

    @Override
    public void onComponentContainerForeground() {
    }

    @Override
    public void onComponentContainerBackground() {
    }

    @Override
    public void onComponentContainerRemove() {
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }
}
