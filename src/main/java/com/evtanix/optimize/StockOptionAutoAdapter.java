/*
 * List adapter for the automatic order page. For each row it fills six text views from columns of
 * the shared table data and sets the operate area's visibility from the page's expand-state list.
 * It also attaches expand, modify and delete listeners that capture the row position and reach the
 * page and table data back through this adapter.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evtanix.android.weituo.component.ggqq.StockOptionXQAuto;
import com.evtanix.plat.android.HongtaSecurity.R;

public class StockOptionAutoAdapter extends SortableListAdapter {

    final StockOptionXQAuto xqAuto;
    /** The same page, as the delete buttons' listeners name it. */
    final StockOptionXQAuto owner;

    /**
     * The single page argument is stored in both xqAuto and owner, so listeners that read either
     * field reach the same object.
     */
    public StockOptionAutoAdapter(StockOptionXQAuto titleText, Context context, int itemResource) {
        super(context, itemResource);
        this.xqAuto = titleText;
        this.owner = titleText;
    }

    @Override
    protected void convert(ViewHolder holder, TableRow data, final int position) {

        TextView nameText = (TextView) holder.findView(R.id.result0);
        nameText.setText(tableData.getValue(position, 3916));

        TextView codeText = (TextView) holder.findView(R.id.result1);
        codeText.setText(tableData.getValue(position, 3950));

        TextView priceText = (TextView) holder.findView(R.id.result3);
        priceText.setText(tableData.getValue(position, 3016));

        TextView directionText = (TextView) holder.findView(R.id.result4);
        directionText.setText(tableData.getValue(position, 2682));

        TextView amountText = (TextView) holder.findView(R.id.result5);
        amountText.setText(tableData.getValue(position, 2658));

        TextView statusText = (TextView) holder.findView(R.id.result6);
        statusText.setText(tableData.getValue(position, 4063));

        View operateLayout = holder.findView(R.id.oprate_layout);
        // Visibility comes from the stored flag, not from the view's current state, so a rebound
        // row shows its own expansion. The expand-state list needs an entry for every position
        // that gets bound.
        if(!StockOptionXQAuto.getExpandStates(xqAuto).get(position)) {
            operateLayout.setVisibility(View.GONE);
        } else {
            operateLayout.setVisibility(View.VISIBLE);
        }

        View dataLayout = holder.findView(R.id.data_layout);
        // New listeners are built on every bind, so each one captures the position of this bind
        // rather than a position from an earlier bind of the same view.
        dataLayout.setOnClickListener(new ItemExpandClickListener(this,position,operateLayout));

        View modifyButton = holder.findView(R.id.modify);
        modifyButton.setOnClickListener(new ModifyClickListener(this,position));

        View delButton = holder.findView(R.id.del);
        delButton.setOnClickListener(new AgreementDeleteClick(this,position));
    }
}
