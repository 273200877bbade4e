/*
 * Draws one chart panel and turns touches on it into item events for the listener. The layout pass
 * sizes the grid, cursor painter and axes, then, when the width changes, rebuilds axisPosList: one
 * array of x positions for time-share mode, or one array per zoom step otherwise. The draw pass
 * reads those positions to render each piece of the page group, then draws the cursor, axes,
 * labels and float tip over the curves. The band pieces leave their badge positions in
 * touchPoints, and the touch handler later hit-tests against them. Chart data is looked up through
 * the nearest BaseCurveUnit ancestor.
 */
package com.evtanix.optimize;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Toast;

import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// 曲线图形：绘制网格、曲线、光标、坐标轴和浮动提示
public class CurveGraph extends CurveItem {
	float			lineInset				= 0.5f;

	/**
	 * Selects how x positions are built: one evenly spaced array in time-share mode, or one slot
	 * array per zoom step otherwise.
	 */
	boolean		timeShareMode		= false;
	/**
	 * In point-select mode touches follow the finger and hit-test badges; otherwise only ACTION_UP
	 * is reported.
	 */
	boolean		pointSelectMode	= false;
	/**
	 * Set by callers to force the next draw to paint the cursor at its position even if its anchor
	 * has not moved.
	 */
	boolean		cursorPending		= false;

	protected PageGroup	graphModel;
	private LabelMarker	topLabel;
	private LabelMarker	bottomLabel;
	private CursorPainter	cursorPainter;
	private GridPainter	grid;
	protected FloatTipPainter	floatTip;
	/**
	 * Index into axisPosList and into the zoom step tables; it must stay below axisPosList.size()
	 * for any curve or cursor to draw.
	 */
	private int zoomIndex = 0;
	/**
	 * Each int[] holds the x offset, relative to left, of every data slot at one zoom level.
	 */
	private List<int[]> axisPosList;
	/**
	 * Filled with badge positions while type 102 pieces are drawn and read by dispatchTouch to
	 * detect taps on them.
	 */
	private List<TouchPosition> touchPoints;
	private List<Axis>	axes;
	private Bitmap	cqBitmap;
	private Bitmap	fqBitmap;
	/**
	 * Last cursor anchor, compared on each draw to tell whether the cursor moved.
	 */
	private float	lastCursorX;
	private float	lastCursorY;
	/**
	 * The error last shown as a toast; compared by identity so the same ErrorInfo object is
	 * toasted only once.
	 */
	private ErrorInfo	shownError;

	public CurveGraph(CursorTheme theme, int w, int h, boolean timeShareMode) {
		paint.setAntiAlias(true);
		this.timeShareMode = timeShareMode;
		
		this.axisPosList = new ArrayList<int[]>();
		this.axes = new ArrayList<Axis>();

		grid = new GridPainter(w, h);
		grid.setLayoutParams(new CurveLayoutParams());

		if (theme != null) {
			cursorPainter= new CursorPainter();
			cursorPainter.setTheme(theme);
			cursorPainter.setLayoutParams(new CurveLayoutParams());
			// On high-density screens the cursor is drawn at 2.5 times its normal scale.
			if (ColorUtil.isHighDensity()) 
				cursorPainter.setScale(2.5f);
		}
	}

	protected void layoutAxes() {
		grid.getLayoutParams().width = width;
		grid.getLayoutParams().height = height;
		grid.width = width;
		grid.height = height;
        if (cursorPainter != null) {
            cursorPainter.getLayoutParams().width = width;
            cursorPainter.getLayoutParams().height = height;
            cursorPainter.width = width;
            cursorPainter.height = height;
        }
		for (Axis axis : axes) {
			if (axis == null) continue;
			// Horizontal axes sit just below the graph, at top + height, and are one font height
			// tall.
			if (axis.getDirection() == AxisDirection.HORIZONTAL) {
				axis.height = (int)getFontHeight();
				axis.width = width;
				axis.left = left;
				axis.top = top + height;
			}
			else {
				axis.height = height;
				// Vertical axes span the graph height and are as wide as the left margin; a left
				// axis starts at x 0 and a right one at x width.
				axis.width = left;
				axis.top = top;
				if (axis.getSide() == AxisSide.LEFT)
					axis.left = 0;
				else if (axis.getSide() == AxisSide.RIGHT)
					axis.left = width;
			}
		}
	}

