/*
 * Builds the portrait K-line page in initView and installs KLINE_ROOT_VIEW as the surface root
 * once inflation finishes. The upper CurveDialogOwner holds a header row with a cycle button and
 * cycle info text, then a group containing a zoom toolbar and the touch-enabled cursor graph. The
 * lower CurveDialogOwner holds a row with a cycle button, info text and a stock pick button, then
 * a line graph with touch turned off, two axes, a lower marker and a floating tip. Items are
 * parented to and report to the controller of their own half, both controllers get displayType 0,
 * and chart data comes from the shared TechCurveData.instance.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.optimize.TechCurveData;
import com.evtanix.optimize.CurveButton;
import com.evtanix.optimize.CurveTextItem;
import com.evtanix.optimize.CurveConfig;
import com.evtanix.optimize.FloatTipPainter;
import com.evtanix.optimize.CursorTheme;
import com.evtanix.optimize.LabelMarker;
import com.evtanix.optimize.CurveGraph;
import com.evtanix.optimize.Axis;
import com.evtanix.optimize.AxisDirection;
import com.evtanix.optimize.CurveItem;
import com.evtanix.optimize.CurveItemListener;
import com.evtanix.optimize.CurveGroup;
import com.evtanix.optimize.CurveLayoutParams;
import com.evtanix.optimize.CurveZoomToolBar;
import com.evtanix.optimize.CurveDialogOwner;

/**
 * K线页面，由上下两个layout组成
 */
public class KlinePage extends CurveSurfaceView {

	/**
	 * Public root group; it is empty until initView adds both controllers, and it is the group
	 * onPageFinishInflate installs.
	 */
	public CurveGroup KLINE_ROOT_VIEW = new CurveGroup();
	
	/**
	 * The constructors only delegate to CurveSurfaceView; the item tree is built later in
	 * initView.
	 */
	public KlinePage(Context context) {
		super(context);
	}

