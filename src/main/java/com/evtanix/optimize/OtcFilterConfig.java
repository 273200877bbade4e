/*
 * Loads the OTC product-filter title and three string arrays from resources once, when the class
 * is first initialized, through the activity that RequestDispatcher returns, so that activity must
 * exist before any field here is touched.
 */
package com.evtanix.optimize;

import com.evtanix.plat.android.HongtaSecurity.R;

public class OtcFilterConfig {
    // 产品过滤框标题
    public static final String productFilterTitle = RequestDispatcher.getHexinActivity().getString(R.string.otc_product_filter);

    public static final String[] filterValues = RequestDispatcher.getHexinActivity().getResources().getStringArray(R.array.otc_filter_array);

    // 产品过滤框的名称
    public static final String[] filterNames = RequestDispatcher.getHexinActivity().getResources().getStringArray(R.array.otc_filter_array_name);

    public static final String[] buyTypeNames = RequestDispatcher.getHexinActivity().getResources().getStringArray(R.array.otc_buy_type_name);
}