	private void applyGraphBounds() {
		// 设置图形边界
        getMainGraph().setLeft(left);
        getMainGraph().setTop(top);
        getMainGraph().setWidth(width);
        getMainGraph().setHeight(height);
	}

	@Override
	protected void layout(int width, int height) {
		// Captured before super.layout updates this.width, so the comparison below can detect a
		// width change.
		int oldWidth = this.width;
		super.layout(width, height);
		
		layoutAxes();
		applyGraphBounds();
        // Slot positions depend only on the width, so they are rebuilt only when it changes; the
        // main graph is then given its data if it has none ready yet.
        if (this.width != oldWidth) {
        	Logger.logInfo("AM_CURVE", "onMeasure on Graph mWidth != oldWidth");
			calculateAxisPos2();
    		BaseCurveUnit graph = getMainGraph();
    		if (graph != null && !graph.isDataReady()) {
    	        graph.setData(getGraphModel(), getCurveObj(), false);
    		}
        } else {
        	Logger.logInfo("AM_CURVE", "onMeasure on Graph mWidth ===== oldWidth");
        }
	}

	@Override
	protected void draw(int x, int y, Canvas canvas) {
		super.draw(x, y, canvas);

		// The translate makes every later draw use coordinates relative to the graph's top-left
		// corner; restore at the end undoes it.
		canvas.save();
		canvas.translate(left, top);
		// draw grid
		int axisColor = ResourceUtil.getColor(HexinApplication.getInstance(), R.color.curve_grid);
        grid.drawGrid(x, y, canvas, axisColor);

		// 没有数据的时候，暂时不绘制数据。
        if (graphModel != null) {
    		BaseCurveUnit unit = getMainGraph();
    		if (unit != null) {
    	        // draw curves
    	        drawCurve2(canvas);
    	        // draw cursor

    			float cx = 0;
    			float cy = 0;
    			
    			DashSplit group = getMainGraph().getCurveGroup();
    			if (group != null) {
                    cx = group.anchorX;
                    cy = group.anchorY;
                    if (cursorPainter != null) {
                    	// The returned x includes the left offset and is used as the horizontal
                    	// anchor for the top and bottom labels.
                    	cx = drawCursor2(unit, cx, cy, canvas);
                    }
    			}
                // draw axes
                for(Axis axis : axes) {
        	        if (axis != null) {
        	        	axis.drawAxis(canvas);
        	        }
                }
    			int floatBgColor = ResourceUtil.getColor(HexinApplication.getInstance(), R.color.curve_float_bg);
    			int floatBorderColor = ResourceUtil.getColor(HexinApplication.getInstance(), R.color.curve_float_border);
    	        if (topLabel != null) {
    	        	topLabel.draw(canvas, cx, cy, floatBgColor, floatBorderColor);
    	        }
    	        if (bottomLabel != null) {
    	        	bottomLabel.draw(canvas, cx, cy, floatBgColor, floatBorderColor);
    	        }
    	        //draw float info
    	        if (floatTip != null) {
    		        boolean timeShare = unit.isTimeShare();
    	          // In time-share mode the tip is width/8 square; otherwise it is width/4 by
    	          // width/5, so for width 400 it is 100 by 80.
    	          int tipWid = timeShare ? width / 8 : width / 4;
    	          int tipHei = timeShare ? width / 8 : width / 5;
    	          floatTip.draw(left, top, width, height, tipWid, tipHei, canvas);
    	        }
    		}
        }

        canvas.restore();
	}

	public Axis findLeftVerticalAxis() {
		for (Axis axis : axes) {
			if (axis.getDirection() == AxisDirection.VERTICAL && axis.getSide() == AxisSide.LEFT)
				return axis;
		}
		return null;
	}

