package com.evtanix.android.component.zheshang;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.evtanix.android.component.ad.ADViewPapers;
import com.evtanix.android.view.PageIndexView;
import com.evtanix.optimize.AdImageLoadListener;
import com.evtanix.optimize.AdResourceLoader;
import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FirstPageForZsEntryGridAdapter;
import com.evtanix.optimize.FirstPageForZsEntryItem;
import com.evtanix.optimize.FirstPageClickListener;
import com.evtanix.optimize.FirstPageViewPagerAdapter;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PagerPageChangeListener;
import com.evtanix.optimize.ReloginDialogTask;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.SendEventTask;
import com.evtanix.optimize.ShowHintDialogTask;
import com.evtanix.optimize.SubmitEventTask;
import com.evtanix.optimize.UserInfo;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Zheshang home page: the broker's ad pictures (AdResourceLoader, cached by AdImageLoadListener),
 * the entry grid in pages of eight with page dots, and the account button. An entry opens its
 * frame; the margin-trading entry (2647) first logs in the credit account: a trading login is
 * needed, then the credit password (2602/1989), and a reply 3044 opens it.
 */
public class FirstPageForZs extends LinearLayout implements ComponentLifecycle, DataReceiver {

    static final int PAGE_SIZE = 8;
    /** The margin-trading frame; it needs the credit account logged in. */
    static final int RZRQ_FRAME = 2647;
    /** Text reply id: the credit account logged in. */
    static final int RZRQ_LOGGED_IN = 3044;

    private final List<FirstPageForZsEntryItem> entryItems = new ArrayList<FirstPageForZsEntryItem>();
    private final List<View> pageViews = new ArrayList<View>();
    private LayoutInflater inflater;
    private PageIndexView pageIndicator;
    private ADViewPapers adView;
    private AbsListView.LayoutParams itemLayoutParams;
    private int instanceId = -1;

    public FirstPageForZs(Context context) {
        super(context);
    }

    public FirstPageForZs(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static List<FirstPageForZsEntryItem> getEntryItems(FirstPageForZs page) {
        return page.entryItems;
    }

    public static LayoutInflater getInflater(FirstPageForZs page) {
        return page.inflater;
    }

    public static AbsListView.LayoutParams getItemLayoutParams(FirstPageForZs page) {
        return page.itemLayoutParams;
    }

    public static List<View> getPageViews(FirstPageForZs page) {
        return page.pageViews;
    }

    public static PageIndexView getPageIndicator(FirstPageForZs page) {
        return page.pageIndicator;
    }

    /** Opens an entry's frame (see the class comment for the margin-trading entry). */
    public static void gotoEntry(FirstPageForZs page, int targetId) {
        page.openEntry(targetId);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflater = LayoutInflater.from(getContext());
        itemLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.zs_firstpage_entry_height));
        loadEntries();
        pageIndicator = (PageIndexView) findViewById(R.id.firstpage_indicator);
        ViewPager pager = (ViewPager) findViewById(R.id.firstpage_viewpager);
        int pages = (entryItems.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        for (int i = 0; i < pages; i++) {
            GridView grid = new GridView(getContext());
            grid.setNumColumns(4);
            FirstPageForZsEntryGridAdapter adapter = new FirstPageForZsEntryGridAdapter(this);
            adapter.setPageIndex(i);
            grid.setAdapter(adapter);
            pageViews.add(grid);
        }
        pager.setAdapter(new FirstPageViewPagerAdapter(this));
        pager.setOnPageChangeListener(new PagerPageChangeListener(this));
        pageIndicator.setCount(pages);
        adView = (ADViewPapers) findViewById(R.id.adviewpager);
        adView.setDeafaultResId(R.drawable.jdz_ad_default);
        adView.setAdViewInitListener(new AdResourceLoader(getContext()));
        adView.setAdLoadListener(new AdImageLoadListener(this, getContext()));
        findViewById(R.id.firstpage_account).setOnClickListener(new FirstPageClickListener(this));
    }

    private void loadEntries() {
        String[] names = getResources().getStringArray(R.array.zs_firstpage_entry_names);
        int[] frames = getResources().getIntArray(R.array.zs_firstpage_entry_frames);
        TypedArray icons = getResources().obtainTypedArray(R.array.zs_firstpage_entry_icons);
        for (int i = 0; i < names.length; i++) {
            FirstPageForZsEntryItem item = new FirstPageForZsEntryItem(this);
            item.text = names[i];
            item.targetId = frames[i];
            item.iconRes = icons.getResourceId(i, 0);
            entryItems.add(item);
        }
        icons.recycle();
    }

    private void openEntry(int targetId) {
        if (targetId != RZRQ_FRAME) {
            post(new SubmitEventTask(this, new RequestPacket(0, targetId)));
            return;
        }
        UserInfo user = AppContext.getInstance().getUserInfo();
        if (user == null || !user.isLoggedIn() || user.isRzrqLoggedIn()) {
            // the frame asks for the trading login first when nobody is logged in
            post(new SubmitEventTask(this, new RequestPacket(0, RZRQ_FRAME)));
        } else {
            post(new ReloginDialogTask(this, RequestDispatcher.getLoginInfo()));
        }
    }

    /** The id the page's credit login is sent under. */
    public int getInstanceid() {
        if (instanceId == -1) {
            try {
                instanceId = RequestRegistry.register(this);
            } catch (RequestException e) {
                e.printStackTrace();
            }
        }
        return instanceId;
    }

    @Override
    public void receive(Response response) {
        if (!(response instanceof MessageResponse)) {
            return;
        }
        MessageResponse message = (MessageResponse) response;
        if (message.getId() == RZRQ_LOGGED_IN) {
            UserInfo user = AppContext.getInstance().getUserInfo();
            if (user != null) {
                user.setRzrqLoggedIn(true);
            }
            post(new SendEventTask(this, new RequestPacket(0, RZRQ_FRAME)));
        } else {
            post(new ShowHintDialogTask(this, message.getUrl()));
        }
    }

    @Override
    public void request() {
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onForeground() {
        if (adView.lastRequestOPLogoTime == 0) {
            adView.addADViews("2", getResources().getDisplayMetrics().widthPixels,
                    getResources().getDimensionPixelSize(R.dimen.zs_firstpage_ad_height));
        }
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onRemove() {
        RequestRegistry.unregister(this);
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
