/*
 * Lays out one list row as a fixed header LinearLayout holding the first fixCount columns and a
 * scrollable content LinearLayout holding the rest. Style attributes set the row height, column
 * widths and fixCount, and onFinishInflate stretches columnWidth to the screen before any cells
 * are built. Most setValues overloads write one cell per column, reusing children by index and
 * inflating the missing ones. The stockId overloads clear both layouts and put one
 * HangQingTableItem into each. The scroll metrics sum columnWidths once a width-aware overload has
 * filled it, and otherwise multiply the scrollable column count by columnWidth.
 */
package com.evtanix.android.component;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.hangqing.HangQingTableItem;
import com.evtanix.android.weituo.component.rzrq.RzrqDebtQueryPage;
import com.evtanix.android.weituo.component.rzrq.RzrqTransaction;
import com.evtanix.android.weituo.component.rzrq.RzrqWeituoRecord;
import com.evtanix.optimize.CurrentPage;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.StockInfo;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.ScrollableListItem;
import com.evtanix.plat.android.Hexin;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

public class DragableListViewItem extends LinearLayout implements ScrollableListItem {

	/**
	 * Holds 0 until the first setValues call; the per-cell overloads clear the content layout only
	 * when the incoming column count differs from it.
	 */
	protected int columnCount = 0;
	/**
	 * Columns with index below fixCount go to headerLayout at the same index; column i from
	 * fixCount on goes to contentLayout at i - fixCount.
	 */
	protected int fixCount = 1; 
	protected int columnWidth=125;
	protected int fixColumnWidth=125;
	protected int itemHeight=80; //默认的listitem的单行高度
	/**
	 * Stays -1 until onFinishInflate reads the display width.
	 */
	protected int screenWidth = -1;//默认宽度值
	protected int textColor = Color.WHITE;
	protected LinearLayout headerLayout;//固定列 
	public LinearLayout contentLayout;//浮动列 
	protected LayoutInflater inflater;
	private HangQingTableItem  contentItem;//动态加载
	private HangQingTableItem headerItem;//固定加载
	/**
	 * Stays null until a widths overload runs. It is indexed by full column index, so the
	 * scrolling sums start at fixCount.
	 */
	protected  int[] columnWidths;

