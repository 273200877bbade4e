/*
 * Displays one index row: onFinishInflate looks up the child views and sets the row background,
 * then either updateView overload fills the texts and colours and stores the code and name for
 * getStockInfo. The views are only found in onFinishInflate, so calling updateView on a row that
 * was not inflated from XML dereferences null fields. The nine-argument overload also stores the
 * extra info, which getStockInfo passes to StockInfo with the name and code. initTheme reapplies
 * the same themed background after a theme change.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.StockInfo;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Row view for one index entry: shows name, price, change and change percent, and keeps the code,
 * name and extra info so the row can be turned back into a StockInfo.
 */
public class HangQingGuZhiItemView extends LinearLayout {

    private DigitalTextView nameText;
    private DigitalTextView priceText;
    private DigitalTextView risePriceText;
    private DigitalTextView risePercentText;
    private ImageView logoView;
    private String stockName;
    private String stockCode;
    private String extraInfo;

    public HangQingGuZhiItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HangQingGuZhiItemView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nameText = (DigitalTextView) findViewById(R.id.guzhi_name);
        priceText = (DigitalTextView) findViewById(R.id.guzhi_price);
        logoView = (ImageView) findViewById(R.id.guzhi_img);
        
    	risePriceText = (DigitalTextView) findViewById(R.id.riseprice);
    	risePercentText = (DigitalTextView) findViewById(R.id.risepercent);


        // The background goes through ResourceUtil.getDrawableRes, the same call initTheme makes,
        // so the row's first look matches its look after a theme switch.
        setBackgroundResource(ResourceUtil.getDrawableRes(getContext(),R.drawable.hangqing_hushen_guzhi_item_bg));
    }

    public void updateView(String name, int flag, String code, String price,
                           int color, int viewID,String riseprice,String risePercent) {
        nameText.setText(name);
        // flag is an int passed straight to setTextColor, so callers must give a colour value
        // here.
        nameText.setTextColor(flag);
        priceText.setText(price);
        priceText.setTextColor(color);
        // viewID must be a drawable resource id, because it is set as the logo's background.
        logoView.setBackgroundResource(viewID);

        risePriceText.setText(riseprice);
        risePercentText.setText(risePercent);
        
        // This overload leaves extraInfo alone, so a value stored by an earlier nine-argument call
        // still goes into getStockInfo.
        stockCode = code;
        stockName = name;
        // Both change texts always take the stock_guzhi_riseprice colour; the color argument only
        // affects the price.
        risePriceText.setTextColor(ResourceUtil.getColor(getContext(), R.color.stock_guzhi_riseprice));
        risePercentText.setTextColor(ResourceUtil.getColor(getContext(), R.color.stock_guzhi_riseprice));
    }
    // 同时保存附加信息
    public void updateView(String name, int flag, String code, String price,
            int color, int viewID,String riseprice,String risePercent,String sort) {
				nameText.setText(name);
				nameText.setTextColor(flag);
				priceText.setText(price);
				priceText.setTextColor(color);
				logoView.setBackgroundResource(viewID);
				
				risePriceText.setText(riseprice);
				risePercentText.setText(risePercent);
				
				stockCode = code;
				stockName = name;
				// The sort argument is what getStockInfo hands to StockInfo as its third value.
				extraInfo = sort;
				risePriceText.setTextColor(ResourceUtil.getColor(getContext(), R.color.stock_guzhi_riseprice));
				risePercentText.setTextColor(ResourceUtil.getColor(getContext(), R.color.stock_guzhi_riseprice));
}
    /**
     * Builds a new StockInfo on each call. The fields are null until one of the updateView methods
     * has run.
     */
    public StockInfo getStockInfo() {
        return new StockInfo(stockName, stockCode,extraInfo);
    }

    public void initTheme() {
        setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.hangqing_hushen_guzhi_item_bg));
    }
}
