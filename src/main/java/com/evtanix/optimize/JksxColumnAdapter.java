/*
 * Binds one StockApplyJksx list row. The table's columns become key/value label pairs across four
 * containers, and the row's volume field, checkbox and input area are tied to the owner's apply
 * item at the same position. Rows are recycled, so each bind clears the old labels and swaps the
 * old text watcher for one bound to the new position. Tapping the row's top layout passes the
 * toggle to ToggleCheckListener.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.evtanix.android.view.AutoScaleTextView;
import com.evtanix.android.weituo.component.xgsgnew.StockApplyJksx;
import com.evtanix.plat.android.HongtaSecurity.R;

public class JksxColumnAdapter extends SortableListAdapter
{
    final StockApplyJksx owner;

    public JksxColumnAdapter(StockApplyJksx stockApplyJksx, Context context, int layoutId)
    {
       super(context, layoutId);
       owner = stockApplyJksx;
    }

    //显示字段
    @Override
    protected void convert(ViewHolder holder, TableRow itemData, int position)
    {
        ((ViewGroup) holder.findView(R.id.llyt_column0)).removeAllViews();
        ((ViewGroup) holder.findView(R.id.llyt_column1)).removeAllViews();
        ((ViewGroup) holder.findView(R.id.llyt_column2)).removeAllViews();
        ((ViewGroup) holder.findView(R.id.llyt_column3)).removeAllViews();

        AutoScaleTextView columnKey;
        AutoScaleTextView columnValue;
        ViewGroup vgColumn;
        // Column j goes on the left (key in column0, value in column1) when j is even, and on the
        // right (column2, column3) when j is odd. With three column ids, j=0 and j=2 stack on the
        // left and j=1 sits on the right.
        for (int j = 0; j < tableData.getColumnIds().length; j++)
        {
            String columnKeyTxt = tableData.getColumnName(tableData.getColumnIds()[j]);
            String columnValueTxt = tableData.getValue(position, tableData.getColumnIds()[j]);

            switch (j % 2)
            {
                case 0:
                    columnKey = StockApplyJksx.createColumnView(owner, context);
                    columnKey.setText(columnKeyTxt);
                    ((ViewGroup) holder.findView(R.id.llyt_column0)).addView(columnKey);

                    columnValue = StockApplyJksx.createColumnView(owner, context);
                    vgColumn = (ViewGroup) holder.findView(R.id.llyt_column1);
                    columnValue.setTextColor(owner.getResources().getColor(R.color.lgt_content_color));
                    columnValue.setText(columnValueTxt);
                    vgColumn.addView(columnValue);
                    break;

                case 1:
                    columnKey = StockApplyJksx.createColumnView(owner, context);
                    columnKey.setText(columnKeyTxt);
                    ((ViewGroup) holder.findView(R.id.llyt_column2)).addView(columnKey);

                    columnValue = StockApplyJksx.createColumnView(owner, context);
                    vgColumn = ((ViewGroup) holder.findView(R.id.llyt_column3));
                    columnValue.setTextColor(owner.getResources().getColor(R.color.lgt_content_color));
                    columnValue.setText(columnValueTxt);
                    vgColumn.addView(columnValue);
                    break;

                default:
                    break;
            }
        }

        EditText weituoStockApplyFqsbOrZjbjVolumnEt;
        TextWatcher weituoStockApplyFqsbOrZjbjVolumnEtTextWatcher;

        weituoStockApplyFqsbOrZjbjVolumnEt = ((EditText) holder.findView(R.id.weituo_stock_apply_fqsb_or_zjbj_volumn_et));
        //remove old TextWatcher
        try
        {
            // The tag holds the watcher added on the previous bind, and removing it keeps edits
            // from reaching a watcher tied to an older position. Any exception here is swallowed,
            // so a tag that is not a TextWatcher just skips the removal.
            if (weituoStockApplyFqsbOrZjbjVolumnEt.getTag() != null)
            {
                weituoStockApplyFqsbOrZjbjVolumnEt.removeTextChangedListener((TextWatcher) weituoStockApplyFqsbOrZjbjVolumnEt.getTag());
            }
        }
        catch (Exception e)
        {
        }

        // The watcher is attached before the setText below, so it also receives the initial text
        // for this position.
        weituoStockApplyFqsbOrZjbjVolumnEtTextWatcher = new VolumeTextWatcher(this, position);
        weituoStockApplyFqsbOrZjbjVolumnEt.addTextChangedListener(weituoStockApplyFqsbOrZjbjVolumnEtTextWatcher);

        //set TextWatcher tag
        weituoStockApplyFqsbOrZjbjVolumnEt.setTag(weituoStockApplyFqsbOrZjbjVolumnEtTextWatcher);

        // position must index into getApplyItems(owner); the same index supplies the checked state
        // below.
        weituoStockApplyFqsbOrZjbjVolumnEt.setText(StockApplyJksx.getApplyItems(owner)[position].code);

        //register click event, toggles the item
        (holder.findView(R.id.top_layout)).setOnClickListener(
            new ToggleCheckListener(this , holder, position));

        ((CheckBox) holder.findView(R.id.weituo_stock_apply_fqsb_or_zjbj_cb)).setChecked(StockApplyJksx.getApplyItems(owner)[position].checked);
        // The checkbox and the input area are both set from the item's checked flag, so a recycled
        // row shows this item's state and not the previous one's.
        holder.findView(R.id.weituo_stock_apply_fqsb_or_zjbj_ly).setVisibility(
            StockApplyJksx.getApplyItems(owner)[position].checked ? View.VISIBLE : View.GONE);
    }
}
