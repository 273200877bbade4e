/*
 * Feeds the HushenPage expandable list straight from the page's quoteGroups array, with one group
 * per array slot and one child per quote row. Child rows are inflated once and then reused through
 * a HushenViewHolder kept in the view's tag. Each bind fills the name, code, price and rise text
 * and their colors from the page and from QuoteData. Group headers come from the page itself,
 * built on a reused label-bar view. Nothing is cached here, so any change to quoteGroups appears
 * once the list redraws.
 */
package com.evtanix.optimize;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;

import com.evtanix.android.component.hangqing.DigitalTextView;
import com.evtanix.android.component.hangqing.HushenPage;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Expandable list adapter for HushenPage
 */
public class HushenListAdapter extends BaseExpandableListAdapter {
    
    /**
     * All data, colors and market type are read from this page on every call.
     */
    final HushenPage page;
    
    public HushenListAdapter(HushenPage page) {
        this.page = page;
    }
    
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the whole QuoteData of the group, not a single row, when the index is below its
        // count. Callers must pick out the row themselves.
        if ((page.quoteGroups[groupPosition] != null)
                && (page.quoteGroups[groupPosition].count > childPosition)) {
            return page.quoteGroups[groupPosition];
        }
        return null;
    }
    
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The position serves as the id; hasStableIds returning false matches this.
        return childPosition;
    }
    
    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView,
            ViewGroup parent) {
        // A null group slot returns null before any layout is inflated.
        if (page.quoteGroups[groupPosition] == null)
            return null;
        HushenViewHolder holder;
        // On first use the row layout is inflated and its child views are cached in a holder
        // stored as the tag. A recycled view gets its holder back from the tag, so later binds
        // skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(page.getContext()).inflate(
                    R.layout.hushen_listview_item, parent, false);
            holder = new HushenViewHolder();
            holder.background = convertView.findViewById(R.id.backid);
            holder.stockName = ((DigitalTextView) convertView
                    .findViewById(R.id.stockname));
            holder.stockCode = ((DigitalTextView) convertView
                    .findViewById(R.id.stockcode));
            holder.price = ((DigitalTextView) convertView
                    .findViewById(R.id.price));
            holder.risePercent = ((DigitalTextView) convertView
                    .findViewById(R.id.risepercent));
            holder.dividerLine = convertView.findViewById(
                    R.id.dividerline);
            holder.marketLogo = ((ImageView) convertView
                    .findViewById(R.id.stock_market_logo));
            convertView.setTag(holder);
        } else {
            holder = (HushenViewHolder) convertView
                    .getTag();
        }
        QuoteData dataList = page.quoteGroups[groupPosition];
        // Binding is skipped when the row index is at or past rowCount. The view is then returned
        // as inflated or as recycled.
        if ((dataList == null) || (dataList.rowCount <= childPosition)) {
            return convertView;
        }
        // The value 4 is View.INVISIBLE. The top row hides its divider but keeps its space, and
        // every other row shows it.
        if (childPosition == 0)
            holder.dividerLine.setVisibility(4);
        else
            holder.dividerLine.setVisibility(View.VISIBLE);
        // Background and divider color are set again on every bind, resolved through ResourceUtil
        // with the page context, not once at inflation.
        holder.background.setBackgroundResource(ResourceUtil.getDrawableRes(
                page.getContext(),
                R.drawable.list_item_backgroud));
        holder.dividerLine.setBackgroundColor(ResourceUtil.getColor(
                page.getContext(),
                R.color.list_divide_color));
        // The name and code come from columns 55 and 4 of the row and are drawn in the page's
        // fixed name and code colors.
        holder.stockName.setText(dataList.getValue(childPosition, 55));
        holder.stockName.setTextColor(page.nameColor);
        holder.stockCode.setText(dataList.getValue(childPosition, 4));
        holder.stockCode.setTextColor(page.codeColor);
        // marketType 1, 2 and 3 each load their own drawable and show it only when the bitmap
        // exists and is not recycled. Any other type hides the logo with GONE. If the bitmap is
        // null or recycled, the logo keeps the image and visibility the recycled view already had.
        if (page.marketType == 1) {
            Bitmap bitmap = ResourceUtil.getBitmap(
                    page.getContext(),
                    -2,
                    R.drawable.hk);
            if ((bitmap != null)
                    && !bitmap.isRecycled()) {
                holder.marketLogo.setImageBitmap(bitmap);
                holder.marketLogo.setVisibility(View.VISIBLE);
            }
        } else if (page.marketType == 2) {
            Bitmap bitmap = ResourceUtil.getBitmap(
                    page.getContext(),
                    -2,
                    R.drawable.us);
            if ((bitmap != null)
                    && !bitmap.isRecycled()) {
                holder.marketLogo.setImageBitmap(bitmap);
                holder.marketLogo.setVisibility(View.VISIBLE);
            }
        } else if (page.marketType == 3) {
            Bitmap bitmap = ResourceUtil.getBitmap(
                    page.getContext(),
                    -2,
                    R.drawable.rzrq);
            if ((bitmap != null)
                    && !bitmap.isRecycled()) {
                holder.marketLogo.setImageBitmap(bitmap);
                holder.marketLogo.setVisibility(View.VISIBLE);
            }
        } else {
            holder.marketLogo.setVisibility(View.GONE);
        }
        // The page works out the rise text and a flag for this row. ColorUtil.formatValue reshapes
        // the text, and the flag picks its color.
        String str = page.getRiseValue(dataList,
                groupPosition, childPosition);
        int flag = page.getRiseFlag(dataList, groupPosition,
                childPosition);
        StringBuffer buffer = new StringBuffer();
        str = ColorUtil.formatValue(str, buffer);
        holder.risePercent.setText(str);
        int rtnColor = ColorUtil.getTextColor(flag, page.getContext());
        holder.risePercent.setTextColor(rtnColor);
        // The price is column 10, colored from that cell's raw color through ColorUtil.
        holder.price.setText(dataList.getValue(childPosition, 10));
        int priceColor = ColorUtil
                .getTextColor(dataList.getRawColor(childPosition, 10),
                        page.getContext());
        holder.price.setTextColor(priceColor);
        return convertView;
    }
    
    @Override
    public int getChildrenCount(int groupPosition) {
        // A null slot counts as a group with no children, so only its header shows.
        if (page.quoteGroups[groupPosition] != null)
            return page.quoteGroups[groupPosition].count;
        return 0;
    }
    
    @Override
    public Object getGroup(int groupPosition) {
        return page.quoteGroups[groupPosition];
    }
    
    @Override
    public int getGroupCount() {
        // Every slot, null or not, is a group, so quoteGroups must be non-null whenever the list
        // asks.
        return page.quoteGroups.length;
    }
    
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
    
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        View groupView = convertView;
        // The bar is inflated without a parent only when no view is offered for reuse. Whatever
        // view the page returns is the one the list shows.
        if (groupView == null)
            groupView = LayoutInflater.from(page.getContext())
                    .inflate(R.layout.hangqing_label_bar,
                            null);
        return page.getGroupLabelView(groupPosition, isExpanded, groupView,
                parent);
    }
    
    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are declared unstable.
        return false;
    }
    
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every row can be selected, which the list requires before it reports child clicks.
        return true;
    }
}
