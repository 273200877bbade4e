package com.evtanix.android.weituo.component.microloan;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import com.evtanix.optimize.LoanTypeChangeListener;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 借款 (by use): the borrowing page where the user first says what the money is for, trading
 * (融资交易, rzjy) or other use (rzkq); the stocks and terms are asked for that use (2601/21510,
 * 34566 = rzjy or rzkq).
 */
public class MicroLoanForUse extends MicroLoan {

    /** The use chosen: erb_rzjy or erb_rzkq. */
    public String loanType = "erb_rzjy";

    public MicroLoanForUse(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ((RadioGroup) findViewById(R.id.microloan_use_group)).setOnCheckedChangeListener(new LoanTypeChangeListener(this));
    }

    @Override
    protected void requestProducts() {
        RequestDispatcher.sendRequestDefault(FRAME_TRADE, PAGE_PRODUCTS, getInstanceId(),
                "ctrlcount=1\r\nctrlid_0=34566\r\nctrlvalue_0=" + loanType.substring(4));
    }
}
