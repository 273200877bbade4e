package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.optimize.Axis;
import com.evtanix.optimize.AxisDirection;
import com.evtanix.optimize.CurveConfig;
import com.evtanix.optimize.CurveGraph;
import com.evtanix.optimize.CurveGroup;
import com.evtanix.optimize.CurveItem;
import com.evtanix.optimize.CurveItemListener;
import com.evtanix.optimize.CurveLayoutParams;
import com.evtanix.optimize.CurveTextItem;
import com.evtanix.optimize.CursorTheme;
import com.evtanix.optimize.DensityScale;
import com.evtanix.optimize.FenshiUnit;
import com.evtanix.optimize.LabelMarker;

/**
 * The time-share chart of the stock page (R.id.fenshi of GGBasePage): a line of the day's price
 * info over the price graph with its price and percent axes, the time axis and the day's high and
 * low marks. Its curve unit asks for the page's stock's time-share (see CurveSurfaceView); a tap
 * on the graph (item 20) opens the stock's K-line (2210).
 */
public class FenshiPage extends CurveSurfaceView {

    private final CurveGroup rootLayout = new CurveGroup();

    public FenshiPage(Context context) {
        super(context);
    }

    public FenshiPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FenshiPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initView() {
        int[] setting = CurveConfig.settings;
        float dp = DensityScale.density;
        FenshiUnit fenshiUnit = new FenshiUnit();
        fenshiUnit.setOrientation(1);
        fenshiUnit.setDisplayType(displayType);
        CurveLayoutParams unitParams = new CurveLayoutParams();
        unitParams.width = -1;
        unitParams.height = -1;
        fenshiUnit.setLayoutParams(unitParams);

        CurveTextItem info = new CurveTextItem();
        CurveLayoutParams infoParams = new CurveLayoutParams();
        infoParams.width = -1;
        infoParams.height = -2;
        infoParams.marginLeft = setting[0];
        infoParams.marginTop = (int) (4 * dp);
        info.setLayoutParams(infoParams);
        info.setParent((CurveItem) fenshiUnit);
        info.setTextMode(CurveTextItem.MODE_ELLIPSIS);
        info.setColor(setting[4]);
        fenshiUnit.setInfoText(info);

        CurveGraph graph = new CurveGraph(CursorTheme.Cursor, 6, 4, true);
        CurveLayoutParams graphParams = new CurveLayoutParams();
        graphParams.width = -1;
        graphParams.height = -1;
        graphParams.marginLeft = setting[0];
        graphParams.marginRight = setting[0];
        graphParams.marginTop = (int) (2 * dp);
        graphParams.marginBottom = setting[6] + (int) (8 * dp);
        graph.setLayoutParams(graphParams);
        graph.setItemId(20);
        graph.setListener((CurveItemListener) fenshiUnit);
        graph.setParent((CurveItem) fenshiUnit);
        fenshiUnit.setGraph(graph);

        Axis priceAxis = new Axis(7, AxisDirection.VERTICAL, false, false);
        CurveLayoutParams priceAxisParams = new CurveLayoutParams();
        priceAxisParams.width = setting[0];
        priceAxisParams.height = -2;
        priceAxis.setLayoutParams(priceAxisParams);
        priceAxis.setParent((CurveItem) fenshiUnit);
        priceAxis.setTextSize((float) setting[3]);
        graph.addAxis(priceAxis);

        Axis percentAxis = new Axis(7, AxisDirection.VERTICAL, false, true);
        percentAxis.setLayoutParams(new CurveLayoutParams());
        percentAxis.setParent((CurveItem) fenshiUnit);
        percentAxis.setTextInside(true);
        percentAxis.setTextSize((float) setting[3]);
        graph.addAxis(percentAxis);

        Axis timeAxis = new Axis(5, AxisDirection.HORIZONTAL, true, false);
        timeAxis.setLayoutParams(new CurveLayoutParams());
        timeAxis.setParent((CurveItem) fenshiUnit);
        timeAxis.setDrawGrid(false);
        timeAxis.setTextSize((float) setting[3]);
        graph.addAxis(timeAxis);

        LabelMarker high = new LabelMarker(0);
        high.setParent((CurveItem) fenshiUnit);
        high.setColor(setting[5]);
        graph.setUpperMarker(high);
        LabelMarker low = new LabelMarker(1);
        low.setParent((CurveItem) fenshiUnit);
        low.setColor(setting[5]);
        graph.setLowerMarker(low);

        CurveGroup graphLayout = new CurveGroup();
        CurveLayoutParams graphLayoutParams = new CurveLayoutParams();
        graphLayoutParams.width = -1;
        graphLayoutParams.height = -1;
        graphLayout.setLayoutParams(graphLayoutParams);
        graphLayout.addChild(graph);

        fenshiUnit.addChild(info);
        fenshiUnit.addChild(graphLayout);

        rootLayout.setOrientation(1);
        CurveLayoutParams rootParams = new CurveLayoutParams();
        rootParams.width = -1;
        rootParams.height = -1;
        rootLayout.setLayoutParams(rootParams);
        rootLayout.addChild(fenshiUnit);
    }

    @Override
    public void onPageFinishInflate() {
        super.onPageFinishInflate();
        setRootView(rootLayout);
    }

}