	public KlinePage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KlinePage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void initView() {
		// Assigned before the controllers are created so both CurveDialogOwner constructors
		// receive 0, where the landscape K-line page uses 4.
		super.displayType = 0;
		setDefaultKlineZoomIndex();
		
		super.curveData = TechCurveData.instance;
		int[] setting = CurveConfig.settings;
		
		CurveDialogOwner controller;
		
		{//创建控制器layout
			controller = new CurveDialogOwner(displayType);
			controller.setOrientation(1);
			controller.setDisplayType(displayType);
			//宽高：-1 填满父布局，-2 包裹内容
			CurveLayoutParams params = new CurveLayoutParams();
			// 66 percent of the height against lineController's 33, so the K-line half is twice
			// as tall as the lower half.
			params.heightPercent = 66;
			params.width = -1;
			params.height = -1;
			controller.setLayoutParams(params);
		}

		{//周期按钮和周期信息
			// Upper cycle button, id 1; its setting[0] by setting[1] size is also used for the
			// lower cycle button and the stock pick button, so all three match.
			CurveButton fuquan_cycle = new CurveButton();
			fuquan_cycle.setItemId(1);
			fuquan_cycle.setListener((CurveItemListener) controller);
			CurveLayoutParams fuquan_cycle_params = new CurveLayoutParams();
			fuquan_cycle_params.marginTop = 2;
			fuquan_cycle_params.width = setting[0];
			fuquan_cycle_params.height = setting[1];
			fuquan_cycle.setLayoutParams(fuquan_cycle_params);
			fuquan_cycle.setParent((CurveItem) controller);
			fuquan_cycle.setColor(setting[2]);
			controller.setCycleButton(fuquan_cycle);

			CurveTextItem tv_cycle_info = new CurveTextItem();
			CurveLayoutParams tv_cycle_info_params = new CurveLayoutParams();
			tv_cycle_info_params.width = -1;
			tv_cycle_info_params.height = -2;
			tv_cycle_info_params.marginLeft = 5;
			tv_cycle_info.setLayoutParams(tv_cycle_info_params);
			tv_cycle_info.setParent((CurveItem) controller);
			tv_cycle_info.setTextMode(4);
			tv_cycle_info.setColor(setting[4]);
			controller.setInfoText(tv_cycle_info);
			// Header row uses orientation 2 instead of the 1 of the surrounding containers,
			// holding the cycle button and then the -1 wide info text.
			CurveGroup hangqing_kline_top_bar = new CurveGroup();
			hangqing_kline_top_bar.setOrientation(2);
			CurveLayoutParams hangqing_kline_top_bar_params = new CurveLayoutParams();
			hangqing_kline_top_bar_params.height = -2;
			hangqing_kline_top_bar_params.width = -1;
			hangqing_kline_top_bar_params.marginBottom = 5;
			hangqing_kline_top_bar.setLayoutParams(hangqing_kline_top_bar_params);
			hangqing_kline_top_bar.addChild(fuquan_cycle);
			hangqing_kline_top_bar.addChild(tv_cycle_info);
			controller.addChild(hangqing_kline_top_bar);
		}


		
		{//绘制中间K线部分  init mid_layout
			// Takes -1 in both dimensions and holds the zoom toolbar above the chart; controller
			// adds only this group, so it reaches the chart as a child only through it.
			CurveGroup mid_layout = new CurveGroup();
			mid_layout.setOrientation(1);
			CurveLayoutParams mid_layoutparams = new CurveLayoutParams();
			mid_layoutparams.height = -1;
			mid_layoutparams.width = -1;
			mid_layoutparams.marginTop = 5;
			mid_layoutparams.marginBottom = 5;
			mid_layout.setLayoutParams(mid_layoutparams);
		
			{//init zoomtoolbar
				// The only item built with the view's context; it reports to controller but is
				// given no parent.
				CurveZoomToolBar zoom_tool_bar = new CurveZoomToolBar(super.getContext());
				CurveLayoutParams zoom_tool_bar_params = new CurveLayoutParams();
				zoom_tool_bar_params.height = setting[11];
				zoom_tool_bar_params.width = -1;
				// Within mid_layout the toolbar is in group 1 and the chart in group 0.
				zoom_tool_bar_params.group = 1;
				zoom_tool_bar_params.marginLeft = setting[0];
				zoom_tool_bar_params.group = 1;
				zoom_tool_bar.setLayoutParams(zoom_tool_bar_params);
				zoom_tool_bar.setListener((CurveItemListener)controller);
				mid_layout.addChild(zoom_tool_bar);
			}
			
			// Cursor-theme chart with id 6; the landscape K-line page builds its upper chart with
			// 4 instead of 1 as the third argument.
			CurveGraph root_graph = new CurveGraph(CursorTheme.Cursor, 4, 1, false);
			CurveLayoutParams root_layout_params = new CurveLayoutParams();
			root_layout_params.height = -1;
			root_layout_params.width = -1;
			// Left margin setting[0] equals the cycle button's width and the lower chart's left
			// margin, so these left edges line up.
			root_layout_params.marginLeft = setting[0];
			root_layout_params.marginRight = 10;
			root_layout_params.group = 0;
			root_graph.setLayoutParams(root_layout_params);
			root_graph.setItemId(6);
			root_graph.setListener((CurveItemListener) controller);
			root_graph.setParent((CurveItem)controller);
			root_graph.setTouchEnabled(true);
			mid_layout.addChild(root_graph);
			controller.addChild(mid_layout);
			// Registered with setGraph in addition to the mid_layout membership above, so the
			// controller holds a direct reference.
			controller.setGraph(root_graph);

			{//init rightAxis
				Axis right_axis = new Axis(5, AxisDirection.VERTICAL, true,
						false);
				right_axis.setLayoutParams(new CurveLayoutParams());
				right_axis.setParent((CurveItem) controller);
				right_axis.setTextSize((float) setting[3]);
				// Five labels on this price axis; the lower chart's horizontal axis is set to two.
				right_axis.setLabelCount(5);
				root_graph.addAxis(right_axis);
			}

			{//init top high low mark
				LabelMarker top = new LabelMarker(0);
				top.setParent((CurveItem) controller);
				top.setColor(setting[5]);
				root_graph.setUpperMarker(top);
			}
		}
		

		
		//创建下部layout
		CurveDialogOwner lineController = new CurveDialogOwner(super.displayType);
		lineController.setOrientation(1);
		lineController.setDisplayType(displayType);
		CurveLayoutParams timeline_layout_params = new CurveLayoutParams();
		timeline_layout_params.heightPercent = 33;
		timeline_layout_params.width = -1;
		timeline_layout_params.height = -1;
		lineController.setLayoutParams(timeline_layout_params);
		{
			CurveButton timeline_cycle = new CurveButton();
			// Starts with empty text, unlike the stock pick button whose text is set below; id 3.
			timeline_cycle.setText("");
			timeline_cycle.setItemId(3);
			CurveLayoutParams timeline_cycle_params = new CurveLayoutParams();
			timeline_cycle_params.width = setting[0];
			timeline_cycle_params.height = setting[1];
			timeline_cycle.setLayoutParams(timeline_cycle_params);
			timeline_cycle.setParent((CurveItem) lineController);
			timeline_cycle.setListener((CurveItemListener) lineController);
			timeline_cycle.setColor(setting[2]);
			lineController.setCycleButton(timeline_cycle);
			
			CurveTextItem tv_cycle_info = new CurveTextItem();
			CurveLayoutParams tv_cycle_info_params = new CurveLayoutParams();
			tv_cycle_info_params.width = -1;
			tv_cycle_info_params.height = -2;
			tv_cycle_info.setLayoutParams(tv_cycle_info_params);
			tv_cycle_info.setParent((CurveItem) lineController);
			tv_cycle_info.setColor(setting[4]);
			lineController.setInfoText(tv_cycle_info);
			
			//选股
			CurveButton openXuanGu = new CurveButton();
			openXuanGu.setStyle(4);
			openXuanGu.setText("选股");
			// Id 18 reaches lineController, the same listener as the lower cycle button's id 3.
			openXuanGu.setItemId(18);
			CurveLayoutParams openXuanGuLayoutParams = new CurveLayoutParams();
			openXuanGuLayoutParams.width = setting[0];
			openXuanGuLayoutParams.height = setting[1];
			openXuanGuLayoutParams.marginRight = 10;
			// stretch keeps this button at the right edge of the panel. The cycle button
			// and info text fill from the left.
			openXuanGuLayoutParams.stretch = true;

			openXuanGu.setLayoutParams(openXuanGuLayoutParams);
			openXuanGu.setParent((CurveItem)lineController);
		    openXuanGu.setListener((CurveItemListener)lineController);
		    openXuanGu.setColor(setting[2]);
		    lineController.setStockPickButton(openXuanGu);
		    
			// Children are added as cycle button, info text, stock pick button, so the -1 wide
			// info text sits between the two buttons.
			CurveGroup timeline_cycle_panel = new CurveGroup();
			timeline_cycle_panel.setOrientation(2);
			CurveLayoutParams timeline_cycle_panel_params = new CurveLayoutParams();
			timeline_cycle_panel_params.height = -2;
			timeline_cycle_panel_params.width = -1;
			
			timeline_cycle_panel.setLayoutParams(timeline_cycle_panel_params);
			timeline_cycle_panel.addChild(timeline_cycle);
			timeline_cycle_panel.addChild(tv_cycle_info);
			timeline_cycle_panel.addChild(openXuanGu);
			lineController.addChild(timeline_cycle_panel);
		}
		
		{
			CurveGraph timeline_chart_graph = new CurveGraph(CursorTheme.Line, 2, 1, false);
			CurveLayoutParams timeline_chart_graph_params = new CurveLayoutParams();
			timeline_chart_graph_params.height = -1;
			timeline_chart_graph_params.width = -1;
			timeline_chart_graph_params.marginTop = 5;
			// Bottom margin setting[6] + 2, e.g. 30 gives 32, the same formula the landscape page
			// uses for its lower chart.
			timeline_chart_graph_params.marginBottom = setting[6] + 2;
			timeline_chart_graph_params.marginLeft = setting[0];
			timeline_chart_graph_params.marginRight = 10;
			timeline_chart_graph.setItemId(4);
			timeline_chart_graph.setLayoutParams(timeline_chart_graph_params);
			timeline_chart_graph.setParent((CurveItem)lineController);
			// Touch is turned off explicitly, so of the two charts only the upper one is
			// touch-enabled.
			timeline_chart_graph.setTouchEnabled(false);
			timeline_chart_graph.setListener((CurveItemListener)lineController);
			lineController.addChild(timeline_chart_graph);
			lineController.setGraph(timeline_chart_graph);
			
			{//右边坐标
				Axis right_axis = new Axis(1, AxisDirection.VERTICAL, true, false);
				right_axis.setLayoutParams(new CurveLayoutParams());
				right_axis.setParent((CurveItem)lineController);
				right_axis.setTextSize((float) setting[3]);
				timeline_chart_graph.addAxis(right_axis);
			}
			
			{//底部坐标
				Axis low_axis = new Axis(2, AxisDirection.HORIZONTAL, true, false);
				low_axis.setLayoutParams(new CurveLayoutParams());
				low_axis.setParent((CurveItem)lineController);
				low_axis.setDrawGrid(true);
				low_axis.setTextSize((float) setting[3]);
				// Two labels on this horizontal axis, which also draws grid lines.
				low_axis.setLabelCount(2);
				timeline_chart_graph.addAxis(low_axis);
			}
			
			{//下部标记
				LabelMarker bottom = new LabelMarker(1);
				bottom.setParent((CurveItem)lineController);
				bottom.setColor(setting[5]);
				timeline_chart_graph.setLowerMarker(bottom);
			}

			{//浮动提示窗
				// The floating tip goes to the lower chart only.
				FloatTipPainter tip = new FloatTipPainter();
				tip.setParent((CurveItem)lineController);
				tip.setLayoutParams(new CurveLayoutParams());
				timeline_chart_graph.setFloatTip(tip);
			}
			
		}
		
		KLINE_ROOT_VIEW.setOrientation(1);
		CurveLayoutParams root_layoutParams = new CurveLayoutParams();
		root_layoutParams.width = -1;
		root_layoutParams.height = -1;
		KLINE_ROOT_VIEW.setLayoutParams(root_layoutParams);
		
		// Upper controller first, then lower, so the 66 percent share precedes the 33 percent
		// share.
		KLINE_ROOT_VIEW.addChild(controller);
		KLINE_ROOT_VIEW.addChild(lineController);
		

	}


	@Override
	public void onPageFinishInflate() {
		super.onPageFinishInflate();
		// If initView has not run before this, KLINE_ROOT_VIEW is installed with no children.
		setRootView(KLINE_ROOT_VIEW);
	};

}
