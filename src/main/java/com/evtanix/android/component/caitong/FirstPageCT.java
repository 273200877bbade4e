package com.evtanix.android.component.caitong;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.FirstPageGridAdapter;
import com.evtanix.optimize.FirstPageCTBannerHandler;
import com.evtanix.optimize.FirstPageItem;
import com.evtanix.optimize.HttpRequestHelper;
import com.evtanix.optimize.HttpAnswer;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.ThreadPool;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Caitong home page: the broker's banner picture (fetched from the broker's web server, hidden
 * when there is none) over the grid of entries; an entry opens its frame.
 */
public class FirstPageCT extends LinearLayout implements ComponentLifecycle {

    private static final List<Integer> ICONS = new ArrayList<Integer>();
    private static final List<String> LABELS = new ArrayList<String>();
    private static final List<Integer> FRAMES = new ArrayList<Integer>();

    private final FirstPageCTBannerHandler handler = new FirstPageCTBannerHandler(this, null);
    private FirstPageItem[] gridItems;
    private LayoutInflater inflater;
    private AbsListView.LayoutParams itemLayoutParams;
    private ImageView imageView;
    private boolean imageShown;

    public FirstPageCT(Context context) {
        super(context);
    }

    public FirstPageCT(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The entries' icons (drawable ids), in grid order. */
    public static List<Integer> getIconList() {
        return ICONS;
    }

    /** The entries' labels, in grid order. */
    public static List<String> getLabelList() {
        return LABELS;
    }

    public static FirstPageItem[] getGridItems(FirstPageCT page) {
        return page.gridItems;
    }

    public static LayoutInflater getInflater(FirstPageCT page) {
        return page.inflater;
    }

    public static AbsListView.LayoutParams getItemLayoutParams(FirstPageCT page) {
        return page.itemLayoutParams;
    }

    public static ImageView getImageView(FirstPageCT page) {
        return page.imageView;
    }

    /** Shows or hides the banner. */
    public static void setImageShown(FirstPageCT page, boolean shown) {
        page.imageShown = shown;
        page.imageView.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /** An entry was tapped: opens its frame. */
    public static void onItemClick(FirstPageCT page, View view, int position) {
        RequestDispatcher.submitTask(new RequestPacket(0, FRAMES.get(position)));
    }

    /** Fetches the banner again. */
    public static void refreshPage(FirstPageCT page) {
        page.loadBanner();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflater = LayoutInflater.from(getContext());
        itemLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.zs_firstpage_entry_height));
        synchronized (ICONS) {
            if (ICONS.isEmpty()) {
                String[] labels = getResources().getStringArray(R.array.caitong_entry_names);
                int[] frames = getResources().getIntArray(R.array.caitong_entry_frames);
                android.content.res.TypedArray icons = getResources().obtainTypedArray(R.array.caitong_entry_icons);
                for (int i = 0; i < labels.length; i++) {
                    LABELS.add(labels[i]);
                    FRAMES.add(frames[i]);
                    ICONS.add(icons.getResourceId(i, 0));
                }
                icons.recycle();
            }
        }
        gridItems = new FirstPageItem[LABELS.size()];
        for (int i = 0; i < gridItems.length; i++) {
            gridItems[i] = new FirstPageItem(this, null);
            gridItems[i].iconResId = ICONS.get(i);
            gridItems[i].title = LABELS.get(i);
        }
        imageView = (ImageView) findViewById(R.id.caitong_banner);
        ((GridView) findViewById(R.id.caitong_grid)).setAdapter(new FirstPageGridAdapter(this));
    }

    private void loadBanner() {
        final String url = getResources().getString(R.string.caitong_banner_url);
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    HttpAnswer answer = HttpRequestHelper.request(url, null, true);
                    if (answer.code == 200 && answer.contentBytes != null) {
                        bitmap = BitmapFactory.decodeByteArray(answer.contentBytes, 0, answer.contentBytes.length);
                    }
                } catch (java.io.IOException e) {
                    bitmap = null;
                }
                if (bitmap != null) {
                    handler.obtainMessage(1, bitmap).sendToTarget();
                } else {
                    handler.obtainMessage(2, 0, 0).sendToTarget();
                }
            }
        });
    }

    @Override
    public void onForeground() {
        if (!imageShown) {
            loadBanner();
        }
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onRemove() {
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
    }
}
