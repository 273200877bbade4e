package com.evtanix.android.component.firstpage.qs;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.evtanix.optimize.BitmapLoadCallback;
import com.evtanix.optimize.YunYingVipEntryImageTask;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The broker's VIP operation entry: one picture with its link, from the node's data
 * ({"image":..,"url":..}).
 */
public class VIPEntryNodeQsYunYing extends AbsFirstpageNodeQs implements BitmapLoadCallback, View.OnClickListener {

    private ImageView imageView;
    private Bitmap bitmap;
    private String imageUrl;
    private String link;

    public VIPEntryNodeQsYunYing(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        imageView = (ImageView) findViewById(R.id.node_image);
        imageView.setOnClickListener(this);
    }

    @Override
    protected Object parseData(String text) throws JSONException {
        JSONObject o = new JSONObject(text);
        return new String[] {o.optString("image", null), o.optString("url", null)};
    }

    @Override
    public void applyData(Object data) {
        if (data == null) {
            return;
        }
        String[] entry = (String[]) data;
        imageUrl = entry[0];
        link = entry[1];
        post(new YunYingVipEntryImageTask(this));
    }

    @Override
    public void onBitmapDownloadComplete() {
        post(new YunYingVipEntryImageTask(this));
    }

    @Override
    public void onClick(View v) {
        openLink(link);
    }

    public static String getImageUrl(VIPEntryNodeQsYunYing node) {
        return node.imageUrl;
    }

    public static void setBitmap(VIPEntryNodeQsYunYing node, Bitmap bitmap) {
        node.bitmap = bitmap;
    }

    public static Bitmap getBitmap(VIPEntryNodeQsYunYing node) {
        return node.bitmap;
    }

    public static ImageView getImageView(VIPEntryNodeQsYunYing node) {
        return node.imageView;
    }
}
