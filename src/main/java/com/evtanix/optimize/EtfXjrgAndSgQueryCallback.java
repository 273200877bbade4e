package com.evtanix.optimize;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.evtanix.android.weituo.component.etf.ETFXjrgAndSg;

/**
 * Handles the reply to the ETFXjrgAndSg code lookup, set up with protocol 3661 and sub id 22340.
 * It copies the name, fund name and price into the owner, builds a small-font amount hint from the
 * start point and unit fields, and shows an extra price row when a settings flag equals 10000. A
 * missing name or fund name becomes an empty string.
 */
public class EtfXjrgAndSgQueryCallback extends BaseDataComponent {
    final ETFXjrgAndSg owner;

    public EtfXjrgAndSgQueryCallback(ETFXjrgAndSg etfXjrgAndSg) {
        this.owner = etfXjrgAndSg;
    }

    @Override
    public void initView() {
        this.protocolId = 3661;
        this.subId = 22340;
    }

    @Override
    public void handleCtrlData(CtrlDataReply data) {
        String nameValue = data.getValue(2607);
        if (nameValue != null) {
            ETFXjrgAndSg.getNameView(owner).setText(nameValue);
        } else {
            ETFXjrgAndSg.getNameView(owner).setText("");
        }
        String fundNameValue = data.getValue(2102);
        if (fundNameValue != null) {
            ETFXjrgAndSg.setFundName(owner, fundNameValue);
        } else {
            ETFXjrgAndSg.setFundName(owner, "");
        }
        String priceValue = data.getValue(2122);
        // The raw price is stored even when null; only the view text falls back to empty, and the
        // price row is shown when a price exists but never hidden here.
        ETFXjrgAndSg.setPriceValue(owner, priceValue);
        if (priceValue != null) {
            ETFXjrgAndSg.getPriceView(owner).setText(priceValue);
            ETFXjrgAndSg.getPriceRow(owner).setVisibility(View.VISIBLE);
        } else {
            ETFXjrgAndSg.getPriceView(owner).setText("");
        }
        StringBuffer tipText = new StringBuffer("");
        // The start point from 2123 is stored, then read back through getBuyStartValue; the hint
        // is built only when that value is non-empty.
        ETFXjrgAndSg.setStartPoint(owner, data.getValue(2123));
        if (ETFXjrgAndSg.getBuyStartValue(owner) != null && !"".equals(ETFXjrgAndSg.getBuyStartValue(owner))) {
            ETFXjrgAndSg.setStartPoint(owner, ETFXjrgAndSg.getBuyStartValue(owner).trim());
            tipText.append("认购起点").append(ETFXjrgAndSg.getBuyStartValue(owner)).append("股");
            ETFXjrgAndSg.setUnitValue(owner, data.getValue(2124));
            if (ETFXjrgAndSg.getBuyUnitValue(owner) != null && !"".equals(ETFXjrgAndSg.getBuyUnitValue(owner))) {
                ETFXjrgAndSg.setUnitValue(owner, ETFXjrgAndSg.getBuyUnitValue(owner).trim());
            } else {
                // A missing or empty unit defaults to 100, e.g. a start point of 1000 with no unit
                // yields a hint for 1000 shares in units of 100.
                ETFXjrgAndSg.setUnitValue(owner, "100");
            }
            tipText.append("（每认购单位").append(ETFXjrgAndSg.getBuyUnitValue(owner)).append("股）");
        }
        if (!"".equals(tipText.toString())) {
            SpannableString msp = new SpannableString(tipText.toString());
            // The span applies 12 density-independent pixels across the whole hint text.
            msp.setSpan(new AbsoluteSizeSpan(12, true), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ETFXjrgAndSg.getAmountEdit(owner).setHint(new SpannableString(msp));
        }
        // The extra price row is only ever made visible here, so it keeps its earlier state when
        // 2127 is empty.
        if (RequestDispatcher.getSettings().
                getInt("etf_gprg_is_need_price", 0) ==
                10000) {
            ETFXjrgAndSg.setExtraPrice(owner, data.getValue(2127));
            if (ETFXjrgAndSg.getExtraPriceValue(owner) != null && !"".equals(ETFXjrgAndSg.getExtraPriceValue(owner))) {
                ETFXjrgAndSg.getExtraRow(owner).setVisibility(View.VISIBLE);
                ETFXjrgAndSg.getExtraView(owner).setText(ETFXjrgAndSg.getExtraPriceValue(owner));
            }
        }
    }
}
