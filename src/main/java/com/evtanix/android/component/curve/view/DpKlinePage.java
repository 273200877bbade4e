/*
 * Builds the chart tree for the standard K-line page. initView fills KLINE_ROOT_VIEW with an upper
 * CurveRootGroup and a lower CurveDialogOwner, and onPageFinishInflate later installs it with
 * setRootView. Each section opens with a container holding a CurveButton and a text, followed by
 * its graph. The upper graph is a touch-enabled cursor graph overlaid by a zoom toolbar, with a
 * vertical axis and a label marker painted on it. The lower graph is a non-touch line graph with
 * two axes, a label marker and a float tip. Buttons, graphs and the toolbar report to their own
 * section, and most sizes come from CurveConfig.lineChartParams.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.evtanix.optimize.Axis;
import com.evtanix.optimize.AxisDirection;
import com.evtanix.optimize.CurveButton;
import com.evtanix.optimize.CurveConfig;
import com.evtanix.optimize.TechCurveData;
import com.evtanix.optimize.CurveDialogOwner;
import com.evtanix.optimize.CurveGraph;
import com.evtanix.optimize.CurveGroup;
import com.evtanix.optimize.CurveItemListener;
import com.evtanix.optimize.CurveLayoutParams;
import com.evtanix.optimize.CurveRootGroup;
import com.evtanix.optimize.CurveText;
import com.evtanix.optimize.CurveZoomToolBar;
import com.evtanix.optimize.CursorTheme;
import com.evtanix.optimize.FloatTipPainter;
import com.evtanix.optimize.LabelMarker;

/**
 * 
 * K线页面
 *
 */
public class DpKlinePage extends CurveSurfaceView {

	/**
	 * Public field, created empty and filled only by initView; onPageFinishInflate installs
	 * whatever it holds at that point.
	 */
	public CurveGroup KLINE_ROOT_VIEW = new CurveGroup();

	public DpKlinePage(Context context) {
		super(context);
	}

	public DpKlinePage(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
	}

	public DpKlinePage(Context paramContext, AttributeSet paramAttributeSet,
			int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
	}

