package com.evtanix.android.component.xinan;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.evtanix.optimize.NewsDetail;
import com.evtanix.optimize.NewsListAdapter;
import com.evtanix.optimize.ThreadPool;
import com.evtanix.optimize.ToastMaker;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.List;

/**
 * The article list of one information category; its adapter must be a NewsListAdapter.
 */
public class XiNanNewsListView extends ListView {

    static final int PAGE_SIZE = 20;

    public XiNanNewsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the newest articles of category {@code code} (as of {@code time}) into the list. */
    public void refresh(final String code, String time) {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<NewsDetail> articles = XiNanNews.articles(code, PAGE_SIZE);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            NewsListAdapter adapter = (NewsListAdapter) getAdapter();
                            adapter.setItems(articles);
                            adapter.notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            ToastMaker.makeText(getContext(), getResources().getString(R.string.jdz_load_failed), 2000,
                                    ToastMaker.TYPE_ERROR).show();
                        }
                    });
                }
            }
        });
    }
}
