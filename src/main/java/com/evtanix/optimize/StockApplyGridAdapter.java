/*
 * Binds each row of the apply grid: a two-column grid of the row's described values, a volume
 * input and a checkbox. While binding, it copies the row's code, name and market type into the
 * owner's apply item at the same position. It attaches VolumnTextWatcher and
 * ApplyCheckedChangeListener so that user edits flow back into that item and on to the owner's
 * handler.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.weituo.component.xgsgnew.StockApplyFqsbOrZjbj;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.List;

public class StockApplyGridAdapter extends SortableListAdapter {
    final StockApplyFqsbOrZjbj owner;

    public StockApplyGridAdapter(StockApplyFqsbOrZjbj stockApplyFqsbOrZjbj, Context context, int rowLayoutId) {
        super(context, rowLayoutId);
        this.owner = stockApplyFqsbOrZjbj;
    }

    @Override
    protected void convert(ViewHolder holder, TableRow data, int position) {
        List names = this.tableData.describeRow(position);
        GridView gridView = (GridView) holder.findView(R.id.gridView);
        gridView.setNumColumns(2);
        gridView.setAdapter(new ArrayAdapter(this.owner.getContext(), R.layout.view_otc_cc_gridview_text, names));
        // The owner's apply item array must have an entry for every row position, or these writes
        // throw.
        StockApplyFqsbOrZjbj.getApplyItems(this.owner)[position].stockCode = this.tableData.getValueOr(position, 2102, "");
        StockApplyFqsbOrZjbj.getApplyItems(this.owner)[position].stockName = this.tableData.getValueOr(position, 2103, "");
        StockApplyFqsbOrZjbj.getApplyItems(this.owner)[position].marketType = this.tableData.getValueOr(position, 2945, "");
        ImageView warningImageView = (ImageView) holder.findView(R.id.weituo_stock_apply_fqsb_or_zjbj_warning_iv);
        TextView warningTextView = (TextView) holder.findView(R.id.weituo_stock_apply_fqsb_or_zjbj_warning_tv);
        EditText volumnView = (EditText) holder.findView(R.id.weituo_stock_apply_fqsb_or_zjbj_volumn_et);
        // Row views are reused, and the watcher from the earlier binding is kept in the tag. It is
        // removed first, otherwise edits here would also update the old position.
        try {
            if (volumnView.getTag() != null) {
                volumnView.removeTextChangedListener((TextWatcher) volumnView.getTag());
            }
        } catch (Exception e) {
        }
        VolumnTextWatcher textWatcher = new VolumnTextWatcher(this, position, warningImageView, warningTextView);
        volumnView.addTextChangedListener(textWatcher);
        volumnView.setTag(textWatcher);
        // setText runs after the new watcher is attached, so restoring the stored volume fires it
        // once; a volume of 0 is shown as empty.
        volumnView.setText(StockApplyFqsbOrZjbj.getApplyItems(this.owner)[position].volume == 0 ? "" : String.valueOf(StockApplyFqsbOrZjbj.getApplyItems(this.owner)[position].volume));
        // Only in zjbj mode are the label and hint replaced with the confirm-volume texts.
        if (StockApplyFqsbOrZjbj.isZjbjMode(this.owner)) {
            ((TextView) holder.findView(R.id.weituo_stock_apply_fqsb_or_zjbj_volumn_tv)).setText(this.owner.getContext().getResources().getString(R.string.zjbj_confirm_volumn));
            volumnView.setHint(this.owner.getContext().getResources().getString(R.string.zjbj_confirm_volumn_hint));
        }
        CheckBox stockCb = (CheckBox) holder.findView(R.id.weituo_stock_apply_fqsb_or_zjbj_cb);
        // The new listener replaces the old one before setChecked, so restoring the stored state
        // fires it only if the box's state actually changes.
        stockCb.setOnCheckedChangeListener(new ApplyCheckedChangeListener(this, position, holder));
        stockCb.setChecked(StockApplyFqsbOrZjbj.getApplyItems(this.owner)[position].checked);
    }
}
