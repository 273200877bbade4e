/*
 * Lays out and draws a tree of CurveItem nodes: a group holds children, passes its container size
 * down, places them in a column or a row, and draws them. Each child's layoutParams.group splits
 * the children into two layers. Group 0 children are placed one after another by layoutChildren
 * and drawn first. The last group 1 child is placed afterwards by layoutTrailingItem and drawn on
 * top. Layout writes width and height into the group, and the path taken next time depends on
 * them, so resetLayout has to run before a fresh layout.
 */
package com.evtanix.optimize;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewGroup.LayoutParams;

import java.util.ArrayList;
import java.util.List;

public class CurveGroup extends CurveItem {

	// 1为纵向排列子项，其他值为横向排列
	public int layoutMode = 2;

	public void setLayoutMode(int layoutMode) {
		this.layoutMode = layoutMode;
	}

	/** The same as {@link #setLayoutMode(int)}: 1 lays the children out in a column, 2 in a row. */
	public void setOrientation(int orientation) {
		setLayoutMode(orientation);
	}

	/**
	 * Children in insertion order, which decides placement, drawing order within each layer and
	 * which child gets a touch first; addChild does not set the child's parent.
	 */
	private List<CurveItem> children = new ArrayList<CurveItem>();

	/**
	 * 设置Childe的尺寸。
	 * @param width
	 * @param height
	 */
	@Override
	public void setContainerSize(int width, int height) {
		// The base call throws on a non-positive size before any child is touched, so children
		// never receive a rejected size.
		super.setContainerSize(width, height);
		for (CurveItem child : children) {
			child.setContainerSize(width, height);
		}
		return;
	}

	@Override
	protected void draw(int t, int l, Canvas canvas) {
		// A group paints nothing itself; its content is drawn only through drawChildren.
		return;
	};
	/**
	 * Group用于此方法来控制layer层的绘制。每一层有其内部的逻辑结构。
	 * @param t
	 * @param l
	 * @param canvas
	 */
	public void drawChildren(int t, int l, Canvas canvas) {
		if (layoutParams == null) {
			throw new IllegalStateException("CurveLayoutParams 不能为空!");
		}
		if (children == null || children.size() == 0) {
			throw new IllegalStateException("mChilds 不能为空!");
		}
		CurveItem child;
		// Two passes over the same list, group 0 first and then group 1, so group 1 items are
		// painted over the rest; children with any other group value are not drawn.
		for (int i = 0; i < children.size(); i++) {
			if (children.get(i).layoutParams.group == 0) {
				child = children.get(i);
				// Nested groups recurse through drawChildren, because their own draw is empty.
				if (child instanceof CurveGroup) {
					((CurveGroup) child).drawChildren(t, l, canvas);
				} else {
					child .draw(t, l, canvas);
				}
			}
		}

		for (int i = 0; i < children.size(); i++) {
			if (children.get(i).layoutParams.group == 1) {
				child = children.get(i);
				if (child instanceof CurveGroup) {
					((CurveGroup) child).drawChildren(t, l, canvas);
				} else {
					child .draw(t, l, canvas);
				}
			}
		}
	}

	/**
	 * 布局包括 测量和 摆放。
	 * 具体操作：
	 * 		1.摆放所有的chidren View
	 * 		2.层的置位
	 * 		3.测量计算计算层自身的宽高
	 */
	public synchronized void layoutChildren(int t, int l) {
		if (layoutParams == null) {
			throw new IllegalStateException("CurveLayoutParams 不能为空!");
		}
		if (children == null || children.size() == 0) {
			throw new IllegalStateException("mChilds 不能为空!");
		}
		// The group's own position includes its margins, while the children are later placed from
		// the raw t and l.
		top = layoutParams.marginTop + t;
		left = layoutParams.marginLeft + l;
		//动态宽高测量
		if (height > 0 || width > 0) {
			layoutChildrenByHeight(t, l);
		} else {
			layoutChildrenByWidth(t, l);
		}
		// ---------------------------------------------------layout后置位----------------------
		layoutTrailingItem(t, l);
	}

