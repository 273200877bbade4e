/*
 * Runs the bottom toolbar of a K-line chart, with a period area, a technical-indicator area and a
 * settings area. Tapping period or indicator inflates a fresh popup list, scrolls it to the item
 * the label currently shows, and registers this bar as the list's state listener. A pick then
 * comes back through onSelectedIndexChange, which passes a period data id or an indicator id to
 * the single OnPeriodTechChangeListener and updates the label. setValue must run after inflation,
 * because it writes to views and to the id-to-name map that onFinishInflate creates.
 */
package com.evtanix.android.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.optimize.CurveStockItem;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.CurveUtil;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.ToolBarStateChangeListener;
import com.evtanix.optimize.ToolBarPopupDismissListener;
import com.evtanix.optimize.ToolBarScrollRunnable;
import com.evtanix.optimize.OnPeriodTechChangeListener;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.HashMap;
import java.util.List;

public class KlineVerticalToolBar extends RelativeLayout implements View.OnClickListener,ComponentLifecycle,ToolBarStateChangeListener{

	//周期
	public static final int PEROID = 1;
	//技术指标
	public static final int TECHLIST = 2;
	public static final int FEEDBACK_TIMES = 3 ;
	private RelativeLayout periodLayout;
	private RelativeLayout techLayout;
	private RelativeLayout setLayout;
	private TextView periodText;
	private TextView techText;
	private ImageView periodImage;
	private ImageView techImage;
	private ImageView setImage;

	//周期数据
	protected String[] periodNames = {"1分", "5分", "15分", "30分", "60分","日线", "周线", "月线" }; 
	/**
	 * Maps a position in periodNames to the data id sent to the listener; it has the same eight
	 * positions, and each entry here equals its own index.
	 */
	public static final int[] PERIOD_NAME_DEFAULT_DATAID = {0, 1, 2, 3, 4, 5, 6, 7 };
	//技术指标
	protected String[] techNames = null;
	/**
	 * Kept parallel to techIds: entry i is what the label shows for techIds[i], and
	 * getCurrentIndex matches the label text against it.
	 */
	protected String[] techDisplayNames = null;
	protected int[] techIds = null;
	/**
	 * Indicator id to display name. It is created in onFinishInflate, so it is null until
	 * inflation ends.
	 */
	private HashMap<Integer, String> techIdToName = null;
	
	/**
	 * Holds only the popup opened most recently; onClick dismisses it before a new one replaces
	 * it.
	 */
	private PopupWindow popupWindow;
	private OnPeriodTechChangeListener listener;
	private Dialog dialog;
	
	public static ImageView getPeriodImage(KlineVerticalToolBar tb)
	{
		return tb.periodImage;
	}
	public static ImageView getTechImage(KlineVerticalToolBar tb)
	{
		return tb.techImage;
	}
	public KlineVerticalToolBar(Context context)
	{
		super(context);
	}

	public KlineVerticalToolBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public KlineVerticalToolBar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		// No findViewById result is null-checked, so the inflated layout must contain every one of
		// these ids.
		periodText = (TextView) findViewById(R.id.periodtv);			
		techText = (TextView) findViewById(R.id.techtv);	
		periodLayout = (RelativeLayout) findViewById(R.id.periodlayout);
		periodLayout.setOnClickListener(this);	
		techLayout = (RelativeLayout) findViewById(R.id.techlayout);
		techLayout.setOnClickListener(this);		
		setLayout = (RelativeLayout) findViewById(R.id.setlayout);
		setLayout.setOnClickListener(this);		
		
		techIdToName = new HashMap<Integer, String>();
		
		periodImage = (ImageView) findViewById(R.id.periodimg);
		techImage = (ImageView) findViewById(R.id.techimg);
		setImage = (ImageView) findViewById(R.id.setimg);
		
		// onActivity repeats this background step.
		int drawableId = ResourceUtil.getDrawableRes(getContext(), R.drawable.bg_stockprice_bottom);
		setBackgroundResource(drawableId);
		
		drawableId = ResourceUtil.getDrawableRes(getContext(), R.drawable.kline_toolbar_set_arrow);
		periodImage.setBackgroundResource(drawableId);
		drawableId = ResourceUtil.getDrawableRes(getContext(), R.drawable.kline_toolbar_set_arrow);
		techImage.setBackgroundResource(drawableId);
		
