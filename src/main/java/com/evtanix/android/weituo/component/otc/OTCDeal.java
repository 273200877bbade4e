package com.evtanix.android.weituo.component.otc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.OtcDealLoginClick;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * A document of an OTC product (frame 3659 the risk disclosure, layout page_weituo_otc_deal_fxjs;
 * 3660 the subscription agreement, page_weituo_otc_deal_rgxy; the product's name as a type 5
 * parameter), asked for from page 22277 (36677 name, 36689 the document, the layout's tag: 1
 * disclosure, 2 agreement) and shown as text; "返回" goes back.
 */
public class OTCDeal extends OtcPage {

    public static final int PAGE_DOCUMENT = 22277;

    private TextView content;
    private String productName = "";

    public OTCDeal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        PAGE_ID = PAGE_DOCUMENT;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        content = (TextView) findViewById(R.id.otc_deal_content);
        findViewById(R.id.otc_deal_back).setOnClickListener(new OtcDealLoginClick(this));
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValueType() == 5 && param.getValue() != null) {
            productName = param.getValue().toString();
        }
    }

    @Override
    public void request() {
        Object document = getTag();
        request0("ctrlcount=2\nctrlid_0=36677\nctrlvalue_0=" + productName + "\nctrlid_1=36689\nctrlvalue_1=" + document);
    }

    @Override
    public boolean handleTextDataReply(MessageResponse reply) {
        content.setText(reply.getUrl());
        return true;
    }
}