	public DragableListViewItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadStyleAttributes(attrs);
		
	}
	public int getListViewItemHeight(){
		return itemHeight;
	}
	public void setListViewItemHeight(int h){
		this.itemHeight = h;
	}
	
	public DragableListViewItem(Context context) {
		super(context);
	}
	
	private void loadStyleAttributes(AttributeSet attrs) {
		// Styleable index 0 is the column width, 1 the row height, 2 the fixed column width and 3
		// fixCount, with defaults 125, 80, 125 and 1. Only the two-argument constructor calls
		// this; the Context-only one keeps the field defaults.
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				R.styleable.DragableListViewItem, 0, 0);

		itemHeight = (int) a.getDimension(1, 80); // pixels;
		columnWidth = (int) a.getDimension(0, 125); // pixels;
		fixColumnWidth = (int) a.getDimension(2, 125); // pixels;
		fixCount = a.getInteger(3, 1);
		a.recycle();
	}
	
	//根据屏幕的宽度动态设置 各列的显示宽度
	private void updateColumnWidths(){
		// Resizes only inside a Hexin activity with a known width. With both widths 125 and width
		// 600, 600 lies between 500 and 625, so three columns share (600 - 125) / 3 = 158. With
		// width 720 (at least 625), four share (720 - 125) / 4 = 148. At 500 or below, columnWidth
		// is kept.
		CurrentPage host = RequestDispatcher.getActivityHost();
		if(host != null){
			Activity activity = host.getActivity();
			if(activity != null){
				if(activity instanceof Hexin){
					int width = ColorUtil.getScreenWidth();
					if(width > 0){
						if(width > fixColumnWidth + (columnWidth * 3) && width < (fixColumnWidth + (columnWidth * 4))){
							columnWidth = (width - fixColumnWidth) / 3;
						}else if(width >= fixColumnWidth + (columnWidth * 4)){
							columnWidth = (width - fixColumnWidth) / 4;
						}
					}
				}
			}
		}
		
	}
	
	
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Runs before any cell exists, so createCellParams and fillContentItem use the adjusted
		// columnWidth.
		updateColumnWidths();
		headerLayout = (LinearLayout) this.findViewById(R.id.item_header);
		contentLayout = (LinearLayout) this.findViewById(R.id.item_content);	
		inflater = LayoutInflater.from(getContext());	
		//浮动列
		contentItem  = new HangQingTableItem(getContext());
		//固定列
		headerItem = new HangQingTableItem(getContext());
		// The three-argument setValues with flag splits this width among the fixed columns.
		screenWidth = ((WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
	}

	
	/**
	 * Null arrays or mismatched lengths return with nothing changed. Header cells are reused and
	 * never removed here.
	 */
	public void setValues(String[] values, int[] colors){
		// 防止传入空values或colors引起的问题
		if(values ==null || colors ==null || colors.length != values.length) return;
		if (columnCount != values.length) {
			contentLayout.removeAllViews();
			columnCount = values.length;
		}
		for (int i = 0; i < columnCount; ++i) {
			if(i < fixCount){//固定列
				// In list style 1 or 2, a first color other than black makes the fixed cells
				// checkboxes through custSetValue; otherwise they are text cells.
				if((RzrqTransaction.listViewStyle == 1 && colors[0] != Color.BLACK) ||
						(RzrqTransaction.listViewStyle == 2 && colors[0] != Color.BLACK)){
					custSetValue(headerLayout, i, values[i], colors[i]);
				}else{
					setValue(headerLayout, i, values[i], colors[i]);
				}
			}else{//浮动列
				setValue(contentLayout, i-fixCount, values[i], colors[i]);
			}
		}
	}

	//浮动行 添加每个元素的宽度结构
	public void setValues(String[] values, int[] colors,int []widths){
		// With no widths, falls back to the uniform-width overload and leaves columnWidths as it
		// was.
		if(widths==null){
			setValues(values, colors);
		}else{
		
			// 防止传入空values或colors引起的问题
			if(values ==null || colors ==null || colors.length != values.length) return;
			if (columnCount != values.length) {
				contentLayout.removeAllViews();
				columnCount = values.length;
			}
			// Rebuilt on every call; fixed columns always get fixColumnWidth. widths must have at
			// least columnCount entries.
			columnWidths = new int [columnCount];
			for (int i = 0; i < columnCount; ++i) {
				if(i < fixCount){//固定列
					columnWidths[i] = fixColumnWidth;
					setValue(headerLayout, i, values[i], colors[i],columnWidths[i]);
				}else{//浮动列
					if(widths[i]>widths[0]){
						// Integer ratio against the first width: widths 300 and 100 with
						// columnWidth 125 give 3 * 125 = 375, while 150 against 100 gives 1 * 125.
						// widths[0] must be nonzero whenever a later width exceeds it, or the
						// division throws ArithmeticException.
						columnWidths[i] = (widths[i]/widths[0]) *columnWidth ;
					}else{
						columnWidths[i] = columnWidth ;
					}
					setValue(contentLayout, i-fixCount, values[i], colors[i],columnWidths[i]);
				}
				
			}
		}
	}
//****************************************************************************浮动行 添加每个元素的宽度结构
	public void setValues(String[] values, int[] colors,int []widths,int flag){
		// Null widths select the flag overload; otherwise flag is not passed on.
		if(widths==null){
			setValues(values, colors, flag);
		}else{
			setValues(values, colors,widths);
		}
	}

	public void setValues(String[] values, int[] colors, int flag) {
		// One to three values all become fixed, each fixColumnWidth = screenWidth / count - 10;
		// for example 720 / 3 - 10 = 230. fixCount keeps this value for later calls on this row.
		if(values != null && values.length<=3&&values.length>0){
			this.fixCount=values.length;
			fixColumnWidth = screenWidth/this.fixCount - 10;
		}
		// 防止传入空values或colors引起的问题
		if(values ==null || colors ==null || colors.length != values.length) return;
		if (columnCount != values.length) {
			contentLayout.removeAllViews();
			columnCount = values.length;
		}
		for (int i = 0; i < columnCount; ++i) {
			if(i < fixCount)//固定列
			{
				setValue(headerLayout, i, values[i], colors[i]);
			}
				else {
					if(flag == 4816)
					{
						setValue(contentLayout, i-fixCount, values[i], colors[i]);						
					}else
					{
					setValue(contentLayout, i-fixCount, values[i], colors[i]);
					}
				}
		}
	}


	/**
	 * Same width logic as the three-array overload, and cursorFlags must match values in length.
	 * Each flag is stored as the cell's tag.
	 */
	public void setValues(String[] values, int[] colors,int []widths,boolean [] cursorFlags){
		if(widths==null){
			setValues(values, colors, cursorFlags);
		}else{
		
			// 防止传入空values或colors引起的问题
			if(values ==null || colors ==null ||cursorFlags == null|| colors.length != values.length||colors.length != cursorFlags.length) return;
			if (columnCount != values.length) {
				contentLayout.removeAllViews();
				columnCount = values.length;
			}
			columnWidths = new int [columnCount];
			for (int i = 0; i < columnCount; ++i) {
				if(i < fixCount){//固定列
					columnWidths[i] = fixColumnWidth;
					setValue(headerLayout, i, values[i], colors[i],columnWidths[i],cursorFlags[i]);
				}else{//浮动列
					if(widths[i]>widths[0]){
						columnWidths[i] = (widths[i]/widths[0]) *columnWidth ;
					}else{
						columnWidths[i] = columnWidth ;
					}
					setValue(contentLayout, i-fixCount, values[i], colors[i],columnWidths[i],cursorFlags[i]);
				}
				
			}
		}
	}
	
	/**
	 * Uniform-width variant that also stores each cursor flag as the cell tag.
	 */
	public void setValues(String[] values, int[] colors,boolean [] cursorFlags){
		// 防止传入空values或colors引起的问题
		if(values ==null || colors ==null ||cursorFlags == null|| colors.length != values.length||colors.length != cursorFlags.length) return;
		if (columnCount != values.length) {
			contentLayout.removeAllViews();
			columnCount = values.length;
		}
		for (int i = 0; i < columnCount; ++i) {
			if(i < fixCount){//固定列
				setValue(headerLayout, i, values[i], colors[i],cursorFlags[i]);
			}else{//浮动列
				
				setValue(contentLayout, i-fixCount, values[i], colors[i],cursorFlags[i]);
			}
			
		}
	}
	
		
	private void addHeaderItemAt(String[] values, int[] colors, String stockId,int headerHeight)
	{
		fillHeaderItem( values, colors, stockId, fixColumnWidth,  headerHeight,  1);
	}
	
	private void addHeaderItem(String[] values, int[] colors, String stockId)
	{
		fillHeaderItem(values, colors, stockId, fixColumnWidth, 0, 1) ;
	}
	
	/**
	 * headerItem is one reused instance, so every caller clears headerLayout first; adding a view
	 * that still has a parent throws IllegalStateException. The content description joins the
	 * first value and stockId with "#".
	 */
	private void fillHeaderItem(String[] values, int[] colors, String stockId,int width, int textHeight, int type)
	{
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, itemHeight);
		headerItem.setLayoutParams(lp);
		headerItem.setData(values, colors, width, 1, stockId,textHeight);
		if(values !=null && values.length >0){
			headerItem.setContentDescription(values[0] + "#" +stockId);
		}
		headerLayout.addView(headerItem);
	}
	
	private void addContentItem(String[] values, int[] colors, ArrayList<Integer> resArray)
	{
		fillContentItem(values, colors, columnWidth,  resArray);
	}
	
	private void addContentItemDefault(String[] values, int[] colors)
	{
		fillContentItem(values, colors, columnWidth, null);
	}
		
	private void fillContentItem(String[] values, int[] colors,int width, ArrayList<Integer> resArray)
	{	
		// The single content item spans every scrollable column: columnCount 9, fixCount 1 and
		// width 125 give 8 * 125 = 1000 pixels.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((columnCount-fixCount)*width, itemHeight);
		contentItem.setLayoutParams(lp);
		contentItem.setData(values, colors, width, 2, resArray);
		contentLayout.addView(contentItem);
	}
	
	public void  setListItemHeight(int h){
		// Values of 0 or less are ignored. The casts require the row to carry AbsListView layout
		// params and both inner layouts to carry RelativeLayout params; otherwise a
		// ClassCastException is thrown.
		if(h>0){
			this.itemHeight=h;
			android.widget.AbsListView.LayoutParams lp = (android.widget.AbsListView.LayoutParams) getLayoutParams();
			lp.height = h;
			this.setLayoutParams(lp);
			
			RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
			lp2.height = h;
			headerLayout.setLayoutParams(lp2);

			RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
			lp3.height = h;
			contentLayout.setLayoutParams(lp3);

		}
		
	}
	
	public StockInfo getStockInfo()
	{
		// headerItem is null only before onFinishInflate has run.
		return (headerItem == null)? null : headerItem.getStockInfo();
	}
	
	public void setValues(String[] values, int[] colors,String stockId, int listColumnWidth,int headerWidth, ArrayList<Integer> resArray, int headerHeight) {
		// 防止传入空values或colors引起的问题
		if(values ==null || colors ==null || values.length <= 0 || colors.length != values.length) return;
		
		// Hidden columns listed in resArray are removed from the count: 10 values with 2 hidden
		// give columnCount 10. - 2 = 8, which sets the content item width.
		int columnDiff = 0;
		if(resArray != null){
			columnDiff = resArray.size();
		}
		columnCount = values.length - columnDiff;
		headerLayout.removeAllViews();
		contentLayout.removeAllViews();
		
		fillHeaderItem( values,  colors,  stockId,  headerWidth,   headerHeight, 2);
		fillContentItem(values, colors, listColumnWidth,  resArray);
		

	}
	
	
