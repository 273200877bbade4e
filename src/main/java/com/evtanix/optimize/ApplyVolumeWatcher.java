/*
 * Text watcher for the quantity box that checks the input after each change. Empty text restores
 * the default tip in black and disables the button. Numeric text gets a tip from the stock model
 * and sets the screen's volume-valid flag; the button is enabled only when the volume is valid and
 * the stock is ready. Any other text is wiped.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.xgsgnew.WeituoStockApply;
import com.evtanix.plat.android.HongtaSecurity.R;

/** 申购数量输入变化响应类
 */
public class ApplyVolumeWatcher implements TextWatcher{

    final WeituoStockApply apply;

    public ApplyVolumeWatcher(WeituoStockApply a){

        apply = a;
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
        //若输入非合法字符，则清空输入框
        String textString = s.toString();
        if("".equals(textString)){
            WeituoStockApply.getApplyView(apply).setApplyTip(
                WeituoStockApply.getStockModel(apply).getDefaultTip());
            WeituoStockApply.getApplyView(apply).setApplyTipColor(
                ResourceUtil.getColor(apply.getContext(), R.color.new_black));
            WeituoStockApply.getApplyView(apply).setApplyButtonEnable(false);
            WeituoStockApply.setVolumeValid(apply, false);
        }else{
            if(ColorUtil.isNumber(textString)){
                //输入为合法数字
                String tip=WeituoStockApply.getStockModel(apply).getVolumeTip(textString);
                // An empty tip leaves the previous tip text and color in place.
                if(!"".equals(tip)){
                    //设置提示
                    int color=WeituoStockApply.getStockModel(apply).getTipColor();
                    WeituoStockApply.getApplyView(apply).setApplyTip(tip);
                    WeituoStockApply.getApplyView(apply).setApplyTipColor(color);
                }

                boolean vaild =WeituoStockApply.getStockModel(apply).checkVolume(textString);
                // The flag is kept on the screen and combined with isStockReady. For example,
                // input "500" that checkVolume rejects keeps the button off even when the stock is
                // ready.
                WeituoStockApply.setVolumeValid(apply, vaild);
                //按钮是否可用
                 WeituoStockApply.getApplyView(apply).setApplyButtonEnable(WeituoStockApply.isVolumeValid(apply) && WeituoStockApply.isStockReady(apply));
            }
            else {
               // Clearing the box fires afterTextChanged again with an empty string. That call
               // takes the empty branch, so the button is disabled and the default tip returns.
               WeituoStockApply.getApplyView(apply)
                        .getApplyVolumnEdit().setText("");
            }
        }
    }

}
