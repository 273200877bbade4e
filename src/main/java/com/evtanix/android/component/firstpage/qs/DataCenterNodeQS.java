package com.evtanix.android.component.firstpage.qs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.optimize.BitmapLoader;
import com.evtanix.optimize.DataCenterAdapter2;
import com.evtanix.optimize.DataCenterBitmapCallback;
import com.evtanix.optimize.DataCenterQsIconTask;
import com.evtanix.optimize.DataCenterQsItem;
import com.evtanix.optimize.DataCenterQsIconCallback;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The broker's data-centre node: an icon and a two-column grid of entries; entries with a badge
 * are shown. Data: {"icon":..,"items":[{"title":..,"subtitle":..,"image":..,"url":..,
 * "badge":..}]}.
 */
public class DataCenterNodeQS extends AbsFirstpageNodeQs implements AdapterView.OnItemClickListener {

    private static final int COLUMNS = 2;

    private ArrayList<DataCenterQsItem> items = new ArrayList<DataCenterQsItem>();
    private String iconUrl;
    private ImageView iconView;
    private GridView gridView;
    private DataCenterAdapter2 adapter;
    private LayoutInflater inflater;

    public DataCenterNodeQS(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflater = LayoutInflater.from(getContext());
        iconView = (ImageView) findViewById(R.id.node_image);
        gridView = (GridView) findViewById(R.id.node_gridview);
        gridView.setNumColumns(COLUMNS);
        adapter = new DataCenterAdapter2(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    protected Object parseData(String text) throws JSONException {
        JSONObject root = new JSONObject(text);
        JSONArray array = root.getJSONArray("items");
        ArrayList<DataCenterQsItem> list = new ArrayList<DataCenterQsItem>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            DataCenterQsItem item = new DataCenterQsItem();
            item.title = o.optString("title", "");
            item.subtitle = o.optString("subtitle", "");
            item.imageUrl = o.optString("image", null);
            item.link = o.optString("url", null);
            item.badge = o.optString("badge", null);
            item.tag = o.optString("tag", null);
            list.add(item);
        }
        iconUrl = root.optString("icon", null);
        return list;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void applyData(Object data) {
        if (data == null) {
            return;
        }
        items = (ArrayList<DataCenterQsItem>) data;
        DataCenterAdapter2.setAdapterItems(adapter, items);
        DataCenterBitmapCallback itemCallback = new DataCenterBitmapCallback(this);
        for (DataCenterQsItem item : items) {
            BitmapLoader.getInstance().loadBitmap(getContext(), item.imageUrl, itemCallback, true);
        }
        BitmapLoader.getInstance().loadBitmap(getContext(), iconUrl, new DataCenterQsIconCallback(this), true);
        adapter.notifyDataSetChanged();
        post(new DataCenterQsIconTask(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < items.size()) {
            openLink(items.get(position).link);
        }
    }

    /** Cells of the grid: the entries filled up to whole rows. */
    public static int getItemCount(DataCenterNodeQS node) {
        return (node.items.size() + COLUMNS - 1) / COLUMNS * COLUMNS;
    }

    public static LayoutInflater getInflater(DataCenterNodeQS node) {
        return node.inflater;
    }

    public static void setTitleTexts(DataCenterNodeQS node, TextView titleView, TextView subtitleView,
            String title, String subtitle) {
        titleView.setText(title);
        subtitleView.setText(subtitle);
        titleView.setTextColor(ResourceUtil.getColor(node.getContext(), R.color.text_dark_color));
        subtitleView.setTextColor(ResourceUtil.getColor(node.getContext(), R.color.text_light_color));
    }

    public static boolean shouldLoadIcon(DataCenterNodeQS node, String url) {
        return url != null && url.length() > 0;
    }

    public static String getIconUrl(DataCenterNodeQS node) {
        return node.iconUrl;
    }

    public static ImageView getIconView(DataCenterNodeQS node) {
        return node.iconView;
    }

    public static DataCenterAdapter2 getAdapter(DataCenterNodeQS node) {
        return node.adapter;
    }

    /** The icon was downloaded: show it. */
    public static void refreshIcon(DataCenterNodeQS node) {
        node.post(new DataCenterQsIconTask(node));
    }
}
