package com.evtanix.android.weituo.component.xgsgnew;

import android.content.Context;

import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.Locale;

/**
 * The new share chosen for a subscription, from 3846/20432: ctrls 2102 code, 2103 name, 2127 issue
 * price, 2131 the share's limit, 2130 what the account may subscribe (within its quota), 36845 the
 * unit (1000 Shanghai, 500 Shenzhen). It checks an amount and says what is wrong with it.
 */
public class NewStockModel {

    private final Context context;
    private String code;
    private String name;
    private double price;
    private long limit;
    private long subscribable;
    private long unit;
    private int tipColor;

    public NewStockModel(Context context) {
        this.context = context;
        tipColor = ResourceUtil.getColor(context, R.color.new_black);
    }

    public void setData(CtrlDataReply reply) {
        code = reply.getCtrlContent(2102);
        name = reply.getCtrlContent(2103);
        price = parseDouble(reply.getCtrlContent(2127));
        limit = parseLong(reply.getCtrlContent(2131));
        subscribable = parseLong(reply.getCtrlContent(2130));
        unit = Math.max(parseLong(reply.getCtrlContent(36845)), 1);
    }

    /** Whether a share was loaded. */
    public boolean isReady() {
        return code != null && price > 0;
    }

    public String getCode() {
        return code;
    }

    public double getPrice() {
        return price;
    }

    public String getPriceText() {
        return String.format(Locale.ROOT, "%.2f", price);
    }

    /** "name code" of the share. */
    public String getCodeInfo() {
        return (name == null ? "" : name) + " " + (code == null ? "" : code);
    }

    public boolean hasLimit() {
        return limit > 0;
    }

    public String getLimit() {
        return "申购上限：" + limit + "股";
    }

    /** The tip shown while no amount is typed. */
    public String getDefaultTip() {
        if (!isReady()) {
            return "";
        }
        tipColor = ResourceUtil.getColor(context, R.color.new_black);
        return "可申购" + subscribable + "股，申购数量须为" + unit + "股的整数倍";
    }

    /** What the amount gets: the default tip when it is right or no share is chosen, else what is wrong. */
    public String getVolumeTip(String text) {
        long volume = parseLong(text);
        if (!isReady() || checkVolume(text)) {
            return getDefaultTip();
        }
        tipColor = ResourceUtil.getColor(context, R.color.new_red);
        if (volume <= 0 || volume % unit != 0) {
            return "申购数量须为" + unit + "股的整数倍";
        }
        return "申购数量不能超过可申购数量" + subscribable + "股";
    }

    /** The colour of the last tip. */
    public int getTipColor() {
        return tipColor;
    }

    /** Whether the amount can be subscribed: a positive multiple of the unit within the most. */
    public boolean checkVolume(String text) {
        long volume = parseLong(text);
        return isReady() && volume > 0 && volume % unit == 0 && volume <= subscribable;
    }

    private static long parseLong(String text) {
        try {
            return text == null ? 0 : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double parseDouble(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
