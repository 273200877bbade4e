/*
 * Lays a card-shaped guide over a camera preview surface. On every layout it works out a centred
 * card rectangle and four translucent bands around it, then draws the bands and a dashed outline
 * of the card. The same geometry is used two more ways: getArea turns the card rectangle into
 * camera focus-area coordinates, and mapPic scales a crop rectangle from view pixels to picture
 * pixels. getArea and mapPic both need a layout pass to have happened first, because that pass
 * fills viewRect, cardRect and cardImageRect.
 */
package com.belravo.sdk.cardcapture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;

import com.belravo.sdk.onewayvideo.AutoFitSurfaceView;

import java.util.ArrayList;

/**
 * Camera preview surface that dims everything outside a card-shaped frame
 * and draws a dashed border around it.
 */
public class AutoFitCardCameraView extends AutoFitSurfaceView {
    //宽高比
    static double ratio = 0.63;
    //私有变量
    private Paint paintBorderRect = new Paint();
    private Paint paintCardBorderLine = new Paint();
    /**
     * Set on the first layout only and kept after that; getArea and mapPic use it as the view
     * size.
     */
    private Rect viewRect;
    private Rect cardRect;
    /**
     * Crop region in view pixels, filled by calcRects and read by mapPic.
     */
    private Rect cardImageRect;
    /**
     * Holds the four dimming bands above, left of, right of and below the card, rebuilt on each
     * layout.
     */
    private ArrayList<Rect> BorderRectList = new ArrayList<Rect>();
    private Path path;
    public AutoFitCardCameraView(Context context) {
        super(context);
        init();
    }

    public AutoFitCardCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoFitCardCameraView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    /**
     * After the parent has laid out, recomputes all card geometry, so a size change always moves
     * the frame and bands.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (viewRect == null) {
            viewRect = new Rect(left, top, right, bottom);
        }
        calcRects(left, top, right, bottom);
    }

    private void init() {
        paintBorderRect.setColor(Color.TRANSPARENT);
        // setAlpha changes only the alpha of the transparent black, so the bands are drawn black
        // at 204 of 255 opacity, about 80 percent.
        paintBorderRect.setAlpha(204);
        paintCardBorderLine.setColor(Color.WHITE);
    }

    /**
     * The card is 90 percent of the view width, with height 0.63 of that width, centred both ways.
     * For a 1000x1600 view this gives width 900, left 50, right 950, height 567, top 516 and
     * bottom 1084.
     */
    private void calcRects(int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        double cardRatio = 0.9;
        int cardWidth = (int) (width * cardRatio);
        int cardLeft = (width - cardWidth) / 2;
        int cardRight = width - cardLeft;
        int cardHeight = (int) (cardWidth * 0.63);
        int cardTop = (height - cardHeight) / 2;
        int cardBottom = height - cardTop;

        // The full-width bands above and below the card, plus the two side strips at card height,
        // cover everything except the card itself.
        Rect rect1 = new Rect(0, 0, right, cardTop);
        Rect rect2 = new Rect(0, cardTop, cardLeft, cardBottom);
        Rect rect3 = new Rect(cardRight, cardTop, right, cardBottom);
        Rect rect4 = new Rect(0, cardBottom, right, bottom);
        // The list is reused and cleared, so repeated layouts do not pile up bands.
        if (BorderRectList == null) {
            BorderRectList = new ArrayList<Rect>();
        } else {
            BorderRectList.clear();
        }
        BorderRectList.add(rect1);
        BorderRectList.add(rect2);
        BorderRectList.add(rect3);
        BorderRectList.add(rect4);

        cardRect = new Rect(cardLeft, cardTop, cardRight, cardBottom);

        //图片裁剪的区域,放在原图中
        int imgHeight = (int) (width * 0.63);
        // The crop height is 0.63 of the full view width and is centred vertically. A 1000x1600
        // view gives height 630, top 485 and the rect (0, 485, 900, 1115).
        int imgTop = (height - imgHeight) / 2;
        cardImageRect = new Rect(0, imgTop, cardWidth, height - imgTop);

        path = new Path();
        // Intervals of 5 on and 5 off give short dashes with equal gaps, and the phase of 1 shifts
        // where the first dash starts.
        DashPathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        paintCardBorderLine.setPathEffect(effects);
        paintCardBorderLine.setStrokeWidth(4);
        paintCardBorderLine.setStyle(Paint.Style.STROKE);// 只描边，不填充

        // The path traces the card rectangle clockwise and closes it, so the stroke paint draws
        // just the outline.
        path.moveTo(cardRect.left, cardRect.top);
        path.lineTo(cardRect.right, cardRect.top);
        path.lineTo(cardRect.right, cardRect.bottom);
        path.lineTo(cardRect.left, cardRect.bottom);
        path.close();// 使这些点构成封闭的多边形
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bands are drawn first and the dashed card outline is drawn on top of them.
        for (Rect r : BorderRectList) {
            canvas.drawRect(r, paintBorderRect);
        }
        canvas.drawPath(path, paintCardBorderLine);
    }

    /**
     * Returns null until a layout has set both rectangles. Otherwise it maps the card into the
     * camera's -1000 to 1000 area space with the maximum weight of 1000.
     */
    Camera.Area getArea() {
        if (cardRect != null && viewRect != null) {

            Rect newRect = mapRect(cardRect, viewRect, 1000);
            return new Camera.Area(newRect, 1000);
        } else {
            return null;
        }
    }

    private Rect mapRect(Rect cardRect, Rect viewRect, int unit) {
        Rect rect = new Rect();
        rect.top = mapPt(cardRect.top, viewRect.height(), unit);
        rect.bottom = mapPt(cardRect.bottom, viewRect.height(), unit);
        rect.left = mapPt(cardRect.left, viewRect.width(), unit);
        rect.right = mapPt(cardRect.right, viewRect.width(), unit);
        return rect;
    }

    private int mapPt(int cardPt, int imgPt, int unit) {
        int t1;
        // Scales a pixel position to the range -unit to +unit. With a view 1000 wide and unit
        // 1000, x = 50 gives 0.05 * 2000 - 1000 = -900, and x = 950 gives 900.
        t1 = (int) (((double) cardPt / (double) imgPt) * unit * 2 - unit);
        return t1;
    }

    /**
     * Scales the crop's top and left from view pixels to picture pixels and mirrors them as equal
     * insets from picRect's bottom and right. With a view 1600 high, crop top 485 and a picture
     * 3000 high, top becomes 909 and bottom 3000 - 909. Left is 0 because the crop starts at the
     * view's left edge.
     */
    public Rect mapPic(Rect picRect) {
        Rect rect = new Rect();
        rect.top = (int) (cardImageRect.top / (double) viewRect.height() * picRect.height());
        rect.bottom = picRect.bottom - rect.top;
        rect.left = (int) (cardImageRect.left / (double) viewRect.width() * picRect.width());
        rect.right = picRect.right - rect.left;
        return rect;
    }
}
