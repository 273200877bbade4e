package com.evtanix.android.component.firstpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.optimize.BitmapLoader;
import com.evtanix.optimize.DataCenterAdapter;
import com.evtanix.optimize.DataCenterImageCallback;
import com.evtanix.optimize.DataCenterImageTask;
import com.evtanix.optimize.DataCenterItem;
import com.evtanix.optimize.DataCenterRefreshCallback;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Data-centre node: a picture and a two-column grid of data entries (title, subtitle, icon); a
 * tap opens the entry's link. Data: {"image":..,"items":[{"title":..,"subtitle":..,"icon":..,
 * "background":..,"url":..}]}.
 */
public class DataCenterNode extends AbsFirstpageNode implements AdapterView.OnItemClickListener {

    private static final int COLUMNS = 2;

    private ArrayList<DataCenterItem> items = new ArrayList<DataCenterItem>();
    private String imageUrl;
    private ImageView imageView;
    private GridView gridView;
    private DataCenterAdapter adapter;
    private LayoutInflater inflater;

    public DataCenterNode(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflater = LayoutInflater.from(getContext());
        imageView = (ImageView) findViewById(R.id.node_image);
        gridView = (GridView) findViewById(R.id.node_gridview);
        gridView.setNumColumns(COLUMNS);
        adapter = new DataCenterAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    protected Object parseData(String text) throws JSONException {
        JSONObject root = new JSONObject(text);
        JSONArray array = root.getJSONArray("items");
        ArrayList<DataCenterItem> list = new ArrayList<DataCenterItem>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            DataCenterItem item = new DataCenterItem();
            item.title = o.optString("title", "");
            item.subtitle = o.optString("subtitle", "");
            item.iconUrl = o.optString("icon", null);
            item.backgroundUrl = o.optString("background", null);
            item.extra = o.optString("url", null);
            list.add(item);
        }
        imageUrl = root.optString("image", null);
        return list;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bindData(Object data) {
        if (data == null) {
            return;
        }
        items = (ArrayList<DataCenterItem>) data;
        DataCenterAdapter.setAdapterItems(adapter, items);
        DataCenterRefreshCallback iconCallback = new DataCenterRefreshCallback(this);
        for (DataCenterItem item : items) {
            BitmapLoader.getInstance().loadBitmap(getContext(), item.iconUrl, iconCallback, true);
        }
        BitmapLoader.getInstance().loadBitmap(getContext(), imageUrl, new DataCenterImageCallback(this), true);
        adapter.notifyDataSetChanged();
        post(new DataCenterImageTask(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < items.size()) {
            openLink(items.get(position).extra);
        }
    }

    /** Rows of the grid: the entries filled up to whole rows. */
    public static int getItemCount(DataCenterNode node) {
        return (node.items.size() + COLUMNS - 1) / COLUMNS * COLUMNS;
    }

    public static LayoutInflater getInflater(DataCenterNode node) {
        return node.inflater;
    }

    public static void bindTitles(DataCenterNode node, TextView titleView, TextView subtitleView,
            String title, String subtitle) {
        titleView.setText(title);
        subtitleView.setText(subtitle);
        titleView.setTextColor(ResourceUtil.getColor(node.getContext(), R.color.text_dark_color));
        subtitleView.setTextColor(ResourceUtil.getColor(node.getContext(), R.color.text_light_color));
    }

    /** The picture was downloaded: show it. */
    public static void refreshImage(DataCenterNode node) {
        node.post(new DataCenterImageTask(node));
    }

    public static boolean shouldLoad(DataCenterNode node, String url) {
        return url != null && url.length() > 0;
    }

    public static String getImageUrl(DataCenterNode node) {
        return node.imageUrl;
    }

    public static ImageView getImageView(DataCenterNode node) {
        return node.imageView;
    }

    /** An entry icon was downloaded; the grid is redrawn while it is on the screen. */
    public static boolean needsRefresh(DataCenterNode node) {
        return node.isShown();
    }

    public static DataCenterAdapter getAdapter(DataCenterNode node) {
        return node.adapter;
    }
}
