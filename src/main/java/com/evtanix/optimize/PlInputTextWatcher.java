/*
 * Watches one row's volume field. After each edit it parses the text into the row's item, shows or
 * hides the row's warning icon and text, and sends the handler 2 to enable submit or 7 to check
 * for disabling it. For a number that parses, it also recomputes the row's amount from price and
 * volume.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.weituo.component.rzrq.RzrqHyzqApplyPL;

class PlInputTextWatcher implements TextWatcher {
    final int position;
    final PlGridAdapter adapter;

    final ImageView warningIcon;
    final TextView warningText;

    PlInputTextWatcher(PlGridAdapter pl, int position, ImageView warningIcon, TextView warningText) {
        this.adapter = pl;
        this.position = position;
        this.warningIcon = warningIcon;
        this.warningText = warningText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String txt = s.toString();
        // Empty text means volume 0, no warning and no amount update, and it sends 7 so the
        // handler can turn submit off.
        if (txt == null || "".equals(txt)) {
            setWarningVisible(false);
            RzrqHyzqApplyPL.getItems(adapter.pl)[position].volume = 0;
            RzrqHyzqApplyPL.getHandler(adapter.pl).sendEmptyMessage(7);
        } else {
            try {
                // Example: with a max volume of 500, input 600 is stored, shows the warning and
                // sends 7, while input 300 hides the warning and sends 2.
                RzrqHyzqApplyPL.getItems(adapter.pl)[position].volume = Integer.parseInt(txt);// 保存到item
                // 判定输入是否不合法
                if (RzrqHyzqApplyPL.getItems(adapter.pl)[position].volume < 0//
                        || RzrqHyzqApplyPL.getItems(adapter.pl)[position].volume//
                        > RzrqHyzqApplyPL.getMaxVolume(adapter.pl)) {// 超出范围时显示警告
                    setWarningVisible(true);
                    RzrqHyzqApplyPL.getHandler(adapter.pl).sendEmptyMessage(7);
                } else {
                    setWarningVisible(false);
                    RzrqHyzqApplyPL.getHandler(adapter.pl).sendEmptyMessage(2);
                }
                // 设置总价
                RzrqHyzqApplyPL.getItems(adapter.pl)[position].amount = RzrqHyzqApplyPL
                        .calculateAmount(RzrqHyzqApplyPL.getItems(adapter.pl)[position].price,
                                RzrqHyzqApplyPL.getItems(adapter.pl)[position].volume);
            } catch (NumberFormatException e) {
                // The field takes digits only, so this is a number too large for an int: it is out
                // of range, stored as the largest int, shows the warning and sends message 7.
                e.printStackTrace();
                // The amount is not recomputed on this path, so it keeps its last value.
                RzrqHyzqApplyPL.getItems(adapter.pl)[position].volume = Integer.MAX_VALUE;
                setWarningVisible(true);
                RzrqHyzqApplyPL.getHandler(adapter.pl).sendEmptyMessage(7);
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the warning's space, so the row does not shift as the
     * warning toggles.
     */
    private void setWarningVisible(boolean visible) {
        if (visible) {
            warningIcon.setVisibility(View.VISIBLE);
            warningText.setVisibility(View.VISIBLE);
        } else {
            warningIcon.setVisibility(View.INVISIBLE);
            warningText.setVisibility(View.INVISIBLE);
        }
    }
}
