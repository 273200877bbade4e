package com.evtanix.android.component.xinan;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.AccountManager;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DialogActionListener;
import com.evtanix.optimize.EmptyDialogListener;
import com.evtanix.optimize.InfoItem;
import com.evtanix.optimize.NewsDetail;
import com.evtanix.optimize.NewsListAdapter;
import com.evtanix.optimize.ProductList;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.ZiXunListUpdateTask;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.Arrays;

/**
 * The articles of one information category (frame 5024, opened with the category as a type 12
 * InfoItem). An article opens (5023) when the category is free or in the service account's
 * products; otherwise the page offers the login (which comes back here) or the upgrade.
 */
public class ZiXunListXINan extends LinearLayout implements ComponentLifecycle, AdapterView.OnItemClickListener {

    static final int DETAIL_FRAME = 5023;
    static final int UPGRADE_FRAME = 7302;

    private InfoItem infoItem;
    private TextView titleView;
    private XiNanNewsListView listView;
    private NewsListAdapter listAdapter;

    public ZiXunListXINan(Context context) {
        super(context);
    }

    public ZiXunListXINan(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setInfoItem(ZiXunListXINan page, InfoItem item) {
        page.infoItem = item;
    }

    public static InfoItem getInfoItem(ZiXunListXINan page) {
        return page.infoItem;
    }

    public static TextView getTitleView(ZiXunListXINan page) {
        return page.titleView;
    }

    public static XiNanNewsListView getListView(ZiXunListXINan page) {
        return page.listView;
    }

    public static NewsListAdapter getListAdapter(ZiXunListXINan page) {
        return page.listAdapter;
    }

    public static void setListAdapter(ZiXunListXINan page, NewsListAdapter adapter) {
        page.listAdapter = adapter;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.zixun_list_title);
        listView = (XiNanNewsListView) findViewById(R.id.zixun_list);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValueType() == 12 && param.getValue() instanceof InfoItem) {
            post(new ZiXunListUpdateTask(this, param));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String code = infoItem.summary;
        if (!Arrays.asList(JDZZXXINAN.getFreeCodes()).contains(code)) {
            if (AccountManager.getInstance().getUserInfo() == null) {
                new AlertDialog.Builder(getContext()).setTitle(R.string.system_info).setMessage(R.string.jdz_login_first)
                        .setPositiveButton(R.string.jdz_goto_login, new DialogActionListener(this, 2602))
                        .setNegativeButton(R.string.button_cancel, new EmptyDialogListener(this)).show();
                return;
            }
            ProductList products = AccountManager.getInstance().getProductList();
            if (products == null || products.getCodes() == null || !products.getCodes().contains(code)) {
                new AlertDialog.Builder(getContext()).setTitle(R.string.system_info).setMessage(R.string.jdz_no_permission)
                        .setPositiveButton(R.string.jdz_goto_upgrade, new DialogActionListener(this, UPGRADE_FRAME))
                        .setNegativeButton(R.string.button_cancel, new EmptyDialogListener(this)).show();
                return;
            }
        }
        RequestPacket packet = new RequestPacket(1, DETAIL_FRAME);
        packet.setParam(new RuntimeParam(12, (NewsDetail) listAdapter.getItem(position)));
        RequestDispatcher.submitTask(packet);
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onForeground() {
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
}
