/*
 * Keeps the stock it receives and, when action 6075 arrives, opens a price dialog on the current
 * activity showing a detail price table for that stock. parseRuntimeParam is the only method that
 * acts. A stock parameter must arrive before the action for the table to get a non-null stock.
 */
package com.evtanix.android.component.v14;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evtanix.android.component.GZDetailPriceTable;
import com.evtanix.optimize.ActionInfo;
import com.evtanix.optimize.CancelClickListener;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.CurrentPage;
import com.evtanix.optimize.DismissHandler;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockInfo;
import com.evtanix.plat.android.HongtaSecurity.R;

public class GuzhiFenShiMenuParse extends LinearLayout implements ComponentLifecycle{

    
    /**
     * The last StockInfo received; it stays null until a non-action parameter carrying a StockInfo
     * arrives.
     */
    private StockInfo stockInfo;
    public GuzhiFenShiMenuParse(Context context) {
        super(context);
    }

    public GuzhiFenShiMenuParse(Context context, AttributeSet attrs) {
        super(context, attrs);
        
    }
    /**
     * 本控件无需数据初始化
     */
    @Override
    public void onPageFinishInflate() {
        
    }

    public int OnNotifyProcess(String message) {
        return 0;
    }

    @Override
    public void onBackground() {
        
    }

    @Override
    public void onActivity() {
        
    }

    @Override
    public void onForeground() {
        
    }

    @Override
    public void onRemove() {
        
    }

    @Override
    public void lock() {
        
    }

    @Override
    public void unlock() {
        
    }

    @Override
    public void parseRuntimeParam(RuntimeParam tmpParam) {
        // 传入参数为空直接返回
        if(tmpParam != null){

            // Value type 30 carries an ActionInfo, which is cast without a check. Only action id
            // 6075 opens the dialog; other ids are ignored.
            if(tmpParam.getValueType() == 30 ){
                ActionInfo action = (ActionInfo) tmpParam.getValue();
                if(6075 == action.getActionId()){
                    showPriceDialog();
                }
            }else{
                // Any other type updates the stock only when its value is a StockInfo, so a
                // non-stock value keeps the previous stock.
                Object val = tmpParam.getValue();
                
                if (val instanceof StockInfo) {

                    stockInfo =   (StockInfo)val;

                }
            }


        }
        
    }
    
    private void showPriceDialog() {

        // Without an activity host or activity, no dialog is shown and nothing else happens.
        CurrentPage host = RequestDispatcher.getActivityHost();
        
        if(host != null){
            Activity currenActivity = host.getActivity();
            if(currenActivity != null){
                // 显示提示对话框
                AlertDialog.Builder builder = new AlertDialog.Builder(currenActivity);
                LayoutInflater inflater = LayoutInflater.from(getContext());
                LinearLayout titleView = (LinearLayout) inflater.inflate(
                        R.layout.page_gz_price, null);
                // The page_gz_price layout, inflated with no parent, becomes the dialog's whole
                // content under the price title. Its cancel button is tied to this view.
                builder.setView(titleView);
                builder.setTitle(R.string.price_dialog_title);
                builder.setIcon(null);
                builder.setCancelable(true);
                builder.setNegativeButton(R.string.price_dialog_cancel,
                        new CancelClickListener(this));
                Dialog dialog = builder.create();// 创建对话框
                dialog.show();// 显示对话框
                // The table is filled only after dialog.show(), and only when gz_price is a
                // GZDetailPriceTable. It gets the stored stock as a type-1 parameter and then
                // requests its data.
                RelativeLayout gzRL = (RelativeLayout) titleView.findViewById(R.id.gz_price);
                if(gzRL instanceof GZDetailPriceTable){
                    GZDetailPriceTable gzPriceTable = (GZDetailPriceTable) gzRL;
    
                    gzPriceTable.parseRuntimeParam(new RuntimeParam(1, stockInfo));
                    gzPriceTable.request();
                }
                // The dismiss handler receives both this view and the table view.
                dialog.setOnDismissListener(new DismissHandler(this, gzRL));
            }
    
        }

    }
    
    

}
