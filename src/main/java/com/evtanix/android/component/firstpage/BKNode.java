package com.evtanix.android.component.firstpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.evtanix.optimize.BKNodeAdapter;
import com.evtanix.optimize.BKNodeComparator;
import com.evtanix.optimize.BKNodeHandler;
import com.evtanix.optimize.BKNodeImageLoader;
import com.evtanix.optimize.BKNodeItem;
import com.evtanix.optimize.BKNodeLoadTask;
import com.evtanix.optimize.BKNodeRefreshTask;
import com.evtanix.optimize.BitmapLoadCallback;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Blog node: three posts at a time (avatar, name, time, replies, text), turning to the next three
 * every 5 s with a fade. Data: {"items":[{"avatar":..,"msgicon":..,"name":..,"time":..,"num":..,
 * "content":..,"order":..,"url":..}]}.
 */
public class BKNode extends AbsFirstpageNode implements Animation.AnimationListener, BitmapLoadCallback,
        AdapterView.OnItemClickListener {

    private static final long TURN_DELAY = 5000L;

    private ArrayList<BKNodeItem> items;
    /** 1-based page of three rows. */
    private int pageIndex = 1;
    private ListView listView;
    private ImageView iconView;
    private BKNodeAdapter adapter;
    private LayoutInflater inflater;
    private final BKNodeHandler handler = new BKNodeHandler(this);
    private final Animation slideInAnimation = new AlphaAnimation(1f, 0f);
    private final Animation fadeInAnimation = new AlphaAnimation(0f, 1f);
    private boolean foreground;

    public BKNode(Context context, AttributeSet attrs) {
        super(context, attrs);
        slideInAnimation.setDuration(300);
        fadeInAnimation.setDuration(300);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflater = LayoutInflater.from(getContext());
        iconView = (ImageView) findViewById(R.id.node_icon);
        listView = (ListView) findViewById(R.id.node_listview);
        adapter = new BKNodeAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void refresh() {
        new BKNodeLoadTask(this).run();
        post(new BKNodeImageLoader(this));
    }

    @Override
    protected Object parseData(String text) throws JSONException {
        JSONArray array = new JSONObject(text).getJSONArray("items");
        ArrayList<BKNodeItem> list = new ArrayList<BKNodeItem>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            BKNodeItem item = new BKNodeItem();
            item.avatarUrl = o.optString("avatar", null);
            item.msgIconUrl = o.optString("msgicon", null);
            item.name = o.optString("name", "");
            item.time = o.optInt("time");
            item.num = o.optInt("num");
            item.content = o.optString("content", "");
            item.sortOrder = o.optInt("order", i);
            item.url = o.optString("url", null);
            list.add(item);
        }
        Collections.sort(list, new BKNodeComparator(this));
        return list;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bindData(Object data) {
        if (data == null) {
            return;
        }
        items = (ArrayList<BKNodeItem>) data;
        pageIndex = 1;
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    /** The rows of a page are bound: fade them in and plan the next turn. */
    public void setAnnmationIn() {
        listView.startAnimation(fadeInAnimation);
        handler.removeMessages(0);
        if (foreground) {
            handler.sendEmptyMessageDelayed(0, TURN_DELAY);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation == slideInAnimation) {
            post(new BKNodeRefreshTask(this));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onBitmapDownloadComplete() {
        post(new BKNodeRefreshTask(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openLink(((BKNodeItem) adapter.getItem(position)).url);
    }

    @Override
    public void onForeground() {
        foreground = true;
        if (items != null && items.size() >= 3) {
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, TURN_DELAY);
        }
    }

    @Override
    public void onBackground() {
        foreground = false;
        handler.removeMessages(0);
    }

    public static int getPageIndex(BKNode node) {
        return node.pageIndex;
    }

    public static void setPageIndex(BKNode node, int index) {
        node.pageIndex = index;
    }

    public static void advancePage(BKNode node) {
        node.pageIndex++;
    }

    public static ArrayList<BKNodeItem> getItems(BKNode node) {
        return node.items;
    }

    public static Animation getSlideInAnimation(BKNode node) {
        return node.slideInAnimation;
    }

    public static ListView getListView(BKNode node) {
        return node.listView;
    }

    public static LayoutInflater getInflater(BKNode node) {
        return node.inflater;
    }

    public static String getIconUrl(BKNode node) {
        return node.entity == null ? null : node.entity.iconUrl;
    }

    public static ImageView getIconView(BKNode node) {
        return node.iconView;
    }

    /** The title icon was downloaded: show it. */
    public static void onImageLoaded(BKNode node) {
        node.post(new BKNodeImageLoader(node));
    }

    public static BKNodeAdapter getAdapter(BKNode node) {
        return node.adapter;
    }
}