public void setValues(String[] values, int[] colors,String stockId, ArrayList<Integer> resArray, int headerHeight) {
		// 防止传入空values或colors引起的问题
		if(values ==null || colors ==null || values.length <= 0 || colors.length != values.length) return;
		
		// The first value goes to the header item, so one column is subtracted from the scrollable
		// count.
		columnCount = values.length - 1;
		headerLayout.removeAllViews();
		contentLayout.removeAllViews();
		
		
		addHeaderItemAt(values,  colors,  stockId,  headerHeight);
		addContentItem(values, colors,  resArray);	
	}
	
	public void setValues(String[] values, int[] colors,String stockId)
	{
	// 防止传入空values或colors引起的问题
	if(values ==null || colors ==null || values.length <= 0 || colors.length != values.length) return;
	
	// Same as the resArray overload, but uses default widths and no hidden columns.
	columnCount = values.length - 1;
	headerLayout.removeAllViews();
	contentLayout.removeAllViews();
	
	addHeaderItem(values,  colors,  stockId);
	addContentItemDefault(values, colors);	

	}
	
	
	/**
	 * Every cell takes the row's single textColor, which is white by default.
	 */
	public void setValues(String[] values) {
		if(values != null) {
			if (columnCount != values.length) {
				contentLayout.removeAllViews();
				columnCount = values.length;
			}
			for(int i=0; i < columnCount; ++i) {
				if(i < fixCount)
					setValue(headerLayout, i, values[i], this.textColor);
				else
					setValue(contentLayout, i-fixCount, values[i], this.textColor);
			}			
		}
	}
	
	/** 
	 * 设置值，resArray 中的列不显示
	 * */
	public void setValues(String[] values , ArrayList<Integer> resArray){
		if(values != null) {
			if (columnCount != values.length) {
				contentLayout.removeAllViews();
				// resArray must be non-null. The count excludes hidden columns, but it is
				// recomputed only when it differs from values.length.
				columnCount = values.length - resArray.size();
			}
			int len = values.length;
			for(int i=0; i < len; ++i) {
				if(i < fixCount)
					setValue(headerLayout, i, values[i], this.textColor);
				else
					if(!resArray.contains(i)){
						setValue(contentLayout, i-fixCount, values[i], this.textColor);
					}
			}			
		}
	}
	
	
	
	
	public void setValue(ViewGroup layout, int i, String value, int color,int width) {
		setValue(layout, i, value, color,width, false);
	}
	
	public void setValue(ViewGroup layout, int i, String value, int color) {
		setValue(layout, i, value, color, false);
	}
	
	
	
	public void setValue(ViewGroup layout, int i, String value, int color,
			int width, boolean cursorFlag) {
		TextView tv = null;
		// An existing child keeps its old layout params, so width matters only when a cell is
		// inflated. CheckBox extends TextView, so the instanceof test is what swaps a checkbox
		// back to a plain text cell.
		if (layout.getChildCount() > i) {
			if(layout.getChildAt(i) instanceof CheckBox){
				layout.removeViewAt(i);
				 tv = (TextView) inflater.inflate(
						R.layout.column_dragable_list_item_cell, null);

				LinearLayout.LayoutParams lp = createCellParams(layout,
						width, tv);
				layout.addView(tv, i, lp);
			}else{
				tv = (TextView) layout.getChildAt(i);
			}
		} else {
			tv = (TextView) inflater
					.inflate(R.layout.column_dragable_list_item_cell, null);

			LinearLayout.LayoutParams lp = createCellParams(layout, width,
					tv);
			layout.addView(tv, lp);
		}
		tv.setText(value);
		// The tag holds the flag as the string "true" or "false".
		tv.setTag(Boolean.toString(cursorFlag));
		tv.setTextColor(ColorUtil.getTextColor(color, getContext()));
	
		
		


	}
	private LayoutParams createCellParams(ViewGroup layout, int width,
			TextView tv) {
		LinearLayout.LayoutParams lp ;
		// Content cells are centered and header cells left-aligned. A width of -1 selects
		// columnWidth or fixColumnWidth for that layout.
		if(layout == this.contentLayout){
			tv.setGravity(Gravity.CENTER);
			if(width !=-1){//需要单独设置各自的宽度
				lp = new LinearLayout.LayoutParams(width,itemHeight);
			}else{//全统一的宽度
				lp = new LinearLayout.LayoutParams(columnWidth, itemHeight);
			}
		} else {
			tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			if(width !=-1){//需要单独设置各自的宽度
				lp = new LinearLayout.LayoutParams(width,itemHeight);
			}else{
				lp = new LinearLayout.LayoutParams(fixColumnWidth,
						itemHeight);
			}
		}
		lp.gravity = Gravity.CENTER_VERTICAL;
		return lp;
	}
	
	
	/**
	 * 自定义实现设置值的方法（checkbox）
	 */
	
	public void custSetValue(LinearLayout layout, int i, String value, int color) {
		// A null value leaves the cell untouched. An existing child that is not a CheckBox fails
		// the cast in the try, and the catch replaces it with an inflated checkbox. The box is
		// checked when the row's tag, which must be an Integer, equals the selected position of
		// the page matching listViewStyle.
		if (value != null) {
			CheckBox cb;
			if (layout.getChildCount() > i) {
				try {
					cb = (CheckBox) layout.getChildAt(i);
				} catch (Exception e) {
					layout.removeViewAt(i);
					cb = (CheckBox) inflater.inflate(
							R.layout.column_dragable_list_item_cell2, null);

					LinearLayout.LayoutParams lp = null;
					if (layout == this.contentLayout) {
						cb.setGravity(Gravity.CENTER);
						lp = new LinearLayout.LayoutParams(columnWidth,
								itemHeight);
					} else {
						cb.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
						lp = new LinearLayout.LayoutParams(fixColumnWidth,
								itemHeight);
					}
					lp.gravity = Gravity.CENTER_VERTICAL;
					layout.addView(cb, i, lp);
				}
			} else {
				cb = (CheckBox) inflater.inflate(
						R.layout.column_dragable_list_item_cell2, null);
				LinearLayout.LayoutParams lp = null;
				if (layout == this.contentLayout) {
					cb.setGravity(Gravity.CENTER);
					lp = new LinearLayout.LayoutParams(columnWidth, itemHeight);
				} else {
					cb.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					lp = new LinearLayout.LayoutParams(fixColumnWidth,
							itemHeight);
				}
				lp.gravity = Gravity.CENTER_VERTICAL;
				layout.addView(cb, lp);
			}

			// checkbox 设置为选中状态。
			if ((RzrqTransaction.listViewStyle == 1 && ((Integer) this.getTag()).intValue() == RzrqWeituoRecord.listViewSelPos)
					|| (RzrqTransaction.listViewStyle == 2 && ((Integer) this
							.getTag()).intValue() == RzrqDebtQueryPage.listViewSelPos)) {
				cb.setChecked(true);
			} else {
				cb.setChecked(false);
			}

			cb.setText(value);
			cb.setTextColor(ColorUtil.getTextColor(color, getContext()));
		}
	}
	
	
	public void setValue(ViewGroup layout, int i, String value, int color, boolean cursorFlag)
	{
		// A width of -1 makes createCellParams use the layout's default column width.
		setValue(layout, i, value, color, -1, cursorFlag);
	}
	
	
	
	//固定列设置股票代码和名字
	public void setValue(ViewGroup layout, int i, String value, int color, String stockCode)
	{
		// An existing child at i must be the LinearLayout inflated from the fixed cell layout; its
		// height is reset to itemHeight in place. A null stockCode hides the code view.
		LinearLayout ll = null;
		if(layout.getChildCount() > i) {
			
			ll = (LinearLayout) layout.getChildAt(i);
			
			ViewGroup.LayoutParams lp = ll.getLayoutParams();
			lp.height = itemHeight;
		} else {
			
			ll = (LinearLayout)inflater.inflate(R.layout.column_dragable_list_item_fix_cell, null);
			ll.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(fixColumnWidth, itemHeight);
			layout.addView(ll, lp);
		}

		TextView name = (TextView)ll.findViewById(R.id.name);
		name.setText(value);
		name.setTextColor(ResourceUtil.getColor(getContext(), R.color.text_dark_color));
		
		if (stockCode == null) {
			TextView tv = (TextView) ll.findViewById(R.id.code);
			tv.setVisibility(View.GONE);
		} else {
			TextView code = (TextView) ll.findViewById(R.id.code);
			code.setVisibility(View.VISIBLE);
			code.setText(stockCode);
			code.setTextColor(ResourceUtil.getColor(getContext(), R.color.hangqing_table_stockcode_color));
		}
	}
		
	public int availableToScroll() {
		// Gives the distance still scrollable to the right, which may be negative. For example, 8
		// scroll columns of 125 (1000) minus width 600 minus scrollX 100 leaves 300.
		int available = 0;
		if(contentLayout != null) {
			if(columnWidths!=null){
				for(int i=fixCount;i<columnCount;i++){
					available +=columnWidths[i];
				}
				available -= contentLayout.getWidth() + contentLayout.getScrollX();//去掉左右平移了多少之后，后面还有多少可滚动的距离
			}else{
			available = (columnCount - fixCount) * columnWidth - contentLayout.getScrollX() - contentLayout.getWidth();
			}
		}
		return available;
	}

	public int totalToScroll() {
		// Same sum without the scroll offset, clamped at 0: 1000 - 600 = 400.
		int total = 0;
		if(contentLayout != null) {
			if(columnWidths!=null){
				total=0;
				for(int i=fixCount;i<columnCount;i++){
					total +=columnWidths[i];
				}
				total -= contentLayout.getWidth(); 
			}else{
			total = (columnCount - fixCount) * columnWidth - contentLayout.getWidth();
		}
		}
		return total >= 0 ? total : 0;
	}

	public int getFixCount() {
		return fixCount;
	}
	
	public void setColumnCount(int columnCount)
	{
		this.columnCount = columnCount;
	}
	public int[] getColumnWidths(){
		return columnWidths;
	}
	public int getColumnCount(){
		return columnCount;
	}
	/**
	 * 返回可移动列表元素个数。
	 * 
	 * @return 可移动列表数 
	 */
	public int getScrollColumnCount() {
		// Not clamped, so it is -1 before any values arrive while fixCount is 1.
		return columnCount - fixCount;
	}
	/**
	 * 返回可移动列表所占宽度。
	 * 
	 * @return 可移动列表所占宽度。
	 */	
	public int getScrollItemWidth() {
		// Full width of the scrollable columns, without subtracting the visible width, clamped at
		// 0.
		int scrollItemWidth = 0;
		if (columnWidths != null) {
			int width = 0;
			for (int i = fixCount; i < columnCount; ++i) {
				width += columnWidths[i];
			}
			scrollItemWidth = width;
		} else {
			scrollItemWidth = (columnCount - fixCount) * columnWidth;
		}
		return ( scrollItemWidth>=0 ? scrollItemWidth : 0);
	}

	public int getColumnWidth() {
		return columnWidth;
	}
	public LinearLayout getScrollableView() {
		return contentLayout;
	}
	public boolean isCanScrollAble(){
			// Only inside a Hexin activity does scrolling depend on totalToScroll; in any other
			// case the row reports itself scrollable.
			CurrentPage host = RequestDispatcher.getActivityHost();
			if(host != null){
				Activity activity = host.getActivity();
				if(activity != null){
					if(activity instanceof Hexin){
						return totalToScroll()<=0 ? false : true;
					}
				}
			}
			return true;
		
	}
}
