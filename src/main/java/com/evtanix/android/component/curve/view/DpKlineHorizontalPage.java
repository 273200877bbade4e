/*
 * Builds the chart tree for a landscape K-line page and hands it to the base view later. initView
 * sets the page fields, then fills klineRootView with two sections. The upper one is a
 * CurveRootGroup holding a title row, a text line and a touchable cursor graph. The lower one is a
 * CurveDialogOwner holding a text line and a line graph. Tappable items get an item id and their
 * section as listener, while axes, label markers and float tips are attached to graphs as painters
 * instead of being added as children. onPageFinishInflate installs klineRootView but does not call
 * initView, and most sizes and margins are read from the shared CurveConfig.lineChartParams array.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.evtanix.optimize.BitmapCache;
import com.evtanix.optimize.CurveConfig;
import com.evtanix.optimize.TechCurveData;
import com.evtanix.optimize.CurveDialogOwner;
import com.evtanix.optimize.CurveGraph;
import com.evtanix.optimize.CurveGroup;
import com.evtanix.optimize.CurveIcon;
import com.evtanix.optimize.CurveImageItem;
import com.evtanix.optimize.CurveItem;
import com.evtanix.optimize.CurveItemListener;
import com.evtanix.optimize.CurveLayoutParams;
import com.evtanix.optimize.CurveRootGroup;
import com.evtanix.optimize.CurveText;
import com.evtanix.optimize.CursorTheme;
import com.evtanix.optimize.FloatTipPainter;
import com.evtanix.optimize.LabelMarker;
import com.evtanix.optimize.Axis;
import com.evtanix.optimize.AxisDirection;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * k线横屏页面
 *
 */
public class DpKlineHorizontalPage extends CurveSurfaceView {
    /**
     * Outer container for both sections. It is created empty with the page and gets children only
     * inside initView, so if setRootView receives it before initView has run, the page root has no
     * children.
     */
    private CurveGroup klineRootView = new CurveGroup();

    public DpKlineHorizontalPage(Context context) {
        super(context);
    }

