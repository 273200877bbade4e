package com.evtanix.android.component.firstpage.qs;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.evtanix.optimize.BitmapLoader;
import com.evtanix.optimize.FixedAdBitmapCallback;
import com.evtanix.optimize.FixedAdInfo;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.json.JSONException;
import org.json.JSONObject;

/** The broker's fixed ad: one picture with its link. Data: {"title":..,"url":..,"image":..}. */
public class FixedAdQs extends AbsFirstpageNodeQs implements View.OnClickListener {

    private ImageView adView;
    private FixedAdInfo info;
    private final FixedAdBitmapCallback bitmapCallback = new FixedAdBitmapCallback(this);

    public FixedAdQs(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        adView = (ImageView) findViewById(R.id.node_image);
        adView.setOnClickListener(this);
    }

    @Override
    protected Object parseData(String text) throws JSONException {
        JSONObject o = new JSONObject(text);
        FixedAdInfo ad = new FixedAdInfo(this, bitmapCallback);
        ad.title = o.optString("title", "");
        ad.url = o.optString("url", null);
        ad.imageUrl = o.optString("image", null);
        return ad;
    }

    @Override
    public void applyData(Object data) {
        if (data == null) {
            return;
        }
        info = (FixedAdInfo) data;
        adView.setContentDescription(info.title);
        refreshAdView(this);
    }

    @Override
    public void onClick(View v) {
        if (info != null) {
            openLink(info.url);
        }
    }

    /** Shows the ad's picture once it is at hand (the callback calls again when it comes). */
    public static void refreshAdView(final FixedAdQs ad) {
        ad.post(new Runnable() {
            @Override
            public void run() {
                if (ad.info == null) {
                    return;
                }
                Bitmap bitmap = BitmapLoader.getInstance().loadBitmap(ad.getContext(), ad.info.imageUrl,
                        ad.bitmapCallback, true);
                if (bitmap != null) {
                    ad.adView.setImageBitmap(ResourceUtil.getThemeBitmap(bitmap));
                    ad.setVisibility(VISIBLE);
                }
            }
        });
    }
}
