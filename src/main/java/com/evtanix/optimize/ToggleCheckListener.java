/*
 * Click handler bound to one recycled row and its position. Each click flips the matching apply
 * item's checked flag and updates the row's input area, volume field and checkbox to match.
 */
package com.evtanix.optimize;

import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.evtanix.android.weituo.component.xgsgnew.StockApplyJksx;
import com.evtanix.plat.android.HongtaSecurity.R;

// Toggles the checked state of one list item
class ToggleCheckListener implements View.OnClickListener
{
    final JksxColumnAdapter adapter;
    final ViewHolder holder;
    final int position;

    ToggleCheckListener(JksxColumnAdapter jksxColumnAdapter, ViewHolder listviewholder, int i)
    {
        adapter = jksxColumnAdapter;
        holder = listviewholder;
        position = i;
    }

    @Override
    public void onClick(View view)
    {
        // Visibility is computed from the flag before it flips: a checked item hides the area and
        // an unchecked one shows it.
        holder.findView(R.id.weituo_stock_apply_fqsb_or_zjbj_ly).setVisibility(
            StockApplyJksx.getApplyItems(adapter.owner)[position].checked ? View.GONE : View.VISIBLE
        );

        EditText weituoStockApplyFqsbOrZjbjVolumnEt = (EditText) holder.findView(
            R.id.weituo_stock_apply_fqsb_or_zjbj_volumn_et);

        CheckBox cb = (CheckBox) holder.findView(R.id.weituo_stock_apply_fqsb_or_zjbj_cb);
        if (StockApplyJksx.getApplyItems(adapter.owner)[position].checked)
        {
            StockApplyJksx.getApplyItems(adapter.owner)[position].checked = false;
            // Message 3 asks the owner's handler to disable the apply button if no item is left
            // checked.
            StockApplyJksx.getHandler(adapter.owner).sendEmptyMessage(3);
        }
        else
        {
            StockApplyJksx.getApplyItems(adapter.owner)[position].checked = true;

            // An empty code falls back to the default volume at the same position, so both arrays
            // must reach position.
            weituoStockApplyFqsbOrZjbjVolumnEt.setText(
                TextUtils.isEmpty(StockApplyJksx.getApplyItems(adapter.owner)[position].code) ?
                StockApplyJksx.getDefaultVolumes(adapter.owner)[position] : StockApplyJksx.getApplyItems(adapter.owner)[position].code);

            // Moves the cursor to the end of the inserted text.
            Selection.setSelection(
                weituoStockApplyFqsbOrZjbjVolumnEt.getText(),
                weituoStockApplyFqsbOrZjbjVolumnEt.getText().length());
        }

        cb.setChecked(StockApplyJksx.getApplyItems(adapter.owner)[position].checked);
    }

}
