/*
 * Holds the state of one new-stock application: code, name, price, market type, per-account limit
 * and available amount, all parsed from a control-data reply. updateApplyStatus checks a typed
 * volume against the lot size, the limit range, the limit and the available amount. It stores the
 * resulting status and a text colour, and returns either an error text or a hint. checkStatus
 * reads that stored status, so updateApplyStatus must run first. The getters format fields for
 * display and treat -1 as unknown.
 */
package com.evtanix.optimize;

import android.app.Application;

import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.math.BigDecimal;

public class StockApplyData {
    private String applyType;
    private int color;
    /**
     * -1 means unset; hasLimitRange needs both bounds, which are set through setMinLimit and
     * setMaxLimit.
     */
    private int minLimit = -1;
    private int maxLimit = -1;
    private boolean specialMode;
    private String stockCode;
    private String stockName;
    private double price;
    /**
     * -1 means unknown: the limit check is skipped and the text shows "--". A value of 0 rejects
     * every volume.
     */
    private int limit = -1;
    /**
     * Same -1 rule as limit; 0 means nothing can be applied for.
     */
    private Double canApplyNum = Double.valueOf(-1.0d);
    /**
     * Last result of checkApplyVolume, set only by updateApplyStatus; it starts at 0.
     */
    private int status;

    /**
     * The argument is not read; only the stored status decides. Special mode accepts codes up to
     * 3, including over-amount, over-limit and the initial 0. Normal mode accepts only 1.
     */
    public boolean checkStatus(String applyNum) {
        if (this.specialMode) {
            return this.status <= 3;
        }
        return this.status == 1;
    }

    // 1 valid, 2 over the available amount, 3 over the limit, 4/5 wrong lot size, 6 no stock code
    private int checkApplyVolume(int volume) {
        // The checks run in order and the first failure decides the code.
        if (this.stockCode == null || "".equals(this.stockCode)) {
            return 6;
        }
        // When isShMarket, the volume must be a multiple of 1000 (else 5); for any other type it
        // must be a multiple of 500 (else 4). For example, 1500 passes the 500 rule but gives 5
        // under the 1000 rule.
        if (isShMarket()) {
            if (volume % 1000 != 0) {
                return 5;
            }
        } else if (volume % 500 != 0) {
            return 4;
        }
        boolean isOut = false;
        // sh-market volumes are checked against minLimit and sz-market volumes against maxLimit,
        // each as an upper bound; for example, minLimit 1000 rejects volume 2000 with 3.
        if (hasLimitRange()) {
            if (isShMarket() && this.minLimit < volume) {
                isOut = true;
            } else if (isSzMarket() && this.maxLimit < volume) {
                isOut = true;
            }
        }
        if (isOut) {
            return 3;
        }
        // A limit of -1 skips this check and 0 rejects any volume; for example, limit 5000 gives 3
        // for volume 6000.
        if (this.limit == 0 || (volume > this.limit && this.limit != -1)) {
            return 3;
        }
        // Uses the same -1 and 0 rules, compared as a double; for example, 3000.0 available gives
        // 2 for volume 3500.
        if (this.canApplyNum.doubleValue() == 0.0d || (volume > this.canApplyNum.doubleValue() && this.canApplyNum.doubleValue() != -1.0d)) {
            return 2;
        }
        return 1;
    }

    /**
     * Maps a status code to a resource text; 1 and any code not listed give an empty string.
     */
    private String getApplyMessage(int status2) {
        String msg = "";
        Application app = HexinApplication.getInstance();
        switch (status2) {
            case 1:
                break;
            case 2:
            case 3:
                msg = app.getString(R.string.apply_num_out);
                // In special mode, both 2 and 3 keep the generic apply-num-out text. Only normal
                // mode tells over-limit apart from over-amount.
                if (this.specialMode) {
                    break;
                } else if (status2 == 3) {
                    msg = app.getString(R.string.apply_limit_out);
                    break;
                } else {
                    msg = app.getString(R.string.apply_money_out);
                    break;
                }
            case 4:
                msg = app.getString(R.string.apply_num_right_int_sz);
                break;
            case 5:
                msg = app.getString(R.string.apply_num_right_int_sh);
                break;
            case 6:
                msg = app.getString(R.string.apply_num_no_stock_code);
                break;
        }
        return msg;
    }

