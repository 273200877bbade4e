/*
 * Adds a numeric string to the amounts shown in two text views, total asset and total worth,
 * rewriting each with NumberFormatter. A value that does not parse leaves both views untouched,
 * and each view is updated independently of the other.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.TextView;

import com.evtanix.android.weituo.component.WeiTuoChichangPersonalCapitalHuaxin;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 资产显示更新器，将给定数值累加到界面上的两个资产数值
 */
public class TotalAssetUpdater implements Runnable {

    final WeiTuoChichangPersonalCapitalHuaxin chichang;
    final String value;
    final View root;

    public TotalAssetUpdater(WeiTuoChichangPersonalCapitalHuaxin chichang, String value, View root) {
        this.chichang = chichang;
        this.value = value;
        this.root = root;
    }

    @Override
    public void run() {
        double parsedValue;
        try {
            parsedValue = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            // Returning here skips both views, so a bad input never changes either amount.
            return;
        }

        // 更新总资产显示
        TextView totalAssetView = (TextView) root.findViewById(R.id.totalasset_value);
        try {
            double currentTotal = Double.parseDouble(totalAssetView.getText().toString());
            // Example: value "50" with this view showing "1000" sets it to 1050, formatted. If
            // this view's text does not parse, the view keeps its text and total worth is still
            // updated.
            totalAssetView.setText(NumberFormatter.format(Double.valueOf(currentTotal + parsedValue)));
        } catch (NumberFormatException e) {
            // 解析失败，保持原值
        }

        // 更新totalworth显示
        TextView totalWorthView = (TextView) root.findViewById(R.id.totalworth_value);
        try {
            double currentWorth = Double.parseDouble(totalWorthView.getText().toString());
            totalWorthView.setText(NumberFormatter.format(Double.valueOf(currentWorth + parsedValue)));
        } catch (NumberFormatException e) {
            // 解析失败，保持原值
        }
    }
}
