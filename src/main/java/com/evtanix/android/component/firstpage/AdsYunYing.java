package com.evtanix.android.component.firstpage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.evtanix.android.view.PageIndex;
import com.evtanix.optimize.AdsYunYingAutoScrollTask;
import com.evtanix.optimize.AdsItem;
import com.evtanix.optimize.AdsPageChangeListener;
import com.evtanix.optimize.AdsPagerAdapter;
import com.evtanix.optimize.AdsRefreshTask;
import com.evtanix.optimize.BitmapLoadCallback;
import com.evtanix.optimize.BitmapLoader;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Banner node (运营位): paged ad images that turn every 4 s, with dots; a tap opens the ad's
 * link. Data: {"items":[{"image":..,"url":..,"stat":..,"enabled":true}]}.
 */
public class AdsYunYing extends AbsFirstpageNode implements BitmapLoadCallback {

    private ArrayList<AdsItem> ads;
    private final ArrayList<View> views = new ArrayList<View>();
    private ViewPager viewPager;
    private AdsPagerAdapter pagerAdapter;
    private final AdsYunYingAutoScrollTask autoScrollTask = new AdsYunYingAutoScrollTask(this);
    private int currentIndex;
    private boolean paused = true;
    private PageIndex indicator;

    public AdsYunYing(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setWillNotDraw(false);
        viewPager = (ViewPager) findViewById(R.id.ads_viewpager);
        pagerAdapter = new AdsPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new AdsPageChangeListener(this));
        indicator = new PageIndex(getContext());
    }

    @Override
    protected Object parseData(String text) throws JSONException {
        JSONArray array = new JSONObject(text).getJSONArray("items");
        ArrayList<AdsItem> list = new ArrayList<AdsItem>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            AdsItem item = new AdsItem(this);
            item.imageUrl = o.optString("image", null);
            item.linkUrl = o.optString("url", null);
            item.statId = o.optString("stat", "");
            item.enabled = o.optBoolean("enabled", true);
            list.add(item);
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bindData(Object data) {
        if (data == null) {
            return;
        }
        ads = (ArrayList<AdsItem>) data;
        new AdsRefreshTask(this).run();
        currentIndex = 0;
        viewPager.setCurrentItem(0);
        if (!paused) {
            startAutoScroll();
        }
    }

    /** Makes one page view per enabled ad. */
    public void buildDisplay() {
        if (ads == null) {
            return;
        }
        for (final AdsItem item : ads) {
            if (!item.enabled) {
                continue;
            }
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            Bitmap bitmap = BitmapLoader.getInstance().loadBitmap(getContext(), item.imageUrl, this, false);
            if (bitmap != null) {
                image.setImageBitmap(bitmap);
            } else {
                image.setImageResource(R.drawable.default_image);
            }
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLink(item.linkUrl);
                }
            });
            views.add(image);
        }
        indicator.setCount(views.size());
        indicator.setCurrentIndex(Math.min(currentIndex, Math.max(0, views.size() - 1)));
    }

    @Override
    public void onBitmapDownloadComplete() {
        post(new AdsRefreshTask(this));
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
        paused = false;
        startAutoScroll();
    }

    @Override
    public void onBackground() {
        paused = true;
        removeCallbacks(autoScrollTask);
    }

    private void startAutoScroll() {
        removeCallbacks(autoScrollTask);
        postDelayed(autoScrollTask, 4000L);
    }

    public static boolean isPaused(AdsYunYing ads) {
        return ads.paused;
    }

    public static ViewPager getViewPager(AdsYunYing ads) {
        return ads.viewPager;
    }

    public static AdsPagerAdapter getPagerAdapter(AdsYunYing ads) {
        return ads.pagerAdapter;
    }

    public static int getCurrentIndex(AdsYunYing ads) {
        return ads.currentIndex;
    }

    public static void setCurrentIndex(AdsYunYing ads, int index) {
        ads.currentIndex = index;
    }

    /** The auto scroll moved on one page. */
    public static void onAutoScrolled(AdsYunYing ads) {
        ads.currentIndex++;
    }

    public static AdsYunYingAutoScrollTask getAutoScrollTask(AdsYunYing ads) {
        return ads.autoScrollTask;
    }

    public static ArrayList<AdsItem> getAds(AdsYunYing ads) {
        return ads.ads;
    }

    public static PageIndex getIndicator(AdsYunYing ads) {
        return ads.indicator;
    }

    public static ArrayList<View> getViews(AdsYunYing ads) {
        return ads.views;
    }
}
