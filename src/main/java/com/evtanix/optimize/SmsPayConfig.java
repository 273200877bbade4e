package com.evtanix.optimize;

import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

/** Where the pay configuration of a market's paid indicators is asked for. */
public final class SmsPayConfig {

    private static final SmsPayConfig INSTANCE = new SmsPayConfig();

    private SmsPayConfig() {
    }

    public static SmsPayConfig getInstance() {
        return INSTANCE;
    }

    /** The configuration address for the market (R.string.smspay_config_url with the market), or null. */
    public String getPayUrl(int market) {
        if (market <= 0) {
            return null;
        }
        String format = HexinApplication.getInstance().getResources().getString(R.string.smspay_config_url);
        return String.format(format, market);
    }
}