    public DpKlineHorizontalPage(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public DpKlineHorizontalPage(Context paramContext, AttributeSet paramAttributeSet,
            int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    @Override
    public void initView() {
        // pageType is set first because the root group (setPageType) and the CurveDialogOwner
        // constructor both read it further down. Moved later, they would get whatever value the
        // field held before.
        pageType = 5;
        setDefaultKlineZoomIndex();
        dataType = TechCurveData.DEFAULT_TYPE;
        // result refers to the shared CurveConfig.lineChartParams array itself, not a copy, and
        // this method only reads it. Index 0 gives the left margins, 3 and 4 the axis and text
        // sizes, 5 the label marker size and 6 the lower graph's bottom margin.
        int[] result = CurveConfig.lineChartParams;
        // 初始化左右箭头图片
        Bitmap leftArrowBitmap = BitmapCache.getInstance().getBitmap(
                HexinApplication.getInstance(), R.drawable.horizon_left_click_bar);
        Bitmap rightArrowBitmap = BitmapCache.getInstance().getBitmap(
                HexinApplication.getInstance(), R.drawable.horizon_right_click_bar);
        Bitmap goBackFenShiBitmap = ResourceUtil.getBitmap(HexinApplication.getInstance(), 0,
                R.drawable.fenshi_symbol_pressed);

        // Upper section. The arrows, texts, image and cursor below all name it as parent, and most
        // name it as listener and are registered with it, even though the title items are laid out
        // by horizontalTitleMenuArea.
        CurveRootGroup KLINE_ROOT_HORIZONTAL = new CurveRootGroup();
        KLINE_ROOT_HORIZONTAL.setOrientation(1);
        KLINE_ROOT_HORIZONTAL.setPageType(pageType);
        CurveLayoutParams layoutParams = new CurveLayoutParams();
        // The 66 here and the 33 on dialogOwner are the only size difference between the two
        // sections sharing klineRootView; both take MATCH_PARENT for width and height.
        layoutParams.heightPercent = 66;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        KLINE_ROOT_HORIZONTAL.setLayoutParams(layoutParams);

        // Title row. It only lays out its five items; none of them is registered with it or uses
        // it as parent or listener.
        CurveGroup horizontalTitleMenuArea = new CurveGroup();

        CurveLayoutParams horizontalTitleMenuAreaLayoutParams = new CurveLayoutParams();
        horizontalTitleMenuAreaLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        horizontalTitleMenuAreaLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        horizontalTitleMenuArea.setLayoutParams(horizontalTitleMenuAreaLayoutParams);

        // 左箭头
        CurveImageItem leftaArrow = new CurveImageItem(leftArrowBitmap);
        CurveLayoutParams leftaLayoutParams = new CurveLayoutParams();
        leftaLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        leftaLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        leftaLayoutParams.marginLeft = 20;
        // Each tappable item gets its own id (13 and 14 for the arrows, 15 for the gobackfenshi
        // image, 6 for the cursor), while all of them share KLINE_ROOT_HORIZONTAL as listener.
        leftaArrow.setItemId(13);
        // The cast is checked at run time; if CurveRootGroup did not implement CurveItemListener,
        // this line would throw ClassCastException while the page is being built.
        leftaArrow.setListener((CurveItemListener) KLINE_ROOT_HORIZONTAL);
        leftaArrow.setLayoutParams(leftaLayoutParams);
        leftaArrow.setParent(KLINE_ROOT_HORIZONTAL);
        KLINE_ROOT_HORIZONTAL.registerItem(leftaArrow);

        // 中间文字
        CurveIcon iconItem = new CurveIcon();
        CurveLayoutParams layoutIconItem = new CurveLayoutParams();
        layoutIconItem.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutIconItem.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutIconItem.marginLeft = 10;
        layoutIconItem.marginRight = 10;
        layoutIconItem.marginTop = 5;
        iconItem.setTextSize(result[4]);
        iconItem.setLayoutParams(layoutIconItem);
        iconItem.setParent(KLINE_ROOT_HORIZONTAL);
        KLINE_ROOT_HORIZONTAL.registerItem(iconItem);

        // 右箭头
        CurveImageItem rightArrow = new CurveImageItem(rightArrowBitmap);
        CurveLayoutParams rightArrowLayoutParams = new CurveLayoutParams();
        rightArrowLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        rightArrowLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        rightArrow.setItemId(14);
        rightArrow.setListener((CurveItemListener) KLINE_ROOT_HORIZONTAL);
        rightArrow.setLayoutParams(rightArrowLayoutParams);
        rightArrow.setParent(KLINE_ROOT_HORIZONTAL);
        KLINE_ROOT_HORIZONTAL.registerItem(rightArrow);

        CurveText indexNameText = new CurveText();
        CurveLayoutParams layoutParams222 = new CurveLayoutParams();
        // A fixed width of 500 instead of WRAP_CONTENT, so the slot for the index name keeps the
        // same width whatever text it shows.
        layoutParams222.width = 500;
        layoutParams222.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams222.marginLeft = 20;
        layoutParams222.marginRight = 5;
        layoutParams222.marginTop = 5;
        indexNameText.setLayoutParams(layoutParams222);
        indexNameText.setParent(KLINE_ROOT_HORIZONTAL);
        indexNameText.setTextSize(result[4]);
        KLINE_ROOT_HORIZONTAL.registerItem(indexNameText);

        // Unlike the other title items, this image is added to the title row but never passed to
        // registerItem.
        CurveImageItem gobackfenshi = new CurveImageItem(goBackFenShiBitmap);
        CurveLayoutParams gobackfenshiLayoutParams = new CurveLayoutParams();
        // Sized from config indices 12 and 13 rather than from the bitmap, and stretched to the right edge.
        gobackfenshiLayoutParams.width = result[12];
        gobackfenshiLayoutParams.height = result[13];
        gobackfenshiLayoutParams.marginTop = 5;
        gobackfenshiLayoutParams.marginRight = 10;
        gobackfenshiLayoutParams.stretch = true;
        gobackfenshi.setLayoutParams(gobackfenshiLayoutParams);
        gobackfenshi.setItemId(15);
        gobackfenshi.setListener((CurveItemListener) KLINE_ROOT_HORIZONTAL);
        gobackfenshi.setParent(KLINE_ROOT_HORIZONTAL);
        // These five addChild calls set the order of the items within the title row.
        horizontalTitleMenuArea.addChild(leftaArrow);
        horizontalTitleMenuArea.addChild(iconItem);
        horizontalTitleMenuArea.addChild(rightArrow);
        horizontalTitleMenuArea.addChild(indexNameText);
        horizontalTitleMenuArea.addChild(gobackfenshi);

        CurveText curveText = new CurveText();
        CurveLayoutParams layoutAxistText = new CurveLayoutParams();
        layoutAxistText.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // -2 is the value of ViewGroup.LayoutParams.WRAP_CONTENT and -1 that of MATCH_PARENT; this
        // file uses both the constants and the raw numbers.
        layoutAxistText.height = -2;
        // result[0] is the left margin for this text, the cursor graph and the lower section's
        // text and graph, so all four have the same left inset; for example, a value of 60 puts
        // each of them 60 units from its container's left edge.
        layoutAxistText.marginLeft = result[0];
        layoutAxistText.marginTop = 2;
        layoutAxistText.marginBottom = 2;
        curveText.setLayoutParams(layoutAxistText);
        // This sets the display type of indexNameText, the title item created above, not of
        // curveText.
        indexNameText.setDisplayType(3);
        curveText.setTextSize(result[4]);
        curveText.setParent(KLINE_ROOT_HORIZONTAL);
        KLINE_ROOT_HORIZONTAL.registerItem(curveText);

        // Main graph. Touch is enabled and it reports to the upper section under id 6. The
        // vertical axis below is attached with addPainter, so it is not laid out as a child of any
        // group.
        CurveGraph rootCursor = new CurveGraph(CursorTheme.Cursor, 4, 4, false);
        CurveLayoutParams cursorParam = new CurveLayoutParams();
        cursorParam.height = -1;
        cursorParam.width = -1;
        cursorParam.marginLeft = result[0];
        cursorParam.marginRight = 10;
        cursorParam.marginTop = 10;
        rootCursor.setLayoutParams(cursorParam);
        rootCursor.setItemId(6);
        rootCursor.setListener((CurveItemListener) KLINE_ROOT_HORIZONTAL);
        rootCursor.setTouchEnabled(true);
        rootCursor.setParent(KLINE_ROOT_HORIZONTAL);
        KLINE_ROOT_HORIZONTAL.registerItem(rootCursor);

        // Axis labels are right-aligned with 5 of padding and use result[3], the same text size
        // used for both axes of the lower graph.
        Axis recAxis = new Axis(5, AxisDirection.VERTICAL, true, false);
        CurveLayoutParams dbParam = new CurveLayoutParams();
        recAxis.setLayoutParams(dbParam);
        recAxis.setParent(KLINE_ROOT_HORIZONTAL);
        recAxis.setTextAlign(Paint.Align.RIGHT);
        recAxis.setTextSize(result[3]);

        recAxis.setLabelPadding(5);
        rootCursor.addPainter(recAxis);

        // Only these three are direct children of the upper section: the title row, the text line
        // and the cursor graph. The other items reach it only through setParent, setListener or
        // registerItem.
        KLINE_ROOT_HORIZONTAL.addChild(horizontalTitleMenuArea);
        KLINE_ROOT_HORIZONTAL.addChild((CurveItem) curveText);
        KLINE_ROOT_HORIZONTAL.addChild(rootCursor);

        // Lower section, built the same way as the upper one but as a CurveDialogOwner constructed
        // with the page type. Its items name it as parent and listener.
        CurveDialogOwner dialogOwner = new CurveDialogOwner(pageType);
        dialogOwner.setOrientation(1);
        dialogOwner.setPageType(pageType);
        CurveLayoutParams layoutRootVolume = new CurveLayoutParams();
        layoutRootVolume.heightPercent = 33;
        layoutRootVolume.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutRootVolume.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogOwner.setLayoutParams(layoutRootVolume);

        CurveText curveText2 = new CurveText();
        CurveLayoutParams layoutAxistText2 = new CurveLayoutParams();
        layoutAxistText2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutAxistText2.height = -2;
        layoutAxistText2.marginLeft = result[0];
        curveText2.setLayoutParams(layoutAxistText2);
        curveText2.setParent(dialogOwner);
        curveText2.setTextSize(result[4]);
        dialogOwner.registerItem(curveText2);

        // Lower graph with id 4. setTouchEnabled is not called on it here, unlike the cursor graph
        // above.
        CurveGraph lineHorizontal = new CurveGraph(CursorTheme.Line, 2, 4, false);
        CurveLayoutParams lineParams = new CurveLayoutParams();
        lineParams.height = -1;
        lineParams.width = -1;
        lineParams.marginTop = 5;
        // The bottom margin is result[6] plus 2, so a value of 20 gives 22. The upper cursor graph
        // sets no bottom margin.
        lineParams.marginBottom = result[6] + 2;
        lineParams.marginLeft = result[0];
        lineParams.marginRight = 10;
        lineHorizontal.setItemId(4);
        lineHorizontal.setLayoutParams(lineParams);
        lineHorizontal.setParent(dialogOwner);
        lineHorizontal.setListener((CurveItemListener) dialogOwner);
        dialogOwner.registerItem(lineHorizontal);
        dialogOwner.addChild((CurveItem) curveText2);
        dialogOwner.addChild(lineHorizontal);
        // Two axes are painted on the lower graph: a vertical one built with 1 and a horizontal
        // one built with 2 whose labels are made visible. Both use text size result[3].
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
        // This marker is attached with setLabelMarker rather than addPainter. It is built with 1,
        // while the main-graph markers on the other pages are built with 0.
        LabelMarker labelMarker = new LabelMarker(1);

        labelMarker.setParent(dialogOwner);
        labelMarker.setTextSize(result[5]);
        lineHorizontal.setLabelMarker(labelMarker);

        // The float tip painter is added last, after both axes, and like them gets empty layout
        // params.
        FloatTipPainter floatTipPainter = new FloatTipPainter();
        floatTipPainter.setParent(dialogOwner);
        floatTipPainter.setLayoutParams(new CurveLayoutParams());
        lineHorizontal.addPainter(floatTipPainter);

        // Both sections go into klineRootView in this order, upper then lower, and use the same
        // orientation value 1 as each section.
        klineRootView.setOrientation(1);
        CurveLayoutParams klineLayoutParams = new CurveLayoutParams();
        klineLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        klineLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        klineRootView.setLayoutParams(klineLayoutParams);
        klineRootView.addChild(KLINE_ROOT_HORIZONTAL);
        klineRootView.addChild(dialogOwner);
    }

    @Override
    public void onPageFinishInflate() {
        super.onPageFinishInflate();
        // Installs whatever klineRootView holds at this point. This method does not call initView,
        // so the tree is present only if initView has already run.
        setRootView(klineRootView);

    }

    @Override
    public int OnNotifyProcess(String paramString) {
        // Ignores the notification string and always returns 0.
        return 0;
    }

}
