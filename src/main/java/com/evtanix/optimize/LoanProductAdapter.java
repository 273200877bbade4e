/*
 * List adapter for the micro-loan product rows. getView creates or recycles a row and fills it
 * from the loan's per-position state (loanAmounts, pledgeCounts, checkedStates, agreementPrices).
 * It then attaches a fresh amount-edit click listener and check-change listener for that position.
 * Finally, loan.bindProductView adjusts the row. Count and items are read from loan.products on
 * every call.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.MicroLoan;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.text.DecimalFormat;

public class LoanProductAdapter extends HolderAdapter {
    final MicroLoan loan;
    public LoanProductAdapter(MicroLoan loan) {
        super(loan.getContext(), loan.products, R.layout.microloan_product_list_item);
        this.loan = loan;
    }

    @Override
    public void convert(ViewHolder viewHolder, Object item, int position) {
        bindItemView(viewHolder, (LoanProductParams)item, position);
    }

    @Override
    public int getCount() {
        // A null or empty product list counts as 0 rows.
        return loan.products != null && loan.products.size() > 0?loan.products.size():0;
    }

    public LoanProductParams getProduct(int position) {
        // Positions at or past the list size, or a null list, give null.
        return loan.products != null && loan.products.size() > 0 && loan.products.size() > position?loan.products.get(position):null;
    }

    @Override
    public Object getItem(int position) {
        return this.getProduct(position);
    }

    @Override
    public long getItemId(int position) {
        return (long)position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // For a position past the list end, no row is built and null is returned.
        if(loan.products != null && loan.products.size() > 0 && loan.products.size() > position) {
            LoanItemViewHolder holder;
            // A row is inflated only when no recycled view is passed in; its child views are kept
            // in a LoanItemViewHolder stored as the view's tag, so recycled rows skip
            // findViewById.
            if(convertView == null) {
                convertView = LayoutInflater.from(loan.getContext()).inflate(R.layout.microloan_product_list_item, (ViewGroup)null);
                holder = new LoanItemViewHolder(loan);
                holder.checkBox = (CheckBox)convertView.findViewById(R.id.check);
                holder.rateView = (TextView)convertView.findViewById(R.id.loan_title_kzyje);
                holder.termView = (TextView)convertView.findViewById(R.id.loan_title_kzygs);
                holder.pledgeCountView = (TextView)convertView.findViewById(R.id.loan_title_zygs);
                holder.titleView = (TextView)convertView.findViewById(R.id.loan_title_jkje);
                holder.middleLayout = (LinearLayout)convertView.findViewById(R.id.loan_agreement_price);
                holder.amountView = (TextView)convertView.findViewById(R.id.loan_agreement_price_tv);
                convertView.setTag(holder);
            } else {
                holder = (LoanItemViewHolder)convertView.getTag();
            }

            // The pledge line shows only for business type "55" with a non-null, non-zero amount
            // here; loan.setLoanAmount(position) runs before pledgeCounts is read.
            if("55".equals(loan.businessType) && loan.loanAmounts.get(position) != null && !loan.loanAmounts.get(position).equals(Double.valueOf(0.0D))) {
                holder.pledgeCountView.setVisibility(View.VISIBLE);
                loan.setLoanAmount(position);
                holder.pledgeCountView.setText("质押股数:" + String.valueOf(loan.pledgeCounts.get(Integer.valueOf(position))));
            } else {
                holder.pledgeCountView.setVisibility(View.GONE);
            }

            // setFlags(8) replaces every paint flag with Paint.UNDERLINE_TEXT_FLAG, which also
            // clears anti-aliasing, so setAntiAlias(true) must come after it.
            holder.titleView.getPaint().setFlags(8);
            holder.titleView.setTextColor(loan.getContext().getResources().getColor(R.color.xn_blue));
            holder.titleView.getPaint().setAntiAlias(true);
            if(loan.loanAmounts.get(position) != null && loan.loanAmounts.get(Integer.valueOf(position)).doubleValue() != 0.0D) {
                // "0.##" drops trailing zeros and keeps at most two decimals: 1500.0 shows as 1500
                // and 12.5 as 12.5.
                DecimalFormat formatter = new DecimalFormat("0.##");
                holder.titleView.setText("" + formatter.format(loan.loanAmounts.get(Integer.valueOf(position))));
            } else {
                holder.titleView.setText(loan.getResources().getString(R.string.micro_loan_input_jkje));
            }

            holder.titleView.setOnClickListener(new EditAmountClickListener(this, holder, position));
            // The listener is removed before setChecked, so restoring a recycled row's state does
            // not fire the listener left over from that row's previous position.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(loan.checkedStates.get(position).booleanValue());
            holder.checkBox.setTag(Integer.valueOf(position));
            holder.checkBox.setOnCheckedChangeListener(new LoanCheckChangeListener(this, position, holder));
            // A cached agreement price wins. Otherwise the product's id 2124 value is shown when
            // priceMode is 10000 and is parsed into the caches, so later binds of this position
            // take the first branch.
            if(loan.agreementPrices.get(position) != null) {
                holder.middleLayout.setVisibility(View.VISIBLE);
                holder.amountView.setText(String.valueOf(loan.agreementPrices.get(Integer.valueOf(position))) + "元");
            } else if(loan.products.get(position).getValue(2124) != null && loan.priceMode == 10000) {
                holder.middleLayout.setVisibility(View.VISIBLE);
                holder.amountView.setText(loan.products.get(position).getValue(2124) + "元");

                try {
                    loan.agreementPrices.put(position, Double.parseDouble(loan.products.get(position).getValue(2124)));
                    // This parse runs after agreementPrices is filled, so if it fails on the 2718
                    // value, agreementPrices keeps its entry while referencePrices gets none.
                    loan.referencePrices.put(position, Double.parseDouble(loan.products.get(position).getValue(2718)));
                } catch (NumberFormatException | NullPointerException e) {
                    e.printStackTrace();
                }
            } else {
                holder.middleLayout.setVisibility(View.GONE);
            }

            LoanProductParams nowPoduct = loan.products.get(position);
            // The loan's own binding runs last, after all adapter-side setup.
            loan.bindProductView(convertView, nowPoduct, position);
            view = convertView;
        }

        return view;
    }

    public void bindItemView(ViewHolder viewHolder, LoanProductParams product, int position) {
    }
}
