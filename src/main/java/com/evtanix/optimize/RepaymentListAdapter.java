/*
 * Binds MicroLoanRepayment's list of RepaymentItem rows to a list view, reading that list from the
 * component on every call instead of keeping a copy. Two settings read through RequestDispatcher
 * shape each row. An hk_type of 10000 selects a custom layout and the custom button logic, and an
 * isKCBP of 10000 changes which value fills the pledge-ratio slot. New rows are inflated and their
 * views cached in a RepaymentItemHolder. All five buttons send their clicks to the repayment
 * component and carry their row position as a tag.
 */
package com.evtanix.optimize;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.MicroLoanRepayment;
import com.evtanix.plat.android.HongtaSecurity.R;

public class RepaymentListAdapter extends BaseAdapter {

    final MicroLoanRepayment repayment;

    private RepaymentListAdapter(MicroLoanRepayment repayment) {
        this.repayment = repayment;
    }

    public RepaymentListAdapter(MicroLoanRepayment repayment, RepaymentPopupDismissListener listener) {
        this(repayment);
    }

    /**
     * A null item list counts as empty, so the list view is asked for no rows.
     */
    @Override
    public int getCount() {
        return MicroLoanRepayment.getRepaymentItems(this.repayment) != null ? MicroLoanRepayment.getRepaymentItems(this.repayment).size() : 0 ;
    }

