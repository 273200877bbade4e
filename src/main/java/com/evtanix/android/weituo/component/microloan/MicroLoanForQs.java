package com.evtanix.android.weituo.component.microloan;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.evtanix.optimize.QsLoanAmountClickListener;
import com.evtanix.optimize.LoanCheckListener;
import com.evtanix.optimize.LoanProductParams;
import com.evtanix.optimize.QsProductAdapter;
import com.evtanix.optimize.ViewHolder;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.text.DecimalFormat;

/**
 * 借款 (broker layout): the borrowing page with its stock rows bound through a view holder; the
 * rows show the shares to pledge once an amount is known.
 */
public class MicroLoanForQs extends MicroLoan {

    /** Shares are shown whole. */
    public final DecimalFormat shareFormat = new DecimalFormat("0");

    public MicroLoanForQs(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static String getPledgeSharePrefix(MicroLoanForQs page) {
        return "质押股数:";
    }

    public static String getInterestPrefix(MicroLoanForQs page) {
        return "预计利息:";
    }

    @Override
    protected BaseAdapter createProductAdapter() {
        return new QsProductAdapter(this, getContext(), products, R.layout.microloan_product_list_item);
    }

    /** Binds a stock row: the stock, what it allows, its tick, amount and shares. */
    public void convert(ViewHolder holder, LoanProductParams product, int position) {
        bindProductView(holder.getItemView(), product, position);
        CheckBox check = holder.findView(R.id.check);
        check.setOnCheckedChangeListener(null);
        check.setChecked(Boolean.TRUE.equals(checkedStates.get(position)));
        check.setTag(position);
        check.setOnCheckedChangeListener(new LoanCheckListener(this, holder, product, position));
        Double amount = loanAmounts.get(position);
        holder.setText2(R.id.loan_title_jkje, amount != null && amount > 0 ? formatLongValue(String.valueOf(amount))
                : getResources().getString(R.string.micro_loan_input_jkje));
        holder.setTextFlags(R.id.loan_title_jkje, Paint.UNDERLINE_TEXT_FLAG);
        holder.setOnClickListener2(R.id.loan_title_jkje, new QsLoanAmountClickListener(this, holder, position));
        Double shares = pledgeCounts.get(position);
        if (shares != null && shares > 0) {
            holder.setTextAndVisibility(R.id.loan_title_zygs, getPledgeSharePrefix(this) + shareFormat.format(shares) + "股",
                    View.VISIBLE);
        } else {
            holder.setVisibility2(R.id.loan_title_zygs, View.GONE);
        }
        Double price = agreementPrices.get(position);
        if (price != null) {
            holder.setTextAndVisibility(R.id.loan_agreement_price_tv, price + "元", View.VISIBLE);
            holder.setVisibility2(R.id.loan_agreement_price, View.VISIBLE);
        } else {
            holder.setVisibility2(R.id.loan_agreement_price, View.GONE);
        }
    }
}