	private float drawCursor2(BaseCurveUnit unit, float x, float y, Canvas canvas) {
		boolean inertiaSlide = false;
		// A changed anchor counts as movement; only then, or when cursorPending is set, is the
		// cursor drawn at a real position.
		if (lastCursorX != x || lastCursorY != y) inertiaSlide = true;
		if (inertiaSlide) {
			lastCursorX = x;
			lastCursorY = y;
		}

		// 只有mAxisPosList初始化完成后，才能绘制光标
		if (axisPosList != null && zoomIndex <= axisPosList.size() - 1) {
			TechCurveData curveObj = getCurveObj();
			int[] axisPos = axisPosList.get(zoomIndex);
			int axisCount = axisPos.length;
			if (curveObj != null) {
				// 光标当前的内容和光标的位置
				int currentIndex = unit.getWindowIndex();
				float drawX = x;
				if (this.timeShareMode) {
					// 根据宽度缩放比例得到X坐标
					drawX = (float)width / axisCount * currentIndex;
				} else {
					// 根据位置得到X坐标
					drawX = currentIndex < axisPos.length ? axisPos[currentIndex] : x;
				}
				x = drawX + left;
				Logger.logInfo("AM_CURVE", "CurveGraph_setCurrentPos(): draw cursor_current pos="
						+ currentIndex + ", currentX=" + x);
				int currentColor = ResourceUtil.getColor(HexinApplication.getInstance(), R.color.curve_cursor);
				if (!inertiaSlide && !this.cursorPending) {
					// When the cursor has not moved and nothing is pending, it is drawn with zero
					// coordinates and the flag off.
					cursorPainter.drawCursor(top, left, canvas, 0, 0, false, currentColor);
				} else {
					this.cursorPending = false;
					cursorPainter.drawCursor(top, left, canvas, drawX, y, true, currentColor);
					Logger.logInfo("floater", "drawCursor():" + "cursorX=" + x + ", currentWindowPos=" + currentIndex);
				}
			}
		}
		return x;
	}

