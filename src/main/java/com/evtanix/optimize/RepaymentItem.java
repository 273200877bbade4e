/*
 * Holds one row of repayment data shown by RepaymentListAdapter: contract identity, amounts,
 * ratios, levels, status flags and dates. All values are Strings, so nothing is parsed here. Most
 * fields are public and read directly by the adapter, the rest are package-private with accessors,
 * and the owning MicroLoanRepayment is fixed at construction.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanRepayment;

public class RepaymentItem {
    /** 是否延期 */
    String delayFlag;
    /** 还款日期 */
    public String repayDate;
    /** 合同编号 */
    public String contractNo;
    /** 借款金额 */
    public String loanAmount;
    /** 已还金额 */
    public String repaidAmount;
    /** 担保比例 */
    public String pledgeRatio;
    /** 交易类型 */

    public String tradeType;
    /** 当前水平 */
    public String currentLevel;
    /** 触发线 */
    public String alertLevel;
    public String paidFlag;
    /** 合同状态 */
    public String contractStatus;
    String pledgeStatus;
    /** 还款申报状态，1：还款申报中 */
    public String applyStatus;
    String repayNoticeDate; // 还款通知日期
    /**
     * The adapter passes this value, together with the row holder, to showBtnDynamic or
     * showBtnDynamicQS when it binds the row.
     */
    String nextRepayDate; // 下次还款日期
    String dueDate;
    /**
     * In the custom layout this value is shown in the trade-type view in place of tradeType.
     */
    public String forwardRepayAmount;
    public String note;
    final MicroLoanRepayment repayment;

    public RepaymentItem(MicroLoanRepayment repayment) {
        this.repayment = repayment;
    }

    public String getNextRepayDate() {
        return nextRepayDate;
    }

    public void setNextRepayDate(String nextRepayDate) {
        this.nextRepayDate = nextRepayDate;
    }

    public String getRepayNoticeDate() {
        return repayNoticeDate;
    }

    public void setRepayNoticeDate(String repayNoticeDate) {
        this.repayNoticeDate = repayNoticeDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getDelayFlag() {
        return delayFlag;
    }

    public void setDelayFlag(String delayFlag) {
        this.delayFlag = delayFlag;
    }

    public String getContractNo() {
        return contractNo;
    }

    public String getRepayDate() {
        return repayDate;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public String getRepaidAmount() {
        return repaidAmount;
    }

    public void setPledgeStatus(String pledgeStatus) {
        this.pledgeStatus = pledgeStatus;
    }

    public String getPledgeStatus() {
        return pledgeStatus;
    }

    public String getApplyStatus() {
        return applyStatus;
    }
}
