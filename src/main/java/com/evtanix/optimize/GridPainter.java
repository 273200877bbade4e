/*
 * Draws the chart's grid lines inside the layout margins, splitting the area into horiBlock rows
 * and verBlock columns. Every painter starts with style 1, which draws the border lines solid and
 * all inner lines dashed; the other styles draw every line solid or alternate solid and dashed
 * rows or columns. Row and column spacing are floats, so each line is placed on its own and inner
 * lines are snapped to whole pixels.
 */
package com.evtanix.optimize;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;

public class GridPainter extends CurveItem {

	/**
	 * Dashes of 1 pixel on and 2 pixels off.
	 */
	public static PathEffect dashEffect = new DashPathEffect(new float[]{1, 2, 1, 2}, 0 );
	/**
	 * Each line is moved half a pixel inward, so edge lines stay inside the area; with height 100
	 * and 4 rows they fall at 0.5, 25.5, 50.5, 75.5 and 99.5.
	 */
	private static float lineInset = 0.5f;

	private int 
		horiBlock,
		verBlock;
	private int gridStyle;
	private float centerLineWidth;
	private boolean showCenterLine;

	public GridPainter(int hori, int ver) {
		setDivisions(hori, ver);
		this.paint.setAntiAlias(true);
		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setStrokeWidth(0.8f);
	}
	
	private void setDivisions(int horiBlock, int verBlock) {
		this.horiBlock = horiBlock;
		this.verBlock = verBlock;
		// Every painter starts with style 1, which draws all inner lines dashed.
		this.gridStyle = 1;
	}

	protected void drawGrid(int x, int y, Canvas canvas, int color) {
        this.paint.setColor(color);
		drawByStyle(canvas);
	}

	private void drawByStyle(Canvas canvas) {
		switch (gridStyle) {
		case 0:
			drawSolidGrid(canvas);
			break;
			
		// 1：内部线全为虚线；2：横线虚实交替；3：纵线虚实交替
		case 1:
		case 2:
		case 3:
			drawDashedGrid(canvas);
			break;

		default:
			break;
		}
	}

	private void drawSolidGrid(Canvas canvas) {
		if (horiBlock <= 0 || verBlock <= 0) return;
		
		width = layoutParams.width;
		height = layoutParams.height;
		
		float minX = layoutParams.marginLeft;
		float minY = layoutParams.marginTop;
		
		float maxX = width - layoutParams.marginRight;
		float maxY = height - layoutParams.marginBottom;

		// Here dx is the vertical extent and sets the row spacing, and dy the horizontal extent
		// and sets the column spacing.
		float dx = maxY - minY;
		float dy = maxX - minX;

		// 分割单位，注意这里是个浮点表示，所以要分开分段畫綫
		float sx = dx / horiBlock;
		float sy = dy / verBlock;
		
		// 画横线
		for (int i = 0; i <= horiBlock; i++) {
			float buffer = i * sx + minY;
			float y = i == 0 ? buffer + lineInset : i == horiBlock ? maxY - lineInset : (int)buffer + lineInset;
			canvas.drawLine(minX, y, maxX, y, paint);
		}
		
		// 画纵线
		for (int i = 0; i <= verBlock; i++) {
			float x = i * sy + minX;
			float buffer;
			if (i == 0) {
				buffer = x + lineInset;
			} else if (i == verBlock) {
				buffer = maxX - lineInset;
				// The last column extends maxY by the inset, so it reaches the bottom line.
				maxY += lineInset;
			} else {
				buffer = (int)x + lineInset;
			}
			canvas.drawLine(buffer, minY, buffer, maxY, paint);
		}
		
		// 画中线
		if (showCenterLine) {
			paint.setStrokeWidth(centerLineWidth);
			float h = (dx / 2) + minY;
			canvas.drawLine(minX, h, maxX, h, paint);
		}
	}

	private void drawDashedGrid(Canvas canvas) {
		if (horiBlock <= 0 || verBlock <= 0) return;
		width = layoutParams.width;
		height = layoutParams.height;

		float minX = layoutParams.marginLeft;
		float minY = layoutParams.marginTop;
		
		float maxX = width - layoutParams.marginRight;
		float maxY = height - layoutParams.marginBottom;

		float dx = maxX - minX;
		float dy = maxY - minY;
		
		// 分割单位，注意这里是个浮点表示，所以要分开分段畫綫
		float sx = dy / horiBlock;
		float sy = dx / verBlock;

        // With style 2 the flag starts false and flips after each row, so inner rows alternate,
        // starting with dashed at row 1.
        boolean drawVerDash = (gridStyle == 1) ? true : false;
		// 画横线
		for (int i = 0; i <= horiBlock; i++) {
			float buffer = i * sx;
			float y = buffer + minY;
			y = i == 0 ? y + lineInset : (i == horiBlock ? maxY - lineInset : (int)y + lineInset);
			if (i == 0 || i == horiBlock || !drawVerDash)
				canvas.drawLine(minX, y, maxX, y, paint);
			else {
				// The dash effect is cleared right after the line so later lines and the border
				// stay solid.
				paint.setPathEffect(dashEffect);
				canvas.drawLine(minX, y, minX + dx, y, paint);
				paint.setPathEffect(null);
			}
			
			// 样式2时横线虚实交替
			drawVerDash = ((gridStyle == 2) ? 
					!drawVerDash :
					drawVerDash);
		}

		drawVerDash = (gridStyle == 1) ? true : false;
		
		// 画纵线
		for (int i = 0; i <= verBlock; i++) {
			float buffer = i * sy;
			float x = buffer + minX;
			if (i == 0) {
				x = x + lineInset;
			} else if (i == verBlock) {
				x = maxX - lineInset;
				maxY += lineInset;
			} else {
				x = (int)x + lineInset;
			}
			if (i == 0 || i == verBlock || !drawVerDash)
				canvas.drawLine(x, minY, x, maxY, paint);
			else {
				paint.setPathEffect(dashEffect);
				canvas.drawLine(x, minY, x, minY + dy, paint);
				paint.setPathEffect(null);
			}
			// 样式3时纵线虚实交替
			if (gridStyle == 3)
				drawVerDash = !drawVerDash;
		}
		
		// 画中线
		if (showCenterLine) {
			float w = paint.getStrokeWidth();
			paint.setStrokeWidth(centerLineWidth);
			float h = (dy / 2) + minY;
			canvas.drawLine(minX, h, maxX, h, paint);
			// The previous stroke width is restored so the next draw keeps the grid's normal
			// width.
			paint.setStrokeWidth(w);
		}
	}
}
