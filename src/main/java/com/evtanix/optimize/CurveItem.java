/*
 * Base node of the curve layout tree, holding a position, a size, layout parameters, a paint and
 * an optional listener. A parent calls setContainerSize and then layout with its own origin.
 * Layout turns the margins and the fixed or MATCH_PARENT sizes from the layout parameters into
 * left, top, width and height. The same bounds drive containsPoint, and touch dispatch uses them
 * to deliver events to the listener of the item under the point.
 */
package com.evtanix.optimize;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewGroup.LayoutParams;

import java.util.List;

public abstract class CurveItem {

	/**
	 * Set only by setContainerSize; used by layout for MATCH_PARENT and by groups for percentage
	 * sizes.
	 */
	public int containerWidth;
	public int containerHeight;
	/**
	 * left and top already include the leading margins, while width and height exclude all
	 * margins.
	 */
	public int left;
	public int top;
	protected int width;
	protected int height;
	protected float anchorX;
	protected float anchorY;
	public CurveLayoutParams layoutParams = null;
	protected CurveItemListener listener;
	protected int itemId;
	protected Paint paint = new Paint();
	/**
	 * Listener callbacks fire only while state is 0; other values still consume touches but stay
	 * silent.
	 */
	protected int state = 0;
	//捕获move事件，屏蔽滑动
	public boolean moveEnabled = false;
	public boolean downEnabled = false;

	public boolean listenerSet = false;
	public void setItemId(int id) {
		itemId = id;
	}

	public CurveLayoutParams getLayoutParams() {
		return layoutParams;
	}

	public void setLayoutParams(CurveLayoutParams lp) {
		this.layoutParams = lp;
	}

	/**
	 * getRight and getBottom include the trailing margin, so they give the position where the next
	 * sibling starts.
	 */
	public int getRight() {
		return left + width + layoutParams.marginRight;
	}

	public int getBottom() {
		return top + height + layoutParams.marginBottom;
	}

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	public CurveItem parent;

	//是否被CurveView传递过View的尺寸，false下则不需要重新measure。
	public boolean autoWidth = true;
	public boolean autoHeight = true;

	public void setAnchor(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	protected boolean isListenerSet() {
		return listenerSet;
	}

	protected boolean dispatchTouch(MotionEvent event) {
		// Items in group 1 get the first chance at the event, then items in group 0.
		boolean ret = dispatchFrontTouch(event) || dispatchBackTouch(event);
		return ret;
	}

	protected boolean dispatchFrontTouch(MotionEvent event) {
		boolean ret = false;
		float eventx = event.getX();
		float eventy = event.getY();
		if (containsPoint(eventx, eventy)) {
			//如果当前节点为GroupItem, 则先由children处理。
			if (this instanceof CurveGroup) {
				List<CurveItem> mChilds = ((CurveGroup) this).getChildren();
				for (CurveItem c : mChilds) {
					ret = c.dispatchTouch(event);
					if (ret) {
						return true;
					}
				}
			}
			// Only a group 1 item with a listener consumes the event here; ret stays true even
			// when the callback is skipped because of state or the action type.
			if (isListenerSet() && layoutParams.group == 1) {
				//该事件已经被此对象处理了，不再向下传递。
				ret = true;
				if (listener != null && state == 0) {
					// ACTION_MASK drops the pointer index, so multi-touch actions match these
					// cases; MOVE and DOWN are reported only when enabled, UP always.
					switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_MOVE:
						if (moveEnabled) {
							listener.onItemEvent(this, itemId, event);
						}
						break;
					case MotionEvent.ACTION_DOWN:
						if (downEnabled) {
							listener.onItemEvent(this, itemId, event);
						}
						break;
					case MotionEvent.ACTION_UP:
						listener.onItemEvent(this, itemId, event);
						break;
					default:
						break;
					}
				}
			}
		}
		return ret;
	}

