/*
 * Builds a landscape chart page around one FenshiUnit, which takes 90 percent of rootLayout's
 * height; rootLayout becomes the surface root after inflation. The unit holds a header row (two
 * bars, a divider, an info label and a symbol image) and, below it, a group that wraps one cursor
 * graph with three axes. Each leaf is parented to fenshiUnit, and the clickable ones use it as
 * listener. Unlike the K-line pages, initView sets neither displayType nor curveData, and several
 * margins are scaled by the DensityScale density.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.evtanix.optimize.CurveTextItem;
import com.evtanix.optimize.CurveConfig;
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
import com.evtanix.optimize.FenshiUnit;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.BitmapCache;
import com.evtanix.optimize.DensityScale;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 
 * 横版分时
 *
 */
public class MetalFenshiHorizontalPage extends CurveSurfaceView {

	/**
	 * Empty until initView adds fenshiUnit; onPageFinishInflate installs it as the surface root.
	 */
	private CurveGroup rootLayout = new CurveGroup();
	
	/**
	 * Constructors only delegate to CurveSurfaceView; the tree is built in initView.
	 */
	public MetalFenshiHorizontalPage(Context context) {
		super(context);
	}
	public MetalFenshiHorizontalPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public MetalFenshiHorizontalPage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * 初始化View 
	 */
	@Override
	public void initView() {
		int[] setting = CurveConfig.settings;
		// Bitmaps load with getContext() rather than the application instance the landscape K-line
		// page uses, and the symbol image here is kline_symbol_pressed.
		Bitmap horizon_left_click_bar = BitmapCache.getInstance().getBitmap(getContext(),
						R.drawable.horizon_left_click_bar);
		Bitmap horizon_right_click_bar = BitmapCache.getInstance().getBitmap(getContext(),
						R.drawable.horizon_right_click_bar);
		Bitmap fenshi_symbol = ResourceUtil.getBitmap(getContext(), 0, R.drawable.kline_symbol_pressed);
		
		// Density factor for the dp margins below; each product is truncated by its int cast, e.g.
		// 5 * 1.5 = 7.5 becomes 7, while 8 * 1.5 = 12 stays 12. Margins written as plain numbers
		// such as 20 and 10 are not scaled.
		float dp = DensityScale.density;
		FenshiUnit fenshiUnit = new FenshiUnit();
		fenshiUnit.setOrientation(1);
		// displayType is never assigned in this class, so the unit receives whatever the inherited
		// field holds when initView runs.
		fenshiUnit.setDisplayType(displayType);
		//宽高：-1 填满父布局，-2 包裹内容
		CurveLayoutParams fenshiUnit_params = new CurveLayoutParams();
		// fenshiUnit is the root's only child and takes 90 percent of the height.
		fenshiUnit_params.heightPercent = 90;
		fenshiUnit_params.width = -1;
		fenshiUnit_params.height = -1;
		fenshiUnit.setLayoutParams(fenshiUnit_params);

		//Relative layout-------------------------------------------------------
    	CurveGroup relative = new CurveGroup();
        CurveLayoutParams relative_params = new CurveLayoutParams();
        relative_params.width = -1;
        relative_params.height = -2;
        // A 5 dp gap below the header row.
        relative_params.marginBottom = (int) (5 * dp);
        relative.setLayoutParams(relative_params);
        
    	//add child0
    	//left_back_bar
    	CurveImageItem left_back_bar = new CurveImageItem(horizon_left_click_bar);
    	CurveLayoutParams left_back_bar_params = new CurveLayoutParams();
    	left_back_bar_params.width = -2;
    	left_back_bar_params.height = -2;
    	left_back_bar_params.marginLeft = 20;
    	
    	// Ids 13, 14 and 15 match those on the landscape K-line page, but here all three report to
    	// fenshiUnit.
    	left_back_bar.setItemId(13);
    	left_back_bar.setListener((CurveItemListener)fenshiUnit);
    	left_back_bar.setLayoutParams(left_back_bar_params);
    	left_back_bar.setParent((CurveItem)fenshiUnit);
    	fenshiUnit.setLeftBar(left_back_bar);    
        
    	//add child1
    	//左边框
    	CurveDivider left_divider = new CurveDivider();
    	
    	left_divider.setColor(setting[4]);
    	CurveLayoutParams left_divider_params = new CurveLayoutParams();
    	left_divider_params.width = -2;
    	left_divider_params.height = -2;
    	left_divider_params.marginLeft = 10;
    	left_divider_params.marginRight = 10;
    	left_divider_params.marginTop = 5;
    	
    	left_divider.setLayoutParams(left_divider_params);
    	left_divider.setParent((CurveItem)fenshiUnit);
    	fenshiUnit.setDivider(left_divider);
        
    	//add child2
    	//right_back_bar
    	CurveImageItem right_back_bar = new CurveImageItem(horizon_right_click_bar);
    	CurveLayoutParams right_back_bar_params = new CurveLayoutParams();
    	right_back_bar_params.width = -2;
    	right_back_bar_params.height = -2;
    	
    	right_back_bar.setItemId(14);
    	right_back_bar.setListener((CurveItemListener)fenshiUnit);
    	right_back_bar.setLayoutParams(right_back_bar_params);
    	right_back_bar.setParent((CurveItem)fenshiUnit);
    	fenshiUnit.setRightBar(right_back_bar);
        
    	//add child3
    	//period_text
    	CurveTextItem period_text = new CurveTextItem();
    	CurveLayoutParams period_text_params = new CurveLayoutParams();
    	// Fixed width of 500, as on the landscape K-line page, with an 8 dp top margin instead of
    	// a plain 5.
    	period_text_params.width = 500;
    	period_text_params.height = -2;
    	period_text_params.marginLeft = 20;
    	period_text_params.marginRight = 5;
    	period_text_params.marginTop = (int) (8 * dp);
    	
    	period_text.setLayoutParams(period_text_params);
    	period_text.setParent((CurveItem)fenshiUnit);
    	period_text.setColor(setting[4]);
    	// Registered with setInfoText where the landscape K-line page uses setPeriodText, and no
    	// text mode is set on it.
    	fenshiUnit.setInfoText(period_text);
        
    	//add child4
    	//fenshi_symbol
    	CurveImageItem fenshi_symbol_item = new CurveImageItem(fenshi_symbol);
    	CurveLayoutParams fenshi_symbol_params = new CurveLayoutParams();
    	
    	// Size from setting[12] and setting[13], with stretch set as on the other landscape
    	// header's symbol image.
    	fenshi_symbol_params.width = setting[12];
    	fenshi_symbol_params.height = setting[13];
    	fenshi_symbol_params.marginTop = (int) (5 * dp);
    	fenshi_symbol_params.marginRight = 10;
    	fenshi_symbol_params.stretch = true;
    	
    	fenshi_symbol_item.setLayoutParams(fenshi_symbol_params);
    	fenshi_symbol_item.setItemId(15);
    	fenshi_symbol_item.setListener((CurveItemListener)fenshiUnit);
    	fenshi_symbol_item.setParent((CurveItem)fenshiUnit);
        
        // Header order: left bar, divider, right bar, info label, symbol; the symbol reaches
        // fenshiUnit only through this row, not through a setter.
        relative.addChild(left_back_bar);
        relative.addChild(left_divider);
        relative.addChild(right_back_bar);
        relative.addChild(period_text);
        relative.addChild(fenshi_symbol_item);
        //relative end-----------------------------------------------
	    
	    
	    //中部信息显示区域------------------------------------------
	    
	    CurveGraph root_graph = new CurveGraph(CursorTheme.Cursor, 6, 4, true);
	    CurveLayoutParams root_layout_params = new CurveLayoutParams();
	    root_layout_params.height = -1;
	    root_layout_params.width = -1;
	    
	    // Left and right margins are both setting[0], the same value right_axis gets as its width
	    // below.
	    root_layout_params.marginRight = setting[0];
	    root_layout_params.marginLeft = setting[0];
	    root_layout_params.marginTop = (int) (2 * dp);
	    // setting[6] plus 8 dp, e.g. setting[6] = 30 at density 2 gives 30 + 16 = 46.
	    root_layout_params.marginBottom = setting[6] + (int) (8 * dp);
	    root_graph.setLayoutParams(root_layout_params);
	    root_graph.setItemId(6);
	    root_graph.setListener((CurveItemListener)fenshiUnit);
	    root_graph.setParent((CurveItem)fenshiUnit);
	    // setGraph gives the unit a direct reference; in the layout the graph sits inside
	    // graph_layout, not directly under fenshiUnit.
	    fenshiUnit.setGraph(root_graph);
	    
	    {
		    // The only axis here with an explicit width; its constructor differs from left_axis's
		    // only in the last argument, false here and true there.
		    Axis right_axis = new Axis(7, AxisDirection.VERTICAL, false, false);
		    CurveLayoutParams right_axis_params = new CurveLayoutParams();
		    right_axis_params.width = setting[0];
		    right_axis_params.height = -2;
		    right_axis.setLayoutParams(right_axis_params);
		    right_axis.setParent((CurveItem)fenshiUnit);
		    right_axis.setTextSize((float) setting[3]);
		    root_graph.addAxis(right_axis);
	    }
	    
	    { //init top high low mark
	    	LabelMarker top = new LabelMarker(0);
	    	top.setParent((CurveItem)fenshiUnit);
	    	top.setColor(setting[5]);
	    }
	    
	    {
		    Axis left_axis = new Axis(7, AxisDirection.VERTICAL, false, true);
		    left_axis.setLayoutParams(new CurveLayoutParams());
		    left_axis.setParent((CurveItem)fenshiUnit);
		    // Labels are drawn inside the plot on this axis.
		    left_axis.setTextInside(true);
		    left_axis.setTextSize((float) setting[3]);
		    root_graph.addAxis(left_axis);
	    }
	    
	    { //init bottomAxis
	    	// A horizontal axis with grid drawing off, while the K-line pages' horizontal axes
	    	// turn it on.
	    	Axis bottom_axis = new Axis(5, 
					AxisDirection.HORIZONTAL, true, false);
			bottom_axis.setLayoutParams(new CurveLayoutParams());
			bottom_axis.setParent((CurveItem)fenshiUnit);
			bottom_axis.setDrawGrid(false);
			bottom_axis.setTextSize((float) setting[3]);
			root_graph.addAxis(bottom_axis);
	    }
	        
	    { //init bottom high low mark
	    	LabelMarker bottom = new LabelMarker(1);
	    	bottom.setParent((CurveItem)fenshiUnit);
	    	bottom.setColor(setting[5]);
	    }
		
		// A -1 by -1 group holding only root_graph, so the graph reaches fenshiUnit through it.
		CurveGroup graph_layout = new CurveGroup();
		CurveLayoutParams graph_layout_params = new CurveLayoutParams();
		graph_layout_params.width = -1;
		graph_layout_params.height = -1;
		graph_layout.setLayoutParams(graph_layout_params);
		graph_layout.addChild(root_graph);
	    
	    // The header row is added before the graph group, so it comes first.
	    fenshiUnit.addChild(relative);
	    fenshiUnit.addChild(graph_layout);
	    
		rootLayout.setOrientation(1);
		CurveLayoutParams root_layoutParams = new CurveLayoutParams();
		root_layoutParams.width = -1;
		root_layoutParams.height = -1;
		rootLayout.setLayoutParams(root_layoutParams);
		// The only child of rootLayout; no sibling takes a share of the 10 percent left by its 90
		// percent height.
		rootLayout.addChild(fenshiUnit);
		
	}
	
	@Override
	public void onPageFinishInflate() {
		super.onPageFinishInflate();
		// If initView has not run, rootLayout is installed with no children.
		setRootView(rootLayout);
	}
	
	@Override
	public int OnNotifyProcess(String param) {
		// Always returns 0 and ignores param.
		return 0;
	}

	@Override
	public void parseRuntimeParam(RuntimeParam param) {
		// Only delegates to CurveSurfaceView, with no page-specific handling.
		super.parseRuntimeParam(param);
	}
}
