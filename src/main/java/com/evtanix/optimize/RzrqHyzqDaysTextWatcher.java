package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Toast;

import com.evtanix.android.weituo.component.rzrq.RzrqHyzqApply;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 输入文本框的监听器
 * 
 * 
 */
public class RzrqHyzqDaysTextWatcher implements TextWatcher {
    
    /**
     * 外壳对象引用
     */
    final RzrqHyzqApply apply;
    
    /**
     * 构造器
     */
    public RzrqHyzqDaysTextWatcher(RzrqHyzqApply tmp) {
        this.apply = tmp;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s != null) {
            String txt = s.toString();
            // Empty text shows "--" and leaves the day count unchanged.
            if (TextUtils.isEmpty(txt)) {
                // 切换为输入不正确的形式
                RzrqHyzqApply.getResultView(apply).setText("--");
            } else {
                int amount = Integer.parseInt(txt);
                // Valid range is 1 to max days inclusive; with max 30, 30 is accepted, while 0 or
                // 31 shows the tip and marks days invalid.
                if (amount > 0 && amount <= RzrqHyzqApply.getMaxDays(apply)) {
                    // 正确输入
                    RzrqHyzqApply.updateDays(apply, amount);
                } else {
                    // The tip is the resource text followed by the max days and 天.
                    String tips = apply.getResources().getString(
                            R.string.rzrq_hyzq_date_invalidate)
                            + RzrqHyzqApply.getMaxDays(apply) + "天";
                    Toast.makeText(apply.getContext(), tips, Toast.LENGTH_SHORT)
                            .show();
                    RzrqHyzqApply.setDaysValid(apply, false);
                }
            }
        }
    }
}
