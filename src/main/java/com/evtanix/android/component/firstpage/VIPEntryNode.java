package com.evtanix.android.component.firstpage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.evtanix.optimize.BitmapLoadCallback;
import com.evtanix.optimize.FirstpageNodeEntity;
import com.evtanix.optimize.VipEntryImageTask;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.json.JSONException;

/**
 * VIP entry node: the picture of its config entry (icon), opening the entry's "more" link. It has
 * no data of its own.
 */
public class VIPEntryNode extends AbsFirstpageNode implements BitmapLoadCallback, View.OnClickListener {

    private ImageView iconView;
    private Bitmap iconBitmap;

    public VIPEntryNode(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconView = (ImageView) findViewById(R.id.node_image);
        iconView.setOnClickListener(this);
    }

    @Override
    public void setFirstpageNodeEnity(FirstpageNodeEntity entity) {
        super.setFirstpageNodeEnity(entity);
        post(new VipEntryImageTask(this));
    }

    @Override
    protected Object parseData(String text) throws JSONException {
        return null;
    }

    @Override
    public void bindData(Object data) {
    }

    @Override
    public void onBitmapDownloadComplete() {
        post(new VipEntryImageTask(this));
    }

    @Override
    public void onClick(View v) {
        if (entity != null) {
            openLink(entity.moreUrl);
        }
    }

    public static String getIconUrl(VIPEntryNode node) {
        return node.entity == null ? null : node.entity.iconUrl;
    }

    public static void setIconBitmap(VIPEntryNode node, Bitmap bitmap) {
        node.iconBitmap = bitmap;
    }

    public static Bitmap getIconBitmap(VIPEntryNode node) {
        return node.iconBitmap;
    }

    public static ImageView getIconView(VIPEntryNode node) {
        return node.iconView;
    }
}
