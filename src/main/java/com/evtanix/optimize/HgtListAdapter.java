/*
 * Presents HGTPage.groupData as an expandable list with one group per array slot. Each group has a
 * label bar header, initialised with index 7 and a more-click handler, and one child per row of
 * its QuoteData showing name, code, price and change percentage. Child rows are inflated once and
 * cached through an HgtItemHolder in the view tag. HgtChildClickListener reads the same groupData
 * when a row is tapped.
 */
package com.evtanix.optimize;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.evtanix.android.component.hangqing.DigitalTextView;
import com.evtanix.android.component.hangqing.HGTPage;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * HGTPage 的列表适配器
 *
 */
public class HgtListAdapter extends BaseExpandableListAdapter 
{
	final HGTPage page;

	private HgtListAdapter(HGTPage aPage)
	{
		page = aPage;
	}	
	
	public HgtListAdapter(HGTPage aPage, HgtChildClickListener listener) 
	{
		this(aPage);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		// Returns the group's whole QuoteData for any valid child index and null otherwise.
		if (page.groupData[groupPosition]!=null && page.groupData[groupPosition].rowCount>childPosition)
			return page.groupData[groupPosition];
		else
			return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		// One child per row; a null group has none.
		QuoteData aGroup = page.groupData[groupPosition];
		if(aGroup != null){
			return aGroup.rowCount;
		}
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition)
	{
		return page.groupData[groupPosition];
	}

	@Override
	public int getGroupCount()
	{
		return page.groupData.length;
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent)
	{
		View ret;
		
		// Header views are recycled, and initLabelBar and initMoreClick run again on every call so
		// a reused bar reflects this group.
		if (convertView==null)
		{
			ret = LayoutInflater.from(page.getContext()).inflate(
					R.layout.hangqing_label_bar, null);
		}
		else
		{
			ret = convertView;
		}
		int groupLabelIndex = 7;
		
		page.initLabelBar(ret, groupLabelIndex, groupPosition, true);
		page.initMoreClick(ret, groupPosition, true);
		
		return ret;
	}

	@Override
	public boolean hasStableIds()
	{
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}
	
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent)
	{
		View ret = null;		
		
		if (page.groupData[groupPosition] == null)
		{
			ret = null;
		}
		else
		{			
			// A fresh row gets its holder attached as its tag. A recycled row is read back through
			// the same tag, so it must come from this inflation path.
			if (convertView == null)
			{				
				ret = LayoutInflater.from(page.getContext()).inflate(R.layout.hushen_listview_item,parent, false);
				HgtItemHolder holder = new HgtItemHolder();
				holder.backView = ret.findViewById(R.id.backid);
				holder.nameView = (DigitalTextView)ret.findViewById(R.id.stockname);
				holder.codeView = (DigitalTextView)ret.findViewById(R.id.stockcode);
				holder.priceView = (DigitalTextView)ret.findViewById(R.id.price);
				holder.percentView = (DigitalTextView)ret.findViewById(R.id.risepercent);
				holder.dividerLine = ret.findViewById(R.id.dividerline);
				ret.setTag(holder);
			}
			else
			{
				ret = convertView;
			}
			
			HgtItemHolder holder = (HgtItemHolder)ret.getTag();
			
			QuoteData pageData = page.groupData[groupPosition];
			
			if (pageData != null && pageData.rowCount > childPosition)
			{
				// INVISIBLE hides the first row's divider but keeps its space. The other rows set
				// it VISIBLE again, which matters when a view that was first in a group is
				// recycled into a later position.
				if(childPosition == 0)
					holder.dividerLine.setVisibility(View.INVISIBLE);
				else 
					holder.dividerLine.setVisibility(View.VISIBLE);
				holder.backView.setBackgroundResource(
						ResourceUtil.getDrawableRes(page.getContext(),
										R.drawable.list_item_backgroud));
				holder.dividerLine.setBackgroundColor(
						ResourceUtil.getColor(page.getContext(),
										R.color.list_divide_color));
				holder.nameView.setText(pageData.getValue(childPosition,55));
				holder.codeView.setText(pageData.getValue(childPosition, 4));
				holder.nameView.setTextColor(page.nameTextColor);
				holder.codeView.setTextColor(page.codeTextColor);
				
				String risePercent = ColorUtil.formatValue(pageData.getValue(childPosition, 34818), new StringBuffer());
				holder.percentView.setText(risePercent);
				// Percentage and price each take their colour from the raw colour of their own
				// column, 34818 and 10 respectively.
				int color = ColorUtil.getTextColor(pageData.getRawColor(childPosition, 34818), page.getContext());
				holder.percentView.setTextColor(color);
				
				holder.priceView.setText(pageData.getValue(childPosition,10));
				color = ColorUtil.getTextColor(pageData.getRawColor(childPosition, 10),page.getContext());
				holder.priceView.setTextColor(color);
				
				String maxText = pageData.getValue(childPosition,55);
				
				// The name is fitted to one third of the screen width. For example, 1080 px gives
				// 360.0 and 1000 px gives about 333.3. Without display metrics, maxWidth stays 0
				// when passed to fitTextWidth.
				float maxWidth = 0;
				
				if(HGTPage.getDisplayMetrics(page) != null){
					DisplayMetrics dis = HGTPage.getDisplayMetrics(page);
					maxWidth = ((float) dis.widthPixels)*1/3;
				}
				
				HGTPage.fitTextWidth(page,holder.nameView, maxText, maxWidth);
			}
		}
		
		return ret;
	}
}