		drawableId = ResourceUtil.getDrawableRes(getContext(), R.drawable.kline_toolbar_set);
		setImage.setBackgroundResource(drawableId);
		
	}

	@Override
	public void onClick(View v)
	{
		// Dismissing first keeps this bar from leaving an older popup open when it opens another.
		if (v.equals(periodLayout))
		{
			dismissPopUpWindow();
			showPopUpWindow(PEROID, periodNames);
			periodImage.setBackgroundResource(R.drawable.kline_toolbar_down);
		}
		else if (v.equals(techLayout))
		{
			dismissPopUpWindow();
			showPopUpWindow(TECHLIST, techNames);
			techImage.setBackgroundResource(R.drawable.kline_toolbar_down);
		}
		else if (v.equals(setLayout))
		{
			// The settings area opens no popup; it only submits a request packet to
			// RequestDispatcher.
			RequestDispatcher.submitTask(new RequestPacket(1, 1724, false));
		}
	}

	@Override
	public void onPageFinishInflate()
	{

	}

	/**
	 * defaultTechIndex is looked up as an indicator id, not as a list position, while
	 * defaultPeroidIndex is a position that must be 0 to 7. An empty or null techlist keeps the
	 * earlier indicator arrays.
	 */
	public  void setValue(int defaultTechIndex,int defaultPeroidIndex ,List<Integer> techlist, List<CurveStockItem> periodlist)
	{
		if(techlist != null && !techlist.isEmpty()){
			int techListSize = techlist.size();
			techNames = new String[techListSize];
			techIds = new int[techListSize];
			//设置指标数据
			techNames = CurveUtil.getNames(techlist, false);
			// The two getNames calls differ only in the flag. The true result feeds the map and
			// the label, and the false result is the list the popup shows.
			techDisplayNames = CurveUtil.getNames(techlist, true);
			for(int i = 0; i < techListSize; i++){
				techIds[i] = techlist.get(i);
				// The map is never cleared, so ids from an earlier setValue call still resolve.
				techIdToName.put(techIds[i], techDisplayNames[i]);
			}
		}
		
		periodText.setText(periodNames[defaultPeroidIndex]);
		String a = techIdToName.get(Integer.valueOf(defaultTechIndex));
		// An unknown id falls back to the first indicator. For example, lastIndex -1 differs from
		// index 0, so the listener receives techIds[0], but only if a listener is already set.
		if("".equals(a) || a == null){
			onSelectedIndexChange(TECHLIST, 0, -1);
		}else{
			this.techText.setText(techIdToName.get(Integer.valueOf(defaultTechIndex)));
		}
	}
	
	
	/**
	 * A new view and PopupWindow are built on every open. The window is focusable, full width, and
	 * shown at the bottom, raised by stock_bottom_height.
	 */
	private void showPopUpWindow(int type, String[] items){
		View view = LayoutInflater.from(getContext()).inflate(R.layout.view_kline_v_toolbar_detail, null);
		view.setBackgroundColor(getResources().getColor(R.color.kline_toolbar_item_backgroud));
		KlineToolBarPopView toolBar = (KlineToolBarPopView)view.findViewById(R.id.toolbar_index);
		HorizontalScrollView hsv = (HorizontalScrollView) view.findViewById(R.id.hscroll_period);
		toolBar.initToolBarModel(type, items);
		toolBar.addStateChangeListener(this);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		initItemStartPosition(type, toolBar, hsv, items);
		popupWindow.setOutsideTouchable(true);
		// Together with setOutsideTouchable, a non-null background drawable lets a touch outside
		// close the popup.
		popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
		popupWindow.showAtLocation(this, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, getResources().getDimensionPixelSize(R.dimen.stock_bottom_height));
		popupWindow.setOnDismissListener(new ToolBarPopupDismissListener(this));
	}
	
	private void resumeTasks(){

	}
	
	private void pauseTasks(){

	}
	
	/**
	 * The argument is an indicator id. An id missing from the map sets null text, which a TextView
	 * shows as empty.
	 */
	public void setShowText(int techText)
	{
		if (this.techText != null && techIdToName != null)
		{
			String text = techIdToName.get(Integer.valueOf(techText));
			this.techText.setText(text);
		}
	}

	/**
	 * With no listener set, nothing happens, not even a label change. A period pick leaves the
	 * popup open, while an indicator pick closes it. Picking the item already selected sends
	 * nothing.
	 */
	@Override
	public void onSelectedIndexChange(int type, int index, int lastIndex)
	{
		if (listener != null)
		{
			switch (type)
			{
			case PEROID:
				if(lastIndex != index){
					listener.onPeroidOrTechChanage(PEROID,PERIOD_NAME_DEFAULT_DATAID[index]);
					periodText.setText(periodNames[index]);
				}
				break;
			case TECHLIST:
				dismissPopUpWindow();
				if(lastIndex != index){
					//item有ID，可以直接使用
					int techId = techIds[index];
					listener.onPeroidOrTechChanage(TECHLIST, techId);
					if (techIdToName != null){
						techText.setText(techIdToName.get(Integer.valueOf(techId)));
					}
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * The scroll is posted so that it runs after the popup's layout, and position 0 needs no
	 * scroll. The popup's children appear to alternate between item and other view, so item n is
	 * read as child 2n; for example, index 3 is child 6.
	 */
	public void initItemStartPosition(int type, KlineToolBarPopView toolBar,
			HorizontalScrollView hsv, String[] items) {
		int currentIndex = getCurrentIndex(type, items);
		int itemCount = toolBar.getChildCount();
		int offset = getItemOffset(toolBar, itemCount, currentIndex);
		
		if(currentIndex != 0){
			hsv.post(new ToolBarScrollRunnable(this, hsv, offset));
		}
		
		View childView = toolBar.getChildAt(currentIndex*2);
		if(childView instanceof TextView){
			toolBar.setShowClick(childView);
		}
	}
	
	/**
	 * Adds up the widths of the text items before currentIndex, each as measured text plus two
	 * left insets plus 1 px. For example, items 40 and 60 px wide with a 10 px inset give 61 + 81
	 * = 142. If the index is never reached, it returns the total width.
	 */
	private int getItemOffset(KlineToolBarPopView toolBar, int itemCount,
			int currentIndex) {
		int index = 0;
		int offset = 0;
		for(int i = 0; i < itemCount; ++i){
			View childView = toolBar.getChildAt(i);
			if(childView instanceof TextView){
				TextView textView = (TextView)childView;
				if(index == currentIndex){
					return offset;
				}
				Paint p = new Paint();
				p.setTextSize(textView.getTextSize());
				offset += (int) (p.measureText((String) textView.getText())+2*getResources().getDimension(R.dimen.kline_toolbar_detail_item_left)+1);
				++index;
			}
		}
		return offset;
	}

	/**
	 * Finds the position whose name equals the current label text, and returns 0 when nothing
	 * matches.
	 */
	private int getCurrentIndex(int type, String[] items) {
		int currentIndex = 0;
		switch (type) {
		case PEROID:
			String periodTextValue = (String) periodText.getText();
			for (int i = 0; i < periodNames.length; i++) {
				if (periodNames[i].equals(periodTextValue)) {
					currentIndex = i;
					break;
				}
			}
			break;
		case TECHLIST:
			String techTextValue = (String) techText.getText();
			if(techNames != null){
				for(int i = 0; i < techDisplayNames.length; i++){
					if(techDisplayNames[i].equals(techTextValue)){
						currentIndex = i;
						break;
					}
				}
			}
			break;
		default:
			break;
		}
		return currentIndex;
	}

	/**
	 * Does nothing when no popup exists or the popup is already closed.
	 */
	public void dismissPopUpWindow(){
		if(popupWindow != null && popupWindow.isShowing()){
			popupWindow.dismiss();
		}
	}
	
	/**
	 * Only one listener is kept; a second call replaces the first.
	 */
	public void setOnPeroidTechL2ButtonListListener(OnPeriodTechChangeListener listener)
	{
		this.listener = listener;
	}
	

	public int OnNotifyProcess(String message) {
		return 0;
	}

	/**
	 * Going to the background closes any open popup.
	 */
	@Override
	public void onBackground() {
		dismissPopUpWindow();
		pauseTasks();
		
	}

	@Override
	public void onForeground() {
		resumeTasks();
		
	}

	@Override
	public void lock() {
		
	}

	@Override
	public void unlock() {
		
	}
   
    
	@Override
	public void onRemove() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
	}

	@Override
	public void parseRuntimeParam(RuntimeParam param) {
		
	}

	@Override
	public void onActivity() {
		int drawableId = ResourceUtil.getDrawableRes(getContext(), R.drawable.bg_stockprice_bottom);
		setBackgroundResource(drawableId);
	}

}
