/*
 * Holds the text fields of one loan record (contract, loan and pledge identifiers, start and end
 * dates, stock code, status, remark and operator) as a plain mutable bean with one getter and one
 * setter per field. No value is checked or converted here. Every field is a String, dates
 * included, and each stays null until its setter is called.
 */
package com.evtanix.optimize;

public class LoanFields {
    private String contractNo;
    private String loanNo;
    private String pledgeCode;
    /**
     * Dates are held as text exactly as set, so any parsing, comparing or ordering of them is left
     * to callers.
     */
    private String startDate;
    private String endDate;
    private String stockCode;

    private String status;

    //备注
    private String remark;

    private String operator;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }


    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setLoanNo(String loanNo) {
        this.loanNo = loanNo;
    }

    public String getLoanNo() {
        return loanNo;
    }

    public void setPledgeCode(String pledgeCode) {
        this.pledgeCode = pledgeCode;
    }

    public String getPledgeCode() {
        return pledgeCode;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }


    public String getStartDate() {
        return startDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

}