	protected boolean dispatchBackTouch(MotionEvent event) {
		boolean ret = false;
		float eventx = event.getX();
		float eventy = event.getY();
		if (containsPoint(eventx, eventy)) {
			//如果当前节点为GroupItem, 则先由childs处理。
			if (this instanceof CurveGroup) {
				List<CurveItem> mChilds = ((CurveGroup) this).getChildren();
				for (CurveItem c : mChilds) {
					ret = c.dispatchTouch(event);
					if (ret) {
						return true;
					}
				}
			}
			// Mirrors the front pass, but here only group 0 items consume the event.
			if (isListenerSet() && layoutParams.group == 0) {
				//该事件已经被此对象处理了，不再向下传递。
				ret = true;
				if (listener != null && state == 0) {
					switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_MOVE:
						if (moveEnabled) {
							listener.onItemEvent(this, itemId, event);
						}
						break;
					case MotionEvent.ACTION_DOWN:
						if (downEnabled) {
							listener.onItemEvent(this, itemId, event);
						}
						break;
					case MotionEvent.ACTION_UP:
						listener.onItemEvent(this, itemId, event);
						break;
					default:
						break;
					}
				}
			}
		}
		return ret;
	}

	public void setContainerSize(int width, int height) {
		// Rejects zero or negative sizes before anything is stored.
		if (width <= 0 || height <= 0) {
			throw new IllegalStateException(" width,  height 不能为空!");
		}
		containerHeight = height;
		containerWidth = width;
		return;
	}

	public boolean containsPoint(float evtx, float evty) {
		// The hit area is inclusive and reaches the right and bottom edges including the trailing
		// margins, but not the leading ones.
		return evtx >= left && evtx <= getRight() && evty >= top && evty <= getBottom();
	}

	public void setTextSize(float size) {
		// Non-positive sizes are ignored, and the paint is updated only when the size actually
		// changes.
		if (size <= 0) {
			return;
		}
		if (paint.getTextSize() != size) {
			paint.setTextSize(size);
		}
	}

	protected void draw(int parentT, int parentL, Canvas canvas) {
		return;
	};

	/**
	 * 为当前view作基本布局.
	 * @param t group的top值
	 * @param l group的left值
	 */
	protected void layout(int t, int l) {
		this.left = layoutParams.marginLeft + l;
		this.top = layoutParams.marginTop + t;
		// A positive size wins; otherwise width and height keep what they held before, such as the
		// zero left by resetLayout, and autoWidth or autoHeight stay set.
		if (layoutParams.width > 0) {
			this.width = layoutParams.width;
			autoWidth = false;
		}
		if (layoutParams.height > 0) {
			this.height = layoutParams.height;
			autoHeight = false;
		}
		// MATCH_PARENT fills to the container edge measured from absolute 0: containerWidth 720,
		// left 20 and marginRight 10 give a width of 690.
		if (layoutParams.width == LayoutParams.MATCH_PARENT) {
			this.width = containerWidth - left - layoutParams.marginRight;
			autoWidth = false;
		}
		if (layoutParams.height == LayoutParams.MATCH_PARENT) {
			this.height = containerHeight - top - layoutParams.marginBottom;
			autoHeight = false;
		}
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setListener(CurveItemListener listener) {
		// A null listener is ignored, so once this method sets listenerSet it never returns to
		// false.
		if (listener != null) {
			this.listener = listener;
			listenerSet = true;
		}
	}

	public float getFontHeight() {
		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		// ascent is negative in Paint font metrics, so descent minus ascent is the full line
		// height, rounded up.
		return (float)Math.ceil((fontMetrics.descent - fontMetrics.ascent));
	}

	public CurveItem getParent() {
		return parent;
	}

	public void setParent(CurveItem parent) {
		this.parent = parent;
	}

	public void setDownEnabled(boolean downEnable) {
		this.downEnabled = downEnable;
	}

}
