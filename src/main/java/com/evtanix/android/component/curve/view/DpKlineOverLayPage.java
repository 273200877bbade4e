/*
 * Builds the chart tree for an overlay page and installs it as soon as the view is inflated.
 * onFinishInflate calls initView and then passes KLINE_ROOT_VIEW to setRootView. The tree stacks
 * an upper CurveRootGroup, holding only a cursor graph with a vertical axis and a label marker
 * painted on it, over a CurveDialogOwner holding a text line and a non-touch line graph with two
 * axes and a float tip. There are no buttons or zoom bar, and initIndexButtonBar is overridden
 * with an empty body.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.optimize.Axis;
import com.evtanix.optimize.AxisDirection;
import com.evtanix.optimize.CurveConfig;
import com.evtanix.optimize.TechCurveData;
import com.evtanix.optimize.CurveDialogOwner;
import com.evtanix.optimize.CurveGraph;
import com.evtanix.optimize.CurveGroup;
import com.evtanix.optimize.CurveItemListener;
import com.evtanix.optimize.CurveLayoutParams;
import com.evtanix.optimize.CurveRootGroup;
import com.evtanix.optimize.CurveText;
import com.evtanix.optimize.CursorTheme;
import com.evtanix.optimize.FloatTipPainter;
import com.evtanix.optimize.LabelMarker;

/**
 * 叠加指数页面
 *
 */
public class DpKlineOverLayPage extends CurveSurfaceView {

    /**
     * Public field, created empty and filled only by initView; onFinishInflate depends on initView
     * running before setRootView.
     */
    public CurveGroup KLINE_ROOT_VIEW = new CurveGroup();



    public DpKlineOverLayPage(Context context) {
        super(context);
    }

    public DpKlineOverLayPage(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public DpKlineOverLayPage(Context paramContext, AttributeSet paramAttributeSet,
            int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }


    @Override
    public void initView() {
        // pageType is set before rootKline and dialogOwner are built, because both read it.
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
        klineLayoutParams.width = -1;
        klineLayoutParams.height = -1;
        rootKline.setLayoutParams(klineLayoutParams);

        // 游标
        CurveGroup kline = new CurveGroup();
        kline.setOrientation(1);

        CurveLayoutParams klineLayoutParams1 = new CurveLayoutParams();
        klineLayoutParams1.height = -1;
        klineLayoutParams1.width = -1;
        klineLayoutParams1.marginTop = 5;
        klineLayoutParams1.marginBottom = 5;
        kline.setLayoutParams(klineLayoutParams1);

        // K线图cursor
        CurveGraph cursor = new CurveGraph(CursorTheme.Cursor, 4, 1, false);
        CurveLayoutParams cursorParam = new CurveLayoutParams();
        cursorParam.height = -1;
        cursorParam.width = -1;
        cursorParam.marginLeft = result[0];
        cursorParam.marginRight = 10;
        cursorParam.group = 0;
        cursor.setLayoutParams(cursorParam);
        cursor.setItemId(20);
        cursor.setListener((CurveItemListener) rootKline);
        cursor.setParent(rootKline);
        kline.addChild(cursor);

        // The cursor graph is laid out by kline but registered with rootKline, even though it is
        // not a direct child of rootKline.
        rootKline.addChild(kline);
        rootKline.registerItem(cursor);

        Axis axisVertical = new Axis(5, AxisDirection.VERTICAL, true, false);
        CurveLayoutParams dbParam = new CurveLayoutParams();
        axisVertical.setLayoutParams(dbParam);
        axisVertical.setParent(rootKline);
        axisVertical.setLabelPadding(5);
        axisVertical.setTextSize(result[3]);
        cursor.addPainter(axisVertical);

        // Here the label marker is added as an ordinary painter on the cursor graph, after the
        // axis. The lower graphs of the other two pages attach their markers with setLabelMarker
        // instead.
        LabelMarker labelMarker = new LabelMarker(0);
        labelMarker.setParent(rootKline);
        labelMarker.setTextSize(result[5]);
        cursor.addPainter(labelMarker);

        CurveDialogOwner dialogOwner = new CurveDialogOwner(pageType);
        dialogOwner.setOrientation(1);
        dialogOwner.setPageType(pageType);
        CurveLayoutParams layoutRootVolume = new CurveLayoutParams();
        layoutRootVolume.heightPercent = 33;
        layoutRootVolume.width = -1;
        layoutRootVolume.height = -1;
        dialogOwner.setLayoutParams(layoutRootVolume);

        // The lower text has no left margin, while the graph beneath it is inset by result[0].
        CurveText curveText2 = new CurveText();
        CurveLayoutParams layoutAxistText2 = new CurveLayoutParams();
        layoutAxistText2.width = -1;
        layoutAxistText2.height = -2;
        curveText2.setLayoutParams(layoutAxistText2);
        curveText2.setParent(dialogOwner);
        curveText2.setTextSize(result[4]);
        dialogOwner.registerItem(curveText2);


        // Touch is turned off and no listener is set, so this graph is registered under id 4 but
        // has nothing to send events to.
        CurveGraph lineHorizontal = new CurveGraph(CursorTheme.Line, 2, 1, false);
        CurveLayoutParams lineParams = new CurveLayoutParams();
        lineParams.height = -1;
        lineParams.width = -1;
        // The bottom margin is result[6] plus 2, so a value of 20 gives 22.
        lineParams.marginBottom = result[6] + 2;
        lineParams.marginTop = 5;
        lineParams.marginLeft = result[0];
        lineParams.marginRight = 10;
        lineHorizontal.setItemId(4);
        lineHorizontal.setLayoutParams(lineParams);
        lineHorizontal.setParent(dialogOwner);
        lineHorizontal.setTouchEnabled(false);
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
        FloatTipPainter floatTipPainter = new FloatTipPainter();
        floatTipPainter.setParent(dialogOwner);
        floatTipPainter.setLayoutParams(new CurveLayoutParams());
        lineHorizontal.addPainter(floatTipPainter);

        // 大图
        KLINE_ROOT_VIEW.setOrientation(1);
        CurveLayoutParams layoutParams = new CurveLayoutParams();
        layoutParams.width = -1;
        layoutParams.height = -1;
        KLINE_ROOT_VIEW.setLayoutParams(layoutParams);
        KLINE_ROOT_VIEW.addChild(rootKline);
        KLINE_ROOT_VIEW.addChild(dialogOwner);

    }


    @Override
    public void initIndexButtonBar() {

    }

    @Override
    protected void onFinishInflate() {
        // initView runs here, from Android's onFinishInflate callback, rather than from
        // onPageFinishInflate as in the other two pages. It fills KLINE_ROOT_VIEW before
        // setRootView is given the group.
        super.onFinishInflate();
        initView();
        setRootView(KLINE_ROOT_VIEW);
    }

}
