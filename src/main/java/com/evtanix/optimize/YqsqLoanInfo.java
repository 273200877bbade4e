/*
 * Holds one loan's values as strings for the WeituoMicroloanYqsq page. The page matches the title
 * against picked list items. The public fields can be read or set directly. The package-private
 * rate, fee, type, deadline and balance are set through their setters, and rate, fee and balance
 * are read through their getters. Every field starts as null until it is set.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanYqsq;

public class YqsqLoanInfo {
    final WeituoMicroloanYqsq page;
    public String amount;
    public String endDate;
    public String limit;
    public String period;
    String rate;
    String fee;
    public String remark;
    public String startDate;
    public String status;
    public String title;
    String type;
    String deadline;
    String balance;

    private YqsqLoanInfo(WeituoMicroloanYqsq weituoMicroloanYqsq) {
        page = weituoMicroloanYqsq;
    }

    /**
     * Every field starts as null.
     */
    public YqsqLoanInfo(WeituoMicroloanYqsq weituoMicroloanYqsq, LoanTypeMap map) {
        this(weituoMicroloanYqsq);
    }

    public String getTitle() {
        return title;
    }

    public void setDeadline(String pdeadline) {
        deadline = pdeadline;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String plimit) {
        limit = plimit;
    }

    public String getBalance() {
        return balance;
    }


    public void setBalance(String pbalance) {
        balance = pbalance;
    }


    public String getRate() {
        return rate;
    }


    public void setRate(String prate) {
        rate = prate;
    }


    public void setType(String ptype) {
        type = ptype;
    }


    public String getStatus() {
        return status;
    }


    public void setStatus(String string) {
        status = string;
    }


    public String getAmount() {
        return amount;
    }

    public String getPeriod() {
        return period;
    }

    /**
     * getTerm and getPeriod both return the same period field.
     */
    public String getTerm() {
        return period;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String pfee) {
        fee = pfee;
    }


    public void setRemark(String premark) {
        remark = premark;
    }

}