	/**
	 * 根据Height布局子项。
	 * 如果height > 0，则子项需要指定自动的width以填满。
	 * 如果width > 0, 则，子项目的高度应该由内容自动填充。
	 */
	private void layoutChildrenByHeight(int t, int l) {
		CurveItem currentItem;
		// Fixed height: every group 0 child gets that height and is placed at the same origin (t,
		// l), and the group width grows to the widest child.
		if (height > 0) {
			//不增加interval。 因为height数值是固定的。
			for (int i = 0; i < children.size(); i++) {
				if (children.get(i).layoutParams.group == 0) {
					currentItem = children.get(i);
					currentItem.layoutParams.height = height;

					if (currentItem instanceof CurveGroup) {
						currentItem.height = currentItem.layoutParams.height;
						((CurveGroup) currentItem).layoutChildren(t, l);
					} else {
						currentItem.layout(t, l);
					}
					width = currentItem.getWidth()  > width ? currentItem.getWidth() : width;
				}
			}
		} else if (width > 0) {
			// Fixed width: each group 0 child gets that width and is placed at l + width; width
			// does not change in this branch, so every child lands at the same offset, and the
			// group height grows to the tallest child.
			for (int i = 0; i < children.size(); i++) {
				if (children.get(i).layoutParams.group == 0) {
					//测量子控件的尺寸，并且对left赋值
					currentItem = children.get(i);
					currentItem.layoutParams.width = width;
					if (currentItem instanceof CurveGroup) {
						currentItem.width = width;
						((CurveGroup) currentItem).layoutChildren(t, l + width);
					} else {
						currentItem.layout(t, l + width);
					}
					height = currentItem.height > height ? currentItem.height : height;
				}
			}
		}
	}

	private void layoutChildrenByWidth(int t, int l) {
		CurveItem currentItem;
		// Column: each group 0 child starts below the height used so far, and the loop stops at
		// the first child outside group 0, so group 0 children must come first in the list.
		if (layoutMode == 1) {
			for (int i = 0; i < children.size(); i++) {
				if (children.get(i).layoutParams.group != 0) {
					break;
				}
				currentItem = children.get(i);

				// The last child of a MATCH_PARENT column with heightPercent set takes the rest of
				// the percentage height: with heightPercent 50, containerHeight 800, 300 already
				// used and child margins of 10 and 10, it gets 400 - 300 - 20 = 80.
				if (i == children.size() - 1 && layoutParams.heightPercent != 0 && layoutParams.height == LayoutParams.MATCH_PARENT) {
					int curheight =  layoutParams.heightPercent * containerHeight / 100;
					currentItem.layoutParams.height = curheight - height -  currentItem.layoutParams.marginTop - currentItem.layoutParams.marginBottom;
					if (currentItem instanceof CurveGroup) {
						currentItem.height = currentItem.layoutParams.height;
					}
				}
				if (currentItem instanceof CurveGroup) {
					((CurveGroup) currentItem).layoutChildren(t + height, l);
				} else {
					currentItem.layout(t + height, l);
				}
				// Height runs from this group's top, which includes its marginTop, to the child's
				// bottom edge, which includes the child's marginBottom.
				height = currentItem.getBottom() - top;
				width = currentItem.getWidth()  > width ? currentItem.getWidth() : width;
			}
		} else {
			// Row: each group 0 child starts at l plus the width used so far, and the loop stops
			// at the first child outside group 0, as in the column.
			for (int i = 0; i < children.size(); i++) {
				if (children.get(i).layoutParams.group != 0) {
					break;
				}
				currentItem = children.get(i);
				if (i == children.size() - 1) {
					// As in the column, the last child of a MATCH_PARENT row with widthPercent set
					// takes the remaining share of the percentage width.
					if (layoutParams.widthPercent != 0 && layoutParams.width == LayoutParams.MATCH_PARENT) {
						int curwidth =  layoutParams.widthPercent * containerWidth / 100;
						currentItem.layoutParams.width = curwidth - width -  currentItem.layoutParams.marginLeft - currentItem.layoutParams.marginRight;
						if (currentItem instanceof CurveGroup) {
							currentItem.width = curwidth - width -  currentItem.layoutParams.marginLeft - currentItem.layoutParams.marginRight;
						}
					}
					// A stretched last child is pinned to the right: width becomes containerWidth
					// minus that child's width and margins, so with l = 0 its right edge lands on
					// containerWidth. The child before it gets a layoutParams.width equal to
					// containerWidth minus its left and the last child's width.
					if (currentItem.layoutParams.stretch && currentItem instanceof CurveItem && children.size() > 1) {
						CurveItem lastCurveItem = children.get(i - 1);
						lastCurveItem.layoutParams.width = containerWidth - lastCurveItem.left - currentItem.layoutParams.width;
						width = containerWidth - currentItem.layoutParams.width - currentItem.layoutParams.marginLeft - currentItem.layoutParams.marginRight;
					}
				}
				if (currentItem instanceof CurveGroup) {
					((CurveGroup) currentItem).layoutChildren(t, width + l);
				} else {
					currentItem.layout(t, width + l);
				}
				//根据新的计算出的控件的尺寸，重新设置Group的尺寸。
				width = currentItem.getRight() - l;
				currentItem.getBottom();
				height = currentItem.height > height ? currentItem.height : height;
			}
		}
	}

