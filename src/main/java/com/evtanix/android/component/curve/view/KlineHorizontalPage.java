/*
 * Builds the landscape K-line page as a tree of curve items in initView, then installs that tree
 * as the surface root once inflation finishes. rootLayout holds two CurveDialogOwner controllers.
 * The upper one holds a header row (two bars, a divider, a period label and a symbol image), a
 * stock info line and a touch-enabled cursor graph. The lower one holds an info line and a line
 * graph with two axes, a lower marker and a floating tip. Each leaf is parented to its half's
 * controller, and the clickable ones use that controller as listener, while chart data comes from
 * the shared TechCurveData.instance.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.evtanix.optimize.TechCurveData;
import com.evtanix.optimize.CurveTextItem;
import com.evtanix.optimize.CurveConfig;
import com.evtanix.optimize.FloatTipPainter;
import com.evtanix.optimize.CursorTheme;
import com.evtanix.optimize.LabelMarker;
import com.evtanix.optimize.CurveGraph;
import com.evtanix.optimize.CurveImageItem;
import com.evtanix.optimize.Axis;
import com.evtanix.optimize.AxisDirection;
import com.evtanix.optimize.CurveDivider;
import com.evtanix.optimize.CurveItem;
import com.evtanix.optimize.CurveItemListener;
import com.evtanix.optimize.CurveGroup;
import com.evtanix.optimize.CurveLayoutParams;
import com.evtanix.optimize.CurveDialogOwner;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.BitmapCache;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 横版K线的视图，在初始化时确定各curveItem的布局参数和层级关系
 */
public class KlineHorizontalPage extends CurveSurfaceView {
	
	/**
	 * Root of the item tree; it stays an empty group until initView adds both controllers, and
	 * onPageFinishInflate installs it as the surface root.
	 */
	private CurveGroup rootLayout = new CurveGroup();
		
