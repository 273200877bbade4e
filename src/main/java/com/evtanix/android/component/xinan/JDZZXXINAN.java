package com.evtanix.android.component.xinan;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evtanix.optimize.AccountManager;
import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.InfoItem;
import com.evtanix.optimize.LoginManager;
import com.evtanix.optimize.NewsDetail;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.ThreadPool;
import com.evtanix.optimize.UserInfo;
import com.evtanix.optimize.XiNanEventClickListener;
import com.evtanix.optimize.XiNanExpandAdapter;
import com.evtanix.optimize.XiNanItemKind;
import com.evtanix.optimize.XiNanListHandler;
import com.evtanix.optimize.XiNanNoopClickListener;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * XinAn advice-service information (frame 5026): the ad row and the information categories,
 * each with its newest three articles. Free categories are open to all; the others need the
 * service account (loaded for the logged-in trading account) and a service product that
 * includes them. A category's title opens its list (5024), an article its page (5023).
 */
public class JDZZXXINAN extends ExpandableListView implements ComponentLifecycle {

    static final int ARTICLES_PER_GROUP = 3;
    static final int UPGRADE_FRAME = 7302;
    static final String SOURCE = "jdzzx";
    private static final String[] FREE_CODES = {"MRJP"};

    /** The "loading" row under the groups, removed once every group has loaded. */
    public View footerView;

    private final XiNanListHandler handler = new XiNanListHandler(this);
    private final List<List<NewsDetail>> childLists = new ArrayList<List<NewsDetail>>();
    private XiNanExpandAdapter listAdapter;
    private int loadState;
    private boolean loaded;

    public JDZZXXINAN(Context context) {
        super(context);
    }

    public JDZZXXINAN(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Categories anyone may read. */
    public static String[] getFreeCodes() {
        return FREE_CODES;
    }

    public static XiNanExpandAdapter getListAdapter(JDZZXXINAN page) {
        return page.listAdapter;
    }

    public static List<List<NewsDetail>> getChildLists(JDZZXXINAN page) {
        return page.childLists;
    }

    public static int getLoadState(JDZZXXINAN page) {
        return page.loadState;
    }

    public static void setLoadState(JDZZXXINAN page, int state) {
        page.loadState = state;
    }

    /** The page the categories' lists are opened from. */
    public static String getSource(JDZZXXINAN page) {
        return SOURCE;
    }

    public static AbsListView.LayoutParams getAdLayoutParams(JDZZXXINAN page) {
        return new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                page.getResources().getDimensionPixelSize(R.dimen.zs_firstpage_ad_height));
    }

    public static void showLoginPrompt(JDZZXXINAN page) {
        new AlertDialog.Builder(page.getContext()).setTitle(R.string.system_info).setMessage(R.string.jdz_login_first)
                .setPositiveButton(R.string.jdz_goto_login, new XiNanEventClickListener(page, 2602))
                .setNegativeButton(R.string.button_cancel, new XiNanNoopClickListener(page)).show();
    }

    public static void showNoProductList(JDZZXXINAN page) {
        new AlertDialog.Builder(page.getContext()).setTitle(R.string.system_info).setMessage(R.string.jdz_no_products)
                .setPositiveButton(R.string.button_ok, new XiNanNoopClickListener(page)).show();
    }

    public static void showNoPermission(JDZZXXINAN page) {
        new AlertDialog.Builder(page.getContext()).setTitle(R.string.system_info).setMessage(R.string.jdz_no_permission)
                .setPositiveButton(R.string.jdz_goto_upgrade, new XiNanEventClickListener(page, UPGRADE_FRAME))
                .setNegativeButton(R.string.button_cancel, new XiNanEventClickListener(page, 0)).show();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setGroupIndicator(null);
        footerView = new TextView(getContext());
        ((TextView) footerView).setText(R.string.jdz_loading);
        addFooterView(footerView);
        listAdapter = new XiNanExpandAdapter(this);
        listAdapter.setAdSize(getResources().getDisplayMetrics().widthPixels,
                getResources().getDimensionPixelSize(R.dimen.zs_firstpage_ad_height));
        setAdapter(listAdapter);
    }

    private void load() {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<String[]> categories = XiNanNews.categories();
                    final List<InfoItem> groups = new ArrayList<InfoItem>();
                    final List<List<NewsDetail>> children = new ArrayList<List<NewsDetail>>();
                    for (String[] c : categories) {
                        InfoItem item = new InfoItem();
                        item.title = c[0];
                        item.summary = c[1];
                        item.category = "AD".equals(c[2]) ? XiNanItemKind.AD : XiNanItemKind.MEG;
                        groups.add(item);
                        List<NewsDetail> placeholder = new ArrayList<NewsDetail>();
                        placeholder.add(new NewsDetail());
                        children.add(placeholder);
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            childLists.clear();
                            childLists.addAll(children);
                            listAdapter.setData(childLists, groups);
                            for (int i = 0; i < groups.size(); i++) {
                                expandGroup(i);
                            }
                        }
                    });
                    for (int i = 0; i < groups.size(); i++) {
                        if (groups.get(i).category == XiNanItemKind.AD) {
                            continue;
                        }
                        List<NewsDetail> articles = XiNanNews.articles(groups.get(i).summary, ARTICLES_PER_GROUP);
                        Message msg = handler.obtainMessage(100, articles.size(), i, articles);
                        handler.sendMessage(msg);
                    }
                    handler.sendEmptyMessage(4);
                } catch (Exception e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            ((TextView) footerView).setText(R.string.jdz_load_failed);
                            loaded = false;
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onForeground() {
        UserInfo user = AppContext.getInstance().getUserInfo();
        if (user != null && user.isLoggedIn() && AccountManager.getInstance().getCurrentAccount() == null) {
            new XiNanJdzLoader(LoginManager.getInstance(getContext()).getAccountId()).login(new XiNanJdzLoader.Callback() {
                @Override
                public void onLoaded(int code, String message) {
                    // the account is used when an article is opened
                }
            });
        }
        if (!loaded) {
            loaded = true;
            load();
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
