/*
 * Builds a row of selectable text buttons from a menu configuration and tracks which button is
 * selected. The two-argument constructor reads styling attributes, then initNode fills parallel
 * lists of names, page IDs, function IDs and command strings and works out the button width.
 * refreshViews, reached through initThemeAndView, onForeground or a selection change, creates the
 * child views on its first call and only restyles them after that. It builds either plain
 * TextViews (flat layout) or RelativeLayouts that hold an indicator strip and a divider. Clicks
 * and setButtonFocus both go through setSelectedIndex, which notifies the listener and refreshes
 * only when the index actually changes.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.optimize.ParamParser;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.IntList;
import com.evtanix.optimize.LinkMenu;
import com.evtanix.optimize.LinkMenuItem;
import com.evtanix.optimize.MenuNode;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.NodeRequest;
import com.evtanix.optimize.PageLifecycle;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.SelectedChangeListener;
import com.evtanix.optimize.StringList;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * <p>Title: ButtonBar</p>
 * <p>Description: View for displaying top navigation bar</p>
 */
public class ButtonBar extends LinearLayout 
	implements View.OnClickListener, ComponentLifecycle, PageLifecycle{

	/**
	 * Passed as the old index when the initial selection is reported while the views are being
	 * built.
	 */
	public static final int INVALID_INDEX = -1;
	//用于查询名称与命令分隔符的配置键
	public static final String ID_STR_LINE_SEPARATOR = "101";
	//默认按钮总数
	private int count = 1;
	// 标题对象ID,通过标题对象ID找到标题对象
	private int linkMenuId = 0;
	//标题样式，true: header widget 的标题按钮条样式 false：普通页面标题栏
	private boolean titleBarStyle = false;
	//按钮名字列表
	private StringList buttonNames;
	//按钮对应function字列表
	private IntList buttonIds;
	//按钮分隔栏，当不是标题按钮条的时候才有
	private int dividerHeight =55;
	//所有按钮mmapi id列表
	public IntList dataIdList;
	//保存所有的自定义标题命令串
	private StringList commandValues;
	//自定义标题命令json，用于存储button别名
	private JSONObject commandJson;
	// 已经选中的List元素的index
	private int selectedIndex;
	// 选中变化的监听接口
	private SelectedChangeListener selectedChangeListener;
	// 普通字体大小
	private int normalTextSize;
	// 选中字体大小
	private int selectedTextSize; 
	// 按钮的宽度，非平铺布局时等于 屏幕宽度 / 按钮的个数
	private int buttonWidth;
	// 当前选中textview
	protected TextView selectedButton;
	// 选中后文字颜色
	private int selectedTextColor;
	// 选中前文字颜色
	private int unselectedTextColor;
	// 当前页button
	public ArrayList<TextView> buttons;
	// 是否人工操作
	protected boolean userAction = true;
	// 下划线颜色
	private int indicatorColor;
	// 下划线宽度
	private int indicatorWidth;
	// 下划线高度
	private int indicatorHeight;
	// 下划线的底部边距
	private int indicatorMargin;
	// 平铺布局时按钮的高度
	private int buttonHeight;
	//是否为平铺布局
	private boolean flatLayout = false;
	//样式值，初始值为0
	//对应类型   (1)组主页样式
	private int styleType =0;

	/**
	 * 构造函数
	 * @param context
	 */
	public ButtonBar(Context context) {
		// Reads no attributes and skips initNode, so the lists stay null, count stays 1 and
		// linkMenuId stays 0 unless initNode is called later.
		super(context);
	}

	/**
	 * 构造函数
	 * @param context
	 * @param attrs
	 */
	public ButtonBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes must be read first: loadLinkMenu needs linkMenuId and commandJson, and
		// initNode needs flatLayout to decide whether to compute the width.
		initAttributes(context, attrs);
	}

	/**
	 * 读取布局属性并初始化按钮数据
	 * @param context
	 * @param attrs
	 */
	private final void initAttributes(Context context, AttributeSet attrs) {
		// With a null context or null attributes, every field keeps its default, linkMenuId stays
		// 0 and no menu loads, but initNode still runs.
		if (context != null && attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ButtonBar);
			try {
				// Slot 6 holds the menu ID as a string; a missing or non-numeric value makes
				// parseInt throw NumberFormatException, which leaves 0 and disables menu loading.
				linkMenuId = Integer.parseInt(typedArray.getString(6));
			} catch (NumberFormatException e) {
				linkMenuId = 0;
			}
			//自定义标题命令
			try {
				// Maps page IDs, written as decimal strings, to replacement button names; a
				// missing or malformed value leaves it null, so the menu names are used.
				commandJson = new JSONObject(typedArray.getString(15));
			} catch (Exception e) {
				commandJson = null;
			}
			// Pixel sizes, later applied with COMPLEX_UNIT_PX; 0 when the attribute is absent.
			normalTextSize = typedArray.getDimensionPixelSize(4, 0);
			selectedTextSize = typedArray.getDimensionPixelSize(5, 0);
			titleBarStyle = typedArray.getBoolean(7, false);
			
			indicatorMargin =  typedArray.getDimensionPixelSize(0, 0);
			indicatorWidth = (int)typedArray.getDimension(1, 0);
			indicatorHeight = (int)typedArray.getDimension(2, 0);
			dividerHeight = (int)typedArray.getDimension(3, 0);
			
			// Width and height come from attributes only in flat layout; otherwise initNode
			// computes the width from the screen and buttonHeight stays 0.
			flatLayout = typedArray.getBoolean(20, false);
			if(flatLayout){
				buttonWidth = (int) typedArray.getDimension(21, 0);
				buttonHeight = (int) typedArray.getDimension(22, 0);
			}				
			// A value of 1 selects the alternate colors in applyTheme and the alternate edge
			// backgrounds in applyButtonBackground.
			styleType = typedArray.getInteger(23, 0);
			// The fallback colors depend on titleBarStyle, so it must be read before this point;
			// applyTheme later overwrites all three colors.
			selectedTextColor = typedArray.getColor(16,
					ResourceUtil.getColor(context, titleBarStyle ? R.color.lingzhanggu_select_textcolor : R.color.new_red));
			unselectedTextColor = typedArray.getColor(17,
					ResourceUtil.getColor(context, titleBarStyle ? R.color.weituo_pagenavi_unselect_textcolor : R.color.text_dark_color));
			indicatorColor = typedArray.getColor(18,
					ResourceUtil.getColor(context, titleBarStyle ? R.color.lingzhanggu_select_textcolor : R.color.new_red));
			typedArray.recycle();
		}
		// initNode does not read the NodeRequest it receives.
		initNode(new NodeRequest(1));

	}


	/**
	 * 子类可重写，用于定制每个按钮所在的布局
	 * @param layout 按钮所在的布局
	 * @param i 按钮的索引
	 * @param count 按钮总数
	 * @param id 按钮对应的数据ID
	 */
	public void layoutItem(RelativeLayout layout, int i, int count, int id){
	}

	/**
	 * 初始化Menu的节点数据
	 * @param nodeRequest
	 * 
	 */
	public void initNode(NodeRequest nodeRequest){
		// The menu must load first because it can replace count. Example: a 1080 px screen with 4
		// items gives 270 px per button; flat layout keeps the width from the attributes.
		loadLinkMenu();
		if(!flatLayout){
			buttonWidth = ColorUtil.getScreenWidth() / count;
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
	
	/**
	 * 根据page的函数ID来确定当前的selectedIndex
	 * @param pageId
	 * 
	 */
	@Override
	public void initSelectedIndex(int pageId){
		if(dataIdList == null){
			return;
		}
		// Changes only the stored index, with no notification and no refresh; a page ID that is
		// not found keeps the previous index.
		int index = dataIdList.indexOf(pageId);
		if(index>-1){
			selectedIndex = index;
		}
	}
	/**
	 * @param pageId
	 * @return 返回对应的索引，找不到时返回-1
	 */
	@Override
	public int getSelectedIndex(int pageId) {
		// Same lookup as initSelectedIndex but with no side effects; returns -1 when no menu is
		// loaded or the ID is absent.
		int index = -1;
		if(dataIdList == null){
			return index;
		}
		index = dataIdList.indexOf(pageId);
		if(index>-1){
			return index;
		}
		return -1;
	}
	/**
	 * 初始化主题样式和视图
	 * 
	 */
	@Override
	public void initThemeAndView(){
		// The theme is applied first so that refreshViews paints with the colors it has just
		// chosen.
		applyTheme();
		refreshViews();
	}

	/**
	 * 加载LinkMenu
	 * 
	 */
	private void loadLinkMenu() {
		// 0 means no menu is configured; count then stays at its default of 1 and every list stays
		// null.
		if(linkMenuId == 0){
			return;
		}
		// Only a LinkMenu that reports itself valid is used; any other node leaves the state
		// unchanged.
		MenuNode node = RequestDispatcher.getPageConfig(linkMenuId);
		if (node instanceof LinkMenu) {
			LinkMenu menu = (LinkMenu) node;
			if (menu.isValid()) {
				// The separator lookup also acts as a gate: when the string attribute is missing,
				// nothing is loaded at all.
				String separator = RequestDispatcher.getStringAttr(ID_STR_LINE_SEPARATOR);
				if(separator!=null){
					count = menu.getItemCount();
					buttonNames = new StringList(count);
					buttonIds = new IntList(count);
					dataIdList = new IntList(count);
					commandValues = new StringList(count);
					int len = 0;
					// The four lists are filled in step, so index i refers to the same menu item
					// in each list.
					for (int i = 0; i < count; ++i) {
						LinkMenuItem item = menu.getItem(i);
						String name = item.getName();
						String command = "";
						// When the name contains the separator, the first two elements of the
						// split result become the label and the command; other names get an empty
						// command.
						if (name.contains(separator)) {
							String[] infos = ColorUtil.split(name, separator);
							name = infos[0];
							command = infos[1];
						}						
						// The page ID goes to dataIdList and is read back by getDataId; the
						// function ID goes to buttonIds and is read back by getButtonId.
						int id = item.getPageId();
						int	dataId = item.getFunctionId();
						//自定义标题
						if(commandJson!= null){	
							// Replaces the label with the commandJson entry keyed by the page ID;
							// a missing key throws, the exception is ignored and the menu label is
							// kept. The command taken from the split is kept either way.
							try {
								name = commandJson.getString(id+"");
							} catch (Exception e) {
								
							}	
						}
						buttonNames.add(name);
						buttonIds.add(dataId);
						dataIdList.add(id);
						commandValues.add(command);
						// Records the longest final label, which padButtonNames uses as the
						// padding target.
						len = Math.max(len, name.length());
					}
					padButtonNames(len);
					// The menu's default index becomes the selection; no listener is told until
					// the views are built.
					selectedIndex = menu.getDefaultIndex();
				}
			}
		}
	}

	/**
	 * 用空格把按钮名补齐到相同长度，使文字居中
	 * @param pageNameMaxLen
	 */
	private void padButtonNames(int pageNameMaxLen) {
		// Does nothing without names or with a non-positive length.
		if(buttonNames==null||buttonNames.isEmpty()||pageNameMaxLen<=0){
			return;
		}
		StringBuffer sb = new StringBuffer();
		for(int i=0; i<count; i++){
			String tmp = buttonNames.get(i);
			// The missing length is split evenly, and an odd extra space goes on the right.
			// Example: max 6 and "Buy" (3 characters) give l=3, half=1, so the result is " Buy  ",
			// which is 6 characters.
			int l = pageNameMaxLen - tmp.length(); 
			if(l>0){
				int half = (l)/2;
				for(int j=0; j<half; j++){
					sb.append(' ');
				}
				sb.append(tmp);
				for(int j=0; j<half; j++){
					sb.append(' ');
				}
				if(l%2!=0){
					sb.append(' ');
				}
				buttonNames.set(i, sb.toString());
				// The shared buffer is cleared for the next name; names that are already at the
				// maximum length never touch it.
				sb.setLength(0);
			}
		}
	}

	
	/**
	 * @return the selectedChangeListener
	 */
	public SelectedChangeListener getSelectedChangeListener() {
		return selectedChangeListener;
	}

	/**
	 * 设置监听
	 * @param selectedChangeListener the selectedChangeListener to set
	 */
	@Override
	public void setSelectedChangeListener(
			SelectedChangeListener selectedChangeListener) {
		this.selectedChangeListener = selectedChangeListener;
	}

	/**
	 * 获取linkmenuid
	 * @return
	 */
	public int getLinkMenuId(){
		return this.linkMenuId;
	}
	/**
	 * 获取index=i的buttonname
	 * @param i
	 * @return
	 */
	public String getButtonName(int i) {
		// Returns an empty string when the index is out of range or no names are loaded.
		if (i < 0 || i>=getCount() || buttonNames == null) {
			return "";
		}
		return buttonNames.get(i);
	}

	/**
	 * 根据索引获取menuitem的id
	 * @param i
	 * @return
	 */
	@Override
	public int getDataId(int i) {
		// Returns 0 when the index is out of range or no menu is loaded; refreshViews also uses
		// this value as the divider's view ID.
		if (i < 0 || i>=getCount() || dataIdList == null) {
			return 0;
		}
		return dataIdList.get(i);
	}

	/**
	 * 根据索引获取按钮对应的function id
	 * @param i
	 * @return
	 */
	public int getButtonId(int i) {
		if (i < 0 || i>=getCount() || buttonIds == null) {
			return 0;
		}
		return buttonIds.get(i);
	}
	
	/**
	 * @param index 索引位置
	 * @return 索引位置对应标题栏关键字
	 */
	public String getCommandValue(int index) {
		// Returns null when the index is out of range or no commands are loaded.
		if(commandValues==null||index>=commandValues.size()||index<0||index>=getCount()) {
			return null;
		}
		return commandValues.get(index);
	}
	
	
	/**
	 * 根据自定义标题命令串，找到对应索引值
	 * @param value
	 * @return
	 */
	public int getIndexWithCommandValue(String value){
		int index = -1;
		if (commandValues != null) {
			for (int i = 0, size=commandValues.size(); i < size; ++i) {
				// Returns the first index whose command equals value, or -1; value must not be
				// null when commands are loaded.
				if (!value.equals(getCommandValue(i))) {
					continue;
				}
				return i;
			}
		}
		return index;
	}

	/**
	 * 获取选中按钮下标
	 * @return
	 */
	@Override
	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * 设置选中的index
	 * @param index
	 */
	public void setSelectedIndex(final int index) {
		// No range check is made. An equal index does nothing, so reselecting fires no callback
		// and no refresh; the listener is told before the views are restyled.
		int old = selectedIndex;
		selectedIndex = index;
		if (old != selectedIndex) {
			notifySelectedChange(old, selectedIndex);
			refreshViews();
		}
	}

	/**
	 * 获取当前条目数
	 * @return
	 */
	public int getCount() {
		return count;
	}

	/**
	 * 获取条目ID
	 * @return
	 */
	public IntList getDataIdList() {
		return dataIdList;
	}

	/**
	 * 应用主题， 只有底色和字体颜色
	 * 
	 */
	private void applyTheme() {
		// Replaces the colors read from the attributes with fixed resources in both branches, so
		// XML colors no longer apply after this runs. The flat-layout override sits inside the
		// title-bar branch, and styleType 1 is checked last so its colors win.
		Context context = getContext();
		if(titleBarStyle) {
			setBackgroundResource(ResourceUtil.getDrawableRes(context, R.drawable.titlebar_normal_bg_img));
			selectedTextColor = ResourceUtil.getColor(context, R.color.lingzhanggu_select_textcolor);
			unselectedTextColor = ResourceUtil.getColor(context, R.color.weituo_pagenavi_unselect_textcolor);
			indicatorColor = ResourceUtil.getColor(context, R.color.lingzhanggu_select_textcolor);
			if(flatLayout){
				selectedTextColor = ResourceUtil.getColor(getContext(), R.color.stock_price_prewarning_color);
				unselectedTextColor = ResourceUtil.getColor(getContext(), R.color.stock_price_prewarning_unselected_color);
			}
		} else {
			setBackgroundResource(ResourceUtil.getDrawableRes(context, R.drawable.dragable_list_title_bg));
			selectedTextColor = ResourceUtil.getColor(context, R.color.new_red);
			unselectedTextColor = ResourceUtil.getColor(context, R.color.text_dark_color);
			indicatorColor = ResourceUtil.getColor(context, R.color.new_red);
		}
		//组主页的按钮条
		if(styleType ==1){
			setBackgroundColor(ResourceUtil.getColor(context, R.color.gznhg_buttonbar_bg));
			selectedTextColor = ResourceUtil.getColor(context, R.color.buttorbar_selectTextColor);
			unselectedTextColor = ResourceUtil.getColor(context, R.color.buttorbar_unSelectTextColor);
		}
	}
	
	/**
	 * 创建平铺式button
	 * 
	 */
	private void buildTextButtons() {
		// Children are created only when the bar has none; later calls only restyle the existing
		// TextViews, so a change in count or names does not show while old children remain.
		int childCount = getChildCount();
		int st = getSelectedIndex();
		// 如果还没创建文本按钮
		if (childCount == 0) {
			buttons = new ArrayList<TextView>(count);
			for (int i = 0; i < count; ++i) {
				String name = getButtonName(i);
				TextView tv =new TextView(getContext());
				tv.setSingleLine();
				tv.setText(name);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
				if (i == st) {
					selectedButton = tv;
					tv.setSelected(true);
					// Reports the initial selection to the listener with INVALID_INDEX as the old
					// index.
					notifySelectedChange(INVALID_INDEX, i);
					tv.setTextColor(selectedTextColor);
					applyButtonBackground(tv, st, count , true);
				} else {
					tv.setTextColor(unselectedTextColor);
					tv.setSelected(false);
					applyButtonBackground(tv, i, count , false);
				}
				tv.setOnClickListener(this);
				tv.setGravity(Gravity.CENTER);
				buttons.add(tv);
				// Both width and height come from the flat-layout attributes.
				addView(tv, new LayoutParams(buttonWidth, buttonHeight));
					
			}
		} else {
			// The restyle pass uses each child's position as the button index, so the bar's
			// children must be exactly these TextViews in order.
			for (int i = 0; i < childCount; ++i) {
				View childView = getChildAt(i);
				if (childView instanceof TextView) {
					TextView tv = (TextView) childView;
					if (i == st) {
						tv.setSelected(true);
						tv.setTextColor(selectedTextColor);
						applyButtonBackground(tv, i, childCount , true);
					} else {
						tv.setSelected(false);
						tv.setTextColor(unselectedTextColor);
						applyButtonBackground(tv, i, childCount , false);
					}
				}
			}
		}
	}
	/**
	 *   设置按钮背景
	 * @param tv
	 * @param st
	 * @param count
	 * @param selected
	 */
	private void applyButtonBackground(TextView tv, int st, int count, boolean selected) {
		// Position decides the shape: index 0 gets the left drawable, the last index the right
		// one, and the rest the middle one; with a single button, index 0 takes the left drawable.
		// styleType 1 then replaces only the two edges, and middle items keep the default
		// drawables.
		if (tv != null ) {
			if (st == 0) {
				if (selected) {
					tv.setBackgroundResource(R.drawable.stock_warning_menu_left_selected);
				} else {
					tv.setBackgroundResource(R.drawable.stock_warning_menu_left_normal);
				}
			} else if (st == (count - 1)) {
				if (selected) {
					tv.setBackgroundResource(R.drawable.stock_warning_menu_right_selected);
				} else {
					tv.setBackgroundResource(R.drawable.stock_warning_menu_right_normal);
				}
			} else {
				if (selected) {
					tv.setBackgroundResource(R.drawable.stock_warning_menu_middle_selected);
				} else {
					tv.setBackgroundResource(R.drawable.stock_warning_menu_middle_normal);
				}
			}
			if (styleType == 1) {
				//组主页的按钮条样式
				if (st == 0) {
					if (selected) {
						tv.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(),R.drawable.gznhg_buttonbar_left_click));
					} else {
						tv.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(),R.drawable.gznhg_buttonbar_left_normal));
					}
				} else if (st == (count - 1)) {
					if (selected) {
						tv.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(),R.drawable.gznhg_buttonbar_right_click));
					} else {
						tv.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(),R.drawable.gznhg_buttonbar_right_normal));
					}
				}
			}
		}
	}	

	/**
	 * 刷新Tab
	 * 
	 */
	public void refreshViews() {
		// With no items there is nothing to build or restyle.
		if (count == 0) {
			return;
		}
		if (flatLayout){
			buildTextButtons();
		} else {
			// Any RelativeLayout child means the items already exist, so this call restyles them
			// and skips creating new ones.
			boolean needInflate = true;
			int childCount = getChildCount();
			int st = getSelectedIndex();

			for (int i = 0; i < childCount; ++i) {
				View childView = getChildAt(i);
				if (childView instanceof RelativeLayout) {
					RelativeLayout layout = (RelativeLayout) childView;
					int n = layout.getChildCount();
					for (int j = 0; j < n; j++) {
						if (layout.getChildAt(j) instanceof TextView) {
							TextView tv = (TextView) layout.getChildAt(j);
							if (i == st) {
								tv.setSelected(true);
								tv.setTextColor(selectedTextColor);
								tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
								// 8888 is the ID given below to each item's indicator view; only
								// the selected item shows it, and INVISIBLE keeps its space in the
								// layout.
								childView.findViewById(8888).setVisibility(View.VISIBLE);
							} else {
								tv.setSelected(false);
								tv.setTextColor(unselectedTextColor);
								tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
								childView.findViewById(8888).setVisibility(View.INVISIBLE);
							}
							if (!titleBarStyle && i != count - 1) {
								// The divider was created with the item's data ID as its view ID,
								// so it is looked up again by that ID.
								ImageView divider = (ImageView) childView.findViewById(getDataId(i));
								divider.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.navi_divider));
							}
						}
					}
					needInflate = false;
				}
			}
			if (needInflate) {
				// Each item is a RelativeLayout holding a bottom indicator strip, a divider on the
				// right edge in normal style, and the TextView.
				buttons = new ArrayList<TextView>(count);
				for (int i = 0; i < count; ++i) {
					RelativeLayout layout = new RelativeLayout(getContext());
					String name = getButtonName(i);
					TextView tv =  new TextView(getContext());
					// The tag stores the button's index as a string.
					tv.setTag(i + "");
					tv.setSingleLine();
					tv.setText(name);
					if (i == st) {
						selectedButton = tv;
						tv.setSelected(true);
						notifySelectedChange(INVALID_INDEX, i);
						tv.setTextColor(selectedTextColor);
						tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
					} else {
						tv.setTextColor(unselectedTextColor);
						tv.setSelected(false);
						tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
					}
					tv.setOnClickListener(this);
					tv.setGravity(Gravity.CENTER);
					
					buttons.add(tv);
					RelativeLayout indicatorRel = new RelativeLayout(getContext());
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.FILL_PARENT, indicatorHeight);
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					indicatorRel.setLayoutParams(layoutParams);
					// Raises the strip by indicatorMargin above the bottom of the item.
					layoutParams.bottomMargin = indicatorMargin;
					RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(
							indicatorWidth, indicatorHeight);
					indicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					ImageView indicatorView = new ImageView(getContext());
					indicatorView.setLayoutParams(indicatorParams);
					indicatorView.setBackgroundColor(indicatorColor);
					indicatorView.setId(8888);
					if(i==st) {
						indicatorView.setVisibility(View.VISIBLE);
					} else {
						indicatorView.setVisibility(View.INVISIBLE);
					}
					indicatorRel.addView(indicatorView);
					layout.addView(indicatorRel);
					
					// The divider is 1 px wide and dividerHeight tall, and it is skipped for the
					// title-bar style and for the last item.
					if (!titleBarStyle && i != count - 1) {
						RelativeLayout.LayoutParams ivParams = new RelativeLayout.LayoutParams(
								1,	dividerHeight);
						ivParams.addRule(RelativeLayout.CENTER_VERTICAL);
						ivParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						ImageView divider =  new ImageView(getContext());
						divider.setLayoutParams(ivParams);
						divider.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.navi_divider));
						divider.setId(getDataId(i));
						layout.addView(divider);
					}
					RelativeLayout.LayoutParams tvLayoutParams;
					// Every item except the last is buttonWidth wide, while the last one fills
					// what remains. Example: 4 items at 270 px each, with the fourth taking any
					// leftover pixels.
					if (i == count - 1) {
						tvLayoutParams = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.FILL_PARENT,
								RelativeLayout.LayoutParams.FILL_PARENT);
					} else {
						tvLayoutParams = new RelativeLayout.LayoutParams(buttonWidth, 
								RelativeLayout.LayoutParams.FILL_PARENT);
					}
					layout.addView(tv, tvLayoutParams);
					int dataId = getDataId(i);
					//layout的背景图片
					layoutItem(layout, i, count, dataId);
					RelativeLayout.LayoutParams lp;
					if (i == count - 1) {
						lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
								RelativeLayout.LayoutParams.FILL_PARENT);
					} else {
						lp = new RelativeLayout.LayoutParams(buttonWidth,
								RelativeLayout.LayoutParams.FILL_PARENT);
					}
					lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
					addView(layout, lp);
				}
			}
		}
	}

	/**
	 * listener
	 */
	@Override
	public void onClick(View v) {
		// A rejected click changes nothing; tapping the button that is already selected only
		// resets userAction.
		if(!isClickAllowed(v))
			return;
		if (v == selectedButton) {
			userAction = true;
			return;
		} else {
			if(selectedButton != null) {
				selectedButton.setSelected(false);
				// The previous button gets a fixed dark color here; setSelectedIndex then
				// refreshes every button with the theme colors.
				selectedButton.setTextColor(ResourceUtil.getColor(getContext(), R.color.text_dark_color));
			}
		}
		TextView tv = (TextView) v;	
		tv.setSelected(true);
		selectedButton = tv;
		// The index is found by identity in the buttons list, so the clicked view must be one of
		// the buttons built by refreshViews or buildTextButtons.
		int newIdx = buttons.indexOf(tv);
		setSelectedIndex(newIdx);
		// Set after setSelectedIndex, so listeners notified inside it still see the previous flag
		// value.
		userAction = true;
	}
	
	/**
	 * 是否允许点击	
	 */
	private boolean isClickAllowed(View v) {

		// Reads the qsid property, which is compared only in the group B branch.
		ParamParser builder = new ParamParser(AppContext.getInstance().getContext());
		String openClient = "";
		if (builder != null) {
			openClient = builder.getProperty("qsid");

		}

		if(RequestDispatcher.isGroupB()) {
		
			// In group B mode, three specific data IDs are clickable only when qsid equals the
			// literal below; every other button is always allowed.
			int id = getDataId(buttons.indexOf(v));
			//这几个入口只在 qsid 为 166 时允许点击
			if(id == 2245 || id == 2246 || id == 2247){
				
				return "166".equals(openClient);
			}
		}
    	
		return true;
	}
	
	/**
	 * 设置选中
	 * @param index
	 */
	@Override
	public void setButtonFocus(int index) {
		// The buttons must already be built. Unlike onClick, this skips isClickAllowed and leaves
		// userAction unchanged.
		if (index < 0 || index >= buttons.size()) {
			return;
		}
		TextView tv = buttons.get(index);
		if (tv != null) {
			if (selectedButton != null) {
				selectedButton.setSelected(false);
			}
			selectedButton = tv;
			tv.setSelected(true);
			setSelectedIndex(index);
		}
	}
	
	/**
	 * 通知选中变化
	 * @param oldIdx
	 * @param newIdx
	 */
	private final void notifySelectedChange(int oldIdx, int newIdx) {
		// Without a listener nothing runs, not even the onButtonSelected hook. The order is
		// onSelectedChange, then the hook, then onSelectedIdChange with the data ID, which is 0
		// for an out-of-range index.
		if (selectedChangeListener != null) {
			selectedChangeListener.onSelectedChange(oldIdx, newIdx);
			int newId = getDataId(newIdx);
			onButtonSelected(newIdx, newId);
			selectedChangeListener.onSelectedIdChange(newId);
		}
	}
	
	
	/**
	 * Subclass hook, called only while a listener is set.
	 */
	public void onButtonSelected(int index, int id) {
		
	}
	
	@Override
	public void onPageFinishInflate(){}
	
	/**
	 * Always returns 0.
	 */
	public int OnNotifyProcess(String notifyParam) {
		return 0;
	}
	
	@Override
	public void onBackground() {}
	
	@Override
	public void onForeground() {
		// Reapplies the theme and restyles the existing children on each return to the foreground.
		initThemeAndView();		
	}
	
	@Override
	public void onRemove() {}
	
	@Override
	public void onActivity() {}

	@Override
	public void lock(){}

	@Override
	public void unlock() {}

	@Override
	public void parseRuntimeParam(RuntimeParam tag){}

	/**
	 * @return the userAction
	 */
	public boolean isUserAction() {
		return userAction;
	}

	/**
	 * @param userAction the userAction to set
	 */
	@Override
	public void setIsUserAction(boolean userAction) {
		// Lets callers mark a selection as programmatic; every handled click sets it back to true.
		this.userAction = userAction;
	}
}