	@Override
	public void initView() {
		// Same pageType and data type as the overlay page. They are set first because rootKline
		// and dialogOwner read pageType while being built.
		pageType = 1;
		setDefaultKlineZoomIndex();
		dataType = TechCurveData.DEFAULT_TYPE;

		int[] result = CurveConfig.lineChartParams;

		// 主图根控件
		CurveRootGroup rootKline = new CurveRootGroup();
		rootKline.setOrientation(1);
		rootKline.setPageType(pageType);
		CurveLayoutParams klineLayoutParams = new CurveLayoutParams();
		klineLayoutParams.heightPercent = 66;
		klineLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		klineLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
		rootKline.setLayoutParams(klineLayoutParams);
		// 主图按钮
		CurveButton buttonForRootKline = new CurveButton();
		buttonForRootKline.setItemId(1);
		buttonForRootKline.setListener((CurveItemListener) rootKline);
		CurveLayoutParams layoutParams = new CurveLayoutParams();
		layoutParams.marginTop = 2;
		layoutParams.width = result[0];
		layoutParams.height = result[1];
		buttonForRootKline.setLayoutParams(layoutParams);
		buttonForRootKline.setParent(rootKline);
		buttonForRootKline.setTextSize(result[2]);
		rootKline.registerItem(buttonForRootKline);

		// 文本
		CurveText text = new CurveText();
		CurveLayoutParams textLp = new CurveLayoutParams();
		textLp.width = -1;
		textLp.height = -2;
		textLp.marginLeft = 5;
		text.setLayoutParams(textLp);
		text.setParent(rootKline);
		// Display type 4 here; the landscape page sets 3 on its index name text.
		text.setDisplayType(4);
		text.setTextSize(result[4]);
		rootKline.registerItem(text);

		// 按钮和title容器
		CurveGroup buttonAndTextContainer = new CurveGroup();
		buttonAndTextContainer.setOrientation(2);
		CurveLayoutParams layoutButtonLayout = new CurveLayoutParams();
		layoutButtonLayout.height = -2;
		layoutButtonLayout.width = -1;
		layoutButtonLayout.marginBottom = 5;
		buttonAndTextContainer.setLayoutParams(layoutButtonLayout);

		buttonAndTextContainer.addChild(buttonForRootKline);
		buttonAndTextContainer.addChild(text);
		rootKline.addChild(buttonAndTextContainer);

		// 游标
		CurveGroup kline = new CurveGroup();
		kline.setOrientation(1);

		CurveLayoutParams klineLayoutParams1 = new CurveLayoutParams();
		klineLayoutParams1.height = -1;
		klineLayoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
		klineLayoutParams1.marginTop = 5;
		klineLayoutParams1.marginBottom = 5;
		kline.setLayoutParams(klineLayoutParams1);
		// The zoom bar is built with the view's Context. Its height comes from result[11] and its
		// left margin from result[0], the same as the cursor graph's.
		CurveZoomToolBar ztBar = new CurveZoomToolBar(getContext());
		CurveLayoutParams btBarParam = new CurveLayoutParams();
		btBarParam.height = result[11];
		btBarParam.width = -1;
		btBarParam.marginLeft = result[0];
		// Group 1: laid over the cursor graph (group 0) and drawn after it. Only a listener is
		// set on it, with no item id or parent.
		btBarParam.group = 1;
		btBarParam.group = 1;
		ztBar.setLayoutParams(btBarParam);
		ztBar.setListener((CurveItemListener) rootKline);

		kline.addChild(ztBar);

		// K线图cursor
		CurveGraph klineRootKline = new CurveGraph(CursorTheme.Cursor, 4, 1, false);
		CurveLayoutParams cursorParam = new CurveLayoutParams();
		cursorParam.height = -1;
		cursorParam.width = -1;
		cursorParam.marginLeft = result[0];
		cursorParam.marginRight = 10;
		cursorParam.group = 0;
		klineRootKline.setLayoutParams(cursorParam);
		klineRootKline.setItemId(6);
		klineRootKline.setListener((CurveItemListener) rootKline);
		klineRootKline.setParent(rootKline);
		klineRootKline.setTouchEnabled(true);
		kline.addChild(klineRootKline);

		rootKline.addChild(kline);
		rootKline.registerItem(klineRootKline);

		Axis axisVertical = new Axis(5, AxisDirection.VERTICAL, true, false);
		CurveLayoutParams dbParam = new CurveLayoutParams();
		axisVertical.setLayoutParams(dbParam);
		axisVertical.setParent(rootKline);
		axisVertical.setLabelPadding(5);
		axisVertical.setTextSize(result[3]);
		klineRootKline.addPainter(axisVertical);

		// This marker is built with 0 and added as an ordinary painter after the axis. The lower
		// graph uses a marker built with 1 and attached through setLabelMarker.
		LabelMarker labelMarker = new LabelMarker(0);
		labelMarker.setParent(rootKline);
		labelMarker.setTextSize(result[5]);
		klineRootKline.addPainter(labelMarker);

		CurveDialogOwner dialogOwner = new CurveDialogOwner(pageType);
		dialogOwner.setOrientation(1);
		dialogOwner.setPageType(pageType);
		CurveLayoutParams layoutRootVolume = new CurveLayoutParams();
		layoutRootVolume.heightPercent = 33;
		layoutRootVolume.width = -1;
		layoutRootVolume.height = -1;
		dialogOwner.setLayoutParams(layoutRootVolume);

		// 按钮
		CurveButton rootButton = new CurveButton();
		rootButton.setItemId(3);
		CurveLayoutParams btLayoutParam = new CurveLayoutParams();
		btLayoutParam.width = result[0];
		btLayoutParam.height = result[1];
		rootButton.setLayoutParams(btLayoutParam);
		rootButton.setParent(dialogOwner);
		rootButton.setTextSize(result[2]);
		rootButton.setListener((CurveItemListener) dialogOwner);
		dialogOwner.registerItem(rootButton);
		// 文本
		CurveText curveText2 = new CurveText();
		CurveLayoutParams layoutAxistText2 = new CurveLayoutParams();
		layoutAxistText2.width = -1;
		layoutAxistText2.height = -2;
		curveText2.setLayoutParams(layoutAxistText2);
		curveText2.setParent(dialogOwner);
		curveText2.setTextSize(result[4]);
		dialogOwner.registerItem(curveText2);

		// 按钮和title容器
		CurveGroup indexButtonAndTextContainer = new CurveGroup();
		indexButtonAndTextContainer.setOrientation(2);
		CurveLayoutParams indexButtonLayout = new CurveLayoutParams();
		indexButtonLayout.height = -2;
		indexButtonLayout.width = -1;
		indexButtonAndTextContainer.setLayoutParams(indexButtonLayout);
		indexButtonAndTextContainer.addChild(rootButton);
		indexButtonAndTextContainer.addChild(curveText2);
		dialogOwner.addChild(indexButtonAndTextContainer);

		// Touch is turned off, yet a listener and id 4 are set. It is added as a child of
		// dialogOwner before being registered with it.
		CurveGraph lineHorizontal = new CurveGraph(CursorTheme.Line, 2, 1, false);
		CurveLayoutParams lineParams = new CurveLayoutParams();
		lineParams.height = -1;
		lineParams.width = -1;
		// The bottom margin is result[6] plus 2, so a value of 18 gives 20; the horizontal axis
		// painted on this graph has its labels made visible.
		lineParams.marginBottom = result[6] + 2;
		lineParams.marginTop = 5;
		lineParams.marginLeft = result[0];
		lineParams.marginRight = 10;
		lineHorizontal.setItemId(4);
		lineHorizontal.setLayoutParams(lineParams);
		lineHorizontal.setParent(dialogOwner);
		lineHorizontal.setTouchEnabled(false);
		lineHorizontal.setListener((CurveItemListener) dialogOwner);
		dialogOwner.addChild(lineHorizontal);
		dialogOwner.registerItem(lineHorizontal);

		Axis axisHorRootVolume = new Axis(1, AxisDirection.VERTICAL, true, false);
		axisHorRootVolume.setLayoutParams(new CurveLayoutParams());
		axisHorRootVolume.setParent(dialogOwner);
		axisHorRootVolume.setTextSize(result[3]);
		lineHorizontal.addPainter(axisHorRootVolume);

		Axis axisHorRootVolume1 = new Axis(2, AxisDirection.HORIZONTAL, true, false);
		axisHorRootVolume1.setLayoutParams(new CurveLayoutParams());
		axisHorRootVolume1.setParent(dialogOwner);
		axisHorRootVolume1.setLabelVisible(true);
		axisHorRootVolume1.setTextSize(result[3]);
		lineHorizontal.addPainter(axisHorRootVolume1);

		LabelMarker labelMarker2 = new LabelMarker(1);
		labelMarker2.setParent(dialogOwner);
		labelMarker2.setTextSize(result[5]);
		lineHorizontal.setLabelMarker(labelMarker2);

		FloatTipPainter floatTipPainter = new FloatTipPainter();
		floatTipPainter.setParent(dialogOwner);
		floatTipPainter.setLayoutParams(new CurveLayoutParams());
		lineHorizontal.addPainter(floatTipPainter);

		// 大图
		KLINE_ROOT_VIEW.setOrientation(1);
		CurveLayoutParams layoutParams1 = new CurveLayoutParams();
		layoutParams1.width = -1;
		layoutParams1.height = -1;
		KLINE_ROOT_VIEW.setLayoutParams(layoutParams1);
		KLINE_ROOT_VIEW.addChild(rootKline);
		KLINE_ROOT_VIEW.addChild(dialogOwner);

	}

	@Override
	public void onPageFinishInflate() {
		super.onPageFinishInflate();
		// This method does not call initView, so KLINE_ROOT_VIEW has content here only if initView
		// ran earlier.
		setRootView(KLINE_ROOT_VIEW);

	}

}
