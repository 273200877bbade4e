package com.evtanix.android.weituo.component.otc;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.NestedMessage;
import com.evtanix.optimize.ResultDismissListener;
import com.evtanix.optimize.ResultRetestClickListener;
import com.evtanix.optimize.ResultTextTask;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.TableData;
import com.evtanix.optimize.ToastTask;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The account's OTC risk assessment (frame 3052; a {@link NestedMessage} as type 0 telling the next
 * step, or "#3052" alone): the level (page 22283: 37000 level, 37001 day of the test yyyyMMdd,
 * 37002 "1" when expired), a retest (3652) and, when a next step is given, going on to it.
 */
public class OTCRiskTestResult extends OtcPage implements View.OnClickListener {

    public static final int PAGE_RISK = 22283;
    /** Days an assessment stays valid. */
    public static final int VALID_DAYS = 365;

    /** The product of the next step, which a retest carries on. */
    public TableData riskData;
    private NestedMessage next;
    private TextView resultView;
    private String testDay;

    public OTCRiskTestResult(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        PAGE_ID = PAGE_RISK;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        resultView = (TextView) findViewById(R.id.otc_risk_level);
        findViewById(R.id.otc_risk_retest).setOnClickListener(this);
        findViewById(R.id.otc_risk_next).setOnClickListener(this);
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValueType() == 0 && param.getValue() instanceof NestedMessage) {
            next = (NestedMessage) param.getValue();
            riskData = next.getProduct();
        }
        findViewById(R.id.otc_risk_next).setVisibility(next != null && next.getTargetFrameId() != 0 ? VISIBLE : GONE);
    }

    @Override
    public void handleCtrlDataReply(CtrlDataReply reply) {
        testDay = reply.getCtrlValue(37001);
        post(new ResultTextTask(this, reply.getCtrlValue(37000), reply.getCtrlValue(37002)));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.otc_risk_retest) {
            AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle("风险测评")
                    .setMessage("重新进行风险承受能力测评？")
                    .setPositiveButton("确定", new ResultRetestClickListener(this))
                    .setNegativeButton("取消", null).create();
            dialog.setOnDismissListener(new ResultDismissListener(this));
            dialog.show();
        } else if (next != null) {
            next.goOn();
        }
    }

    public static TextView getResultView(OTCRiskTestResult page) {
        return page.resultView;
    }

    public static void showMessage(OTCRiskTestResult page, String text) {
        page.post(new ToastTask(page, text));
    }

    /** Days since the test, or 0 when unknown. */
    public static long getElapsedDays(OTCRiskTestResult page) {
        if (page.testDay == null || page.testDay.length() != 8) {
            return 0;
        }
        try {
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.ROOT);
            long millis = System.currentTimeMillis() - format.parse(page.testDay).getTime();
            return millis / 86_400_000L;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    public static int getValidDays(OTCRiskTestResult page) {
        return VALID_DAYS;
    }
}
