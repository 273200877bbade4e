package com.evtanix.android.weituo.component.otc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.OtcXxqrAdapter;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Confirmation of the investor's details for OTC trading (frame 3653, page 22276): the details the
 * broker holds, one row each (the first four are required).
 */
public class OTCXXQR extends OtcPage {

    public static final int PAGE_INFO = 22276;
    private static final String[] TITLES = {"客户姓名", "证件类型", "证件号码", "手机号码", "联系地址", "邮政编码",
        "电子邮箱", "风险等级"};
    private static final int[] IDS = {36838, 36836, 36839, 36834, 36835, 36842, 36840, 36736};

    private final String[] values = new String[TITLES.length];
    private OtcXxqrAdapter adapter;

    public OTCXXQR(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        PAGE_ID = PAGE_INFO;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        adapter = new OtcXxqrAdapter(this, null);
        ((ListView) findViewById(R.id.otc_list)).setAdapter(adapter);
    }

    @Override
    public void handleCtrlDataReply(CtrlDataReply reply) {
        for (int i = 0; i < IDS.length; i++) {
            String value = reply.getCtrlValue(IDS[i]);
            values[i] = value == null ? "" : value;
        }
        adapter.notifyDataSetChanged();
    }

    public static String[] getTitles(OTCXXQR page) {
        return TITLES;
    }

    public static String[] getValues(OTCXXQR page) {
        return page.values;
    }
}
