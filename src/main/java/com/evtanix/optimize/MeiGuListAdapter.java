/*
 * Feeds the MeiGuPage expandable list straight from the page's quoteGroups array, with one group
 * per slot and one child per quote row. Child rows share the Hushen row layout and are reused
 * through a MeiGuViewHolder kept in the view's tag. Each bind fills the name, code, price, rise
 * text and market logo from the page and QuoteData. Group headers use a separate label-bar layout
 * that the page fills in. Nothing is cached, so changes to quoteGroups show on the next redraw.
 */
package com.evtanix.optimize;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;

import com.evtanix.android.component.hangqing.DigitalTextView;
import com.evtanix.android.component.hangqing.MeiGuPage;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Expandable list adapter for MeiGuPage
 */
public class MeiGuListAdapter extends BaseExpandableListAdapter {
    
    /**
     * The page supplies the data array, colors and market type, and they are read on every call.
     */
    final MeiGuPage page;
    
    public MeiGuListAdapter(MeiGuPage page) {
        this.page = page;
    }
    
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the whole QuoteData of the group, not a row, when the index is below its count.
        // Otherwise it returns null.
        if ((this.page.quoteGroups[groupPosition] != null)
                && (this.page.quoteGroups[groupPosition].count > childPosition)) {
            return this.page.quoteGroups[groupPosition];
        }
        return null;
    }
    
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is just the position; hasStableIds returns false to match.
        return childPosition;
    }
    
    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView,
            ViewGroup parent) {
        // A null group slot returns null before any layout is inflated.
        if (this.page.quoteGroups[groupPosition] == null)
            return null;
        MeiGuViewHolder holder;
        // The first bind inflates the row and caches its child views in a holder set as the tag. A
        // recycled view gets its holder back with getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.page.getContext())
                    .inflate(R.layout.hushen_listview_item,
                            parent, false);
            holder = new MeiGuViewHolder();
            holder.background = convertView.findViewById(R.id.backid);
            holder.stockName = ((DigitalTextView) convertView
                    .findViewById(R.id.stockname));
            holder.stockCode = ((DigitalTextView) convertView
                    .findViewById(R.id.stockcode));
            holder.price = ((DigitalTextView) convertView
                    .findViewById(R.id.price));
            holder.risePercent = ((DigitalTextView) convertView
                    .findViewById(R.id.risepercent));
            holder.dividerLine = convertView.findViewById(R.id.dividerline);
            holder.marketLogo = ((ImageView) convertView
                    .findViewById(R.id.stock_market_logo));
            convertView.setTag(holder);
        } else {
            holder = (MeiGuViewHolder) convertView
                    .getTag();
        }
        QuoteData quoteData = this.page.quoteGroups[groupPosition];
        // All binding sits inside this check. A row at or past rowCount is returned as inflated or
        // recycled, with no fields set.
        if ((quoteData != null) && (quoteData.rowCount > childPosition)) {
            // The value 4 is View.INVISIBLE. The first row hides its divider line but keeps its
            // space.
            if (childPosition == 0) {
                holder.dividerLine.setVisibility(4);
            } else {
                holder.dividerLine.setVisibility(View.VISIBLE);
            }
            // Background and divider color are resolved through ResourceUtil with the page context
            // and set on each bind.
            holder.background.setBackgroundResource(ResourceUtil
                    .getDrawableRes(this.page.getContext(),
                            R.drawable.list_item_backgroud));

            holder.dividerLine.setBackgroundColor(ResourceUtil.getColor(
                    this.page.getContext(), R.color.list_divide_color));

            // The name is column 55 and the code is column 4, drawn in the page's name and code
            // colors.
            holder.stockName.setText(quoteData.getValue(childPosition, 55));
            holder.stockName.setTextColor(this.page.nameColor);
            holder.stockCode.setText(quoteData.getValue(childPosition, 4));
            holder.stockCode.setTextColor(this.page.codeColor);

            // marketType 1, 2 and 3 each load their own drawable with the same ResourceUtil
            // arguments and show the logo. Any other value hides it with GONE, which frees its
            // space.
            if (this.page.marketType == 1) {
                Bitmap bitmap = ResourceUtil.getBitmap(
                        this.page.getContext(), -2, R.drawable.hk);
                holder.marketLogo.setImageBitmap(bitmap);
                holder.marketLogo.setVisibility(View.VISIBLE);
            } else if (this.page.marketType == 2) {
                Bitmap bitmap = ResourceUtil.getBitmap(
                        this.page.getContext(), -2, R.drawable.us);
                holder.marketLogo.setImageBitmap(bitmap);
                holder.marketLogo.setVisibility(View.VISIBLE);
            } else if (this.page.marketType == 3) {
                Bitmap bitmap = ResourceUtil.getBitmap(
                        this.page.getContext(), -2, R.drawable.rzrq);
                holder.marketLogo.setImageBitmap(bitmap);
                holder.marketLogo.setVisibility(View.VISIBLE);
            } else {
                holder.marketLogo.setVisibility(View.GONE);
            }
            // The page gives the rise text and a flag for this row. formatValue reshapes the text,
            // and getTextColor turns the flag into its color.
            String str = this.page.getRiseValue(quoteData,
                    groupPosition, childPosition);
            int flag = this.page.getRiseFlag(quoteData,
                    groupPosition, childPosition);
            StringBuffer buffer = new StringBuffer();
            str = ColorUtil.formatValue(str, buffer);
            holder.risePercent.setText(str);
            int rtnColor = ColorUtil.getTextColor(flag,
                    this.page.getContext());
            holder.risePercent.setTextColor(rtnColor);
            // The price is column 10, and its color comes from that cell's raw color.
            holder.price.setText(quoteData.getValue(childPosition,
                    10));
            int priceColor = ColorUtil.getTextColor(quoteData
                    .getRawColor(childPosition, 10), this.page.getContext());
            holder.price.setTextColor(priceColor);
        }
        return convertView;
    }
    
    @Override
    public int getChildrenCount(int groupPosition) {
        // A null slot reports zero children, so the group still shows as a header.
        if (this.page.quoteGroups[groupPosition] != null) {
            return this.page.quoteGroups[groupPosition].count;
        }
        return 0;
    }
    
    @Override
    public Object getGroup(int groupPosition) {
        return this.page.quoteGroups[groupPosition];
    }
    
    @Override
    public int getGroupCount() {
        // Every slot counts as a group, including null ones, so quoteGroups must be non-null.
        return this.page.quoteGroups.length;
    }
    
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
    
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        View groupView = convertView;
        if (groupView == null) {
            // This layout differs from the Hushen adapter's bar. It is inflated only when no view
            // is offered for reuse, and the page's returned view is what gets shown.
            groupView = LayoutInflater.from(this.page.getContext())
                    .inflate(R.layout.hangqing_gmg_label_bar, null);
        }
        return this.page.getGroupLabelView(groupPosition, isExpanded, groupView, parent);
    }
    
    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they are not declared stable.
        return false;
    }
    
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // All rows are selectable, which lets the list deliver child clicks.
        return true;
    }
}
