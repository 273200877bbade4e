/*
 * Feeds a BankuaiPage's array of quote blocks to an ExpandableListView, with one group per array
 * slot and one child per row inside that block. The page binds the group headers itself. Child
 * rows reuse an ItemViewHolder to show name, code, price and rise percentage, and the last two are
 * colored from per-cell raw color values.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.evtanix.android.component.hangqing.BankuaiPage;
import com.evtanix.android.component.hangqing.DigitalTextView;
import com.evtanix.plat.android.HongtaSecurity.R;

public class BankuaiListAdapter extends BaseExpandableListAdapter {

    final BankuaiPage page;

    private BankuaiListAdapter(BankuaiPage page) {
        this.page = page;
    }

    public BankuaiListAdapter(BankuaiPage bankuaiPage, BankuaiChildClickListener bankuaiChildClickListener) {
        this(bankuaiPage);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // When the index is within count, this returns the whole block rather than one row, so
        // callers need childPosition to read cells. A null block or an out-of-range index gives
        // null.
        return page.blocks[groupPosition] != null && page.blocks[groupPosition].count > childPosition ?
                page.blocks[groupPosition] : null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A null block yields null instead of a view. A non-null block with childPosition at or
        // past count returns the row without rebinding it.
        if (page.blocks[groupPosition] == null) return null;
        ItemViewHolder holder;
        // The child views are looked up once and cached in the tag, so recycled rows skip
        // findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(page.getContext()).inflate(R.layout.hushen_listview_item, parent, false);
            holder = new ItemViewHolder();
            holder.background = convertView.findViewById(R.id.backid);
            holder.nameView = (DigitalTextView) convertView.findViewById(R.id.stockname);
            holder.codeView = (DigitalTextView) convertView.findViewById(R.id.stockcode);
            holder.priceView = (DigitalTextView) convertView.findViewById(R.id.price);
            holder.risePercentView = (DigitalTextView) convertView.findViewById(R.id.risepercent);
            holder.divider = convertView.findViewById(R.id.dividerline);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        QuoteData data = page.blocks[groupPosition];
        if (data != null && data.count > childPosition) {
            // The first row of each group hides its divider, and every later row shows it.
            if (childPosition == 0) {
                holder.divider.setVisibility(View.INVISIBLE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
            holder.background.setBackgroundResource(ResourceUtil.getDrawableRes(page.getContext(), R.drawable.list_item_backgroud));
            holder.divider.setBackgroundColor(ResourceUtil.getColor(page.getContext(), R.color.list_divide_color));
            String name = data.getValue(childPosition, 55);
            holder.nameView.setText(name);
            String code = data.getValue(childPosition, 4);
            holder.codeView.setText(code);
            holder.nameView.setTextColor(page.nameColor);
            holder.codeView.setTextColor(page.codeColor);
            StringBuffer sb = new StringBuffer();
            // The rise cell (field 34818) is formatted by ColorUtil.formatValue using a scratch
            // buffer and colored from that cell's raw color. Price (field 10) is colored from its
            // own cell the same way.
            String change = data.getValue(childPosition, 34818);
            change = ColorUtil.formatValue(change, sb);
            holder.risePercentView.setText(change);
            int stockType = data.getRawColor(childPosition, 34818);
            int color = ColorUtil.getTextColor(stockType, page.getContext());
            holder.risePercentView.setTextColor(color);
            String price = data.getValue(childPosition, 10);
            holder.priceView.setText(price);
            stockType = data.getRawColor(childPosition, 10);
            color = ColorUtil.getTextColor(stockType, page.getContext());
            holder.priceView.setTextColor(color);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        QuoteData data = page.blocks[groupPosition];
        // This uses the same count field that getChild and getChildView check, and gives 0 for a
        // null block.
        return data != null ? data.count : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return page.blocks[groupPosition];
    }

    @Override
    public int getGroupCount() {
        // Null slots still count as groups and show a header with no children.
        return page.blocks.length;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A header is inflated without a parent only when none is recycled. The page rebinds it on
        // every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(page.getContext()).inflate(R.layout.hangqing_label_bar, null);

        }
        page.bindGroupHeader(convertView, 2, groupPosition, true);
        page.bindGroupTitle(convertView, groupPosition, true);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
