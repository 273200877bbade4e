/*
 * Caches the views of one repayment list row so that RepaymentListAdapter can refill a recycled
 * row without looking the views up again. The adapter fills every field once for each new row and
 * stores the holder as the row's tag. Before each bind it puts the row position in every button's
 * tag, and all button clicks go to the owning MicroLoanRepayment.
 */
package com.evtanix.optimize;

import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.MicroLoanRepayment;

public class RepaymentItemHolder {
    /** 还款日期 */
    public TextView repayDateView;
    /** 合同编号 */
    TextView contractNoView;
    /** 借款金额 */
    TextView loanAmountView;
    /** 已还金额 */
    TextView repaidAmountView;
    /** 担保比例 */
    TextView pledgeRatioView;
    /** 交易类型 */
    TextView tradeTypeView;
    /** 当前水平 */
    public TextView currentLevelView;
    /** 触发线 */
    TextView alertLevelView;
    /** 提前还款按钮 */
    public Button forwardRepayButton;
    /** 展期申请 */
    public Button delayRepayButton;
    /** 到期还款按钮 */
    public Button dueRepayButton;
    /** 补充担保品按钮 */
    public Button addPledgeButton;
    public Button repayButton; // 定制化的还款按钮
    TextView pledgeRatioTitleView;  // 担保比例的标题
    final MicroLoanRepayment repayment;

    RepaymentItemHolder(MicroLoanRepayment repayment) {
        this.repayment = repayment;
    }
}
