package com.evtanix.android.component.firstpage.qs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.evtanix.optimize.BitmapLoadTask;
import com.evtanix.optimize.ZixunNode;
import com.evtanix.optimize.ZixunNodeAdapter;
import com.evtanix.optimize.ZixunNodeOrderComparator;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The broker's news node: a picture and at least four news titles in their order; a tap opens
 * the article. Data: {"image":..,"items":[{"title":..,"url":..,"order":..}]}.
 */
public class TZCKZixunNodeQs extends AbsFirstpageNodeQs implements View.OnClickListener {

    private String imageUrl;
    private ImageView imageView;
    private ListView listView;
    private ZixunNodeAdapter adapter;
    private LayoutInflater inflater;

    public TZCKZixunNodeQs(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflater = LayoutInflater.from(getContext());
        imageView = (ImageView) findViewById(R.id.node_image);
        listView = (ListView) findViewById(R.id.node_listview);
        adapter = new ZixunNodeAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected Object parseData(String text) throws JSONException {
        JSONObject root = new JSONObject(text);
        JSONArray array = root.getJSONArray("items");
        ArrayList<ZixunNode> list = new ArrayList<ZixunNode>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            ZixunNode item = new ZixunNode(this);
            item.title = o.optString("title", "");
            item.url = o.optString("url", null);
            item.order = o.optInt("order", i);
            list.add(item);
        }
        Collections.sort(list, new ZixunNodeOrderComparator(this));
        imageUrl = root.optString("image", null);
        return list;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void applyData(Object data) {
        if (data == null || ((ArrayList<ZixunNode>) data).size() < 4) {
            return;
        }
        adapter.setItems((ArrayList<ZixunNode>) data);
        adapter.notifyDataSetChanged();
        post(new BitmapLoadTask(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof String) {
            openLink((String) v.getTag());
        }
    }

    public static String getImageUrl(TZCKZixunNodeQs node) {
        return node.imageUrl;
    }

    public static ImageView getImageView(TZCKZixunNodeQs node) {
        return node.imageView;
    }

    /** The picture was downloaded: show it. */
    public static void refreshImage(TZCKZixunNodeQs node) {
        node.post(new BitmapLoadTask(node));
    }

    public static LayoutInflater getInflater(TZCKZixunNodeQs node) {
        return node.inflater;
    }
}