    public boolean isShMarket() {
        return this.applyType != null && "1".equals(this.applyType);
    }

    public boolean isSzMarket() {
        return this.applyType != null && "0".equals(this.applyType);
    }

    /**
     * Each field comes from the second line of its control's content, split on newlines, and is
     * left unchanged when that line is missing. A missing or unparsable price (2127) sets the
     * price to 0 and returns early, so the limit and apply type are then not updated.
     */
    public void parseApplyStockInfo2(CtrlDataReply ctrlStruct) {
        if (ctrlStruct == null) {
            Logger.logError("StockApplyData", "parseApplyStockInfo():ctrlStruct is null");
            return;
        }
        int colSibling = 1;
        String tmp = ctrlStruct.getCtrlContent(2102);
        if (tmp != null) {
            String[] columns = tmp.split("\n");
            if (columns.length > 1 && columns[1] != null) {
                this.stockCode = columns[1];
            }
        }
        String tmp2 = ctrlStruct.getCtrlContent(2103);
        if (tmp2 != null) {
            String[] columns2 = tmp2.split("\n");
            if (columns2.length > 1 && columns2[1] != null) {
                this.stockName = columns2[1];
            }
        }
        String tmp3 = ctrlStruct.getCtrlContent(3016);
        if (tmp3 != null) {
            String[] columns3 = tmp3.split("\n");
            if (columns3.length > 1) {
                // A blank available-amount line is taken as 0, which makes checkApplyVolume reject
                // every volume.
                String canApplyNumStr = (columns3[1] == null || "".equals(columns3[1])) ? "0" : columns3[1];
                if (ColorUtil.isNumber(canApplyNumStr)) {
                    this.canApplyNum = Double.valueOf(Double.parseDouble(canApplyNumStr));
                } else {
                    Logger.logError("StockApplyData", "parseApplyStockInfo():canApplyNum is not valid, canApplyNum=" + canApplyNumStr);
                }
            }
        }
        String tmp4 = ctrlStruct.getCtrlContent(2127);
        if (tmp4 == null) {
            this.price = 0.0d;
            Logger.logError("StockApplyData", "parseApplyStockInfo():mPrice is null");
            return;
        }
        try {
            String[] columns4 = tmp4.split("\n");
            // If the content has no second line, the index below throws and the catch handles it
            // the same way as a bad number.
            if (columns4.length > 0) {
                this.price = Double.parseDouble(columns4[1]);
            }
        } catch (Exception e) {
            Logger.logError("StockApplyData", "parseApplyStockInfo():" + e);
            this.price = 0.0d;
            return;
        }
        String tmp5 = ctrlStruct.getCtrlContent(36773);
        if (tmp5 != null) {
            String[] columns5 = tmp5.split("\n");
            if (columns5.length > 1) {
                if (ColorUtil.isNumber(columns5[1])) {
                    try {
                        // The value is parsed as a double and then truncated, so "5000.00" becomes
                        // 5000.
                        this.limit = Double.valueOf(columns5[1]).intValue();
                    } catch (Exception e2) {
                        Logger.logError("StockApplyData", "parseApplyStockInfo():limit is not valid, limit=" + tmp5);
                    }
                } else {
                    Logger.logError("StockApplyData", "parseApplyStockInfo():limit is not valid, limit=" + tmp5);
                }
            }
        }
        String tmp6 = ctrlStruct.getCtrlContent(2167);
        if (tmp6 != null) {
            String[] columns52 = tmp6.split("\n");
            // colSibling only records whether a second line exists; applyType is set only in that
            // case.
            if (columns52.length <= 1) {
                colSibling = 0;
            }
            if (colSibling != 0 && columns52[1] != null) {
                this.applyType = columns52[1];
            }
        }
    }

