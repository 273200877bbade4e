/*
 * When the popup this listener is attached to closes, it swaps the query screen's arrow image back
 * to the right-pointing drawable and then passes the dismissal on to the query's own onDismiss.
 */
package com.evtanix.optimize;

import android.widget.PopupWindow;

import com.evtanix.android.weituo.component.ggqq.StockOptionChengJiaoQuery;
import com.evtanix.plat.android.HongtaSecurity.R;

/*
 * @description 成交查询弹出窗口关闭时重置箭头图标的事件
 */
public class ArrowResetDismissListener implements PopupWindow.OnDismissListener 
{
    final StockOptionChengJiaoQuery query;
    
    public ArrowResetDismissListener(StockOptionChengJiaoQuery query)
    {
        this.query = query;
    }
    
    @Override
    public void onDismiss()
    {
        // The drawable id is resolved through ResourceUtil with the query's context, and the icon
        // is reset before query.onDismiss runs.
        StockOptionChengJiaoQuery.getArrowImage(query).setImageResource(ResourceUtil
                .getDrawableRes(query.getContext(),
                        R.drawable.stock_option_arrow_right));
        query.onDismiss();
    }
}
