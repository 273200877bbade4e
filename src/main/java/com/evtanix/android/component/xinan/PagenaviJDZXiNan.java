package com.evtanix.android.component.xinan;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evtanix.optimize.AccountManager;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.XiNanPagenaviDismissListener;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The XinAn advice service's menu (frame 5027): information, reports, upgrade, login and the
 * service account. Upgrade and account need the service account logged in; without it the page
 * says so.
 */
public class PagenaviJDZXiNan extends LinearLayout implements ComponentLifecycle, AdapterView.OnItemClickListener {

    static final int UPGRADE_FRAME = 7302;
    static final int ACCOUNT_FRAME = 7306;

    private int[] frames;

    public PagenaviJDZXiNan(Context context) {
        super(context);
    }

    public PagenaviJDZXiNan(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        frames = getResources().getIntArray(R.array.jdz_menu_frames);
        ListView menu = (ListView) findViewById(R.id.jdz_menu);
        menu.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.item_listview_for_zheshang, R.id.kfsjj_menu_name,
                getResources().getStringArray(R.array.jdz_menu_names)));
        menu.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int frame = frames[position];
        if ((frame == UPGRADE_FRAME || frame == ACCOUNT_FRAME) && AccountManager.getInstance().getCurrentAccount() == null) {
            new AlertDialog.Builder(getContext()).setTitle(R.string.system_info).setMessage(R.string.jdz_login_first)
                    .setPositiveButton(R.string.button_ok, new XiNanPagenaviDismissListener(this)).show();
            return;
        }
        RequestDispatcher.submitTask(new RequestPacket(0, frame));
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
