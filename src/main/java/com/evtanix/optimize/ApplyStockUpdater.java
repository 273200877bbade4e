/*
 * Runnable that loads a fund reply into the screen's stock table and updates the stock title to
 * match. It works on holder.owner, the screen of the WeituoFundRequest that created it. In
 * fixed-code mode the table is filtered first. The title then shows the table's fixed text, the
 * first stock, or a prompt to select a new stock. When the code is fixed and a first stock exists,
 * a stock info request is sent for it.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.xgsgnew.WeituoStockApply;
import com.evtanix.plat.android.HongtaSecurity.R;

/** 申购代码表操作任务
 */
class ApplyStockUpdater implements Runnable{

    final WeituoFundRequest holder;
    final FundResponse info;

    ApplyStockUpdater(WeituoFundRequest h, FundResponse i) {
        holder = h;
        info = i;
    }

    /**
     * Filtering runs before hasFixedContent and getCount are read, so both see the filtered table.
     * An empty table with no fixed content leaves the title and its clickable state unchanged.
     */
    @Override
    public void run() {
        //更新申购代码表信息
        WeituoStockApply.getStockTable(holder.owner).setData(info);
        //固定代码时调整代码表
        if(WeituoStockApply.isStockFixed(holder.owner)){
            //调整申购代码表
            WeituoStockApply.getStockTable(holder.owner).filter(WeituoStockApply.getStockFilter(holder.owner));
        }
        //更新标题的文字提示
        if(WeituoStockApply.getStockTable(holder.owner).hasFixedContent()){
            //更新标题的内容
            WeituoStockApply.getApplyView(holder.owner).setStockContent(WeituoStockApply.getStockTable(holder.owner).getFixedContent());
            //更新是否可点击
            WeituoStockApply.getApplyView(holder.owner).setStockContentClickable(false);
        }else{
            //代码表不为空
            if(WeituoStockApply.getStockTable(holder.owner).getCount()>0){
                // With a fixed code the user cannot pick another stock, so the title is locked.
                // The first stock's details are then fetched through the screen's
                // StockInfoRequest.
                if(WeituoStockApply.isStockFixed(holder.owner)){
                    //固定代码时不能选择新代码
                    //更新标题的内容
                    WeituoStockApply.getApplyView(holder.owner).setStockContent(WeituoStockApply.getStockAdapter(holder.owner).getItem(0).toString());
                    //更新是否可点击
                    WeituoStockApply.getApplyView(holder.owner).setStockContentClickable(false);

                    //查询该代码的数据
                    StockInfo s = WeituoStockApply.getStockTable(holder.owner).getStock(0);
                    // Skips the info request when getStock(0) returns null, even though the count
                    // is above zero.
                    if(s!=null){
                        WeituoStockApply.getStockInfoRequest(holder.owner).requestStockInfo2(s.stockCode);
                    }

                }else{
                    //更新标题的内容
                    WeituoStockApply.getApplyView(holder.owner).setStockContent(holder.owner.getContext().getString(R.string.select_new_stock));
                    //更新是否可点击
                    WeituoStockApply.getApplyView(holder.owner).setStockContentClickable(true);
                }

            }
        }
    }
}
