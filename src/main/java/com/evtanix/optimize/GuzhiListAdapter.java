/*
 * Feeds GuzhiPage.groupData into an expandable list. Each group shows a label bar and, when it has
 * rows, a single child: a 3×3 grid of cells, each filled from one row of the group's QuoteData
 * with name, price, two change values and a coloured arrow. Three integer settings read from
 * RequestDispatcher can turn groups 1, 2 and 3 into empty Views, both header and child. Grid cells
 * are cached as a GuzhiCellHolder array in the view tag. initCells builds the array when the grid
 * is inflated and resetCells clears it on reuse. Each filled cell gets a GuzhiItemClickListener
 * carrying its name and code.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtanix.android.component.hangqing.DigitalTextView;
import com.evtanix.android.component.hangqing.GuzhiPage;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 估值列表适配器
 *
 */
public class GuzhiListAdapter extends BaseExpandableListAdapter 
{
	/**
	 * Counts getChildView calls and serves only to number the debug log line.
	 */
	private int logCounter = 0;
	
	final GuzhiPage page;
	
	/**
	 * Grid capacity: three rows of three cells, with holder index = row*3 + column, so a group's
	 * rows beyond the ninth are never shown.
	 */
	private int cellCount = 9; 
	

	public GuzhiListAdapter(GuzhiPage page)
	{
		this.page = page;
	}
	
	/**
	 * Returns the group's whole QuoteData rather than a single row, and null when the group is
	 * absent or childPosition is at or past its rowCount.
	 */
	@Override
	public Object getChild(int aGroupPosition, int aChildPosition) 
	{
		if (page.groupData[aGroupPosition]!=null && page.groupData[aGroupPosition].rowCount> aChildPosition)
			return page.groupData[aGroupPosition];
		else
			return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) 
	{
		return childPosition;
	}

	/**
	 * A group with data has exactly one child, the grid that lays out all its rows. A missing or
	 * empty group has none, so its grid is never requested.
	 */
	@Override
	public int getChildrenCount(int groupPosition) 
	{
		QuoteData aGroup = page.groupData[groupPosition];
		if(aGroup == null || aGroup.rowCount == 0){
			return 0;
		}
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) 
	{
		return page.groupData[groupPosition];
	}

	@Override
	public int getGroupCount() 
	{
		// One group per slot of page.groupData, null slots included, so a null slot still gets a
		// header.
		return page.groupData.length;
	}

	@Override
	public long getGroupId(int groupPosition) 
	{
		return groupPosition;
	}
	
	/**
	 * Reports two child view types when at least one of the three flags equals 10000, the value
	 * that swaps a group for an empty placeholder View; otherwise it uses the base count. The
	 * fushiA50 key is read with 10000 as its fallback argument, unlike 0 for the other two.
	 */
	@Override
	public int getChildTypeCount() {
		int haveSecod = RequestDispatcher.getSettings().getInt("guzhi_qita_isneed",0);
		int haveFourth = RequestDispatcher.getSettings().getInt("guzhi_future_isneed",0);
		int haveThird = RequestDispatcher.getSettings().getInt("guzhi_fushiA50_isneed",10000);		
		int haveNum = (haveSecod == 10000 ? 1:0) + (haveFourth == 10000 ? 1:0) +
				(haveThird == 10000 ? 1:0);		
		if(haveNum != 0){
			return 2;
		}		
		return super.getChildTypeCount();
	}
	
	
	/**
	 * Counts the same three flags as getChildTypeCount and gives two group types when any of them
	 * equals 10000.
	 */
	@Override
	public int getGroupTypeCount() {
		int haveSecod = RequestDispatcher.getSettings().getInt("guzhi_qita_isneed",0);
		int haveFourth = RequestDispatcher.getSettings().getInt("guzhi_future_isneed",0);
		int haveThird = RequestDispatcher.getSettings().getInt("guzhi_fushiA50_isneed",10000);		
		int haveNum = (haveSecod == 10000 ? 1:0) + (haveFourth == 10000 ? 1:0) +
				(haveThird == 10000 ? 1:0);		
		if(haveNum == 0){
			return super.getGroupTypeCount();
		}		
		return 2;
	}

