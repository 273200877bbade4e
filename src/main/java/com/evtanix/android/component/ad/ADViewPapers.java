package com.evtanix.android.component.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.evtanix.android.view.PageIndex;
import com.evtanix.optimize.AdImageLoader;
import com.evtanix.optimize.AdNativeClickListener;
import com.evtanix.optimize.AdPapersHandler;
import com.evtanix.optimize.AdPapersPagerAdapter;
import com.evtanix.optimize.AdViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of ad pictures (the broker's home page ad position): the pictures of an ad type from
 * the ad service (RequestADTask, or the loader set with setAdViewInitListener), a default picture
 * while there are none, dots for the pages; a tap opens the picture's link.
 */
public class ADViewPapers extends ViewPager {

    /** Opens an ad's link instead of the in-app browser. */
    public interface OnAdHrefListener {
        void onAdHrefForward(ADImagePath path);
    }

    public List<ADImagePath> mADImagePathList;
    public Bitmap defaultBitmap;
    public AdLoadListener mAdLoadListenerLists;
    public OnAdHrefListener mAdHrefListener;
    public AdImageLoader loader;
    public int width;
    public int height;
    public int resId;
    /** When the pictures were last asked for (0: ask again next time). */
    public long lastRequestOPLogoTime;

    private final AdPapersHandler handler = new AdPapersHandler(this);
    private final PageIndex pageIndex;
    private AdViewInitListener initListener;

    public ADViewPapers(Context context, AttributeSet attrs) {
        super(context, attrs);
        loader = new AdImageLoader(context);
        pageIndex = new PageIndex(context);
        setAdapter(new AdPapersPagerAdapter(this));
        setOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageIndex.setCurrentIndex(position);
                invalidate();
            }
        });
    }

    public void setAdLoadListener(AdLoadListener listener) {
        mAdLoadListenerLists = listener;
    }

    public void setAdHrefListener(OnAdHrefListener listener) {
        mAdHrefListener = listener;
    }

    public void setAdViewInitListener(AdViewInitListener listener) {
        initListener = listener;
    }

    /** Asks for the pictures of the ad type, shown at the given size. */
    public void addADViews(String type, int width, int height) {
        this.width = width;
        this.height = height;
        lastRequestOPLogoTime = System.currentTimeMillis();
        if (initListener != null) {
            initListener.setHandler(handler);
            new Thread(initListener, "ad_papers").start();
        } else {
            new Thread(new RequestADTask(handler, type), "ad_papers").start();
        }
    }

    public void setDeafaultResId(int resId) {
        this.resId = resId;
        defaultBitmap = BitmapFactory.decodeResource(getResources(), resId);
    }

    /** Shows the default picture as the only page. */
    public void setDeafaultImage() {
        ADImagePath only = new ADImagePath();
        mADImagePathList = new ArrayList<ADImagePath>();
        mADImagePathList.add(only);
        refresh();
    }

    public void setImage(ArrayList<ADImagePath> list) {
        mADImagePathList = list;
        refresh();
    }

    private void refresh() {
        getAdapter().notifyDataSetChanged();
        pageIndex.setCount(mADImagePathList == null ? 0 : mADImagePathList.size());
        pageIndex.setCurrentIndex(0);
        setCurrentItem(0);
        invalidate();
    }

    public void setPageIndexsetVisibility(int visibility) {
        pageIndex.setVisibility(visibility);
        invalidate();
    }

    /** Shows a cached picture (file name: place#link#order). */
    public void loadNativeRes(ADImagePath path, AdViewHolder holder) {
        Bitmap bitmap = decode(path.nativePath, width, height);
        holder.imageView.setImageBitmap(bitmap != null ? bitmap : defaultBitmap);
        holder.imageView.setOnClickListener(new AdNativeClickListener(this, path));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.save();
        canvas.translate(getScrollX(), getHeight() - 8 * getResources().getDisplayMetrics().density);
        pageIndex.draw(canvas);
        canvas.restore();
    }

    /** A cached picture at the pager's size. */
    private static Bitmap decode(String file, int width, int height) {
        Bitmap b = file == null ? null : BitmapFactory.decodeFile(file);
        if (b == null || width <= 0 || height <= 0) {
            return b;
        }
        return Bitmap.createScaledBitmap(b, width, height, true);
    }
}
