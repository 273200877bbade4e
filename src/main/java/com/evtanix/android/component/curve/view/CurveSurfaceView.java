package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evtanix.optimize.BaseCurveUnit;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.CurveController;
import com.evtanix.optimize.CurveCtrlService;
import com.evtanix.optimize.TechCurveData;
import com.evtanix.optimize.CurveGroup;
import com.evtanix.optimize.CurveRootGroup;
import com.evtanix.optimize.CurveUtil;
import com.evtanix.optimize.CurveViewListener;
import com.evtanix.optimize.Refreshable;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockInfo;

/**
 * Base of the chart pages (time-share and K-line, portrait and landscape): a view that holds a
 * tree of curve items (CurveGroup and its children) built by the page in {@link #initView()},
 * lays it out to the view's size, draws it and hands it the touches. The page registers with the
 * curve controller while it is shown and redraws when the controller says its data changed.
 */
public abstract class CurveSurfaceView extends View implements ComponentLifecycle, CurveViewListener, Refreshable {

    /** The zoom level a K-line opens with (an index into the graph's zoom levels). */
    public static final int DEFAULT_KLINE_ZOOM_INDEX = 1;

    /** How the page shows its curves: 0 portrait K-line, 4 landscape, ... (the page sets it). */
    protected int displayType;
    /** The kind of page (1 index K-line, 5 landscape index K-line, ...). */
    protected int pageType;
    /** The data the page's curves take. */
    protected int dataType;
    protected TechCurveData curveData;
    /** The zoom level of the K-line. */
    protected int zoomIndex;
    /** The stock the page shows. */
    protected StockInfo stockInfo;

    private CurveGroup rootView;
    private String pageKey;
    private boolean laidOut;

    public CurveSurfaceView(Context context) {
        super(context);
    }

    public CurveSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CurveSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Builds the page's tree of curve items. */
    public abstract void initView();

    /** Builds the bar of index buttons of pages that have one (none by default). */
    public void initIndexButtonBar() {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initIndexButtonBar();
    }

    /** The page was inflated: the tree is built (the page then sets it as the root view). */
    @Override
    public void onPageFinishInflate() {
        initView();
    }

    /** The K-line opens at its default zoom level. */
    public void setDefaultKlineZoomIndex() {
        zoomIndex = DEFAULT_KLINE_ZOOM_INDEX;
    }

    public int getZoomIndex() {
        return zoomIndex;
    }

    /** The tree this view lays out, draws and hands the touches to. */
    public void setRootView(CurveGroup root) {
        rootView = root;
        laidOut = false;
        requestLayout();
        invalidate();
    }




    private void layoutTree(int width, int height) {
        if (rootView == null || width <= 0 || height <= 0 || rootView.getLayoutParams() == null) {
            return;
        }
        rootView.setContainerSize(width, height);
        rootView.resetLayout();
        rootView.layoutChildren(0, 0);
        laidOut = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutTree(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rootView == null) {
            return;
        }
        if (!laidOut) {
            layoutTree(getWidth(), getHeight());
        }
        if (laidOut) {
            rootView.drawChildren(0, 0, canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (rootView != null && laidOut && rootView.dispatchTouch(event)) {
            invalidate();
            return true;
        }
        // the down is kept where no item claims it, so that the rest of the touch comes here too
        // (a tap's up, which the graphs hear: the time-share chart opens the K-line on it)
        return super.onTouchEvent(event) || rootView != null && event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    /** The text of a notification for the page (none handled by default). */
    public int OnNotifyProcess(String text) {
        return 0;
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValue() instanceof StockInfo) {
            stockInfo = (StockInfo) param.getValue();
            if (rootView instanceof CurveRootGroup) {
                ((CurveRootGroup) rootView).setStock(stockInfo);
            }
            if (rootView != null) {
                for (BaseCurveUnit unit : CurveUtil.findUnits(rootView)) {
                    unit.setStockInfo(stockInfo);
                }
            }
        }
    }

    /**
     * The controller registered the page: each curve unit of the tree registers its request under
     * the page's key (with the page's stock), then the page's requests go out.
     */
    @Override
    public void notifyCurveCtrlInitComplete(String key, CurveCtrlService manager, boolean isTemplateReady) {
        pageKey = key;
        if (rootView != null) {
            for (BaseCurveUnit unit : CurveUtil.findUnits(rootView)) {
                if (stockInfo != null) {
                    unit.setStockInfo(stockInfo);
                }
                unit.onInit(key, manager);
            }
            manager.sendRequests(key);
        }
        postInvalidate();
    }

    /** The stock page's refresh button: the curves are drawn again from the latest data. */
    public void onRefresh() {
        postInvalidate();
    }

    @Override
    public void notifyDraw() {
        postInvalidate();
    }

    @Override
    public void notifyCFQChanage() {
        postInvalidate();
    }

    @Override
    public void onForeground() {
        CurveController.getInstance().registerPage(this);
        invalidate();
    }

    /**
     * The page left the front: it leaves the controller, which hands a curve's data to the first
     * page asking for that curve (the landscape chart of the same stock asks for it too).
     */
    @Override
    public void onBackground() {
        onRemove();
    }

    @Override
    public void onRemove() {
        if (pageKey != null) {
            CurveController.getInstance().unregisterPage(pageKey, this);
            pageKey = null;
        }
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }
}