	/**
	 * Groups 1, 3 and 2 become bare empty Views when guzhi_qita_isneed, guzhi_future_isneed and
	 * guzhi_fushiA50_isneed respectively equal 10000, checked in that order. Every other group
	 * gets a freshly inflated label bar, and convertView is not reused.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent)
	{
		View ret = null;

		
		if (RequestDispatcher.getSettings().getInt("guzhi_qita_isneed",0)==10000 && groupPosition == 1) {
			ret = new View(page.getContext());
		}
		else if (RequestDispatcher.getSettings().getInt("guzhi_future_isneed",0)==10000 && groupPosition == 3) {
			ret = new View(page.getContext());
		}
		else if (RequestDispatcher.getSettings().getInt("guzhi_fushiA50_isneed",10000)==10000 && groupPosition == 2) {
			ret = new View(page.getContext());
		}
		else {
			ret = LayoutInflater.from(this.page.getContext()).inflate(
					R.layout.hangqing_label_bar, null);		
			// Group 2, and group 3 when hangqing_guzhuan_more reads 0, get initLabelBar with false
			// and no more-click handler. Every other group gets true plus initMoreClick. For
			// example, group 3 with hangqing_guzhuan_more at 1 and guzhi_future_isneed not 10000
			// gets the more-click handler.
			if(groupPosition == 2 || (groupPosition == 3 && RequestDispatcher.getSettings().getInt("hangqing_guzhuan_more",0) == 0))
			{
				page.initLabelBar(ret, 0, groupPosition,false);
			}
			else{
				page.initLabelBar(ret, 0, groupPosition,true);
				page.initMoreClick(ret, groupPosition, true);
			}
		}
		return ret;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Binds the single grid child of a group. The same three flag checks as getGroupView run
	 * first, so a hidden group's child is an empty View even when it has data. A null group yields
	 * a null view.
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent)
	{
		Logger.printStdout("getchildView:" + (++logCounter) 
				+ ", groupPosition=" + groupPosition
				+ ", childPosition=" + childPosition
				+ ", isLastChild"+ isLastChild
				+ ", convertView="+ convertView
				+ ", parant="+parent);
		
		if (RequestDispatcher.getSettings().getInt("guzhi_qita_isneed",0)==10000 && groupPosition == 1) {
			convertView = new View(page.getContext());
		}
		else if (RequestDispatcher.getSettings().getInt("guzhi_future_isneed",0)==10000 && groupPosition == 3) {
			convertView = new View(page.getContext());
		}
		else if (RequestDispatcher.getSettings().getInt("guzhi_fushiA50_isneed",10000)==10000 && groupPosition == 2) {
			convertView = new View(page.getContext());
		}
		else if (page.groupData[groupPosition] == null)
		{
			convertView = null;
		}
		else
		{
			GuzhiCellHolder[] cellHolders;
			// Only a recycled LinearLayout is taken to carry the holder array in its tag. A
			// placeholder View from a hidden group fails the check and leads to a new inflation.
			if (convertView==null || (!(convertView instanceof LinearLayout)))
			{
				cellHolders = new GuzhiCellHolder[cellCount];
				convertView = LayoutInflater.from(page.getContext()).inflate(R.layout.guzhilayout_item, parent, false);
				initCells(cellHolders, convertView);
				convertView.setTag(cellHolders);
			}
			else
			{
				cellHolders = (GuzhiCellHolder[])convertView.getTag();
				// A recycled grid still holds the previous group's texts, arrows, hidden columns
				// and hidden dividers, so all of these are restored before binding.
				resetCells(cellHolders);
			}

			QuoteData pageData = page.groupData[groupPosition];
			if (pageData != null)
			{
				// Rows past the ninth are dropped. For example, 12 rows bind only cells 0 to 8.
				int columnNum = pageData.rowCount;
				if(pageData.rowCount > cellCount)
					columnNum = cellCount;
				
				for (int i = 0; i < columnNum; i++) 
				{
					// Columns 55 and 4 of row i supply the name and code. They are captured here
					// for the click listener created at the end of the loop.
					final String stockName = pageData.getValue(i, 55);
					final String stockCode = pageData.getValue(i, 4);
					cellHolders[i].nameView.setText(stockName);
					
					cellHolders[i].priceView.setText(pageData.getValue(i, 10));
					
					// The price colour comes from the raw colour of column 10. The arrow is picked
					// by comparing that colour with new_red or new_green, and any other colour
					// leaves the arrow as resetCells or the layout left it.
					int color = ColorUtil.getTextColor(pageData.getRawColor(i,10), page.getContext());
					cellHolders[i].priceView.setTextColor(color);
				
					if(color == ResourceUtil.getColor(page.getContext(), R.color.new_red)){
						cellHolders[i].arrowImage.setBackgroundResource(R.drawable.red_arrow);
					}
					else if(color == ResourceUtil.getColor(page.getContext(), R.color.new_green))
					{
						cellHolders[i].arrowImage.setBackgroundResource(R.drawable.green_arrow);
					}
					
					// Columns 34821 and 34818 are passed through ColorUtil.formatValue, each with
					// its own new StringBuffer, before being shown in the two change fields.
					String riseStr = ColorUtil.formatValue(pageData.getValue(i, 34821), new StringBuffer());
					cellHolders[i].riseView.setText(riseStr);
					
					String riseRate = ColorUtil.formatValue(pageData.getValue(i, 34818),new StringBuffer());
					cellHolders[i].percentView.setText(riseRate);
					
					// Each bind sets a new listener, which replaces the one left from an earlier
					// use of this cell.
					cellHolders[i].column.setOnClickListener(
							new GuzhiItemClickListener(this, stockName, stockCode)
					);
				}
				
				// rowCount counts full rows of three and extra the cells in a partial last row.
				// endPossible is 1 only when there is no partial row, so the loop hides every row
				// index greater than rowCount - endPossible. Example: 5 items give rowCount 1,
				// extra 2 and endPossible 0, so only row 2 (cells 6 to 8) is hidden, and row 1
				// stays visible for cells 3 and 4.
				int rowCount = columnNum / 3;
				int extra = columnNum % 3;
				
				int endPossible = 1;
				if(extra == 0)
					endPossible = 1;
				else{
					endPossible = 0;
				}
				// With 9 items rowCount is 3 and no row is hidden; with 3 items rows 1 and 2 are
				// hidden; with 0 items all three rows are hidden.
				for(int row = 2; row > rowCount-endPossible; row--){//rowCount 表示展示几行cell
					cellHolders[2+row*3].column.setVisibility(View.GONE);					
					cellHolders[1+row*3].column.setVisibility(View.GONE);
					cellHolders[row*3].column.setVisibility(View.GONE);
				}
				// Hides the divider of the last-column cells (indices 2, 5, 8) from row
				// min(rowCount, 2) onward. rowCount 0 hides all three, 1 hides cells 5 and 8, and
				// 2 or 3 hides only cell 8.
				if(rowCount == 0){
					cellHolders[2].dividerLine.setVisibility(View.GONE);
					cellHolders[5].dividerLine.setVisibility(View.GONE);
					cellHolders[8].dividerLine.setVisibility(View.GONE);
				}else if(rowCount == 1){
					cellHolders[5].dividerLine.setVisibility(View.GONE);
					cellHolders[8].dividerLine.setVisibility(View.GONE);
				}else{
					cellHolders[8].dividerLine.setVisibility(View.GONE);
				}
				//最后一行有的cell空缺,显示空的
				if(rowCount < 3 && extra != 0){
					// Fills the gaps of a partial row with blank cells: hide runs from 3 down to
					// extra+1. With 5 items (rowCount 1, extra 2) only index 1*3+3-1 = 5 is
					// touched. The index stays at most 8 because rowCount is below 3 here.
					for(int hide = 3; hide > extra; hide--){
						cellHolders[rowCount*3+hide-1].column.setVisibility(View.VISIBLE);
						cellHolders[rowCount*3+hide-1].column.setBackgroundResource(page.cellBackgroundRes);
						// This keeps a listener set on the column by an earlier bind from firing
						// for a blank cell. resetCells does not restore clickability; on Android a
						// later setOnClickListener makes the column clickable again.
						cellHolders[rowCount*3+hide-1].column.setClickable(false);
						cellHolders[rowCount*3+hide-1].column.setFocusable(false);
					}
				}
			}
		}
		return convertView;
	}

	/**
	 * Restores each holder to the state initCells leaves it in: column and divider visible, texts
	 * empty, page name colour, background and divider colour, and arrow background cleared. A null
	 * array or null holders are skipped, and clickability and focusability are left as they are.
	 */
	private void resetCells(GuzhiCellHolder[] cellHolders)
	{
		for (int i = 0; i < 9; i++) 
		{
			if (cellHolders!=null && cellHolders[i]!=null)
			{
				cellHolders[i].column.setVisibility(View.VISIBLE);
				cellHolders[i].nameView.setText("");
				cellHolders[i].nameView.setText("");
				cellHolders[i].priceView.setText("");
				cellHolders[i].riseView.setText("");
				cellHolders[i].percentView.setText("");
				cellHolders[i].nameView.setTextColor(page.nameTextColor);
				cellHolders[i].column.setBackgroundResource(page.cellBackgroundRes);
				cellHolders[i].dividerLine.setBackgroundColor(page.dividerColor);
				cellHolders[i].dividerLine.setVisibility(View.VISIBLE);
				cellHolders[i].arrowImage.setBackgroundResource(0);
			}
		}
	}

