package com.evtanix.android.component.zheshang;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.UserCenterHandler;
import com.evtanix.optimize.ZheshangUserInfo;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Zheshang user centre: the customer's name, trading account and customer number (the
 * customer-info query 2601/21480), and the menu of the customer's services.
 */
public class UserCenterForZheshang extends LinearLayout implements ComponentLifecycle, DataReceiver,
        AdapterView.OnItemClickListener {

    static final int FRAME_ID = 2601;
    static final int INFO_PAGE = 21480;
    static final int ID_NAME = 36900;
    static final int ID_ACCOUNT = 2606;
    static final int ID_CUSTOMER = 36907;

    private final UserCenterHandler handler = new UserCenterHandler(this);
    private TextView nameView;
    private TextView accountView;
    private TextView idView;
    private int[] frames;

    public UserCenterForZheshang(Context context) {
        super(context);
    }

    public UserCenterForZheshang(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nameView = (TextView) findViewById(R.id.user_center_name);
        accountView = (TextView) findViewById(R.id.user_center_account);
        idView = (TextView) findViewById(R.id.user_center_id);
        frames = getResources().getIntArray(R.array.zs_user_center_frames);
        ListView menu = (ListView) findViewById(R.id.user_center_menu);
        menu.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.item_listview_for_zheshang, R.id.kfsjj_menu_name,
                getResources().getStringArray(R.array.zs_user_center_names)));
        menu.setOnItemClickListener(this);
    }

    /** Shows the customer (UI thread). */
    public void updateUserInfo(ZheshangUserInfo info) {
        nameView.setText(info.userName);
        accountView.setText(info.userAccount);
        idView.setText(info.userId);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RequestDispatcher.submitTask(new RequestPacket(0, frames[position]));
    }

    @Override
    public void request() {
        try {
            RequestDispatcher.sendRequestDefault(FRAME_ID, INFO_PAGE, RequestRegistry.getInstanceId(this), "");
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            FundResponse table = (FundResponse) response;
            ZheshangUserInfo info = new ZheshangUserInfo(this);
            info.userName = first(table.getStringArray(ID_NAME));
            info.userAccount = first(table.getStringArray(ID_ACCOUNT));
            info.userId = first(table.getStringArray(ID_CUSTOMER));
            handler.obtainMessage(0, info).sendToTarget();
        } else if (response instanceof MessageResponse) {
            ZheshangUserInfo info = new ZheshangUserInfo(this);
            info.userName = ((MessageResponse) response).getUrl();
            info.userAccount = "";
            info.userId = "";
            handler.obtainMessage(0, info).sendToTarget();
        }
    }

    private static String first(String[] values) {
        return values == null || values.length == 0 ? "" : values[0];
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onPageFinishInflate() {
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
