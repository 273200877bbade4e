/*
 * Adapter that feeds an ExpandableListView from page.quoteDataArray: each array slot is one group,
 * and each row of that slot's QuoteData is one child. Group headers are built by
 * page.getLabelView. Child rows are built here with a cached view holder, filled with name, code,
 * price and rise values, and coloured through ColorUtil. A null slot reports zero children, so
 * only its header is listed.
 */
package com.evtanix.optimize;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;

import com.evtanix.android.component.hangqing.DigitalTextView;
import com.evtanix.android.component.hangqing.XinSanBanClassifyPage;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 分类页面中ExpandableListView的adapter
 *
 */
public class ClassifyPageAdapter extends BaseExpandableListAdapter {

    final XinSanBanClassifyPage page;

    public ClassifyPageAdapter(XinSanBanClassifyPage page) {
        this.page = page;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the group's whole QuoteData rather than a row object, or null when the slot is
        // empty or childPosition is past rowCount; e.g. with rowCount 10, childPosition 10 gives
        // null.
        return page.quoteDataArray[groupPosition] == null || page.quoteDataArray[groupPosition].rowCount <= childPosition ? null : page.quoteDataArray[groupPosition];
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        // A null slot returns null instead of a row view; getChildrenCount reports zero children
        // for such a slot.
        if (page.quoteDataArray[groupPosition] == null) {
            convertView = null;
        } else {
            ClassifyPageItemViewHolder holder;
            // On first use the row layout is inflated and its subviews are cached in a holder set
            // as the view's tag. A recycled convertView reuses that holder, so its tag must be a
            // ClassifyPageItemViewHolder.
            if (convertView == null) {
                convertView =
                        LayoutInflater.from(page.getContext()).inflate(R.layout.hushen_listview_item,
                                                                       parent, false);
                holder = new ClassifyPageItemViewHolder();
                holder.backgroundView = convertView.findViewById(R.id.backid);
                holder.nameView = (DigitalTextView) convertView.findViewById(R.id.stockname);
                holder.codeView = (DigitalTextView) convertView.findViewById(R.id.stockcode);
                holder.priceView = (DigitalTextView) convertView.findViewById(R.id.price);
                holder.riseView = (DigitalTextView) convertView.findViewById(R.id.risepercent);
                holder.dividerLine = convertView.findViewById(R.id.dividerline);
                holder.marketLogo = (ImageView) convertView.findViewById(R.id.stock_market_logo);
                convertView.setTag(holder);
            } else {
                holder = (ClassifyPageItemViewHolder) convertView.getTag();
            }
            QuoteData quoteData = page.quoteDataArray[groupPosition];
            // For a row past rowCount nothing is written, so a recycled view keeps whatever it
            // showed before.
            if (quoteData == null || quoteData.rowCount <= childPosition) {

            } else {
                // The divider is hidden on the first row of each group and shown on every later
                // row.
                if (childPosition == 0) {
                    holder.dividerLine.setVisibility(View.INVISIBLE);
                } else {
                    holder.dividerLine.setVisibility(View.VISIBLE);
                }
                // Background and divider colour are applied on every bind, not only when the view
                // is inflated.
                holder.backgroundView.setBackgroundResource(ResourceUtil.getDrawableRes(page.getContext(), R.drawable.list_item_backgroud));
                holder.dividerLine.setBackgroundColor(ResourceUtil.getColor(page.getContext(), R.color.list_divide_color));
                holder.nameView.setText(quoteData.getValue(childPosition, 55));
                holder.nameView.setTextColor(page.nameTextColor);
                holder.codeView.setText(quoteData.getValue(childPosition, 4));
                holder.codeView.setTextColor(page.codeTextColor);
                Bitmap bitmap = null;
                // marketType values 1, 2 and 3 select the hk, us and rzrq drawables, and any other
                // value hides the logo. The logo is set and shown only for a non-null, unrecycled
                // bitmap; otherwise its visibility is left as it was.
                if (page.marketType == 1) {
                    bitmap = ResourceUtil.getBitmap(page.getContext(), -2, R.drawable.hk);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        holder.marketLogo.setImageBitmap(bitmap);
                        holder.marketLogo.setVisibility(View.VISIBLE);
                    }
                } else if (page.marketType == 2) {
                    bitmap = ResourceUtil.getBitmap(page.getContext(), -2, R.drawable.us);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        holder.marketLogo.setImageBitmap(bitmap);
                        holder.marketLogo.setVisibility(View.VISIBLE);
                    }
                } else if (page.marketType == 3) {
                    bitmap = ResourceUtil.getBitmap(page.getContext(), -2, R.drawable.rzrq);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        holder.marketLogo.setImageBitmap(bitmap);
                        holder.marketLogo.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    holder.marketLogo.setVisibility(View.GONE);
                }
                // The page supplies both the rise text and its colour class for this group and
                // row; the text is then formatted by ColorUtil.formatValue, and the class is
                // mapped to a colour by ColorUtil.getTextColor.
                String rate = page.getRiseText(quoteData, groupPosition, childPosition);
                int rateType = page.getRiseColor(quoteData, groupPosition, childPosition);
                rate = ColorUtil.formatValue(rate, new StringBuffer());
                holder.riseView.setText(rate);
                int color = ColorUtil.getTextColor(rateType, page.getContext());
                holder.riseView.setTextColor(color);
                // The price comes from column 10 and is coloured from the raw colour value of the
                // same cell.
                holder.priceView.setText(quoteData.getValue(childPosition, 10));
                color = ColorUtil.getTextColor(quoteData.getRawColor(childPosition, 10), page.getContext());
                holder.priceView.setTextColor(color);
            }

        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null slot gives zero; otherwise the count is that QuoteData's rowCount.
        QuoteData quoteData = page.quoteDataArray[groupPosition];
        return quoteData == null ? 0 : page.quoteDataArray[groupPosition].rowCount;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return page.quoteDataArray[groupPosition];
    }

    @Override
    public int getGroupCount() {
        // The group count is the array length, null slots included.
        return page.quoteDataArray.length;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        // A header layout is inflated without a parent only when no view is recycled; the view
        // that page.getLabelView returns is what the list shows.
        View view = convertView == null ? LayoutInflater.from(page.getContext()).inflate(R.layout.hangqing_label_bar, null) : convertView;
        view = page.getLabelView(groupPosition, isExpanded, view, parent);
        return view;
    }

    @Override
    public boolean hasStableIds() {
        // The ids are plain positions, so they are not reported as stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }



}
