package com.evtanix.android.weituo.component.otc;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.evtanix.optimize.OtcCpxqConfirmClick;
import com.evtanix.optimize.OtcCpxqKcbpClick;
import com.evtanix.optimize.OtcCpxqPurchaseClick;
import com.evtanix.optimize.OtcCpxqRiskConfirmClick;
import com.evtanix.optimize.OtcCpxqTextAdapter;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.TableData;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.List;

/**
 * An OTC product's details (frame 3643, the product as a type 6 parameter): every column of the
 * product with its caption, and the purchase button. A fixed-term product ("gdcp") on sale (state
 * 2667 "0") goes to its purchase (3655, "fgdcp" 3654); a product not on sale may be reserved (page
 * 22292). On opening, the page asks the server whether the account may buy the product (page
 * 22290: 36676 code, 36685 TA): 3050 an account at the product's TA is needed (opening, 3648),
 * 3051 the risk assessment does not match (risk confirmation 3052, then the purchase), 3053 an
 * ordinary product may be bought (3649), 3054 nothing to say.
 */
public class OTCCPXQ extends OtcPage {

    public static final int TEXT_NEED_ACCOUNT = 3050;
    public static final int TEXT_RISK_MISMATCH = 3051;
    public static final int TEXT_CAN_BUY = 3053;
    public static final int TEXT_OK = 3054;
    public static final int PAGE_CHECK = 22290;

    /** The product shown (one row). */
    public TableData productData;
    private OtcCpxqTextAdapter textAdapter;

    public OTCCPXQ(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        textAdapter = new OtcCpxqTextAdapter(this, getContext(), R.layout.view_otc_text_item);
        ((ListView) findViewById(R.id.otc_list)).setAdapter(textAdapter);
        findViewById(R.id.otc_purchase).setOnClickListener(new OtcCpxqPurchaseClick(this));
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValueType() == 6 && param.getValue() instanceof TableData) {
            productData = (TableData) param.getValue();
            List<String> lines = productData.describeRow(0);
            textAdapter.setItems(lines);
            request0(PAGE_CHECK, "ctrlcount=2\nctrlid_0=36676\nctrlvalue_0=" + productData.getValue(0, 2606)
                    + "\nctrlid_1=36685\nctrlvalue_1=" + productData.getValue(0, 2631));
        }
    }

    @Override
    public boolean handleTextDataReply(MessageResponse reply) {
        if (reply.getCount() == TEXT_OK) {
            return true;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setTitle(reply.getName())
                .setMessage(reply.getUrl());
        switch (reply.getCount()) {
        case TEXT_NEED_ACCOUNT:
            builder.setPositiveButton("去开户", new OtcCpxqKcbpClick(this, 3648)).setNegativeButton("取消", null);
            break;
        case TEXT_RISK_MISMATCH:
            builder.setPositiveButton("确认", new OtcCpxqRiskConfirmClick(this)).setNegativeButton("取消", null);
            break;
        case TEXT_CAN_BUY:
            builder.setPositiveButton("购买", new OtcCpxqConfirmClick(this)).setNegativeButton("取消", null);
            break;
        default:
            builder.setPositiveButton("确定", null);
            break;
        }
        builder.show();
        return true;
    }

    /** Whether the product is on sale (state 2667 "0"). */
    public static boolean canPurchase(OTCCPXQ page) {
        return page.productData != null && "0".equals(page.productData.getValue(0, 2667));
    }
}