	/**
	 *  布局基于后续元素的变化，需要在布局完成后进行后置。
	 * @param t
	 * @param l
	 */
	private void layoutTrailingItem(int t, int l) {
		CurveLayoutParams dissplayParams;
		CurveItem currentItem = null;
		// Every group 1 child is scanned, and the last one is used. If there is none, nothing is
		// placed.
		for (int i = 0; i < children.size(); i++) {
			if (children.get(i).layoutParams.group == 1) {
				currentItem = children.get(i);
			} else {
				continue;
			}
		}
		if (currentItem == null || currentItem.getLayoutParams() == null) {
			return;
		}
		dissplayParams = currentItem.getLayoutParams();
		// An item that is not centred on either axis is placed by one rule. With stretch it moves
		// right by the group width minus its own width. With alignBottom it moves down so its
		// bottom sits marginBottom above the group height. Otherwise it goes to (0, 0). Centred
		// items keep t and l as passed.
		if (!dissplayParams.centerX && !dissplayParams.centerY) {
			if (dissplayParams.stretch) {
				l += width - dissplayParams.width;
			} else if (dissplayParams.alignBottom) {
				t += height - dissplayParams.height - dissplayParams.marginBottom;
			} else {
				l = 0;
				t = 0;
			}
		}
		if (currentItem instanceof CurveGroup) {
			((CurveGroup) currentItem).layoutChildren(t, l);
		} else {
			currentItem.layout(t, l);
		}
	}

	/**
	 * 重置布局参数
	 */
	public void resetLayout() {
		// Zeroing width and height lets the next layoutChildren take the sequential path again;
		// nested groups are reset recursively, and leaves have their geometry cleared.
		height = 0;
		width = 0;
		left = 0;
		top = 0;
		if (children != null) {
			for (CurveItem child : children) {
				if (child instanceof CurveGroup) {
					((CurveGroup) child).resetLayout();
				} else {
					child.height = 0;
					child.width = 0;
					child.left = 0;
					child.top = 0;
				}
			}
		}
	}

	@Override
	public boolean dispatchTouch(MotionEvent event) {
		// Unlike the base class, a group checks neither its bounds nor its own listener; it offers
		// the event to each child in list order and stops at the first one that consumes it.
		boolean ret = false;
		for (CurveItem item : children) {
			ret = item.dispatchTouch(event);
			if (ret) {
				return true;
			}
		}
		return ret;
	}

	public void addChild(CurveItem item) {
		// The list is recreated only if it has been set to null.
		if (children == null) {
			children = new ArrayList<CurveItem>();
		}
		children.add(item);
	}

	public List<CurveItem> getChildren() {
		return children;
	}
}
