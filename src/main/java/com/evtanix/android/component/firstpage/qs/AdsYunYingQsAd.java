package com.evtanix.android.component.firstpage.qs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.evtanix.android.view.PageIndex;
import com.evtanix.optimize.AdsAutoPlayTask;
import com.evtanix.optimize.AdsYunYingQsPageChangeListener;
import com.evtanix.optimize.AdsYunYingQsPagerAdapter;
import com.evtanix.optimize.AdsRebuildTask;
import com.evtanix.optimize.AdsYunYingItem;
import com.evtanix.optimize.BitmapLoadCallback;
import com.evtanix.optimize.BitmapLoader;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The broker's banner node: operation images turning every 4 s, with dots; a tap opens the
 * item's page. Data: {"items":[{"title":..,"image":..,"url":..,"enabled":true}]}.
 */
public class AdsYunYingQsAd extends AbsFirstpageNodeQs implements BitmapLoadCallback {

    private ArrayList<AdsYunYingItem> adItems;
    private final ArrayList<View> adViews = new ArrayList<View>();
    private ViewPager viewPager;
    private AdsYunYingQsPagerAdapter pagerAdapter;
    private final AdsAutoPlayTask autoPlayTask = new AdsAutoPlayTask(this);
    private int currentIndex;
    private boolean autoPlayStopped = true;
    private PageIndex indicator;

    public AdsYunYingQsAd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setWillNotDraw(false);
        viewPager = (ViewPager) findViewById(R.id.ads_viewpager);
        pagerAdapter = new AdsYunYingQsPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new AdsYunYingQsPageChangeListener(this));
        indicator = new PageIndex(getContext());
    }

    @Override
    protected Object parseData(String text) throws JSONException {
        JSONArray array = new JSONObject(text).getJSONArray("items");
        ArrayList<AdsYunYingItem> list = new ArrayList<AdsYunYingItem>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            AdsYunYingItem item = new AdsYunYingItem(this);
            item.title = o.optString("title", "");
            item.imageUrl = o.optString("image", null);
            item.url = o.optString("url", null);
            item.enabled = o.optBoolean("enabled", true);
            list.add(item);
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void applyData(Object data) {
        if (data == null) {
            return;
        }
        adItems = (ArrayList<AdsYunYingItem>) data;
        new AdsRebuildTask(this).run();
        currentIndex = 0;
        viewPager.setCurrentItem(0);
        if (!autoPlayStopped) {
            startAutoPlay();
        }
    }

    /** Makes one page view per enabled item. */
    public void buildDisplay() {
        if (adItems == null) {
            return;
        }
        for (final AdsYunYingItem item : adItems) {
            if (!item.enabled) {
                continue;
            }
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setContentDescription(item.title);
            Bitmap bitmap = BitmapLoader.getInstance().loadBitmap(getContext(), item.imageUrl, this, true);
            if (bitmap != null) {
                image.setImageBitmap(bitmap);
            } else {
                image.setImageResource(R.drawable.default_image);
            }
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLink(item.url);
                }
            });
            adViews.add(image);
        }
        indicator.setCount(adViews.size());
        indicator.setCurrentIndex(Math.min(currentIndex, Math.max(0, adViews.size() - 1)));
    }

    @Override
    public void onBitmapDownloadComplete() {
        post(new AdsRebuildTask(this));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.save();
        canvas.translate(0, getHeight() - 8 * getResources().getDisplayMetrics().density);
        indicator.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onForeground() {
        autoPlayStopped = false;
        startAutoPlay();
    }

    @Override
    public void onBackground() {
        autoPlayStopped = true;
        removeCallbacks(autoPlayTask);
    }

    private void startAutoPlay() {
        removeCallbacks(autoPlayTask);
        postDelayed(autoPlayTask, 4000L);
    }

    public static boolean isAutoPlayStopped(AdsYunYingQsAd ad) {
        return ad.autoPlayStopped;
    }

    public static ViewPager getViewPager(AdsYunYingQsAd ad) {
        return ad.viewPager;
    }

    public static AdsYunYingQsPagerAdapter getPagerAdapter(AdsYunYingQsAd ad) {
        return ad.pagerAdapter;
    }

    public static int getCurrentIndex(AdsYunYingQsAd ad) {
        return ad.currentIndex;
    }

    public static void increaseCurrentIndex(AdsYunYingQsAd ad) {
        ad.currentIndex++;
    }

    public static void setCurrentIndex(AdsYunYingQsAd ad, int index) {
        ad.currentIndex = index;
    }

    public static AdsAutoPlayTask getAutoPlayTask(AdsYunYingQsAd ad) {
        return ad.autoPlayTask;
    }

    public static ArrayList<AdsYunYingItem> getAdItems(AdsYunYingQsAd ad) {
        return ad.adItems;
    }

    public static PageIndex getIndicator(AdsYunYingQsAd ad) {
        return ad.indicator;
    }

    public static ArrayList<View> getAdViews(AdsYunYingQsAd ad) {
        return ad.adViews;
    }
}
