package com.evtanix.optimize;

/**
 * One contract of the contract list (WeituoMicroloanDqhtC); a tap hands it to the contract
 * detail page.
 */
public class DqhtcItem {
    /** 合同编号 */
    public String contractNo;
    /** 证券代码 */
    public String stockCode;
    /** 证券名称 */
    public String stockName;
    /** 到期日 (还款日) */
    public String repayDate;
    /** 应还金额 */
    public String repayAmount;
}