	@Override
	protected boolean dispatchTouch(MotionEvent event) {
		float ex = event.getX();
		float ey = event.getY();

		// Touches outside the graph or with no listener are not consumed.
		if (containsPoint(ex, ey) && listener != null) {
			if (this.pointSelectMode) {
				Bitmap bitmap = getBadgeBitmap();
				if (bitmap != null && touchPoints != null) {
					// 遍历所有标记点，判断是否点中
		            Iterator<TouchPosition> iter=touchPoints.iterator();

		            while(iter.hasNext()){
		                TouchPosition temp = iter.next();
		                float lx = temp.getPosX() + left;
		                float ly = temp.getPosY() + top;
						if (ex >= lx && ex <= lx + bitmap.getWidth() && ey >= ly && ey <= ly + bitmap.getHeight()) {
		                    // A badge hit is reported as 16 only on ACTION_UP, but any hit
		                    // consumes the event.
		                    if (event.getAction() == MotionEvent.ACTION_UP) {
		                        listener.onItemEvent(this, 16, event);
		                    }
		                    return true;
						}
		            }
				}
				
				// Every other touch that is not ACTION_UP is reported as 6, so the cursor can
				// track the finger.
				if (listener != null && event.getAction() != MotionEvent.ACTION_UP) {
					listener.onItemEvent(this, 6, event);
				}
				return true;
			} else if (!this.pointSelectMode && event.getAction() == MotionEvent.ACTION_UP) {
				if (floatTip != null) {
					// The local width, height, left and top below are the float tip's bounds and
					// hide the graph's own fields; a tap inside the tip while its state is 0 is
					// reported as 17.
					if (floatTip.state == 0) {
						int width = floatTip.getWidth();
						int height = floatTip.getHeight();
						int left = floatTip.getLeft();
						int top = floatTip.getTop();
						if (ex >= left && ex <= left + width && ey >= top && ey <= top + height) {
							listener.onItemEvent(this, 17, event);
							return true;
						}
					}
				}
				// Item 20 reports its own id on a tap; every other graph reports 4.
				if (itemId == 20) {
					listener.onItemEvent(this, itemId, event);
				}
				else {
					listener.onItemEvent(this, 4, event);
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * 查询副图数据
	 */
	public TechCurveData findFormulaData() {
		// Expects the parent to be a BaseCurveUnit; the first child of its curve group that is a
		// CurveDialogOwner supplies the data.
		BaseCurveUnit unit = getMainGraph();
		DashSplit vg = unit.group;
		if (vg != null) {
			List<CurveItem> children = vg.getChildren();
			if (children != null) {
				Iterator<CurveItem> it = children.iterator();
				for (; it.hasNext();) {
					CurveItem item = it.next();
					if (item instanceof CurveDialogOwner) {
						return ((CurveDialogOwner)item).getCurveData();
					}
				}
			}
		}
		return null;
	}

	private void drawCenteredText(String text, Canvas c) {
  	  	if (text == null || c == null) return;
  	  	float length = 0;
  	  	paint.setTextSize(CurveConfig.sizes[8]);
  	  	length = paint.measureText(text);
  	  	float textX = (width - length) / 2;
  	  	// The vertical centre is nudged down by a third of the font height so the text looks
  	  	// centred on the baseline.
  	  	float textY = height / 2 + getFontHeight() / 3;
  	  	paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
  	  	c.drawText(text, textX, textY, paint);
	}

	private void drawCurve2(Canvas canvas) {
		CurveResult curveDataBean = this.findCurveDataBean();
		if (curveDataBean == null) {
			Logger.logInfo("AM_CURVE", "CurveGraph_drawCurve():curveDataBean == null");
			return;
		}
		
		ErrorInfo error = curveDataBean.getInfo();
		
		// Codes 0 and 1 raise a toast and still draw the curves; code 2 draws only the message in
		// the centre and skips all curves.
		if (error != null) {
			switch(error.code) {
			case 0:
			case 1:
				if (error != shownError) {
					shownError = error;
					ToastMaker toast = ToastMaker.makeText(HexinApplication.getInstance(), error.message, Toast.LENGTH_LONG, 2000);
					toast.setGravity(Gravity.CENTER);
					toast.show();
				}
				break;
			case 2:
				// 画出错误信息
				drawCenteredText(error.message, canvas);
				return;
			}
		}
		
		TechCurveData curveObj = getCurveObj();
		// 只有mAxisPosList初始化完成后，才能启动绘图。
		if (graphModel == null || axisPosList == null || axisPosList.isEmpty() || curveObj == null) {
			String message = "drawCurve() end because: "
			+ "graphModel=" + graphModel
			+ ", mAxisPosList is null or mAxisPosList is empty, curveObj=" + curveObj;
			Logger.logInfo("AM_CURVE", message);
			return;
		}
		// 绘制期间锁住曲线数据
		synchronized(curveObj){
			int lineCount = graphModel.getPieceCount();
			int bottom = height;
			// 遍历所有的小曲线绘制
			for (int i = 0; i < lineCount; i++) {
				PieceData piece = graphModel.getPieceData(i);
				if (piece == null) continue;
				int type = piece.getType();
				int start = graphModel.getStartIndex();
				int end = graphModel.getEndIndex();
				int zoom = this.zoomIndex;
				
				// A width of zero or less defaults to 1, and high-density screens double it, so
				// 1.5 becomes 3.
				float lineWidth = piece.getLineWidth() <= 0.0f ? 1.0f : piece.getLineWidth();
				if (ColorUtil.isHighDensity()) lineWidth *= 2.0f;	// 曲线宽度2倍
				paint.setStrokeWidth(lineWidth);
				// A zoom index with no position array ends the whole draw, not just this piece.
				if(zoom>=axisPosList.size()){
					Logger.logError("AM_CURVE", "drawCurve: zoomindex is bigger than mAxisPosList size()_"
				+"zoomIndex="+zoom+", size="+axisPosList.size());
			        
					return;
				}
				int[] axisPos = axisPosList.get(zoom);
				
				switch (type) {
				case 100:
					CurveRenderer.drawLine(canvas, paint, piece, curveObj, axisPos, start, end, bottom);
					break;
				case 101:
					CurveRenderer.drawBar(canvas, paint, piece, curveObj, axisPos, start, end, bottom);
					break;
				case 102:
					// The list is cleared before the band renderer refills it, so dispatchTouch
					// only sees badges from the latest draw.
					clearTouchPoints();
					CurveRenderer.drawBand(canvas, paint, piece, curveObj, axisPos, zoom, start, end, bottom, 
							getBadgeBitmap(), touchPoints);
					break;
				case 103:
					CurveRenderer.drawPoints(canvas, paint, piece, curveObj, axisPos, zoom, start, end, bottom);
					break;
				case 104:
					CurveRenderer.drawDots(canvas, paint, piece, curveObj, axisPos, start, end, bottom);
					break;
				case 105:
					// Multi-value pieces take their value map from the sub-chart data, or null
					// when there is none.
					TechCurveData calculator = findFormulaData();
					CurveValueHolder valueMap = null;
					if (calculator != null) {
						valueMap = calculator.getValueMap();
					}
					CurveRenderer.drawMultiValue(canvas, paint, piece, curveObj, axisPos, zoom, valueMap, 
							start, end, bottom, curveDataBean.isInverted());
					break;
				case 106:
					CurveRenderer.drawArea(canvas, paint, piece, curveObj, axisPos, zoom, start, end, bottom);
					break;
				case 108:
					// The mark width is the zoom level's step, or in time-share mode the gap
					// between the first two slots.
					int drawWidth = TechCurveData.steps[zoom];
					if (timeShareMode)
						drawWidth = getPointStep();
					int markModel = 0;
		            // Class ids 8017 and 8018 choose mark models 1 and 2; any other class uses 0.
		            if(8017 == piece.getClassId()){
		                markModel = 1;
		            }else if(8018 == piece.getClassId()) {
		                markModel = 2;
		            }
					CurveRenderer.drawMarks(canvas, paint, piece, curveObj, axisPos, drawWidth, 
							start, end, bottom, markModel);
					break;
				case 109:
					CurveRenderer.drawHistogram(canvas, paint, piece, curveObj, axisPos, zoom, start, end, bottom);
					break;
				case 110:
					CurveRenderer.drawDashed(canvas, paint, piece, curveObj, axisPos, zoom, start, end, bottom);
					break;
				case 111:
					CurveRenderer.drawCross(canvas, paint, piece, curveObj, axisPos, zoom, start, end, bottom);
					break;
				case 112:
					CurveRenderer.drawStick(canvas, paint, piece, curveObj, axisPos, zoom, start, end, bottom);
					break;
				case 113:
				{
					float width = CurveConfig.sizes[7];
					CurveRenderer.drawReference(canvas, paint, piece, curveObj, axisPos, zoom, start, end, bottom, width);
				}
				break;
				}
			}
		}
	}

	private void clearTouchPoints() {
		// 先清空选点的点位置
		if (touchPoints == null) {
			touchPoints = new ArrayList<TouchPosition>();
		} else {
			touchPoints.clear();
		}
	}

	private Bitmap getBadgeBitmap() {
	    HexinApplication context = HexinApplication.getInstance();
	    TechCurveData curveObj = getCurveObj();
	    Bitmap bitmap = null;
		// Both bitmaps are loaded on first use and cached; which one is returned depends on the
		// data's isCq flag.
		if (context != null && curveObj != null) {
			if (curveObj.isCq()) {
				if (cqBitmap == null) {
					cqBitmap = ResourceUtil.getBitmap(context, 0, R.drawable.stock_cq);
				}
				bitmap = cqBitmap;
			} else {
				if (fqBitmap == null) {
					fqBitmap = ResourceUtil.getBitmap(context, 0, R.drawable.stock_fq);
				}
				bitmap = fqBitmap;
			}
		}
		return bitmap;
	}

	private int getPointStep() {
		// Returns the pixel gap between the first two slots, or 2 when there are fewer than two
		// positions.
		if (axisPosList == null || axisPosList.isEmpty()) return 2;
		int[] axisPos = axisPosList.get(0);
		if (axisPos != null && axisPos.length > 1) {
			return axisPos[1] - axisPos[0];
		}
		return 2;
	}
	
	private int getAxisDecimal() {
		Axis axis = findLeftVerticalAxis();
		// The left vertical axis's span is used as the label's decimal count; -1 means there is no
		// such axis.
		return axis != null ? axis.getSpan() : -1;
	}

	public void drawMarkers() {
		CurveResult curveDataBean = findCurveDataBean();
		if (curveDataBean != null) {
			// The top label is filled only in point-select mode and the bottom label only outside
			// it.
			if (topLabel != null && pointSelectMode) {
				drawLabelValues(topLabel, curveDataBean.getSecondaryGroup());
			}
			// draw bottom labels
			if (bottomLabel != null && !pointSelectMode) {
				drawLabelValues(bottomLabel, curveDataBean.getTertiaryGroup());
			}
		}
	}

	private void drawLabelValues(LabelMarker label, ItemGroup data) {
		if (label == null || data == null) return;
		BaseCurveUnit unit = getMainGraph();
		if (unit == null) return;
		int type = label.getType();
		// Type 1 labels are filled by CurveUtil; type 0 labels show the value at the cursor's y.
		if (type == 1) {
			CurveUtil.fillItems(data, unit.getCurveData(), unit.getGroup());
		} else if (type == 0 && unit.getCurveGroup() != null) {
			float y = unit.getCurveGroup().anchorY;
			TechCurveData curveData = unit.getCurveData();
			if (curveData != null && data != null) {
				ValueRange range = curveData.getValueRange();
				int count = data.getItemCount();
				StringBuffer sb = new StringBuffer();
				int span = getAxisDecimal();
				for (int i = 0; i < count; i++) {
					PieceData pd = data.getPieceData(i);
					StockItem item = data.getItem(i);
					if (pd == null || item == null) continue;
					// The decimal count is fixed by the first item that needs it and reused for
					// all later items.
					if (span == -1)	{
						if (pd.isDefaultDecimal())
							span = curveData.getDecimal();
						else 
							span = pd.getDecimal();
					}
					double value = yToValue(y, range, unit);
					if (!Double.isNaN(value)) {
						NumberFormatter.format(value, span, true, sb);
						item.setMarketCode(sb.toString());
						item.setQuan(Color.GRAY);
						sb.setLength(0);
					}
				}
			}
		}
	}

	/**
	 * Maps a y position linearly from max at the top to min at the bottom; with max 10, min 0,
	 * height 100, top 0, y 25 gives 10 - 0.1 * 25 = 7.5. A zero height or missing range gives NaN,
	 * which skips the label.
	 */
	private double yToValue(float y, ValueRange range, BaseCurveUnit unit) {
		if (range != null) {
			double max = range.getMax();
			double min = range.getMin();
			double span = min - max;
			int height = this.height;
			int bottom = this.height;
			if (height != 0) {
				float dy = y - top;
				return max + (span / height) * dy;
			}
		}
		return Double.NaN;
	}

	public BaseCurveUnit getMainGraph() {
		// Only the direct parent is checked, while findCurveDataBean searches every ancestor.
		CurveItem parent = getParent();
		if (parent instanceof BaseCurveUnit)
			return (BaseCurveUnit)parent;
		return null;
	}

	public TechCurveData getCurveObj() {
		CurveResult bean = findCurveDataBean();
		if (bean != null)
			return bean.getDataSource();
		return null;
	}

	public PageGroup getGraphModel() {
		CurveResult bean = findCurveDataBean();
		if (bean != null)
			return bean.getPageGroup();
		return null;
	}

	public void clearGraphModel() {
        graphModel = null;
    }

	private CurveResult findCurveDataBean() {
		// Walks up the parent chain and returns the result of the nearest BaseCurveUnit, or null
		// when there is none.
		CurveItem start = getParent();
		while(start != null) {
			if (start instanceof BaseCurveUnit) {
				return ((BaseCurveUnit)start).getCurveResult();
			}
			start = start.getParent();
		}
		return null;
	}

	// 根据触点位置设置当前选中的数据点
	public void setCurrentPosition(BaseCurveUnit unit, float x, float y) {
		if (graphModel == null || axisPosList == null || unit == null)
			return;
		// 判断缩放索引是否有效
		if(zoomIndex<0||zoomIndex>=axisPosList.size()){
			Logger.logError("AM_CURVE", "CurveGraph_setCurrentPos(): error: mZoomIndex="+zoomIndex+", mAxisPosList size="+axisPosList.size());
			return;
		}
		
		int length = axisPosList.get(zoomIndex).length;
		// The index is clamped to the last data point; the -1 that positionToIndex returns for a
		// touch left of the graph is passed to the unit unchanged.
		int pos = positionToIndex(x, left, width, length);
		TechCurveData curveData = getCurveObj(); 
		int count = 0;
		if (curveData != null) {
			count = curveData.getCount();
			if (count > 0 && pos >= count)
				pos = count - 1;
		}
		unit.setIndex(pos);
		String message = "CurveGraph_setCurrentPos(): current pos=" + pos + ", currentX=" + x +
				", currentY=" + y + ", current data count=" + count;
		Logger.logInfo("AM_CURVE", message);
	}

	/**
	 * 将x位置转换成当前数据的index
	 * @param x 当前触点的x方向位置
	 * @param left 图形的左边位置
	 * @param width 图形宽度
	 * @param count 坐标点个数
	 */
	private int positionToIndex(float x, int left, int width, int count) {
		// Returns -1 when x lies left of the graph or the width or count is not positive.
		if (x < 0 || left < 0 || left > x || width <= 0 || count <= 0) return -1;
		float dx = x - left;
		int m = 1000;

		// 先按千分比取整，再乘以个数得到index
		int i = (int)((m * dx) / width) * count / m;

		if (i >= count - 1) {
			i = count - 1;
		}
		
		return i;
	}

	public void checkAxisRefresh() {
		// Only time-share mode rebuilds positions when the number of points per page changes;
		// K-line arrays depend only on the width.
		if (!this.timeShareMode) return;
		TechCurveData curveObj = getCurveObj();
		if (curveObj != null) {
			int pointsPerPage = CurveUtil.getHorizontalCount(curveObj);
			if (zoomIndex >= 0 && zoomIndex < axisPosList.size()) {
				if (pointsPerPage != 0 && pointsPerPage != axisPosList.get(zoomIndex).length) {
					calculateAxisPos2();
				}
			}
		}
	}

	// 计算 mAxisPosList 信息
	protected void calculateAxisPos2() {
		// Without a positive size or a main graph the existing positions are kept.
		if (width <= 0 || height <= 0) return;
		BaseCurveUnit unit = getMainGraph();
		if (unit == null) {
			StringBuilder builder = new StringBuilder();
			builder.append("CurveGraph_calculateAxisPos() end:").
			append("unit=" + unit).
			append(", graphModel=" + graphModel);
			Logger.logInfo("AM_CURVE", builder.toString());
			return;
		}
		// 根据横坐标个数和mWidth计算出每个坐标位置的间隔
		// 首先判断是分时，还是K线
		if (this.timeShareMode) {
			TechCurveData curve = getCurveObj();
			int horiPoints = CurveUtil.getHorizontalCount(curve);
			if (horiPoints == 0) {
				// Time-share data with no point count falls back to 242 points.
				horiPoints = 242;
				Logger.logInfo("AM_CURVE", "CurveGraphcalculateAxisPos: horiPoints get fenshi Defualt data point="+horiPoints);
			} else {
				Logger.logInfo("AM_CURVE", "CurveGraphcalculateAxisPos: horiPoints get fenshi data point="+horiPoints);
				
			}

			if(this.axisPosList != null && this.axisPosList.size() == horiPoints) {
				Logger.logInfo("AM_CURVE", "CurveGraph_horiPoints == mAxisPosList.size=="+horiPoints);
				return;
			}
			unit.setPointCount(this.zoomIndex, horiPoints);
			int[] temp = new int[horiPoints];
			// The step is kept in hundredths of a pixel to limit rounding: width 484 and 242
			// points give step 199, so slots fall at 1, 3, 5 pixels and so on; a single point gets
			// step 0 and sits at x 0.
			int step = horiPoints > 1 ? width * 100 / (horiPoints + 1) : 0;
			int temp2 = step;
			for (int axisPosIndex = 0; axisPosIndex < horiPoints; axisPosIndex++) {
				temp[axisPosIndex] = temp2 / 100;
				temp2 += step;
			}
			Logger.logInfo("AM_CURVE", "CurveGraph calculateAxisPos(), fenshi: horiPoints="+horiPoints+", mWidth="+width);
			if (this.axisPosList == null) {
				this.axisPosList = new ArrayList<int[]>();
			} else {
				this.axisPosList.clear();
			}
			this.axisPosList.add(temp);
		} else {
			Logger.logInfo("AM_CURVE", "calculateAxisPos: kline axisposlist");
			if (this.axisPosList == null) {
				this.axisPosList = new ArrayList<int[]>();
			} else {
				this.axisPosList.clear();
			}
			int i=0;
			// One array is built per zoom step, in the same order as the steps, so the zoom index
			// selects both the step and the array.
			for (int k : CurveUnit.longPeriods) {
				// k 为每个缩放级别的步长
				int horiCount = width / k;
				Logger.logInfo("AM_CURVE", "CurveGraph calculateAxisPos(), kline: horiPoints="+horiCount+", mWidth="+width);
              	unit.setPointCount(i, horiCount);
   	        	Logger.logInfo("TMP", "put data count:" + horiCount+", mWidth="+width);
              	int[] temp = new int[horiCount];
              	int temp2 = k;
              	if (horiCount > 0) temp[0] = temp2/2 + 2;
              	for (int j = 1; j < horiCount; j++) {
              		// Each slot sits at the centre of its k-pixel cell plus 2: width 400 and k 8
              		// give 50 slots at 6, 14, 22 and so on.
              		temp[j] = temp2 * j + temp2 / 2 + 2 ;
              	}
            	this.axisPosList.add(temp);
        		i++;
			}
		}
	}

	public void setFloatTipIndex(int index) {
		if (floatTip != null) {
			floatTip.setIndex(index);
		}
	}

	public void setTopLabel(LabelMarker label) {
		this.topLabel = label;
	}

	public void setBottomLabel(LabelMarker label) {
		this.bottomLabel = label;
	}
	
	public List<Axis> getAxes() {
		return axes;
	}

	public void addAxis(Axis axis) {
		if (axes == null) axes = new ArrayList<Axis>();
		this.axes.add(axis);
		// The axis keeps a back-reference to this graph.
		axis.setGraph(this);
	}
	
	public void setPointSelectMode(boolean pointSelectMode) {
	    this.pointSelectMode = pointSelectMode;
	}
	
	public void setFloatTip(FloatTipPainter floatTip) {
        this.floatTip = floatTip;
    }

	public void setGraphModel(PageGroup model) {
        this.graphModel = model;
    }
	
	public void setZoomIndex(int index) {
		 this.zoomIndex = index;
	}

	public void setCursorPending(boolean cursorPending) {
		this.cursorPending = cursorPending;
	}

	/**
	 * Adds a painter drawn with the graph: an axis, a marker (type 0 at the top, type 1 at the
	 * bottom) or the float tip.
	 */
	public void addPainter(CurveItem painter) {
		if (painter instanceof Axis) {
			addAxis((Axis) painter);
		} else if (painter instanceof LabelMarker) {
			// Any marker type other than 0 becomes the bottom label.
			if (((LabelMarker) painter).getType() == 0) {
				setTopLabel((LabelMarker) painter);
			} else {
				setBottomLabel((LabelMarker) painter);
			}
		} else if (painter instanceof FloatTipPainter) {
			setFloatTip((FloatTipPainter) painter);
		}
	}

	public void setUpperMarker(LabelMarker label) {
		setTopLabel(label);
	}

	public void setLowerMarker(LabelMarker label) {
		setBottomLabel(label);
	}

	public void setLabelMarker(LabelMarker label) {
		// Replaces the bottom label, the same as setLowerMarker.
		setBottomLabel(label);
	}

	/**
	 * Whether the cursor follows a finger on the graph (point-select mode): every touch is then
	 * reported as item 6 until it is lifted.
	 */
	public void setTouchEnabled(boolean enabled) {
		setPointSelectMode(enabled);
	}
}
