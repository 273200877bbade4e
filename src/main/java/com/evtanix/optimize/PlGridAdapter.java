/*
 * Binds one row of the batch form's table: it can show the first two values as a header, lays the
 * remaining values out in a two-column grid, copies name, market, code and price into the row's
 * item, and wires the volume field and checkbox. The volume field keeps its watcher in its tag, so
 * the next bind of that view removes the old watcher before adding one tied to the new position.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.weituo.component.rzrq.RzrqHyzqApplyPL;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.List;

public class PlGridAdapter extends SortableListAdapter {

    final RzrqHyzqApplyPL pl;

    public PlGridAdapter(RzrqHyzqApplyPL pl, Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        this.pl = pl;
    }

    @Override
    protected void convert(ViewHolder holder, TableRow item, int position) {
        // 获得要显示的数据
        List<String> data = tableData.describeRow(position);
        // 按配置显示合约信息
        if (RequestDispatcher.getSettings().getInt("weituo_rzrq_hyzq_pl_hybh_size", 0) == 10000) {
            ((RelativeLayout) holder.findView(R.id.hyzq_item_layout)).setVisibility(View.VISIBLE);
            // Only when the setting equals 10000 are the first two values taken out of data, so
            // the grid shows just the rest.
            String hyxh = data.remove(0);
            String fzlx = data.remove(0);
            // Keeps the text after the first colon, e.g. "a:b" becomes "b"; with no colon indexOf
            // gives -1 and the whole string stays.
            fzlx = fzlx.substring(fzlx.indexOf(":") + 1);
            ((TextView) holder.findView(R.id.hyzq_item_hybh_content)).setText(hyxh);
            ((TextView) holder.findView(R.id.hyzq_item_fzlx_content)).setText(fzlx);
        } else {
            ((RelativeLayout) holder.findView(R.id.hyzq_item_layout)).setVisibility(View.GONE);
        }
        // 添加数据的显示到gridview
        GridView gridView = ((GridView) holder.findView(R.id.gd_hyzq_item_content));
        gridView.setNumColumns(2);
        gridView.setAdapter(new ArrayAdapter<String>(pl.getContext(),
                R.layout.view_otc_cc_gridview_text, data));
        // 获取个股信息
        RzrqHyzqApplyPL.getItems(pl)[position].name = tableData.getValueOr(position, 2102, "");
        RzrqHyzqApplyPL.getItems(pl)[position].market = tableData.getValueOr(position, 2103, "");
        RzrqHyzqApplyPL.getItems(pl)[position].code = tableData.getValueOr(position, 2135, "");
        // The price stored here is what PlInputTextWatcher passes to calculateAmount.
        RzrqHyzqApplyPL.getItems(pl)[position].price = tableData.getValueOr(position, 2278, "");
        final ImageView img = (ImageView) holder.findView(R.id.iv_hyzq_zqts_warning);
        final TextView txt = (TextView) holder.findView(R.id.tv_hyzq_zqts_warning);
        final EditText editTxt = (EditText) holder.findView(R.id.et_hyzq_zqts_volumn);
        try {
            // Any exception while removing, such as a tag of another type, is swallowed so binding
            // goes on.
            if (editTxt.getTag() != null) {// 移除之前的监听器
                editTxt.removeTextChangedListener((TextWatcher) editTxt.getTag());
            }
        } catch (Exception e) {
            // 忽略
        }
        final PlInputTextWatcher watcher = new PlInputTextWatcher(this, position, img, txt);// 创建监听
        // 根据是否可编辑设置输入框的状态
        if (!RzrqHyzqApplyPL.isEditable(pl)) {// 禁用，显示最大数量
            editTxt.setEnabled(false);
            editTxt.setText(String.valueOf(RzrqHyzqApplyPL.getMaxVolume(pl)));
        } else {
            editTxt.addTextChangedListener(watcher);
            editTxt.setTag(watcher);// 保存监听以便下次移除
            // setText runs after the watcher is attached, so it fires the watcher; a volume of 0
            // shows as an empty field, which keeps volume 0 and sends message 7.
            editTxt.setText(RzrqHyzqApplyPL.getItems(pl)[position].volume == 0 ? ""
                    : String.valueOf(RzrqHyzqApplyPL.getItems(pl)[position].volume));
        }
        // 设置check事件
        final CheckBox chk = (CheckBox) holder.findView(R.id.chk_hyzq_item);
        // The listener is set before setChecked, so if the restored state differs from the box's
        // current one it runs, rewrites the item and posts show or hide for this row.
        chk.setOnCheckedChangeListener(new PlCheckChangeListener(this, position, holder));
        chk.setChecked(RzrqHyzqApplyPL.getItems(pl)[position].checked);
    }
}
