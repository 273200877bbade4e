/*
 * Turns integer message codes into UI changes on a StockApplyFqsbOrZjbj screen: a row's input
 * area, the apply button's enabled state, list versus empty layout, and a toast. Callers send
 * messages with what set from 0 to 6, and any other code is ignored. Codes 2 and 3 work as a pair:
 * 2 turns the button on, and 3 turns it off only once no row is checked.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.evtanix.android.weituo.component.xgsgnew.StockApplyFqsbOrZjbj;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ApplyFqsbHandler extends Handler
{
    final StockApplyFqsbOrZjbj stockApply;

    public ApplyFqsbHandler(StockApplyFqsbOrZjbj stockApply)
    {
        this.stockApply = stockApply;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        // Code 0 shows a row's input area and focuses its volume field; code 1 hides it and clears
        // the volume. Both need a ViewHolder in obj, otherwise nothing happens.
        case 0:
        case 1:
            if (msg.obj != null)
            {
                ViewHolder viewHolder = (ViewHolder) msg.obj;
                View ly = viewHolder.findView(R.id.weituo_stock_apply_fqsb_or_zjbj_ly);
                ly.setVisibility((msg.what == 0) ? View.VISIBLE : View.GONE);
                EditText volumnEt = (EditText) viewHolder.findView(R.id.weituo_stock_apply_fqsb_or_zjbj_volumn_et);
                if (msg.what == 1)
                {
                    volumnEt.setText("");
                }
                else
                {
                    volumnEt.requestFocus();
                }
            }
            break;
        // Enables the apply button only while it is disabled, so repeated code-2 messages make no
        // further change.
        case 2:
            if (!StockApplyFqsbOrZjbj.getApplyButton(stockApply).isEnabled())
            {
                StockApplyFqsbOrZjbj.setApplyButtonEnabled(stockApply, true);
            }
            break;
        // Disables the button only when the checked count has dropped to zero; while one or more
        // rows stay checked it remains enabled.
        case 3:
            if (StockApplyFqsbOrZjbj.getCheckedCount(stockApply) == 0)
            {
                StockApplyFqsbOrZjbj.setApplyButtonEnabled(stockApply, false);
            }
            break;
        // With no data this hides the list, shows the empty layout, and also hides the action view
        // when shouldHideActionView says so. Code 5 reverses the first two steps but leaves the
        // action view alone.
        case 4:
            StockApplyFqsbOrZjbj.getListLayout(stockApply).setVisibility(View.GONE);
            StockApplyFqsbOrZjbj.getEmptyLayout(stockApply).setVisibility(View.VISIBLE);
            if (StockApplyFqsbOrZjbj.shouldHideActionView(stockApply))
            {
                StockApplyFqsbOrZjbj.getActionView(stockApply).setVisibility(View.GONE);
            }
            break;
        case 5:
            StockApplyFqsbOrZjbj.getListLayout(stockApply).setVisibility(View.VISIBLE);
            StockApplyFqsbOrZjbj.getEmptyLayout(stockApply).setVisibility(View.GONE);
            break;
        case 6:
            Toast.makeText(stockApply.getContext(), "您没有符合要求的委托！", Toast.LENGTH_SHORT).show();
            break;
        default:
            break;
        }
    }
}
