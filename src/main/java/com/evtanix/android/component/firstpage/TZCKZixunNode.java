package com.evtanix.android.component.firstpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.evtanix.optimize.TzckTimeComparator;
import com.evtanix.optimize.TzckZixunAdapter;
import com.evtanix.optimize.TzckZixunImageTask;
import com.evtanix.optimize.TzckZixunItem;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Investment-reference news node (投资参考): a picture and the latest news titles (at least four);
 * a tap opens the article. Data: {"image":..,"items":[{"title":..,"url":..,"time":..}]}.
 */
public class TZCKZixunNode extends AbsFirstpageNode implements View.OnClickListener {

    private String imageUrl;
    private ImageView imageView;
    private ListView listView;
    private TzckZixunAdapter adapter;
    private LayoutInflater inflater;

    public TZCKZixunNode(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflater = LayoutInflater.from(getContext());
        imageView = (ImageView) findViewById(R.id.node_image);
        listView = (ListView) findViewById(R.id.node_listview);
        adapter = new TzckZixunAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected Object parseData(String text) throws JSONException {
        JSONObject root = new JSONObject(text);
        JSONArray array = root.getJSONArray("items");
        ArrayList<TzckZixunItem> list = new ArrayList<TzckZixunItem>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            TzckZixunItem item = new TzckZixunItem(this);
            item.title = o.optString("title", "");
            item.url = o.optString("url", null);
            item.time = o.optInt("time");
            list.add(item);
        }
        Collections.sort(list, new TzckTimeComparator(this));
        imageUrl = root.optString("image", null);
        return list;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bindData(Object data) {
        if (data == null || ((ArrayList<TzckZixunItem>) data).size() < 4) {
            return;
        }
        adapter.setItems((ArrayList<TzckZixunItem>) data);
        adapter.notifyDataSetChanged();
        post(new TzckZixunImageTask(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof String) {
            openLink((String) v.getTag());
        }
    }

    public static LayoutInflater getInflater(TZCKZixunNode node) {
        return node.inflater;
    }

    /** The picture was downloaded: show it. */
    public static void refreshImage(TZCKZixunNode node) {
        node.post(new TzckZixunImageTask(node));
    }

    public static String getImageUrl(TZCKZixunNode node) {
        return node.imageUrl;
    }

    public static ImageView getImageView(TZCKZixunNode node) {
        return node.imageView;
    }
}
