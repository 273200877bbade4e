package com.evtanix.android.component.zheshang;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.HallDialogDismissListener;
import com.evtanix.optimize.HallItemClickListener;
import com.evtanix.optimize.HallListAdapter;
import com.evtanix.optimize.HallRequestRunnable;
import com.evtanix.optimize.HttpRequestHelper;
import com.evtanix.optimize.LoginManager;
import com.evtanix.optimize.PermissionQueryFailedRunnable;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.ThreadPool;
import com.evtanix.plat.android.HongtaSecurity.R;
import com.jalvirex.android.common.IfaasPluginManager;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Zheshang network hall: the business items (title and a short preview). Item 0 opens the
 * account-opening module; the others ask the hall service whether the logged-in customer may do
 * that business (zs_hall_url, id and khh) and open the frame it answers, or show its refusal.
 */
public class NetWorkHallForZs extends LinearLayout implements ComponentLifecycle {

    /** The account-opening module's start page (as on the home page). */
    static final String OPEN_ACCOUNT_URL = "https://203.0.113.27:8098/m/open/views/account/login.html";

    private String[] titles;
    private String[] previews;
    private int[] itemIds;

    public NetWorkHallForZs(Context context) {
        super(context);
    }

    public NetWorkHallForZs(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static String[] getTitles(NetWorkHallForZs hall) {
        return hall.titles;
    }

    public static String[] getPreviews(NetWorkHallForZs hall) {
        return hall.previews;
    }

    public static int[] getItemIds(NetWorkHallForZs hall) {
        return hall.itemIds;
    }

    /** Asks the hall service about business {@code id} (off the UI thread) and goes on. */
    public static void loadHallDataFromWebsite(final NetWorkHallForZs hall, final int id) {
        final String url = hall.getResources().getString(R.string.zs_hall_url);
        final String account = LoginManager.getInstance(hall.getContext()).getAccountId();
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
                params.add(new BasicNameValuePair("id", String.valueOf(id)));
                params.add(new BasicNameValuePair("khh", account == null ? "" : account));
                try {
                    JSONObject answer = new JSONObject(HttpRequestHelper.request(url, params, HttpRequestHelper.GET));
                    if ("1".equals(answer.optString("code"))) {
                        hall.post(new HallRequestRunnable(hall, new RequestPacket(0, answer.getInt("frame"))));
                    } else {
                        final String message = answer.optString("message");
                        hall.post(new Runnable() {
                            @Override
                            public void run() {
                                hall.showDialog(message);
                            }
                        });
                    }
                } catch (Exception e) {
                    hall.post(new PermissionQueryFailedRunnable(hall));
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titles = getResources().getStringArray(R.array.zs_hall_titles);
        previews = getResources().getStringArray(R.array.zs_hall_previews);
        itemIds = getResources().getIntArray(R.array.zs_hall_ids);
        ListView list = (ListView) findViewById(R.id.hall_list);
        list.setAdapter(new HallListAdapter(this));
        list.setOnItemClickListener(new HallItemClickListener(this));
    }

    /** Opens the account-opening module. */
    public void gotoOpenAccount() {
        IfaasPluginManager.getIntanse().call(getContext(), OPEN_ACCOUNT_URL, null);
    }

    public void showDialog(String message) {
        Dialog dialog = DialogFactory.createDialog(getContext(), getResources().getString(R.string.system_info), message,
                getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new HallDialogDismissListener(this, dialog));
        dialog.show();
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

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
    }
}
