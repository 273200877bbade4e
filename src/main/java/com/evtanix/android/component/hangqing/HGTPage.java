package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

import com.evtanix.optimize.HgtChildClickListener;
import com.evtanix.optimize.HgtClickListener;
import com.evtanix.optimize.HgtListAdapter;
import com.evtanix.optimize.QuoteData;

/**
 * The Shanghai-HK Connect page (沪港通): the rankings of the northbound (Shanghai) and southbound
 * (HK) stocks of the Connect. A row opens the stock in the Connect's stock page (2327); "more"
 * opens the Connect's full tables (2324).
 */
public class HGTPage extends ExpandablePage {

    /** Market lists of the groups: Shanghai A shares, HK stocks. */
    private static final int[] LISTS = {4062, 4079};
    /** Smallest text size (sp) a name shrinks to. */
    private static final float MIN_TEXT_SP = 10f;

    private DisplayMetrics displayMetrics;
    /** Unshrunk text size (px) of each view that fitTextWidth has shown text in. */
    private Map<TextView, Float> baseTextSizes;

    public HGTPage(Context context) {
        super(context);
    }

    public HGTPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static DisplayMetrics getDisplayMetrics(HGTPage page) {
        return page.displayMetrics;
    }

    /**
     * Shows the text in the view, shrinking its text size until it fits maxWidth pixels (no limit
     * when maxWidth is 0).
     */
    public static void fitTextWidth(HGTPage page, TextView view, String text, float maxWidth) {
        view.setText(text);
        if (text == null || maxWidth <= 0) {
            return;
        }
        float size = baseTextSize(page, view);
        float min = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SP,
                page.getResources().getDisplayMetrics());
        Paint paint = new Paint(view.getPaint());
        paint.setTextSize(size);
        while (size > min && paint.measureText(text) > maxWidth) {
            size -= 1f;
            paint.setTextSize(size);
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    private static float baseTextSize(HGTPage page, TextView view) {
        if (page.baseTextSizes == null) {
            page.baseTextSizes = new WeakHashMap<TextView, Float>();
        }
        Float base = page.baseTextSizes.get(view);
        if (base == null) {
            base = view.getTextSize();
            page.baseTextSizes.put(view, base);
        }
        return base;
    }

    @Override
    protected void initPage() {
        displayMetrics = getResources().getDisplayMetrics();
        groupData = new QuoteData[LISTS.length];
        groupIds = LISTS.clone();
        groupExpanded = new boolean[] {true, true};
        groupLoaded = new boolean[LISTS.length];
        pageAdapter = new HgtListAdapter(this, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView.setOnChildClickListener(new HgtChildClickListener(this));
    }

    @Override
    protected boolean hasGroupHeader() {
        return false;
    }

    @Override
    protected boolean hasGroupFooter() {
        return false;
    }

    @Override
    protected boolean needRequestData() {
        return true;
    }

    @Override
    protected void onGroupClick(View v, int index, boolean leftState) {
        if (!leftState) {
            new HgtClickListener(this).onClick(v);
        }
    }
}