	/**
	 * All three constructors only delegate to CurveSurfaceView; no items are built here, only
	 * later in initView.
	 */
	public KlineHorizontalPage(Context context) {
		super(context);
	}
	public KlineHorizontalPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public KlineHorizontalPage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * 初始化View 
	 */
	@Override
	public void initView() {
		// Assigned before any controller exists, because both CurveDialogOwner constructors and
		// setDisplayType calls below read displayType, so both halves receive 4 where KlinePage
		// uses 0.
		super.displayType = 4;
		setDefaultKlineZoomIndex();
		
		// KlinePage assigns the same TechCurveData.instance, so both pages read from one shared data
		// object.
		super.curveData = TechCurveData.instance;
    	
    	CurveDialogOwner controller;
    	// Shared integer table: index 4 feeds every text and divider colour here, index 3 every
    	// axis text size, index 5 both marker colours, and index 0 the graphs' left margins.
    	int[] setting = CurveConfig.settings;
    	//资源相关
    	Bitmap horizon_left_click_bar = BitmapCache.getInstance().getBitmap(HexinApplication.getInstance(),
										R.drawable.horizon_left_click_bar);
    	Bitmap horizon_right_click_bar = BitmapCache.getInstance().getBitmap(HexinApplication.getInstance(),
    			R.drawable.horizon_right_click_bar);
    	Bitmap fenshi_symbol = ResourceUtil.getBitmap(HexinApplication.getInstance(), 0, R.drawable.fenshi_symbol_pressed);
    	
    	//创建layout
    	controller = new CurveDialogOwner(displayType);
    	controller.setOrientation(1);
    	controller.setDisplayType(displayType);
    	
    	//宽高：-1 填满父布局，-2 包裹内容
    	CurveLayoutParams controller_params = new CurveLayoutParams();
        // 66 percent of the height against the lower controller's 33, so this half is twice as
        // tall as the lower half.
        controller_params.heightPercent = 66;
        controller_params.width = -1;
        controller_params.height = -1;
        controller.setLayoutParams(controller_params);
    	
    	//Relative layout-------------------------------------------------------
    	CurveGroup relative = new CurveGroup();
        // Header row: fills the controller's width and wraps its content in height; its five
        // children are only added after each has been configured and registered with controller.
        CurveLayoutParams relative_params = new CurveLayoutParams();
        relative_params.width = -1;
        relative_params.height = -2;
        relative.setLayoutParams(relative_params);
        
    	//add child0
    	//left_back_bar
    	CurveImageItem left_back_bar = new CurveImageItem(horizon_left_click_bar);
    	CurveLayoutParams left_back_bar_params = new CurveLayoutParams();
    	left_back_bar_params.width = -2;
    	left_back_bar_params.height = -2;
    	left_back_bar_params.marginLeft = 20;
    	
    	// Ids 13, 14 and 15 go to the left bar, right bar and symbol image, which all report to
    	// the same controller listener, so the id is the value that differs between them.
    	left_back_bar.setItemId(13);
    	left_back_bar.setListener((CurveItemListener)controller);
    	left_back_bar.setLayoutParams(left_back_bar_params);
    	left_back_bar.setParent((CurveItem)controller);
    	// setLeftBar gives the controller a direct reference; the item joins the layout tree only
    	// when relative.addChild runs below.
    	controller.setLeftBar(left_back_bar);    
        
    	//add child1
    	//左边框
    	CurveDivider left_divider = new CurveDivider();
    	
    	// Same setting[4] colour as the period label and stock info text.
    	left_divider.setColor(setting[4]);
    	CurveLayoutParams left_divider_params = new CurveLayoutParams();
    	left_divider_params.width = -2;
    	left_divider_params.height = -2;
    	left_divider_params.marginLeft = 10;
    	left_divider_params.marginRight = 10;
    	left_divider_params.marginTop = 5;
    	
    	left_divider.setLayoutParams(left_divider_params);
    	left_divider.setParent((CurveItem)controller);
    	controller.setDivider(left_divider);
        
    	//add child2
    	//right_back_bar
    	CurveImageItem right_back_bar = new CurveImageItem(horizon_right_click_bar);
    	CurveLayoutParams right_back_bar_params = new CurveLayoutParams();
    	right_back_bar_params.width = -2;
    	right_back_bar_params.height = -2;
    	
    	right_back_bar.setItemId(14);
    	right_back_bar.setListener((CurveItemListener)controller);
    	right_back_bar.setLayoutParams(right_back_bar_params);
    	right_back_bar.setParent((CurveItem)controller);
    	controller.setRightBar(right_back_bar);
        
    	//add child3
    	//period_text
    	CurveTextItem period_text = new CurveTextItem();
    	CurveLayoutParams period_text_params = new CurveLayoutParams();
    	// A fixed width of 500 instead of -1 or -2, so the label's width depends on neither its
    	// text nor the row.
    	period_text_params.width = 500;
    	period_text_params.height = -2;
    	period_text_params.marginLeft = 20;
    	period_text_params.marginRight = 5;
    	period_text_params.marginTop = 5;
    	
    	period_text.setLayoutParams(period_text_params);
    	period_text.setParent((CurveItem)controller);
    	period_text.setColor(setting[4]);
    	period_text.setTextMode(3);
    	// Registered through setPeriodText, whereas MetalFenshiHorizontalPage hands its matching
    	// label to setInfoText.
    	controller.setPeriodText(period_text);
        
    	//add child4
    	//fenshi_symbol
    	CurveImageItem fenshi_symbol_item = new CurveImageItem(fenshi_symbol);
    	CurveLayoutParams fenshi_symbol_params = new CurveLayoutParams();
    	// Size comes from setting[12] and setting[13] rather than the bitmap; stretch is the same
    	// flag KlinePage uses to keep its stock pick button at the right edge.
    	fenshi_symbol_params.width = setting[12];
    	fenshi_symbol_params.height = setting[13];
    	fenshi_symbol_params.marginTop = 5;
    	fenshi_symbol_params.marginRight = 10;
    	fenshi_symbol_params.stretch = true;
    	
    	fenshi_symbol_item.setLayoutParams(fenshi_symbol_params);
    	fenshi_symbol_item.setItemId(15);
    	fenshi_symbol_item.setListener((CurveItemListener)controller);
    	// Unlike the other four header children, this item is passed to no controller setter; it
    	// is reachable only through relative and the id 15 events it sends.
    	fenshi_symbol_item.setParent((CurveItem)controller);
        
        // Insertion order fixes the header's child order: left bar, divider, right bar, period
        // text, symbol.
        relative.addChild(left_back_bar);
        relative.addChild(left_divider);
        relative.addChild(right_back_bar);
        relative.addChild(period_text);
        relative.addChild(fenshi_symbol_item);
        //relative end-----------------------------------------------
        
        //stock_info---------------------------------
	    CurveTextItem stock_info = new CurveTextItem();
	    CurveLayoutParams stock_info_params = new CurveLayoutParams();
	    stock_info_params.width = -1;
	    stock_info_params.height = -2;
	    stock_info_params.marginLeft = 60;
	    stock_info_params.marginTop = 2;
	    stock_info_params.marginBottom = 2;
	    stock_info.setLayoutParams(stock_info_params);
	    stock_info.setParent((CurveItem)controller);
	    stock_info.setTextMode(0);
	    stock_info.setColor(setting[4]);
	    controller.setInfoText(stock_info);
	    //end--------------------------------------------------
	    
	    //中部信息显示区域------------------------------------------
	    CurveGraph root_graph = new CurveGraph(CursorTheme.Cursor, 4, 4, false);
	    CurveLayoutParams root_layout_params = new CurveLayoutParams();
	    root_layout_params.height = -1;
	    root_layout_params.width = -1;
	    // Left margin setting[0] and right margin 10 equal those of root_graph_tl, so the two
	    // charts start and end at the same x offsets.
	    root_layout_params.marginLeft = setting[0];
	    root_layout_params.marginRight = 10;
	    root_layout_params.marginTop = 10;
	    root_graph.setLayoutParams(root_layout_params);
	    root_graph.setItemId(6);
	    root_graph.setListener((CurveItemListener)controller);
	    root_graph.setTouchEnabled(true);
	    root_graph.setParent((CurveItem)controller);
	    controller.setGraph(root_graph);
	    
	    { //init rightAxis
		    // Right-aligned axis text; KlinePage's matching axis keeps the default alignment and
		    // instead sets 5 labels.
		    Axis right_axis = new Axis(5, AxisDirection.VERTICAL, true, false);
		    right_axis.setLayoutParams(new CurveLayoutParams());
		    right_axis.setParent((CurveItem)controller);
		    right_axis.setTextAlign(Paint.Align.RIGHT);
		    right_axis.setTextSize((float) setting[3]);
		    root_graph.addAxis(right_axis);
	    }
	    
	    { //init top high low mark
	    	// LabelMarker(0) becomes this graph's upper marker, while LabelMarker(1) is attached
	    	// below as the lower graph's lower marker.
	    	LabelMarker top = new LabelMarker(0);
	    	top.setParent((CurveItem)controller);
	    	top.setColor(setting[5]);
	    	root_graph.setUpperMarker(top);
	    }
	    
	    // Children are added in this order: header row, stock info line, chart.
	    controller.addChild(relative);
	    controller.addChild((CurveItem) stock_info);
	    controller.addChild(root_graph);
	    
	    
	    //创建layout
    	CurveDialogOwner timeline_controller = new CurveDialogOwner(super.displayType);
    	timeline_controller.setOrientation(1);
    	timeline_controller.setDisplayType(displayType);
    	
    	CurveLayoutParams tl_controller_params = new CurveLayoutParams();
    	tl_controller_params.heightPercent = 33;
    	tl_controller_params.width = -1;
    	tl_controller_params.height = -1;
    	timeline_controller.setLayoutParams(tl_controller_params);
    	
    	//time_line_stock_info-----------------
    	CurveTextItem stock_info_tl = new CurveTextItem();
    	CurveLayoutParams info_params = new CurveLayoutParams();
	    info_params.width = -1;
	    info_params.height = -2;
	    info_params.marginLeft = setting[0];
	    
	    stock_info_tl.setLayoutParams(info_params);
	    stock_info_tl.setParent((CurveItem)timeline_controller);
	    stock_info_tl.setColor(setting[4]);
	    timeline_controller.setInfoText(stock_info_tl);
	    //stock info end
	    
    	//time_line_chart_graph
	    CurveGraph root_graph_tl = new CurveGraph(CursorTheme.Line, 2, 4, false);
	    CurveLayoutParams tl_root_layout_params = new CurveLayoutParams();
	    tl_root_layout_params.height = -1;
	    tl_root_layout_params.width = -1;
	    tl_root_layout_params.marginTop = 5;
	    // Bottom margin is setting[6] plus 2, e.g. setting[6] = 30 gives 32.
	    tl_root_layout_params.marginBottom = setting[6] + 2;
	    tl_root_layout_params.marginLeft = setting[0];
	    tl_root_layout_params.marginRight = 10;
	    root_graph_tl.setItemId(4);
	    root_graph_tl.setLayoutParams(tl_root_layout_params);
	    root_graph_tl.setParent((CurveItem)timeline_controller);
	    root_graph_tl.setListener((CurveItemListener)timeline_controller);
	  
	    timeline_controller.setGraph(root_graph_tl);
	    timeline_controller.addChild((CurveItem) stock_info_tl);
	    timeline_controller.addChild(root_graph_tl);
		{//右边坐标
			// Axis(1, ...) here against Axis(5, ...) on the upper chart, and no text alignment is
			// set.
			Axis right_axis = new Axis(1, AxisDirection.VERTICAL, true, false);
			right_axis.setLayoutParams(new CurveLayoutParams());
			right_axis.setParent((CurveItem) timeline_controller);
			right_axis.setTextSize((float) setting[3]);
			root_graph_tl.addAxis(right_axis);
		}
		
		{//low Axis
			// The only axis on this page that has grid drawing turned on.
			Axis low_axis = new Axis(2, AxisDirection.HORIZONTAL, true, false);
			low_axis.setLayoutParams(new CurveLayoutParams());
			low_axis.setParent((CurveItem) timeline_controller);
			low_axis.setDrawGrid(true);
			low_axis.setTextSize((float) setting[3]);
			root_graph_tl.addAxis(low_axis);
		}
		
		{//下部标记
			LabelMarker bottom = new LabelMarker(1);
			bottom.setParent((CurveItem) timeline_controller);
			bottom.setColor(setting[5]);
			root_graph_tl.setLowerMarker(bottom);
		}

		{//浮动提示窗
			// Only the lower chart receives a floating tip; the upper chart gets none.
			FloatTipPainter tip = new FloatTipPainter();
			tip.setParent((CurveItem) timeline_controller);
			tip.setLayoutParams(new CurveLayoutParams());
			root_graph_tl.setFloatTip(tip);
		}
		
		// The two controllers are added in order, so the 66 percent share comes before the 33
		// percent share.
		rootLayout.setOrientation(1);
		CurveLayoutParams root_layoutParams = new CurveLayoutParams();
		root_layoutParams.width = -1;
		root_layoutParams.height = -1;
		rootLayout.setLayoutParams(root_layoutParams);
		
		rootLayout.addChild(controller);
		rootLayout.addChild(timeline_controller);
	}
	
	@Override
	public void onPageFinishInflate() {
		super.onPageFinishInflate();
		// Runs after the superclass hook; if initView had not run yet, the group installed here
		// would have no children.
		setRootView(rootLayout);
	}
	
	@Override
	public int OnNotifyProcess(String param) {
		// Always returns 0 and ignores param.
		return 0;
	}
}
