package com.evtanix.android.component;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.optimize.CharPermuter;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.ResourceDataReply;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockInfo;
import com.evtanix.optimize.ToastMaker;
import com.evtanix.optimize.UserInfo4;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * My price warnings (frame 2105, the "my warnings" tab of the warning page): the user's warnings
 * kept by the alarm service (4203/1101, host=alarm, reqtype=getalarm), one row per stock with its
 * conditions. Tapping a row edits that stock's warning on the warning page (frame
 * {@link #FRAME_ADD}); a long press deletes it (reqtype=deletealarm) and the list is asked again.
 */
public class PrewarningListPage extends LinearLayout implements ComponentContainer, ComponentLifecycle, DataReceiver {

    static final int FRAME_ALARM = 4203;
    static final int PAGE_ALARM = 1101;
    /** The warning page that adds or edits a stock's warning. */
    static final int FRAME_ADD = 2104;
    static final int RESOURCE_XML = 4;

    /** One warning: stock code, name and its conditions as the service keeps them. */
    static final class Warning {
        String code;
        String name;
        String conditions;
    }

    private ListView list;
    private TextView emptyView;
    private final List<Warning> warnings = new ArrayList<Warning>();
    private final WarningAdapter adapter = new WarningAdapter();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PrewarningListPage(Context context) {
        super(context);
    }

    public PrewarningListPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        list = (ListView) findViewById(R.id.prewarning_list);
        emptyView = (TextView) findViewById(R.id.prewarning_empty);
        list.setAdapter(adapter);
        list.setEmptyView(emptyView);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                edit(warnings.get(position));
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                confirmDelete(warnings.get(position));
                return true;
            }
        });
        setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.global_bg));
    }

    /** The query of the alarm service for this user, as the warning page sends it. */
    private String userQuery() {
        UserInfo4 user = RequestDispatcher.getLoginInfo();
        String key = user == null || user.getAccountKey() == null ? "" : user.getAccountKey().trim();
        String account = user == null || user.getUserName() == null ? "" : user.getUserName().trim();
        return "account=" + CharPermuter.permute(account) + "&userid=" + CharPermuter.permute(key);
    }

    private void send(String reqtype, String extra) {
        String text = "host=alarm\r\nflag=post\r\nurl=reqtype=" + reqtype + "&platform=gphone&appname="
                + getResources().getString(R.string.prewarning_appname) + "&" + userQuery() + extra;
        try {
            RequestDispatcher.sendRequestDefault(FRAME_ALARM, PAGE_ALARM, RequestRegistry.getInstanceId(this), text);
        } catch (RequestException e) {
            Logger.logError("PrewarningListPage", e.getMessage());
        }
    }

    @Override
    public void request() {
        send("getalarm", "");
    }

    private void edit(Warning warning) {
        RequestPacket request = new RequestPacket(1, FRAME_ADD);
        RuntimeParam param = new RuntimeParam(1, new StockInfo(warning.name, warning.code));
        param.prepare();
        request.setParam(param);
        RequestDispatcher.submitTask(request);
    }

    private void confirmDelete(final Warning warning) {
        new AlertDialog.Builder(getContext()).setTitle(warning.name)
                .setMessage(R.string.prewarning_delete_confirm)
                .setNegativeButton(R.string.button_cancel, null)
                .setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        send("deletealarm", "&stockcode=" + warning.code);
                    }
                }).show();
    }

    @Override
    public void receive(Response response) {
        if (!(response instanceof ResourceDataReply) || ((ResourceDataReply) response).getType() != RESOURCE_XML) {
            return;
        }
        final List<Warning> items = new ArrayList<Warning>();
        final String[] result = parse(((ResourceDataReply) response).getData(), items);
        if (result[0] == null) {
            return;
        }
        handler.post(new Runnable() {
            public void run() {
                if ("getalarm".equals(result[0])) {
                    warnings.clear();
                    warnings.addAll(items);
                    adapter.notifyDataSetChanged();
                } else {
                    if (result[2] != null) {
                        ToastMaker.makeText(getContext(), result[2], 2000, 0).show();
                    }
                    request();
                }
            }
        });
    }

    /** Reads the reply: {root tag, success, content}; the warnings of a list go into items. */
    static String[] parse(byte[] xml, List<Warning> items) {
        String[] result = new String[3];
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml), "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                if (result[0] == null) {
                    result[0] = tag;
                } else if ("success".equals(tag)) {
                    result[1] = parser.nextText();
                } else if ("content".equals(tag)) {
                    result[2] = parser.nextText();
                } else if ("item".equals(tag)) {
                    Warning w = new Warning();
                    w.code = parser.getAttributeValue(null, "stockcode");
                    w.name = parser.getAttributeValue(null, "stockname");
                    w.conditions = parser.getAttributeValue(null, "arr0");
                    items.add(w);
                }
            }
        } catch (Exception e) {
            Logger.logError("PrewarningListPage", "bad alarm reply: " + e.getMessage());
            items.clear();
            return new String[3];
        }
        return result;
    }

    /** The conditions as the user reads them: "a,10.50|c,3|g" -> "股价涨到10.50；日涨幅超过3%；公告提醒". */
    String describe(String conditions) {
        if (conditions == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String item : conditions.split("\\|")) {
            String[] f = item.split(",");
            String value = f[f.length - 1];
            String text;
            switch (f[0]) {
            case "a":
                text = getResources().getString(R.string.prewarning_cond_a, value);
                break;
            case "b":
                text = getResources().getString(R.string.prewarning_cond_b, value);
                break;
            case "c":
                text = getResources().getString(R.string.prewarning_cond_c, value);
                break;
            case "d":
                text = getResources().getString(R.string.prewarning_cond_d, value);
                break;
            case "e":
                text = getResources().getString(R.string.prewarning_cond_e, value);
                break;
            case "f":
                text = getResources().getString(R.string.prewarning_cond_f, value);
                break;
            case "g":
                text = getResources().getString(R.string.price_warning_gonggao_tip);
                break;
            default:
                text = item;
                break;
            }
            sb.append(sb.length() > 0 ? "；" : "").append(text);
        }
        return sb.toString();
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
        RequestRegistry.unregister(this);
    }

    @Override
    public void onRemove() {
        RequestRegistry.unregister(this);
    }

    @Override
    public void onPageFinishInflate() {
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

    @Override
    public PageViewState getTitleStruct() {
        PageViewState state = new PageViewState();
        state.setTitle(getResources().getString(R.string.prewarning_my_title));
        return state;
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public void onComponentContainerForeground() {
    }

    @Override
    public void onComponentContainerBackground() {
    }

    @Override
    public void onComponentContainerRemove() {
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    /** Rows of view_prewarning_item: the stock and its conditions. */
    private class WarningAdapter extends BaseAdapter {
        public int getCount() {
            return warnings.size();
        }

        public Object getItem(int position) {
            return warnings.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.view_prewarning_item, parent, false);
            Warning w = warnings.get(position);
            TextView stock = (TextView) row.findViewById(R.id.prewarning_stock);
            stock.setText(w.name + " " + w.code);
            stock.setTextColor(ResourceUtil.getColor(getContext(), R.color.text_dark_color));
            TextView conditions = (TextView) row.findViewById(R.id.prewarning_conditions);
            conditions.setText(describe(w.conditions));
            conditions.setTextColor(ResourceUtil.getColor(getContext(), R.color.text_light_color));
            return row;
        }
    }
}