	/**
	 * Creates all nine holders. Index row*3+col maps to the views whose ids end in that row and
	 * column (column00 to column22), and to dividers dividerline01 to dividerline09 in index
	 * order. The casts assume each id names a view of the cast type in guzhilayout_item.
	 */
	private void initCells(GuzhiCellHolder[] cellHolders, View convertView)
	{
		/** 0 0 **/
		cellHolders[0] = new GuzhiCellHolder(page);
		cellHolders[0].column = (LinearLayout) convertView.findViewById(R.id.column00);
		cellHolders[0].column.setBackgroundResource(page.cellBackgroundRes);
		cellHolders[0].nameView = (DigitalTextView) (convertView.findViewById(R.id.guzhi_name00));
		cellHolders[0].nameView.setTextColor(page.nameTextColor);
		cellHolders[0].priceView = (DigitalTextView) (convertView.findViewById(R.id.guzhi_price00));
		cellHolders[0].riseView = (DigitalTextView) (convertView.findViewById(R.id.riseprice00));
		cellHolders[0].percentView = (DigitalTextView) (convertView.findViewById(R.id.risepercent00));
		cellHolders[0].arrowImage = (ImageView)convertView.findViewById(R.id.guzhi_img00);
		cellHolders[0].dividerLine = convertView.findViewById(R.id.dividerline01);
		cellHolders[0].dividerLine.setBackgroundColor(page.dividerColor);

		/** 0 1 **/
		cellHolders[1] = new GuzhiCellHolder(page);
		cellHolders[1].column = (LinearLayout) convertView.findViewById(R.id.column01);
		cellHolders[1].column.setBackgroundResource(page.cellBackgroundRes);
		cellHolders[1].nameView = (DigitalTextView) (convertView.findViewById(R.id.guzhi_name01));
		cellHolders[1].nameView.setTextColor(page.nameTextColor);
		cellHolders[1].priceView = (DigitalTextView) (convertView.findViewById(R.id.guzhi_price01));
		cellHolders[1].riseView = (DigitalTextView) (convertView.findViewById(R.id.riseprice01));
		cellHolders[1].percentView = (DigitalTextView) (convertView.findViewById(R.id.risepercent01));
		cellHolders[1].arrowImage = (ImageView)convertView.findViewById(R.id.guzhi_img01);
		cellHolders[1].dividerLine = convertView.findViewById(R.id.dividerline02);
		cellHolders[1].dividerLine.setBackgroundColor(page.dividerColor);

		/** 0 2 **/
		cellHolders[2] = new GuzhiCellHolder(page);
		cellHolders[2].column = (LinearLayout) convertView.findViewById(R.id.column02);
		cellHolders[2].column.setBackgroundResource(page.cellBackgroundRes);
		cellHolders[2].nameView = (DigitalTextView) (convertView.findViewById(R.id.guzhi_name02));
		cellHolders[2].nameView.setTextColor(page.nameTextColor);
		cellHolders[2].priceView = (DigitalTextView) (convertView.findViewById(R.id.guzhi_price02));
		cellHolders[2].riseView = (DigitalTextView) (convertView.findViewById(R.id.riseprice02));
		cellHolders[2].percentView = (DigitalTextView) (convertView.findViewById(R.id.risepercent02));
		cellHolders[2].arrowImage = (ImageView)convertView.findViewById(R.id.guzhi_img02);
		cellHolders[2].dividerLine = convertView.findViewById(R.id.dividerline03);
		cellHolders[2].dividerLine.setBackgroundColor(page.dividerColor);

		/** 1 0 **/
		cellHolders[3] = new GuzhiCellHolder(page);
		cellHolders[3].column = (LinearLayout) convertView.findViewById(R.id.column10);
		cellHolders[3].column.setBackgroundResource(page.cellBackgroundRes);
		cellHolders[3].nameView = (DigitalTextView) (convertView.findViewById(R.id.guzhi_name10));
		cellHolders[3].nameView.setTextColor(page.nameTextColor);
		cellHolders[3].priceView = (DigitalTextView) (convertView.findViewById(R.id.guzhi_price10));
		cellHolders[3].riseView = (DigitalTextView) (convertView.findViewById(R.id.riseprice10));
		cellHolders[3].percentView = (DigitalTextView) (convertView.findViewById(R.id.risepercent10));
		cellHolders[3].arrowImage = (ImageView)convertView.findViewById(R.id.guzhi_img10);
		cellHolders[3].dividerLine = convertView.findViewById(R.id.dividerline04);
		cellHolders[3].dividerLine.setBackgroundColor(page.dividerColor);

		/** 1 1 **/
		cellHolders[4] = new GuzhiCellHolder(page);
		cellHolders[4].column = (LinearLayout) convertView.findViewById(R.id.column11);
		cellHolders[4].column.setBackgroundResource(page.cellBackgroundRes);
		cellHolders[4].nameView = (DigitalTextView) (convertView.findViewById(R.id.guzhi_name11));
		cellHolders[4].nameView.setTextColor(page.nameTextColor);
		cellHolders[4].priceView = (DigitalTextView) (convertView.findViewById(R.id.guzhi_price11));
		cellHolders[4].riseView = (DigitalTextView) (convertView.findViewById(R.id.riseprice11));
		cellHolders[4].percentView = (DigitalTextView) (convertView.findViewById(R.id.risepercent11));
		cellHolders[4].arrowImage = (ImageView)convertView.findViewById(R.id.guzhi_img11);
		cellHolders[4].dividerLine = convertView.findViewById(R.id.dividerline05);
		cellHolders[4].dividerLine.setBackgroundColor(page.dividerColor);

		/** 1 2 **/
		cellHolders[5] = new GuzhiCellHolder(page);
		cellHolders[5].column = (LinearLayout) convertView.findViewById(R.id.column12);
		cellHolders[5].column.setBackgroundResource(page.cellBackgroundRes);
		cellHolders[5].nameView = (DigitalTextView) (convertView.findViewById(R.id.guzhi_name12));
		cellHolders[5].nameView.setTextColor(page.nameTextColor);
		cellHolders[5].priceView = (DigitalTextView) (convertView.findViewById(R.id.guzhi_price12));
		cellHolders[5].riseView = (DigitalTextView) (convertView.findViewById(R.id.riseprice12));
		cellHolders[5].percentView = (DigitalTextView) (convertView.findViewById(R.id.risepercent12));
		cellHolders[5].arrowImage = (ImageView)convertView.findViewById(R.id.guzhi_img12);
		cellHolders[5].dividerLine = convertView.findViewById(R.id.dividerline06);
		cellHolders[5].dividerLine.setBackgroundColor(page.dividerColor);

		/** 2 0 **/
		cellHolders[6] = new GuzhiCellHolder(page);
		cellHolders[6].column = (LinearLayout) convertView.findViewById(R.id.column20);
		cellHolders[6].column.setBackgroundResource(page.cellBackgroundRes);
		cellHolders[6].nameView = (DigitalTextView) (convertView.findViewById(R.id.guzhi_name20));	
		cellHolders[6].nameView.setTextColor(page.nameTextColor);
		cellHolders[6].priceView = (DigitalTextView) (convertView.findViewById(R.id.guzhi_price20));
		cellHolders[6].riseView = (DigitalTextView) (convertView.findViewById(R.id.riseprice20));
		cellHolders[6].percentView = (DigitalTextView) (convertView.findViewById(R.id.risepercent20));
		cellHolders[6].arrowImage = (ImageView)convertView.findViewById(R.id.guzhi_img20);
		cellHolders[6].dividerLine = convertView.findViewById(R.id.dividerline07);
		cellHolders[6].dividerLine.setBackgroundColor(page.dividerColor);

		/** 2 1 **/
		cellHolders[7] = new GuzhiCellHolder(page);
		cellHolders[7].column = (LinearLayout) convertView.findViewById(R.id.column21);
		cellHolders[7].column.setBackgroundResource(page.cellBackgroundRes);
		cellHolders[7].nameView = (DigitalTextView) (convertView.findViewById(R.id.guzhi_name21));	
		cellHolders[7].nameView.setTextColor(page.nameTextColor);
		cellHolders[7].priceView = (DigitalTextView) (convertView.findViewById(R.id.guzhi_price21));
		cellHolders[7].riseView = (DigitalTextView) (convertView.findViewById(R.id.riseprice21));
		cellHolders[7].percentView = (DigitalTextView) (convertView.findViewById(R.id.risepercent21));
		cellHolders[7].arrowImage = (ImageView)convertView.findViewById(R.id.guzhi_img21);
		cellHolders[7].dividerLine = convertView.findViewById(R.id.dividerline08);
		cellHolders[7].dividerLine.setBackgroundColor(page.dividerColor);

		/** 2 2 **/
		cellHolders[8] = new GuzhiCellHolder(page);
		cellHolders[8].column = (LinearLayout) convertView.findViewById(R.id.column22);
		cellHolders[8].column.setBackgroundResource(page.cellBackgroundRes);
		cellHolders[8].nameView = (DigitalTextView) (convertView.findViewById(R.id.guzhi_name22));
		cellHolders[8].nameView.setTextColor(page.nameTextColor);
		cellHolders[8].priceView = (DigitalTextView) (convertView.findViewById(R.id.guzhi_price22));
		cellHolders[8].riseView = (DigitalTextView) (convertView.findViewById(R.id.riseprice22));
		cellHolders[8].percentView = (DigitalTextView) (convertView.findViewById(R.id.risepercent22));
		cellHolders[8].arrowImage = (ImageView)convertView.findViewById(R.id.guzhi_img22);
		// Cell 8's divider is set up like the others, but getChildView hides it on every bind of a
		// non-null group.
		cellHolders[8].dividerLine = convertView.findViewById(R.id.dividerline09);
		cellHolders[8].dividerLine.setBackgroundColor(page.dividerColor);
	}

}
