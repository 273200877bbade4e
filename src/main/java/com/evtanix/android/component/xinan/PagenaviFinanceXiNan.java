package com.evtanix.android.component.xinan;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.evtanix.android.xinan.ItemFinanceSrceen;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FinanceScreenListener;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.XiNanPagerAdapter;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * XinAn wealth products (frame 3179): one page per product type (collective and bank wealth
 * products) from the server's list (3179/20430), with the filter bar. A product goes back to the
 * frame the page was opened for (a type 12 parameter, the subscription page 3195 by default) as a
 * type 1 XnProductInfo.
 */
public class PagenaviFinanceXiNan extends LinearLayout implements ComponentLifecycle, DataReceiver, FinanceScreenListener,
        RadioGroup.OnCheckedChangeListener {

    static final int FRAME_ID = 3179;
    static final int PAGE_ID = 20430;
    static final String[] TYPES = {"集合理财", "银行理财"};

    private final List<XnProductInfo> products = new ArrayList<XnProductInfo>();
    private final ListView[] pageLists = new ListView[TYPES.length];
    private final List<List<XnProductInfo>> shown = new ArrayList<List<XnProductInfo>>();
    private ViewPager pager;
    private ItemFinanceSrceen screen;
    private String filter = "";
    private int returnFrame = 3195;

    public PagenaviFinanceXiNan(Context context) {
        super(context);
    }

    public PagenaviFinanceXiNan(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View[] pages = new View[TYPES.length];
        for (int i = 0; i < TYPES.length; i++) {
            final ListView list = new ListView(getContext());
            final int type = i;
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    choose(shown.get(type).get(position));
                }
            });
            pageLists[i] = list;
            pages[i] = list;
            shown.add(new ArrayList<XnProductInfo>());
        }
        pager = (ViewPager) findViewById(R.id.finance_pager);
        pager.setAdapter(new XiNanPagerAdapter(this, pages));
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioGroup) findViewById(R.id.finance_tabs)).check(position == 0 ? R.id.finance_tab_1 : R.id.finance_tab_2);
            }
        });
        ((RadioGroup) findViewById(R.id.finance_tabs)).setOnCheckedChangeListener(this);
        screen = (ItemFinanceSrceen) findViewById(R.id.finance_screen);
        screen.setOnFinanceSrceenClickListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        pager.setCurrentItem(checkedId == R.id.finance_tab_1 ? 0 : 1);
    }

    private void choose(XnProductInfo product) {
        RequestPacket packet = new RequestPacket(0, returnFrame);
        packet.setParam(new RuntimeParam(1, product));
        RequestDispatcher.submitTask(packet);
    }

    private void showProducts() {
        for (int i = 0; i < TYPES.length; i++) {
            List<XnProductInfo> list = shown.get(i);
            list.clear();
            List<String> labels = new ArrayList<String>();
            for (XnProductInfo p : products) {
                if (TYPES[i].equals(p.type) && (filter.length() == 0 || p.name.contains(filter) || p.code.contains(filter))) {
                    list.add(p);
                    labels.add(p.name + "  " + p.code);
                }
            }
            pageLists[i].setAdapter(new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_dropdown_item_qs, labels));
        }
    }

    @Override
    public void onScreenButtonClick() {
        filter = screen.getEditText().trim();
        showProducts();
    }

    @Override
    public void onDeleteButtonClick() {
        filter = "";
        showProducts();
    }

    @Override
    public void afterEditTextChanged(Editable text) {
        filter = text.toString().trim();
        showProducts();
    }

    @Override
    public void afterEditTextClear() {
        filter = "";
        showProducts();
    }

    @Override
    public void request() {
        try {
            RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_ID, RequestRegistry.getInstanceId(this), "");
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void receive(Response response) {
        if (!(response instanceof FundResponse)) {
            return;
        }
        FundResponse table = (FundResponse) response;
        String[] codes = table.getStringArray(36750);
        String[] names = table.getStringArray(36765);
        String[] types = table.getStringArray(36766);
        if (codes == null || names == null || types == null) {
            return;
        }
        final List<XnProductInfo> loaded = new ArrayList<XnProductInfo>();
        for (int i = 0; i < codes.length; i++) {
            XnProductInfo p = new XnProductInfo(codes[i], names[i], codes[i]);
            p.type = types[i];
            loaded.add(p);
        }
        post(new Runnable() {
            @Override
            public void run() {
                products.clear();
                products.addAll(loaded);
                showProducts();
            }
        });
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValueType() == 12 && param.getValue() instanceof Integer) {
            returnFrame = (Integer) param.getValue();
        }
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
}