    public String getMaxApplyText() {
        HexinApplication app = HexinApplication.getInstance();
        String baseText = app.getString(R.string.max_apply_num);
        if (!this.specialMode) {
            baseText = app.getString(R.string.max_apply_num_price);
        }
        // A BigDecimal built from the double prints without an exponent, so 3000.0 gives "3000";
        // the unknown value -1 is shown as "--".
        String strCanApplyNum = new BigDecimal(this.canApplyNum.doubleValue()).toString();
        if (-1.0d == this.canApplyNum.doubleValue()) {
            strCanApplyNum = "--";
        }
        return String.format(baseText, new Object[]{strCanApplyNum});
    }

    private int parseIntSafe(String value) {
        // Returns -1 for non-numeric text or text that overflows int, because the exception is
        // swallowed.
        int v = -1;
        if (ColorUtil.isNumber(value)) {
            try {
                v = Integer.parseInt(value);
            } catch (Exception e) {
            }
        }
        return v;
    }

    public String updateApplyStatus(String applyNum) {
        HexinApplication application = HexinApplication.getInstance();
        String msg = "";
        // The colour is reset to the normal colour first. An empty or unparsable input therefore
        // clears an earlier red state and returns "" without changing the status.
        this.color = ResourceUtil.getColor(application, R.color.new_black);
        int applyVolume = parseIntSafe(applyNum);
        if (applyVolume <= -1) {
            return msg;
        }
        this.status = checkApplyVolume(applyVolume);
        if (this.status != 1) {
            msg = getApplyMessage(this.status);
            this.color = ResourceUtil.getColor(application, R.color.new_red);
        } else {
            // A valid volume gets a hint built from the volume, the price and the available
            // amount.
            msg = ApplyHintFormatter.getInstance().buildApplyHint(application, applyVolume, this.price, this.canApplyNum.doubleValue());
        }
        return msg;
    }

    public String getStockDesc() {
        return (this.stockCode == null ? "" : this.stockCode) + " " + (this.stockName == null ? "" : this.stockName);
    }

    public int getColor() {
        return this.color;
    }

    public String getPriceText() {
        // A negative price is clamped to 0 in the field itself, not only in the returned text.
        if (this.price < 0.0d) {
            this.price = 0.0d;
        }
        return this.price + "元";
    }

    public double getPrice() {
        return this.price;
    }

    public void setPrice(double price2) {
        this.price = price2;
    }

    public String getLimitText() {
        if (-1 == this.limit) {
            return "--";
        }
        return this.limit + "股";
    }

    public boolean hasLimit() {
        // True also for 0, which checkApplyVolume treats as allowing nothing.
        return this.limit >= 0;
    }

    public String getLimitInfo() {
        if (!hasLimitRange()) {
            return "";
        }
        return String.format(HexinApplication.getInstance().getString(R.string.stock_apply_limitinfo), new Object[]{Integer.valueOf(this.minLimit), Integer.valueOf(this.maxLimit)});
    }

    public String getStockCode() {
        return this.stockCode;
    }

    public boolean hasLimitRange() {
        return this.minLimit != -1 && this.maxLimit != -1;
    }

    /**
     * Clears the parsed fields but keeps the limit range, special mode, status and colour.
     */
    public void reset() {
        this.applyType = "";
        this.stockCode = "";
        this.stockName = "";
        this.price = 0.0d;
        this.limit = -1;
        this.canApplyNum = Double.valueOf(-1.0d);
    }

    public void setSpecialMode(boolean isSpecialMode) {
        this.specialMode = isSpecialMode;
    }

    public void setMaxLimit(int maxLimit2) {
        this.maxLimit = maxLimit2;
    }

    public void setMinLimit(int minLimit2) {
        this.minLimit = minLimit2;
    }
}
