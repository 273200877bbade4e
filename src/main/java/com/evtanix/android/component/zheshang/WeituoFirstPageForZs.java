package com.evtanix.android.component.zheshang;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.WeituoFirstPageForZsConfirmDialogRunnable;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PostEvent2647Runnable;
import com.evtanix.optimize.ZsOpenOptionFrameRunnable;
import com.evtanix.optimize.ZsOpenMenuFrameRunnable;
import com.evtanix.optimize.ZsRzrqReloginDialogRunnable;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.WeituoZsAlertRunnable;
import com.evtanix.optimize.UserInfo;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Zheshang trading home: the menu of trading functions. An item opens its frame. Margin trading
 * (2647) and the stock-option page (3200) need the credit account: the page asks the server
 * (2602/1989, reqctrl=2020 with 2916=1 for the customer's own credit account) and follows the
 * text reply: 3044 logged in (opens the page), 3052 the credit password is needed (prompt),
 * 3073 a confirmation whose OK opens 3008, anything else is shown.
 */
public class WeituoFirstPageForZs extends LinearLayout implements ComponentLifecycle, DataReceiver,
        AdapterView.OnItemClickListener {

    static final int RZRQ_FRAME = 2647;
    static final int OPTION_FRAME = 3200;
    static final int RZRQ_LOGGED_IN = 3044;
    static final int NEED_PASSWORD = 3052;
    static final int NEED_CONFIRM = 3073;

    private int[] frames;
    private int instanceId = -1;
    /** The frame (2647 or 3200) the credit login was asked for. */
    private int pendingFrame = RZRQ_FRAME;

    public WeituoFirstPageForZs(Context context) {
        super(context);
    }

    public WeituoFirstPageForZs(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        frames = getResources().getIntArray(R.array.zs_weituo_menu_frames);
        ListView menu = (ListView) findViewById(R.id.weituo_zs_menu);
        menu.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.item_listview_for_zheshang, R.id.kfsjj_menu_name,
                getResources().getStringArray(R.array.zs_weituo_menu_names)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v.findViewById(R.id.kfsjj_menu_name)).setTextColor(getResources().getColor(R.color.new_gray_2));
                return v;
            }
        });
        menu.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int frame = frames[position];
        if (frame != RZRQ_FRAME && frame != OPTION_FRAME) {
            post(new ZsOpenMenuFrameRunnable(this, frame));
            return;
        }
        UserInfo user = AppContext.getInstance().getUserInfo();
        if (user != null && user.isRzrqLoggedIn()) {
            openCreditPage(frame);
            return;
        }
        pendingFrame = frame;
        RequestDispatcher.sendRequestDefault(2602, 1989, getInstanceid(),
                "reqctrl=2020\nctrlcount=1\nctrlid_0=2916\nctrlvalue_0=1");
    }

    private void openCreditPage(int frame) {
        if (frame == OPTION_FRAME) {
            post(new ZsOpenOptionFrameRunnable(this));
        } else {
            post(new PostEvent2647Runnable(this));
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
        switch (message.getId()) {
            case RZRQ_LOGGED_IN:
                UserInfo user = AppContext.getInstance().getUserInfo();
                if (user != null) {
                    user.setRzrqLoggedIn(true);
                }
                openCreditPage(pendingFrame);
                break;
            case NEED_PASSWORD:
                post(new ZsRzrqReloginDialogRunnable(this, message));
                break;
            case NEED_CONFIRM:
                post(new WeituoFirstPageForZsConfirmDialogRunnable(this, message.getTitle(), message.getUrl()));
                break;
            default:
                post(new WeituoZsAlertRunnable(this, message.getUrl()));
                break;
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
