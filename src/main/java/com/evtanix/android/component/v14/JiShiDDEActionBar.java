/*
 * Shows the current sort field plus a fixed suffix as the action bar title of the instant DDE
 * screen. The field is read from stored preferences, with a default from the dispatcher when none
 * is stored.
 */
package com.evtanix.android.component.v14;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.PreferenceStore;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 即时DDE界面中，actionBar上显示排序标题
 *
 */
public class JiShiDDEActionBar extends RelativeLayout {
    private TextView titleView;// 标题

    private String defaultOrderBy;//默认值
    private String orderBy;//排序字段
    private String titleSuffix;//标题的后缀
    
    
    public JiShiDDEActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public JiShiDDEActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only this two-argument constructor loads the stored field, the default and the suffix;
        // the other constructors leave them null.
        orderBy = PreferenceStore.getString(context,
                "_sp_hexin_table", "zjlx_liquidity_order_by");
        

        defaultOrderBy = RequestDispatcher.getStringAttr("312");
        titleSuffix = RequestDispatcher.getStringAttr("320");
        if (orderBy == null) {
            orderBy = defaultOrderBy;
        }

        
    }
    public JiShiDDEActionBar(Context context) {
        super(context);
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        
        refreshTitle();
    }
    /**
     * The title is set from the constructor's value, then the preference is read again and the
     * title reset, so a field stored after construction still shows. For example, field X with
     * suffix Y reads XY.
     */
    private void refreshTitle(){
        this.titleView = (TextView) findViewById(R.id.order_navi_title);
        titleView.setText(orderBy+titleSuffix);
        
        //获取最新数据值
        orderBy = PreferenceStore.getString(getContext(),
                "_sp_hexin_table", "zjlx_liquidity_order_by");
        if (orderBy == null) {
            orderBy = defaultOrderBy;
        }
        titleView.setText(orderBy+titleSuffix);
        
    }
    
    
    

}