    @Override
    public Object getItem(int position) {
        // With no list this returns null instead of throwing.
        return MicroLoanRepayment.getRepaymentItems(this.repayment) != null ? MicroLoanRepayment.getRepaymentItems(this.repayment).get(position) : null ;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, or 0 when there is no list.
        return MicroLoanRepayment.getRepaymentItems(this.repayment) != null ? position : 0 ;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (MicroLoanRepayment.getRepaymentItems(this.repayment) == null) {
            return null;
        } else {
            // Both settings are read on every call and default to 0. A recycled convertView is
            // reused as it is, so the layout choice only takes effect on newly inflated rows.
            int hk_type = RequestDispatcher.getSettings().getInt("microloan_stock_list_hk_type", 0);
            int isKCBP = RequestDispatcher.getSettings().getInt("microloan_for_kcbp", 0);
            View row ;
            RepaymentItemHolder holder;
            if (convertView == null) {
                if (hk_type == 10000) {
                    row = (LinearLayout) LayoutInflater.from(
                            this.repayment.getContext()).inflate(
                            R.layout.view_micro_loan_repayment_listitem_custom, null);
                } else {
                    row = (LinearLayout) LayoutInflater.from(
                            this.repayment.getContext()).inflate(
                            R.layout.view_micro_loan_repayment_listitem, null);
                }

                // The same lookups run for either layout, so each id has to exist in both;
                // otherwise setText or setOnClickListener is called on null. Click listeners are
                // attached once here, not on every bind.
                holder = new RepaymentItemHolder(this.repayment);
                holder.contractNoView = (TextView) row.findViewById(R.id.htbh_tv);
                holder.repayDateView = (TextView) row
                        .findViewById(R.id.hkrq_tv);
                holder.loanAmountView = (TextView) row.findViewById(R.id.jkje_tv);
                holder.repaidAmountView = (TextView) row.findViewById(R.id.yhje_tv);
                holder.pledgeRatioView = (TextView) row.findViewById(R.id.zyzq_tv);
                holder.tradeTypeView = (TextView) row.findViewById(R.id.jylx_tv);
                holder.currentLevelView = (TextView) row.findViewById(R.id.dqlb_tv);
                holder.alertLevelView = (TextView) row.findViewById(R.id.yjlb_tv);
                holder.forwardRepayButton = (Button) row
                        .findViewById(R.id.forward_repay_btn);
                holder.delayRepayButton = (Button) row
                        .findViewById(R.id.delay_repay_btn);
                holder.dueRepayButton = (Button) row
                        .findViewById(R.id.due_repay_btn);
                holder.addPledgeButton = (Button) row
                        .findViewById(R.id.add_pledge_btn);
                holder.repayButton = (Button) row
                        .findViewById(R.id.repay_btn);
                holder.pledgeRatioTitleView = (TextView) row.findViewById(R.id.zyzq_title);
                holder.dueRepayButton
                        .setOnClickListener(this.repayment);
                holder.forwardRepayButton
                        .setOnClickListener(this.repayment);
                holder.delayRepayButton
                        .setOnClickListener(this.repayment);
                holder.addPledgeButton.setOnClickListener(this.repayment);
                holder.repayButton.setOnClickListener(this.repayment);
                // The holder is stored in the row's tag so that the else branch can recover it
                // from a recycled row.
                row.setTag(holder);
            } else {
                row = convertView;
                holder = (RepaymentItemHolder) row.getTag();
            }

            // The contract number is written first and, in contract-status mode, is then
            // overwritten by the status text.
            holder.contractNoView.setText(MicroLoanRepayment.getRepaymentItems(this.repayment).get(position).contractNo);
            // In contract-status mode the first column is relabelled and the status is coloured:
            // "未到期" green, "已到期" blue, "低于触发线" or "已逾期" red, and any other value black. Outside
            // this mode the colour is not set here.
            if (MicroLoanRepayment.isContractStatusMode(this.repayment) &&
                    MicroLoanRepayment.hasContractStatus(this.repayment)) {
                TextView txHead = (TextView) row.findViewById(R.id.htbh_title_tv);
                txHead.setText("合同状态: ");
                holder.contractNoView.setText(MicroLoanRepayment.getRepaymentItems(this.repayment).get(position).contractStatus);
                if (MicroLoanRepayment.getRepaymentItems(this.repayment).get(position).contractStatus.equals("未到期")) {
                    holder.contractNoView.setTextColor(Color.GREEN);
                } else if (MicroLoanRepayment.getRepaymentItems(this.repayment).get(position).contractStatus.equals("已到期")) {
                    holder.contractNoView.setTextColor(Color.BLUE);
                } else if (MicroLoanRepayment.getRepaymentItems(this.repayment).get(position).contractStatus.equals("低于触发线") ||
                        MicroLoanRepayment.getRepaymentItems(this.repayment).get(position).contractStatus.equals("已逾期")) {
                    holder.contractNoView.setTextColor(Color.RED);
                } else {
                    holder.contractNoView.setTextColor(Color.BLACK);
                }
            }

            this.repayment.adjustTvFont(holder.contractNoView);
            holder.repayDateView.setText(MicroLoanRepayment.getRepaymentItems(this.repayment).get(position).repayDate);
            holder.loanAmountView.setText(MicroLoanRepayment.getRepaymentItems(this.repayment).get(position).loanAmount);
            this.repayment.adjustTvFont(holder.loanAmountView);
            holder.repaidAmountView.setText(MicroLoanRepayment.getRepaymentItems(this.repayment).get(position).repaidAmount);
            this.repayment.adjustTvFont(holder.repaidAmountView);
            // With isKCBP 10000 the pledge-ratio slot shows alertLevel under a different title, so
            // alertLevel then appears twice in the row.
            if (isKCBP == 10000) {
                holder.pledgeRatioTitleView.setText("履约保障比:");
                holder.pledgeRatioView.setText(MicroLoanRepayment.getRepaymentItems(this.repayment).get(position).alertLevel);
            } else {
                holder.pledgeRatioView.setText(MicroLoanRepayment.getRepaymentItems(this.repayment).get(position).pledgeRatio);
            }

            holder.tradeTypeView.setText(MicroLoanRepayment.getRepaymentItems(this.repayment).get(position).tradeType);
            holder.currentLevelView.setText(MicroLoanRepayment.getRepaymentItems(this.repayment).get(position).currentLevel);
            holder.alertLevelView.setText(MicroLoanRepayment.getRepaymentItems(this.repayment).get(position).alertLevel);
            // Positions are re-tagged on every bind because the buttons of a recycled row still
            // carry the position of the row they showed before.
            holder.addPledgeButton.setTag(position);
            holder.delayRepayButton.setTag(position);
            holder.dueRepayButton.setTag(position);
            holder.forwardRepayButton.setTag(position);
            holder.repayButton.setTag(position);

            String nextRepayDate = MicroLoanRepayment.getRepaymentItems(this.repayment).get(position).getNextRepayDate();
            // showBtnDynamicQS sets the buttons first, because the check below reads whether the
            // add-pledge button ended up visible.
            if (hk_type == 10000) { // 定制化还款
                this.repayment.showBtnDynamicQS(nextRepayDate, holder);
                // The custom layout reuses the trade-type view to show forwardRepayAmount.
                holder.tradeTypeView.setText(MicroLoanRepayment.getRepaymentItems(this.repayment).get(position).forwardRepayAmount);
                // 当前水平低于触发线时标红
                try {
                    // Both levels must end in % and the add-pledge button must be visible before
                    // they are compared. For example, "120%" and "130%" become 120.0 and 130.0,
                    // and since 120 < 130 the current level turns red. A null level or non-numeric
                    // text throws, is caught and printed, and the colour stays as it was.
                    if (MicroLoanRepayment.getRepaymentItems(this.repayment).get(position).currentLevel.endsWith("%") &&
                            MicroLoanRepayment.getRepaymentItems(this.repayment).get(position).alertLevel.endsWith("%")){
                        if (holder.addPledgeButton.getVisibility() == View.VISIBLE) {
                            String currentValue = MicroLoanRepayment.getRepaymentItems(this.repayment).get(position).currentLevel.
                                    substring(0, MicroLoanRepayment.getRepaymentItems(this.repayment).get(position).currentLevel.length()-1);
                            String alertCurrentValue = MicroLoanRepayment.getRepaymentItems(this.repayment).get(position).alertLevel.
                                    substring(0, MicroLoanRepayment.getRepaymentItems(this.repayment).get(position).alertLevel.length()-1);
                            double cValue = Double.parseDouble(currentValue);
                            double aValue = Double.parseDouble(alertCurrentValue);
                            if (cValue < aValue) {
                                holder.currentLevelView.setTextColor(Color.RED);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only the exact string "1" changes the repay button text and hides the add-pledge
                // and delay buttons, overriding what showBtnDynamicQS set. Otherwise the text is
                // set back to the default, which a recycled row needs.
                String applyStatus = MicroLoanRepayment.getRepaymentItems(this.repayment).get(position).applyStatus;
                if (applyStatus != null && applyStatus.equals("1")) {
                    holder.repayButton.setText("还款申报中");
                    holder.addPledgeButton.setVisibility(View.GONE);
                    holder.delayRepayButton.setVisibility(View.GONE);
                } else {
                    holder.repayButton.setText("还款");
                }
            } else {
                // For layouts other than the custom one, all button decisions are left to
                // showBtnDynamic.
                this.repayment.showBtnDynamic(nextRepayDate,
                        holder);
            }
            return row;
        }
    }
}
