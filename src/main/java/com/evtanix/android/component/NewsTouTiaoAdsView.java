package com.evtanix.android.component;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.optimize.AdsAutoScrollTask;
import com.evtanix.optimize.AdsLoadTask;
import com.evtanix.optimize.HeadlineItem;
import com.evtanix.optimize.HttpRequestHelper;
import com.evtanix.optimize.HttpAnswer;
import com.evtanix.optimize.TouTiaoImageDownloadTask;
import com.evtanix.optimize.ImageLoadHandler;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.NewsMessage;
import com.evtanix.optimize.NewsTable;
import com.evtanix.optimize.ParsedData;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The ad strip over the headline list: the headline (first news) and the ads of
 * R.string.newstoutiao_ads_url as pictures turning every 3 s; a tap opens the news (2704).
 * Pictures are kept in cache/newsimage.
 */
public class NewsTouTiaoAdsView extends RelativeLayout {

    /** Whether the pages still turn by themselves. */
    public boolean needIterator = true;

    private ViewPager viewPager;
    private TextView titleView;
    private ViewPageAdapter pagerAdapter;
    private final AdsAutoScrollTask autoScrollTask = new AdsAutoScrollTask(this);
    private final List<HeadlineItem> items = new ArrayList<HeadlineItem>();
    private HeadlineItem headline;
    private ProgressDialog weixinProgress;
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                showAds((ParsedData) msg.obj);
            }
        }
    };

    public NewsTouTiaoAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        viewPager = (ViewPager) findViewById(R.id.toutiao_ads_pager);
        titleView = (TextView) findViewById(R.id.toutiao_ads_title);
        pagerAdapter = new ViewPageAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position < items.size()) {
                    titleView.setText(items.get(position).getTitle());
                }
            }
        });
        new Thread(new AdsLoadTask(this), "toutiao_ads").start();
    }

    /** The list's first news came: it heads the strip. */
    public void notifyLoadFinished(HeadlineItem first) {
        if (headline != first) {
            if (headline != null) {
                items.remove(headline);
            }
            headline = first;
            items.add(0, first);
            pagerAdapter.notifyDataSetChanged();
            titleView.setText(first.getTitle());
        }
    }

    public boolean isSameItem(HeadlineItem a, HeadlineItem b) {
        return a != null && b != null && a.getSeq() != null && a.getSeq().equals(b.getSeq());
    }

    private void showAds(ParsedData data) {
        if (!(data instanceof NewsTable)) {
            return;
        }
        NewsTable table = (NewsTable) data;
        String[] seqs = table.getValues("seq");
        String[] titles = table.getValues("title");
        String[] images = table.getValues("imgurl");
        String[] urls = table.getValues("url");
        for (int i = 0; i < table.getRowCount(); i++) {
            HeadlineItem item = new HeadlineItem();
            item.setSeq(seqs[i]);
            item.setTitle(titles[i]);
            item.setImageUrl(images[i]);
            item.setUrl(urls[i]);
            items.add(item);
        }
        pagerAdapter.notifyDataSetChanged();
        iteratorviews();
    }

    /** Starts turning the pages (once). */
    public void iteratorviews() {
        if (needIterator && pagerAdapter.getCount() > 1) {
            removeTask();
            viewPager.postDelayed(autoScrollTask, 3000);
        }
    }

    public void removeTask() {
        viewPager.removeCallbacks(autoScrollTask);
    }

    public void setNeedIterator(boolean needIterator) {
        this.needIterator = needIterator;
    }

    /** A share to WeChat is starting (its progress shows) or not. */
    public void setWeixinStarting(boolean starting) {
        if (!starting) {
            cancelWeixinProgress();
        } else if (weixinProgress == null) {
            weixinProgress = ProgressDialog.show(getContext(), null,
                    getResources().getString(R.string.waiting_dialog_notice), true, true);
        }
    }

    public void cancelWeixinProgress() {
        if (weixinProgress != null) {
            weixinProgress.dismiss();
            weixinProgress = null;
        }
    }

    public void release() {
        removeTask();
        cancelWeixinProgress();
        uiHandler.removeCallbacksAndMessages(null);
        items.clear();
    }

    void open(HeadlineItem item) {
        if (item.getUrl() == null || item.getUrl().length() == 0) {
            return;
        }
        NewsMessage message = new NewsMessage();
        message.setUrl(item.getUrl());
        message.setSeq(item.getSeq());
        message.setTitle(item.getTitle());
        message.setPageTitle(getResources().getString(R.string.zixun_title));
        message.setSourceType(NewsZXContentPage.NEWS_TYPE_ZX);
        RequestPacket request = new RequestPacket(1, 2704);
        request.setParam(new RuntimeParam(24, message));
        RequestDispatcher.submitTask(request);
    }

    public static ViewPager getViewPager(NewsTouTiaoAdsView view) {
        return view.viewPager;
    }

    public static PagerAdapter getPagerAdapter(NewsTouTiaoAdsView view) {
        return view.pagerAdapter;
    }

    public static AdsAutoScrollTask getAutoScrollTask(NewsTouTiaoAdsView view) {
        return view.autoScrollTask;
    }

    public static Handler getUiHandler(NewsTouTiaoAdsView view) {
        return view.uiHandler;
    }

    /** The ad list answer; null when it failed or had no body. */
    public static HttpAnswer requestAdsData(NewsTouTiaoAdsView view, String url) {
        try {
            HttpAnswer response = HttpRequestHelper.request(url, null, true);
            return response.code == 200 && response.contentBytes != null ? response : null;
        } catch (Exception e) {
            Logger.logWarn("AM_NEWS", "ads: " + e);
            return null;
        }
    }

    /** The strip's pages: one picture per headline item, loaded into cache/newsimage. */
    public static class ViewPageAdapter extends PagerAdapter {

        public final NewsTouTiaoAdsView adsView;
        private final String imageDir;
        private final ImageLoadHandler imageHandler;
        private final SparseArray<WeakReference<ImageView>> imageViewRefs = new SparseArray<WeakReference<ImageView>>();

        ViewPageAdapter(NewsTouTiaoAdsView adsView) {
            this.adsView = adsView;
            this.imageDir = adsView.getContext().getCacheDir() + File.separator + "newsimage" + File.separator;
            this.imageHandler = new ImageLoadHandler(this);
        }

        @Override
        public int getCount() {
            return adsView.items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final HeadlineItem item = adsView.items.get(position);
            ImageView image = new ImageView(adsView.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageResource(R.drawable.news_default_img);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adsView.open(item);
                }
            });
            imageViewRefs.put(position, new WeakReference<ImageView>(image));
            if (item.getImageUrl() != null && item.getImageUrl().length() > 0) {
                new Thread(new TouTiaoImageDownloadTask(this, item.getImageUrl(), item, position), "toutiao_img").start();
            }
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            imageViewRefs.remove(position);
        }

        /** The picture file (downloaded unless it is there), null when it cannot be had. */
        public File downloadImage(File dir, String url, String fileName) {
            File file = new File(dir, fileName);
            if (file.exists()) {
                return file;
            }
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            FileOutputStream out = null;
            try {
                HttpAnswer response = HttpRequestHelper.request(url, null, true);
                byte[] data = response.code == 200 ? response.contentBytes : null;
                if (data == null || data.length == 0) {
                    return null;
                }
                out = new FileOutputStream(file);
                out.write(data);
                return file;
            } catch (Exception e) {
                Logger.logWarn("AM_NEWS", url + ": " + e);
                if (out != null) {
                    file.delete();
                }
                return null;
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        // nothing to do
                    }
                }
            }
        }

        public static String getImageDir(ViewPageAdapter adapter) {
            return adapter.imageDir;
        }

        public static Handler getImageHandler(ViewPageAdapter adapter) {
            return adapter.imageHandler;
        }

        public static SparseArray<WeakReference<ImageView>> getImageViewRefs(ViewPageAdapter adapter) {
            return adapter.imageViewRefs;
        }

        /** The picture scaled down to about the given size. */
        public static Bitmap decodeBitmap(ViewPageAdapter adapter, String path, int width, int height) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width
                    && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            return BitmapFactory.decodeFile(path, options);
        }
    }
}
